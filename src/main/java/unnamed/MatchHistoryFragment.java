/*
 * Shows the past matches of one match type in a recycler list and opens a match's report on tap.
 * The type travels through the fragment arguments. The presenter is built once the view exists and
 * pushes rows back through showItems, and each resume asks it to refresh.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.model.MatchHisItemViewModel;
import com.ixbetia.tennis.feature.history.view.NoHistoryItemView;
import com.ixbetia.tennis.feature.history.view.fragment.BaseHistoryRecyclerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchHistoryFragment extends BaseHistoryRecyclerFragment<MatchHisItemViewModel, ViewHolder>
        implements RecyclerAdapter.ItemListener, ListContract.ListView<MatchHisItemViewModel> {

    private int recyclerType;
    private MatchHistoryPresenter presenter;

    public static MatchHistoryFragment newInstance(int recyclerType) {
        MatchHistoryFragment fragment = new MatchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recycler_type", recyclerType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the single-match type when the argument is absent.
        recyclerType = getArguments().getInt("recycler_type", GameMatchType.SINGLE_MATCH.getValue());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in onCreate; the fragment lifecycle runs onViewCreated before
        // onResume, so the presenter exists when onResume uses it.
        presenter = new MatchHistoryPresenter(this, recyclerType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests both refresh passes, true then false, in the same order
        // PlayHistoryFragment uses.
        presenter.setRefreshing(true);
        presenter.setRefreshing(false);
    }

    @Override
    protected RecyclerAdapter<MatchHisItemViewModel, ViewHolder> createAdapter() {
        HashMap<Integer, Integer> itemTypeToLayoutMap = new HashMap<>();
        HashMap<Integer, View> itemTypeToEmptyViewMap = new HashMap<>();
        itemTypeToLayoutMap.put(1, R.layout.item_gamehisotry);
        itemTypeToEmptyViewMap.put(0, new NoHistoryItemView(getActivity(), 1));

        MatchHistoryAdapter adapter = new MatchHistoryAdapter(getActivity(),
                new ArrayList<MatchHisItemViewModel>(), itemTypeToLayoutMap, itemTypeToEmptyViewMap);
        adapter.setItemListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        List<MatchHisItemViewModel> items = getAdapter().getItems();
        // Returns early on an empty adapter list, including one whose only entry is null, before
        // get(position - 1) is reached.
        if (items == null || items.size() == 0
                || (items.size() == 1 && items.get(0) == null)) {
            return;
        }
        // Adapter positions are one ahead of item indexes, so position 1 opens items.get(0).
        Navigator.openMatchReport(getActivity(), items.get(position - 1).getGameId());
        AnalyticsEvents.trackMatchReport(true);
    }

    @Override
    public void setPresenter(ListContract.ListPresenterApi presenter) {
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!isLoading) {
            mXRecyclerView.loadMoreComplete();
        } else {
            mXRecyclerView.refresh();
        }
    }

    @Override
    public void showItems(List<MatchHisItemViewModel> items) {
        // Clears and refills the adapter's own list rather than replacing it, so the adapter keeps
        // its backing list. An empty result goes through clearData instead, and the adapter is
        // notified in both cases.
        List<MatchHisItemViewModel> list = getAdapter().getItems();
        list.clear();

        if (items.size() == 0) {
            clearData();
        } else {
            list.addAll(items);
        }

        getAdapter().notifyDataSetChanged();
    }
}
