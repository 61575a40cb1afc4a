/*
 * Shows recommended courses in a ViewPager above a RecyclerView list of exercises, with both
 * filled by an ExerciseListPresenter through the LessonListView callbacks. onCreate binds the
 * views, sets up the top bar, list and pager, and only then creates and starts the presenter. The
 * presenter then calls showLessons for the list and appendLessons for the pager. Each onResume
 * refreshes the presenter again, and the title text follows the app bar's collapsed state. Tapping
 * a row or page reads an exercise id from the view's tag and opens that course. A row without a
 * tag opens the full course list.
 */
package com.ixbetia.tennis.feature.train.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.view.AppBarStateChangeListener;
import com.ixbetia.tennis.feature.history.view.NoHistoryItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ExerciseListPresenter;
import unnamed.LessonListAdapter;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.RecommendCourse;
import unnamed.RecommendCoursePagerAdapter;
import unnamed.RecyclerAdapter;
import unnamed.SwingReportContracts;
import unnamed.SwingScene;
import unnamed.CenterScaleTransformer;
import unnamed.DensityUtil;
import unnamed.SpacingDecoration;

/**
 * A training main page, for user to find the exercise to do.
 */
public class TrainLandActivity extends BaseActivity implements SwingReportContracts.LessonListView{
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.vp_recommend_course)
    ViewPager mVpRecommendCourse;

    /**
     * Its data list is changed in place by showLessons and resetRecommendList, so the adapter must
     * be created in initRecyclerView before any presenter callback.
     */
    private LessonListAdapter mAdapter;
    private RecommendCoursePagerAdapter mCoursePagerAdapter;
    private SwingReportContracts.LessonListPresenter mPresenter;

    /**
     * Replaced wholesale on every appendLessons call, never merged.
     */
    private List<RecommendCourse> mCourses  = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_land);
        ButterKnife.bind(this);

        // The second argument turns off animation, so the page opens with the recommended pager
        // fully shown.
        mAppBarLayout.setExpanded(true, false);
        initTopBar();

        initRecyclerView();

        initViewPager();

        // The presenter is built after both views are set up, in case start() calls showLessons or
        // appendLessons straight away, since those use mAdapter and mVpRecommendCourse.
        mPresenter = new ExerciseListPresenter((SwingReportContracts.LessonListView) TrainLandActivity.this);
        mPresenter.start();
        mPresenter.onLessonSelected(0);
        // Records TRAIN as the current scene in the process-wide SwingScene singleton.
        SwingScene.getInstance().setScene(SwingScene.TRAIN);
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    private void initViewPager(){
        // A negative 70dp margin makes neighbouring pages overlap the centre one, and up to 3
        // pages on each side stay built while CenterScaleTransformer scales them.
        mVpRecommendCourse.setPageMargin(DensityUtil.dpToPx(this, -70f));
        mVpRecommendCourse.setOffscreenPageLimit(3);
        mVpRecommendCourse.setPageTransformer(true, new CenterScaleTransformer());

    }

    private void initRecyclerView () {
        // viewTypes maps a data type to its row layout, and emptyViews maps key 0 to the view
        // shown for empty data.
        HashMap<Integer, Integer> viewTypes = new HashMap<>();
        HashMap<Integer, View> emptyViews = new HashMap<>();

        // view types (int, int) which are data type and layout type.
        viewTypes.put(1, R.layout.item_exercise_info);
        viewTypes.put(2, R.layout.item_my_exercise);


        // empty data view for every data type (int, View)
        emptyViews.put(0, new NoHistoryItemView(this, 6));

        // Starts with an empty list, so nothing shows until the presenter calls showLessons.
        mAdapter = new LessonListAdapter(this, new ArrayList<RecommendCourse>(), viewTypes, emptyViews);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Adds 5dp above and below every row.
        Rect rect = new Rect(0, DensityUtil.dpToPx(this, 5f), 0,  DensityUtil.dpToPx(this, 5f));
        mRecyclerView.addItemDecoration(new SpacingDecoration(this, rect));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemListener(new RecyclerAdapter.ItemListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A row tagged with an Integer opens that exercise's course. A null tag, as on a
                // row without an exercise, opens all courses. A tag that is not an Integer throws
                // ClassCastException.
                Integer exerciseId = ((Integer) view.getTag());
                if (exerciseId != null) {
                    Logger.logFormat(TrainLandActivity.this.TAG, "onItemClick, pos=%d, exerciseId=%d", pos, exerciseId);
                    Navigator.openViewCourse(TrainLandActivity.this, exerciseId);
                } else {
                    Navigator.openAllCourses(TrainLandActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        bindAppBarListener();

        // Asks the presenter to refresh with both flag values each time the activity returns to
        // the foreground.
        mPresenter.onRefreshed(true);
        mPresenter.onRefreshed(false);
    }

    protected void initTopBar() {
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.topnav_back);

        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.ht_recommended_courses);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.topnav_view_list);
    }

    private void bindAppBarListener () {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                int strId = R.string.ht_recommended_courses;
                // The title reads "my exercises" only when the app bar is fully collapsed, and the
                // recommended-courses text in every other state.
                if (state == State.COLLAPSED) {
                    strId = R.string.ht_my_exercises;
                }
                Logger.log(TrainLandActivity.this.TAG, "onStateChanged state=" + state.name());
                mTvTitle.setText(strId);
            }
        });
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_top_bar_right)
    public void onSearchClick() {
        Navigator.openAllCourses(this);
    }

    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(SwingReportContracts.LessonListPresenter presenter) {
    }

    @Override
    public void showLessons(List<RecommendCourse> lessonList) {
        // Replace all old data with new data.
        List<RecommendCourse> data = mAdapter.getData();
        data.clear();

        if (lessonList.size() == 0) {
            // reset to empty data
            resetRecommendList();
        } else {
            data.addAll(lessonList);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void resetRecommendList () {
        mAdapter.clear();
        // Relies on getData() returning the adapter's live list, so the added null becomes a row.
        mAdapter.getData().add((RecommendCourse) null);
    }

    @Override
    public void showLessonsAt(List<RecommendCourse> lessonList, int page) {
    }

    /**
     * The page argument is ignored, and each call builds a fresh pager adapter, so the pager shows
     * only the latest list.
     */
    @Override
    public void appendLessons(List<RecommendCourse> lessonList, int page) {
        mCourses = lessonList;
        mCoursePagerAdapter = new RecommendCoursePagerAdapter(this, mCourses, new RecommendCoursePagerAdapter.OnCourseClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // Unboxing assumes every page view carries an Integer tag; a null tag throws
                // NullPointerException here.
                int exerciseId = ((Integer) view.getTag()).intValue();
                Logger.logFormat(TrainLandActivity.this.TAG, "onPageClick pos=%d, exerciseId=%d", pos, exerciseId);
                Navigator.openViewCourse(TrainLandActivity.this, exerciseId);

            }
        });
        mVpRecommendCourse.setAdapter(mCoursePagerAdapter);
    }

}
