/*
 * Shows one metric's history over a date range: a large value tile, the swing's time, a scrollable
 * bar of swings and a selector with previous and next arrows. Metric id, date and track flag come
 * from intent extras. A DailySwingListPresenter loads swings in onResume and on each
 * ServeSwingsChangedEvent, then calls back showSwingList and showSessionSummary. The arrows move
 * the selection through the presenter, and scrolling the bar selects the swing at the scrolled
 * index. The bar list has a null placeholder at each end, so a bar index is one more than the
 * presenter index.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulHorizontalScrollBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ColorUtil;
import unnamed.DailySwingListPresenter;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.ServeSwingsChangedEvent;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PracticeSwingHelper;
import unnamed.RacketNavigator;
import unnamed.StatsItemBinder;
import unnamed.SwingListContract;

/**
 * 单个数据目标历史列表
 */

public class ServeFocusActivity extends MainUserSensorBaseActivity implements SwingListContract.SwingListView {
    @BindView(R.id.iv_top_bar_left) ImageView mIvTopBarLeft;
    @BindView(R.id.tv_top_bar_title) FontTextView mTvTopBarTitle;
    @BindView(R.id.iv_top_bar_right) ImageView mIvTopBarRight;
    @BindView(R.id.tv_time) FontTextView mTvTime;
    @BindView(R.id.stats_item) StatsItemView mStatsItem;
    @BindView(R.id.rl_stats) RelativeLayout mRlStats;
    @BindView(R.id.swing_select_view) SwingSelectView mBottomSelectView;
    @BindView(R.id.rl_middle) RelativeLayout mRlMiddle;
    @BindView(R.id.bar_view) ServeBarView mBarView;
    @BindView(R.id.iv_top_bar_right_second) ImageView mIvTopBarRightSecond;

    /**
     * Metric id from param_focus, default 0. It sets the top bar label, the stat binding and the
     * bar focus.
     */
    private int focusType;
    private DailySwingListPresenter presenter;
    /**
     * Date value from param_date, default 0, passed unchanged to loadSwingsByDate.
     */
    private int dateRange;
    /**
     * From param_is_track, default true; decides whether the top bar shows the sensor icon.
     */
    private boolean isTrackEnabled;

    private long startTimeMillis;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_focus);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        focusType = intent.getIntExtra("param_focus", 0);
        dateRange = intent.getIntExtra("param_date", 0);
        isTrackEnabled = intent.getBooleanExtra("param_is_track", true);

        // The extras are read first because setupTopBar and setupBarAndStats use focusType and
        // isTrackEnabled.
        setupTopBar();
        setupBarAndStats();

        // The arrow and scroll listeners set above read this field only when they fire, and it is
        // assigned within onCreate.
        presenter = new DailySwingListPresenter(this, focusType);
        presenter.start();
        startTimeMillis = System.currentTimeMillis();
        Analytics.logEvent("view.practice_serve_focus_screen",
                "z_viewed_metric_type",
                ArrangeHelper.getArrangeName(focusType));
    }

    private void setupBarAndStats() {
        mStatsItem.setEnterArrowShow(false);
        mStatsItem.setViewStyle(2);
        mStatsItem.setValueSize(115);
        mStatsItem.setUnitSize(12);
        mStatsItem.setValueOffset(24, 0);

        // Dash shown until the first swing arrives.
        mStatsItem.setValue("-");
        mBottomSelectView.setName(getString(R.string.ht_no_stroke));
        mBottomSelectView.setPrevClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.moveSelection(-1, true);
            }
        });
        mBottomSelectView.setNextClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.moveSelection(1, true);
            }
        });

        mBarView.setFocus(focusType);
        // Deferred with post so the height is read after layout; during onCreate it would still be
        // 0.
        mBarView.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "mBarView height=%d", mBarView.getHeight());
                mBarView.setMaxHeight(mBarView.getHeight());
            }
        });
        mBarView.setOnScrollToIndexListener(new ColorfulHorizontalScrollBarView.OnScrollToIndexListener() {
            @Override public void onScrollToIndex(int targetIndex) {
                // Passes false here, while the arrows pass true to moveSelection.
                presenter.selectSwing(targetIndex, false);
            }
        });
        mBarView.addColorBar(.5f, ColorUtil.withAlpha(Color.BLACK, .2f));
        // The metric name is hidden because the top bar title already shows it.
        mStatsItem.findViewById(R.id.tv_name).setVisibility(View.GONE);
        mBarView.setVisibility(View.VISIBLE);
        mBarView.updateLayoutMargins();
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen picks up new swings.
        presenter.loadSwingsByDate(dateRange);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    private void setupTopBar() {
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setText(ArrangeHelper.getArrangeLabel(focusType));
        mIvTopBarLeft.setImageResource(R.drawable.topnav_close);
        ImageView ivInfo;
        if (isTrackEnabled) {
            // With tracking, the sensor icon takes the outer right slot and the info icon moves to
            // the second slot. The title therefore gets wider side padding (80 and 85 dp) than the
            // 50 dp used with a single right icon.
            mTvTopBarTitle.setPadding(DensityUtil.dpToPx(this, 80), 0, DensityUtil.dpToPx(this, 85), 0);
            ivInfo = mIvTopBarRightSecond;
            bindSensorIcon(mIvTopBarRight);
        } else {
            mTvTopBarTitle.setPadding(DensityUtil.dpToPx(this, 50), 0, DensityUtil.dpToPx(this, 50), 0);
            ivInfo = mIvTopBarRight;
        }
        Logger.debug(TAG, "Auto size, max=%d, min=%d, type=%d, tvSize=%.2f",
                mTvTopBarTitle.getAutoSizeMaxTextSize(),
                mTvTopBarTitle.getAutoSizeMinTextSize(),
                mTvTopBarTitle.getAutoSizeTextType(),
                mTvTopBarTitle.getTextSize());
        ivInfo.setImageResource(R.drawable.topnav_info_white);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.openMetricInfo(ServeFocusActivity.this, focusType);
            }
        });
    }

    @Override public void onUserSensorReady() {
        super.onUserSensorReady();
        // Once the user's sensor is ready, this screen starts the racket-and-sensor activity.
        RacketNavigator.startRacketAndSensorActivity(this);
    }

    @OnClick(R.id.iv_top_bar_left) public void onClickLeft() {
        finish();
    }

    /**
     * EventBus delivers this handler on the main thread, so the reload may update views directly.
     */
    public void onEventMainThread(ServeSwingsChangedEvent event) {
        // Any ServeSwingsChangedEvent reloads the same date range as onResume.
        presenter.loadSwingsByDate(dateRange);
    }

    /**
     * Returns a new list and leaves the input untouched. For example, [a, b, c] becomes [null, a,
     * b, c, null], so element i moves to index i + 1.
     */
    private List<PracticeSwingViewModel> withPlaceholders(List<PracticeSwingViewModel> list) {
        List<PracticeSwingViewModel> vmList = new ArrayList<>();
        vmList.addAll(list);
        vmList.add(0, null);
        vmList.add(null);
        return vmList;
    }

    private void updateStats(PracticeSwingViewModel viewModel) {
        StatsItemBinder.bindStatItem(mStatsItem, focusType, viewModel);
    }

    @Override
    public void showSwingList(List<PracticeSwingViewModel> swingList, int currIndex,
                       boolean refreshWholeList, boolean swingValid) {
        // currIndex must be a valid index into swingList. A null entry there leaves the screen
        // unchanged.
        PracticeSwingViewModel currSwing = swingList.get(currIndex);
        if (currSwing == null) {
            return;
        }
        mTvTime.setText(DateUtil.formatTimeAndDate(
                currSwing.swing.getHappenedTime(),
                getResources().getString(R.string.str_filter_today)));
        updateStats(currSwing);
        // Valid swings show the value in the theme colour, others in white.
        mStatsItem.setValueColor(swingValid ? getResources().getColor(R.color.head_theme) : Color.WHITE);
        // Runs on the list without placeholders, since clearTag on the null ends would throw.
        // Clearing first leaves the current swing as the only one with the highlight tag.
        clearHighlightTags(swingList);
        List<PracticeSwingViewModel> vmList = withPlaceholders(swingList);
        currSwing.setTag("tag_highlight", new Object());
        // shift by one for the leading placeholder
        currIndex++;
        // tagBestSwing receives the list with its null ends.
        PracticeSwingHelper.tagBestSwing(vmList, focusType);
        // A full refresh replaces the bar data and scrolls to the swing; otherwise only the
        // highlight moves. For example, presenter index 2 scrolls the bar to index 3.
        if (refreshWholeList) {
            mBarView.setData(vmList);
            mBarView.scrollToIndex(currIndex);
        } else {
            mBarView.highlightIndex(currIndex);
        }
    }

    private void clearHighlightTags(List<PracticeSwingViewModel> swingList) {
        for (PracticeSwingViewModel vm : swingList) {
            vm.clearTag();
        }
    }

    @Override
    public void showSessionSummary(String name, boolean hasNext, boolean hasPrev, int index) {
        mBottomSelectView.setArrowsEnabled(!hasNext, !hasPrev);
        mBottomSelectView.setName(name);
        // An empty or null name falls back to a stroke name numbered from 1, so index 0 gives
        // stroke 1.
        if (TextUtils.isEmpty(name)) {
            mBottomSelectView.setName(PracticeSwingHelper.getStrokeName(this, index + 1));
        }
    }

    /**
     * The presenter is created in onCreate, so one passed in here is ignored.
     */
    @Override public void setPresenter(SwingListContract.SwingListPresenter presenter) {
        // Do nothing
    }
}
