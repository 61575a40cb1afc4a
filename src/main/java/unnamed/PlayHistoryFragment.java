/*
 * One fragment class shows three kinds of history list, chosen from its arguments: play sessions,
 * per-day serve totals, or the swings of one day. onCreate picks the matching presenter, onResume
 * asks it to refresh, load-more requests go to it, and rows come back through showItems into the
 * adapter's list. Taps open a session report, a day's serve history or a single serve, depending
 * on the same type and date pair.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.model.PlayHisItemViewModel;
import com.ixbetia.tennis.feature.history.view.NoHistoryItemView;
import com.ixbetia.tennis.feature.history.view.fragment.BaseHistoryRecyclerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayHistoryFragment extends BaseHistoryRecyclerFragment<PlayHisItemViewModel, ViewHolder> implements
        RecyclerAdapter.ItemListener, ListContract.ListView<PlayHisItemViewModel> {

    private static final String TAG = PlayHistoryFragment.class.getSimpleName();

    private ListContract.ListPresenterApi<PlayHisItemViewModel> presenter;

    private long userId;
    private int recyclerType;
    private int recyclerDate;

    public static PlayHistoryFragment newInstance(int type, long userId, int date) {
        PlayHistoryFragment fragment = new PlayHistoryFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putInt("recycler_type", type);
        bundle.putInt("recycler_date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        userId = data.getLong("user_id");
        recyclerType = data.getInt("recycler_type");
        recyclerDate = data.getInt("recycler_date");

        // Type 1 lists play sessions. Any other type lists day totals when the date is 0 and that
        // day's swings otherwise, e.g. type 2 with a nonzero date uses SwingHistoryPresenter.
        if (recyclerType == 1) {
            presenter = new PlayHistoryPresenter(this);
        } else if (recyclerDate == 0) {
            presenter = new ServeStatsHistoryPresenter(this);
        } else {
            presenter = new SwingHistoryPresenter(this, recyclerDate);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.setRefreshing(true);
            presenter.setRefreshing(false);
        }
    }

    @Override
    protected RecyclerAdapter<PlayHisItemViewModel, ViewHolder> createAdapter() {
        HashMap<Integer, Integer> itemTypeToLayoutMap = new HashMap<>();
        HashMap<Integer, View> itemTypeToEmptyViewMap = new HashMap<>();
        itemTypeToLayoutMap.put(1, R.layout.item_date_without_bg);
        itemTypeToLayoutMap.put(2, R.layout.item_play_history);
        // The play-session list and the serve lists get different empty-state views.
        itemTypeToEmptyViewMap.put(3,
                recyclerType == 1
                        ? new NoHistoryItemView(getActivity(), 2)
                        : new NoHistoryItemView(getActivity(), 3));

        PlayHistoryAdapter adapter = new PlayHistoryAdapter(getActivity(),
                new ArrayList<PlayHisItemViewModel>(), itemTypeToLayoutMap, itemTypeToEmptyViewMap);
        adapter.setItemListener(this);
        return adapter;
    }

    @Override
    public void setPresenter(ListContract.ListPresenterApi presenter) {}

    @Override
    public void setLoading(boolean isLoading) {
        if (! isLoading) {
            mXRecyclerView.loadMoreComplete();
        } else {
            mXRecyclerView.refresh();
        }
    }

    @Override
    public void showItems(List<PlayHisItemViewModel> items) {
        List<PlayHisItemViewModel> list = getAdapter().getItems();
        list.clear();

        if (items.size() == 0) {
            // Shows the empty view; a single-day swing list stays open for the swings its remote pass fetches.
            clearData();
        } else {
            list.addAll(items);
        }

        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // Load more is switched off only for a type-2 list with a nonzero date, which is the
        // single-day swing list whose presenter has no paging.
        boolean isLoadingMoreEnabled = true;
        if (recyclerDate != 0 && recyclerType == 2) {
            isLoadingMoreEnabled = false;
        }
        return isLoadingMoreEnabled;
    }

    @Override
    protected void loadMore() {
        if (presenter != null) {
            // Load-more requests reach the presenter as setEmptyState true then false;
            // SwingHistoryPresenter ignores both calls.
            presenter.setEmptyState(true);
            presenter.setEmptyState(false);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (v instanceof NoHistoryItemView) {
            return;
        }
        // Rows are read from the presenter rather than the adapter, and position is one ahead of
        // the row index.
        List<PlayHisItemViewModel> items = presenter.getItems();
        PlayHisItemViewModel item = items.get(position - 1);

        if (recyclerType == 1) {
            // Group header rows do nothing on tap.
            if (!item.isGroup()) {
                Navigator.openPlayReport(getActivity(), item.getSessionId(), false, true);
            }
        } else {
            if (recyclerDate == 0) {
                // A day-total row opens that day's serve history, keyed by the row's date.
                Navigator.openServeDayHistory((Context) getActivity(), item.getDate());
            } else {
                // Position counted from the end of the list
                position = items.size() - position;
                // With 5 swings, tapping the first (newest) row at position 1 passes 4, and
                // tapping the last row passes 0.
                Navigator.openServeHistory((Context) getActivity(), item.getDate(), position);
            }
        }
    }
}
