/*
 * Shows the recommended courses for one list type, which ExerciseListPresenter loads on each
 * resume. The type comes from the arguments set by newInstance, and the presenter is built and
 * started in onCreate. Clicking an item opens the course and adds its id to a list of viewed ids
 * kept in PreferenceStore. showLessonsAt reads that list back, together with a fixed set of
 * excluded ids, to set each course's favorite flag.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.view.NoHistoryItemView;
import com.ixbetia.tennis.feature.history.view.fragment.BaseHistoryRecyclerFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 练习计划列表
 */
public class ExerciseListFragment extends BaseHistoryRecyclerFragment<RecommendCourse, ViewHolder>
        implements SwingReportContracts.LessonListView {

    private static final String TAG = ExerciseListFragment.class.getSimpleName();
    private ExerciseListPresenter presenter;
    /**
     * Read from the "recycler_type" argument. onResume loads type 1 when it is 1 and type 2 for
     * every other value.
     */
    private int recyclerType;

    public static ExerciseListFragment newInstance(int recyclerType) {
        ExerciseListFragment fragment = new ExerciseListFragment();
        Bundle args = new Bundle();
        args.putInt("recycler_type", recyclerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set arguments; without them getArguments() returns null and
        // this line throws.
        recyclerType = getArguments().getInt("recycler_type");
        presenter = new ExerciseListPresenter(this);
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the list's parent to be a RelativeLayout. The list then gets 14 dp
        // margins at start and end.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mXRecyclerView.getLayoutParams();
        layoutParams.setMarginStart(DensityUtil.dpToPx(getActivity(), 14));
        layoutParams.setMarginEnd(DensityUtil.dpToPx(getActivity(), 14));

        mXRecyclerView.setVerticalScrollBarEnabled(false);

        getAdapter().setItemListener(new RecyclerAdapter.ItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The exercise id is taken from the clicked view's tag; a view with no tag is
                // ignored.
                Integer exerciseId = (Integer) v.getTag();
                if (exerciseId != null) {
                    Logger.i(TAG, "onItemClick, pos=%d, exerciseId=%d", position, exerciseId);
                    Navigator.openViewCourse(getActivity(), exerciseId);

                    // save viewed exercise to preference
                    Type typeOfListInt = new TypeToken<List<Integer>>() {
                    }.getType();
                    List<Integer> viewedIds = PreferenceStore.getInstance()
                            .get(R.string.pref_exercise_viewed_ids, typeOfListInt);
                    // The id is added only once, so repeated clicks keep the stored list free of
                    // duplicates; the whole list is then written back.
                    if (!viewedIds.contains(exerciseId)) {
                        viewedIds.add(exerciseId);
                    }
                    PreferenceStore.getInstance().put(R.string.pref_exercise_viewed_ids, viewedIds, typeOfListInt);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerType == 1) {
            presenter.loadExercisesByType(1);
        } else {
            presenter.loadExercisesByType(2);
        }
    }

    @Override
    protected RecyclerAdapter<RecommendCourse, ViewHolder> createAdapter() {
        // Starts empty; showLessonsAt later fills the list returned by getItems().
        ArrayList<RecommendCourse> data = new ArrayList<>();

        HashMap<Integer, Integer> layoutIds = new HashMap<>();
        HashMap<Integer, View> holderMap = new HashMap<>();

        // View-type keys 1 and 2 pick the two item layouts, and key 0 maps to a prebuilt
        // empty-state view.
        layoutIds.put(1, R.layout.item_exercise_info);
        layoutIds.put(2, R.layout.item_my_exercise);
        holderMap.put(0, new NoHistoryItemView(getActivity(), 6));

        return new LessonListAdapter(getActivity(), data, layoutIds, holderMap);
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected SpacingDecoration createItemDecoration() {
        // Only vertical spacing: 5 dp above and below each item, nothing at the sides.
        return new SpacingDecoration(getActivity(), new Rect(0, DensityUtil.dpToPx(getActivity(), 5), 0,
                DensityUtil.dpToPx(getActivity(), 5)));
    }

    //************************** for Presenter ***********************//

    @Override
    public void setPresenter(SwingReportContracts.LessonListPresenter presenter) {

    }

    @Override
    public void showLessons(List<RecommendCourse> lessonList) {

    }

    /**
     * Exercises that are never marked as new
     */
    private final Integer[] excludedExerciseIds = {
            1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 15, 18, 27, 28, 29, 30, 31, 33, 35, 36, 37, 38, 39,
            44, 54
    };

    /**
     * Replaces the adapter items with lessonList, then sets each course's favorite flag. The loop
     * changes the same course objects that were added to the adapter, so the flags are in place
     * when notifyDataSetChanged runs at the end.
     */
    @Override
    public void showLessonsAt(List<RecommendCourse> lessonList, int swingIndex) {
        List<RecommendCourse> currentArray = getAdapter().getItems();

        currentArray.clear();

        // An empty result goes through clearData rather than only leaving the cleared list.
        if (lessonList.size() == 0) {
            clearData();
        } else {
            currentArray.addAll(lessonList);
        }

        // update the viewed ids
        Type typeOfListInt = new TypeToken<List<Integer>>() {
        }.getType();
        List<Integer> viewedIds = PreferenceStore.getInstance().get(R.string.pref_exercise_viewed_ids, typeOfListInt);
        List<Integer> excludedIds = Arrays.asList(excludedExerciseIds);
        RecommendCourse course;
        for (int i = 0; i < lessonList.size(); i++) {
            course = lessonList.get(i);
            // A course is flagged only if it is neither viewed nor excluded. For example, id 5,
            // never opened, gets true, while id 7 gets false because it is in excludedExerciseIds.
            if (viewedIds.contains(course.getId()) || excludedIds.contains(course.getId())) {
                course.setFavorite(false);
            } else {
                course.setFavorite(true);
            }
        }

        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void appendLessons(List<RecommendCourse> trimmedLessons, int swingTime) {

    }

}
