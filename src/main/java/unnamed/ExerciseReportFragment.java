/*
 * Lists exercise report items that ExerciseReportPresenter supplies through the ListView
 * callbacks. onResume and loadMore each call the presenter with true and then false. setLoading
 * drives the list's refresh or load-more state, and showItems replaces the adapter contents.
 * Clicking an item opens that report by its id and created time.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.view.NoHistoryItemView;
import com.ixbetia.tennis.feature.history.view.fragment.BaseHistoryRecyclerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个训练课程报表
 */
public class ExerciseReportFragment extends BaseHistoryRecyclerFragment<ExerciseItemViewModel, ViewHolder>
        implements RecyclerAdapter.ItemListener, ListContract.ListView<ExerciseItemViewModel> {

    /**
     * Created in onCreate; the null checks in onResume and loadMore only matter before that.
     */
    private ListContract.ListPresenterApi<ExerciseItemViewModel> presenter;

    public static ExerciseReportFragment newInstance() {
        ExerciseReportFragment fragment = new ExerciseReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        presenter = new ExerciseReportPresenter(this);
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
    protected RecyclerAdapter<ExerciseItemViewModel, ViewHolder> createAdapter() {
        HashMap<Integer, Integer> layoutIds = new HashMap<>();
        HashMap<Integer, View> holderMap = new HashMap<>();
        // View-type keys 2 and 3 pick the two item layouts, and key 1 maps to a prebuilt
        // empty-state view.
        layoutIds.put(2, R.layout.item_exercise_report_info);
        layoutIds.put(3, R.layout.item_date_without_bg);

        holderMap.put(1, new NoHistoryItemView(getActivity(), 5));
        CourseItemAdapter adapter = new CourseItemAdapter(getActivity(), new ArrayList<>(), layoutIds, holderMap);
        adapter.setItemListener(this);
        return adapter;
    }


    @Override
    public void setPresenter(ListContract.ListPresenterApi presenter) {

    }

    @Override
    public void setLoading(boolean isLoading) {
        // false ends a load-more on the list; true starts a refresh.
        if (!isLoading) {
            mXRecyclerView.loadMoreComplete();
        } else {
            mXRecyclerView.refresh();
        }
    }

    @Override
    public void showItems(List<ExerciseItemViewModel> list) {
        List<ExerciseItemViewModel> currentArray = getAdapter().getItems();
        currentArray.clear();

        // An empty list goes through clearData; otherwise the adapter's own list is refilled in
        // place.
        if (list.size() == 0) {
            clearData();
        } else {
            currentArray.addAll(list);
        }

        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return true;
    }

    @Override
    protected void loadMore() {
        if (presenter != null) {
            presenter.setEmptyState(true);
            presenter.setEmptyState(false);
        }
    }

    //************ ItemClickListener *********//

    @Override
    public void onItemClick(View v, int position) {
        // Clicks on the empty-state view carry no item and are ignored.
        if (v instanceof NoHistoryItemView) {
            return;
        }
        // Indexes the presenter's items, not the adapter's, at position - 1, so the first item is
        // expected at position 1.
        ExerciseItemViewModel itemViewModel = presenter.getItems().get(position - 1);
        Navigator.openExerciseReport(getActivity(), itemViewModel.getId(), itemViewModel.getCreatedTime());
    }
}
