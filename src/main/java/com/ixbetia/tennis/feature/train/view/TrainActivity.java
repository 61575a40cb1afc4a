/*
 * Shows a tennis training exercise either live, while swings arrive from the sensor, or as a saved
 * report, with a presenter chosen in onCreate to match the mode. onCreate reads the intent extras,
 * builds the views, saves the current match type and swing scene, switches the scene to training
 * and starts the presenter; onDestroy puts the saved values back and ends any volley or smash
 * session it began. The presenter calls back into the show methods to draw per-swing stats, stroke
 * counts, the heat map or bar chart, and the lifetime line. A global layout listener waits until
 * the middle area's height stops changing, then tells the presenter the exercise is loaded, so
 * every chart size depends on middleHeight.
 */
package com.ixbetia.tennis.feature.train.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meg7.widget.CircleImageView;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.practice_serve.view.ConnectSensorTv;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulHorizontalScrollBarView;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStatsItemGroup;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.tennis.feature.train.view.widget.LifeTimeView;
import com.ixbetia.tennis.feature.train.view.widget.TrainBarView;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.BleConnectionManager;
import unnamed.BarLengthCalculator;
import unnamed.Analytics;
import unnamed.ColorUtil;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ExerciseManager;
import unnamed.ExerciseStats;
import unnamed.HistoryReportPresenter;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MatchDataManager;
import unnamed.MatchSetupManager;
import unnamed.Navigator;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.PracticeSwingHelper;
import unnamed.RacketNavigator;
import unnamed.SensorDataEvent;
import unnamed.SwingReportContracts;
import unnamed.SwingScene;
import unnamed.LiveExercisePresenter;
import unnamed.ToastUtil;
import unnamed.TrainSwingWrapper;
import unnamed.ConnStateEvent;
import unnamed.UserSession;

/**
 * Implements the presenter's view contract, so the presenter created in onCreate drives all
 * rendering through the show methods below.
 */
public class TrainActivity extends MainUserSensorBaseActivity implements SwingReportContracts.ExerciseDetailView {

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;
    @BindView(R.id.iv_gallery)
    CircleImageView mIvGallery;
    @BindView(R.id.life_time_view)
    LifeTimeView mViewLifeTime;
    @BindView(R.id.tv_time)
    FontTextView mTvTime;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_wrong_tip)
    FontTextView mTvWrongTip;
    @BindView(R.id.iv_capture)
    CircleImageView mIvCapture;
    @BindView(R.id.rl_middle)
    RelativeLayout mRlMiddle;
    @BindView(R.id.stats_group)
    ColorfulStatsItemGroup mColorfulStatsItemGroup;
    @BindView(R.id.color_type_cnt)
    ColorfulStrokeTypeGroup mColorfulStrokeTypeGroup;

    @BindView(R.id.swing_select_view)
    SwingSelectView mBottomSelectView;

    @BindView(R.id.tv_connect_sensor)
    ConnectSensorTv mTvConnectSensor;
    @BindView(R.id.fl_connect_sensor)
    FrameLayout mFlConnectSensor;


    @BindView(R.id.iv_end_match)
    ImageView mIvEndMatch;

    @BindView(R.id.iv_top_bar_right_second)
    ImageView mIvTopBarRightSecond;

    /**
     * True for a live session (the intent default) and false for a saved report; it picks the
     * presenter, the title bar, what back does and which focuses are shown.
     */
    private boolean isTrack;

    /**
     * Only the report presenter uses these four values. In report mode focusType becomes the
     * single focus shown, and isMax with strokeType marks the best stroke in the bar chart.
     */
    private long exerciseReportId;
    private int focusType;
    private int strokeType;
    private boolean isMax;

    /**
     * Read in onCreate before the scene is switched to training, and written back in onDestroy.
     */
    private int savedDisplayMode;
    private int savedConnMode;

    private Exercise exercise;
    private ExerciseReport exerciseReport;

    private SwingReportContracts.ExerciseDetailPresenter presenter;

    /**
     * Keyed by focus type. Each key starts at 0 and is overwritten with the stat of the swing
     * being shown.
     */
    private Map<Integer, Integer> focusValues;
    /**
     * Key 0 holds the total, which hasStrokeCount reads; showExerciseItems tallies the counts into
     * this same map.
     */
    private Map<Integer, Integer> strokeTypeCounts;

    /**
     * Cached so that trackLayoutStability removes the very instance that initViews registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private TrainBarView barView;
    /**
     * Built lazily on the first layout pass, so it is null until then; it is made visible only
     * when the focus list contains SWEET_SPOT.
     */
    HeatMapView heatMapView; // 甜区使用统一显示这个
    /**
     * Last measured height of mRlMiddle, starting at 0; it sizes the bar view, the heat map and
     * the lifetime bar length.
     */
    private int middleHeight;
    /**
     * Counts layout passes whose height matched the previous one; once it passes 10, the layout is
     * treated as stable.
     */
    private int stableLayoutCount;
    /**
     * Last state passed to updateConnState; the connect-sensor tap acts only while it is not
     * CONNECTED.
     */
    private ConnState connState;

    /**
     * In live mode the title is the exercise label and the left icon is a back arrow. In report
     * mode the title is the focus name, the left icon is a close icon and the right icon opens
     * metric info.
     */
    private void initTopBar() {
        mIvLeft.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);

        if (isTrack) {
            mTvTitle.setText(getResources().getString(R.string.ht_exercise));
            enableBackButton(mIvRight);
            mIvRight.setVisibility(View.VISIBLE);
            mIvLeft.setImageResource(R.drawable.topnav_back);
        } else {
            mTvTitle.setText(TrainFocusType.getDisplayName(this, focusType));
            mIvLeft.setImageResource(R.drawable.topnav_close);
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.drawable.topnav_info_white);
            mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps the focus to the value passed to openMetricInfo: SPEED gives 2, SPIN
                    // gives 3 and any other focus gives 0.
                    int metricType = 0;
                    if (focusType == TrainFocusType.SPEED.ordinal()) {
                        metricType = 2;
                    } else if (focusType == TrainFocusType.SPIN.ordinal()) {
                        metricType = 3;
                    }
                    Navigator.openMetricInfo(TrainActivity.this, metricType);
                }
            });
        }
    }

    /**
     * After the base handling, events are dropped unless their address is non-null and equals the
     * current user's sensor address, so other sensors never change the indicator.
     */
    @Override
    public void onEventMainThread(ConnStateEvent event) {
        super.onEventMainThread(event);
        if (event.sensorAddress != null && event.sensorAddress.equals(UserSession.getInstance().getCurrentUser().getSensorAddress())) {
            updateConnState(event.state);
        }
    }

    /**
     * Passes the event id to the presenter, which loads the matching data.
     */
    public void onEventMainThread(SensorDataEvent event) {
        presenter.onIdLoaded(event.id);
    }

    /**
     * beforeCreate runs before super.onCreate, and views are bound before the presenter is built
     * and initViews runs, because both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_train_track);

        Intent intent = getIntent();
        exercise = ExerciseManager.getInstance().getExercise(intent.getIntExtra("param_exercise_id", 0));
        // An id that is missing or unknown finishes the screen early, which leaves presenter null;
        // onDestroy checks for that.
        if (exercise == null) {
            finish();
            return;
        }

        isTrack = intent.getBooleanExtra("param_is_track", true);
        exerciseReportId = intent.getLongExtra("param_exercise_report_id", 0);
        focusType = intent.getIntExtra("param_focus", 0);
        strokeType = intent.getIntExtra("param_stroke_type", 0);
        isMax = intent.getBooleanExtra("param_is_max", false);

        unbinder = ButterKnife.bind(this);

        presenter = isTrack ? new LiveExercisePresenter(this, true, -1, exercise)
                : new HistoryReportPresenter(this, false, -1, exercise, exerciseReportId, focusType, strokeType, isMax);

        initTopBar();
        initViews();

        // Both values are saved before setScene changes the scene, so onDestroy can restore what
        // was active before this screen.
        savedDisplayMode = MatchSetupManager.getInstance().getMatchType();
        savedConnMode = SwingScene.getInstance().getScene();

        SwingScene.getInstance().setScene(SwingScene.SCENE_TRAIN);

        presenter.start();

        // Stroke type 5 is checked before 3, so at most one session starts; onDestroy checks in
        // the same order to end the matching session.
        if (ExerciseManager.getInstance().hasSingleStroke(exercise, 5)) {
            MatchDataManager.getInstance().getSwingDataProcessor().startVolleyTrainingSession();
        } else if (ExerciseManager.getInstance().hasSingleStroke(exercise, 3)) {
            MatchDataManager.getInstance().getSwingDataProcessor().startSmashTrainingSession();
        }

        if (!isTrack) {
            Analytics.logEvent("view.exercise_report");
        }
    }

    /**
     * Wires the arrows and end button, fills the stats and stroke groups with empty data, adapts
     * the layout for report mode and registers the layout listener that later starts loading.
     */
    private void initViews() {
        mBottomSelectView.setPrevClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous and next arrows ask the presenter to move the selection by -1 and
                // +1.
                presenter.onSelectionChanged(-1, true);
            }
        });
        mBottomSelectView.setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSelectionChanged(1, true);
            }
        });

        mIvEndMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndDialog();
            }
        });

        mBottomSelectView.setViewStyle(2);

        focusValues = createZeroFocusMap();

        mColorfulStatsItemGroup.setFocus(getFocusList());
        // Null values leave the stats group empty until the first swing is shown.
        mColorfulStatsItemGroup.setValues(null);

        mTvWrongTip.setText(R.string.ht_train_wrong_stroke);

        strokeTypeCounts = loadStrokeCounts();
        // While the total at key 0 is zero, the second list is built with false; after strokes are
        // counted, true is passed instead.
        mColorfulStrokeTypeGroup.setData(ExerciseStats.sortByStrokeOrder(strokeTypeCounts, ExerciseStats.getStrokeTypesWithPattern(exercise, true)),
                ExerciseStats.getStrokeTypesWithPattern(exercise, hasStrokeCount(strokeTypeCounts)));

        // 仅在AT中显示此视图
        if (!isTrack) {
            // With the bottom bar gone, the select view is pinned to the parent bottom. If it has
            // no params, new ones are made with width -1 (match parent) and height -2 (wrap
            // content).
            mRlBottom.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomSelectView.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(-1, -2);
            }
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBottomSelectView.setLayoutParams(lp);
        }

        // The listener stays registered until trackLayoutStability removes it.
        ViewTreeObserver vto = mRlMiddle.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(getGlobalLayoutListener());
    }

    /**
     * Live mode shows every focus of the exercise; report mode shows a one-element list holding
     * focusType.
     */
    private List<Integer> getFocusList() {
        return isTrack ? exercise.getFocuses() : Collections.singletonList(focusType);
    }

    private boolean hasStrokeCount(Map<Integer, Integer> strokeTypeCounts) {
        // Key 0 is read as the total count; a missing or zero entry means no strokes.
        Integer allCnt = strokeTypeCounts.get(0);
        return allCnt != null && allCnt > 0;
    }

    @NonNull
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger.debug(TAG, "onGlobalLayout, mRlMiddle h=%d",
                            mRlMiddle.getHeight());
                    updateHeatMap();
                    updateBarView();
                    trackLayoutStability(mRlMiddle.getHeight());
                }
            };
        }
        return globalLayoutListener;
    }

    // 判断View树的各View高度已经稳定
    private void trackLayoutStability(int newHeight) {
        // Example: the first pass at height 600 moves middleHeight from 0 to 600. Each later pass
        // at 600 adds one, and on the 11th match the count reaches 11, so the listener is removed,
        // the count reset and presenter.onExerciseLoaded called.
        if (newHeight == middleHeight) {
            stableLayoutCount++;
        } else {
            middleHeight = newHeight;
        }

        if (stableLayoutCount > 10) {
            mRlMiddle.getViewTreeObserver().removeOnGlobalLayoutListener(getGlobalLayoutListener());
            stableLayoutCount = 0;

            presenter.onExerciseLoaded(exercise);
        }
    }

    /**
     * Builds the bar chart once, hidden, and on every layout pass gives it the full width and
     * middleHeight as both height and max height.
     */
    private void updateBarView() {
        if (barView == null) {
            barView = new TrainBarView(this);
            barView.setOnScrollToIndexListener(new ColorfulHorizontalScrollBarView.OnScrollToIndexListener() {
                @Override
                public void onScrollToIndex(int index) {
                    Logger.debug(TAG, "onScrollToIndex, index=%d", index);
                    // A scroll to a bar tells the presenter to toggle that item, passing false as
                    // the second argument.
                    presenter.onItemToggled(index, false);
                }
            });

            barView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, middleHeight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        barView.setLayoutParams(lp);
        barView.setMaxHeight(middleHeight);
        barView.addColorBar(0.5F, ColorUtil.withAlpha(Color.BLACK, 0.2f));

        // The presence check stops repeated layout passes from adding the same view to mRlMiddle
        // again.
        if (!containsView(mRlMiddle, barView)) {
            mRlMiddle.addView(barView);
        }
    }

    /**
     * Builds the heat map once, hidden, then sizes it from middleHeight on each layout pass and
     * centers it horizontally.
     */
    private void updateHeatMap() {
        if (heatMapView == null) {
            heatMapView = new HeatMapView(this);
            heatMapView.initLayout(R.layout.layout_train_heatmap,
                    R.id.iv_train_racket,
                    R.id.iv_train_heatmap,
                    0.8125F,
                    0.742029F);
            heatMapView.setMapMarginInDp(5);
            heatMapView.setRadiusFactor(0.12F);
            heatMapView.setVisibility(View.GONE);
        }

        // Width is 0.6956522 times the height; for example a middleHeight of 460 gives 320 pixels
        // wide and 460 high, since the added offset is 0 dp.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                Math.round(0.6956522F * middleHeight), middleHeight + DensityUtil.dpToPx(this, 0));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        heatMapView.setLayoutParams(lp);

        if (!containsView(mRlMiddle, heatMapView)) {
            mRlMiddle.addView(heatMapView);
        }

        heatMapView.setBottomCropSize(0);
        heatMapView.invalidate();
    }

    /**
     * Checks only direct children and compares by identity, so an equal but different view does
     * not count.
     */
    private boolean containsView(ViewGroup parent, View view) {
        boolean contains = false;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i) == view) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Each focus gets the value 0, and a repeated focus collapses into one key.
     */
    private Map<Integer, Integer> createZeroFocusMap() {
        Map<Integer, Integer> map = new HashMap<>();
        for (Integer focus : getFocusList()) {
            map.put(focus, 0);
        }
        return map;
    }

    private Map<Integer, Integer> loadStrokeCounts() {
        return ExerciseStats.createEmptyStrokeCounts(exercise, true);
    }

    /**
     * Stores the state for the click check and passes it to the connect-sensor view.
     */
    private void updateConnState(ConnState state) {
        connState = state;
        if (connState == ConnState.CONNECTED) {
        } else if (connState == ConnState.CONNECTING) {
        }

        mTvConnectSensor.setState(connState);
    }

    /**
     * A sensor-guide item shows the connect prompt in place of the time; a real swing shows its
     * time, formatted with the "today" label.
     */
    private void showConnectStatus(TrainSwingWrapper wrapper) {
        if (wrapper.sensorGuide) {
            mTvConnectSensor.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvConnectSensor.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(DateUtil.formatTimeAndDate(wrapper.getHappenedTime(),
                    getResources().getString(R.string.str_filter_today)));
        }
    }

    /**
     * Confirming asks the presenter to finish the exercise via onLoad, cancelling dismisses the
     * dialog, and the secondary action does nothing.
     */
    private void showEndDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.onConfirm();
        dialog.showConfirm(ZPApplication.getInstance().getString(R.string.ht_end_exercise), getString(R.string.ht_end_exercise_text),
                ZPApplication.getInstance().getString(R.string.ht_end_exercise), new ConfirmDialog.ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        presenter.onLoad();
                    }

                    @Override
                    public void onSecondary() {
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Used only in live mode. Confirming calls presenter.onRefresh, and cancelling dismisses the
     * dialog.
     */
    private void showQuitDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.onConfirm();
        dialog.showConfirm(getString(R.string.ht_quit_exercise), getString(R.string.ht_are_you_sure_quit),
                getString(R.string.ht_quit_now), new ConfirmDialog.ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        presenter.onRefresh();
                    }

                    @Override
                    public void onSecondary() {
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads the current connection state for sensorAddress on every resume, so the indicator shows
     * the state at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateConnState(BleConnectionManager.getInstance().getConnState(sensorAddress));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes what onCreate set up: it stops the presenter, restores the match type and scene, and
     * ends the training session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate 中找不到 exercise 时未初始化
        if (presenter == null) {
            return;
        }
        presenter.destroy();

        // 恢复之前的DisplayMode
        MatchSetupManager.getInstance().setMatchType(savedDisplayMode);

        // The saved scene is restored only when it was non-zero; the match type is always
        // restored.
        if (savedConnMode != 0) {
            SwingScene.getInstance().setScene(savedConnMode);
        }

        // 跟随onDestroy结束训练处理
        if (ExerciseManager.getInstance().hasSingleStroke(exercise, 5)) {
            MatchDataManager.getInstance().getSwingDataProcessor().exitVolleyTrainingSession();
        } else if (ExerciseManager.getInstance().hasSingleStroke(exercise, 3)) {
            MatchDataManager.getInstance().getSwingDataProcessor().exitSmashTrainingSession();
        }
    }

    @OnClick(R.id.fl_connect_sensor)
    public void onConnectSensorTvClick(View view) {
        // Tapping while connected does nothing; otherwise connectSensor runs the base connect
        // logic and opens the racket and sensor screen.
        if (connState != ConnState.CONNECTED) {
            connectSensor();
        }
    }

    @Override
    public void onBackPressed() {
        // Same behavior as the left top-bar icon: live mode asks before quitting, report mode
        // closes at once.
        if (isTrack) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void connectSensor() {
        super.connectSensor();
        RacketNavigator.startRacketAndSensorActivity(this);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        if (isTrack) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_capture)
    public void onCaptureClick() {
        requestCameraPermission();
    }

    @OnClick(R.id.iv_gallery)
    public void onVideoClick() {
        // exerciseReport is set only by showExercise, so a tap before then is ignored.
        if (exerciseReport == null) {
            return;
        }
        Navigator.openTrainVideoList(this, exercise.getId(), exerciseReport.get_id());
    }

    /**
     * Draws the swing at position. A sensor-guide item clears the stats. Otherwise it refreshes
     * focus stats, the wrong-stroke tip and stroke counts, then draws either the heat map or the
     * bar chart. The charts are skipped while still null, that is, before the first layout pass.
     */
    @Override
    public void showExerciseItems(List<TrainSwingWrapper> items, int position, boolean isFlingToAnim, boolean isAllowAnim) {
        TrainSwingWrapper wrapper = items.get(position);
        Logger.debug(TAG, "vRender, wrapper=%s", wrapper.toString());

        showConnectStatus(wrapper);

        if (wrapper.sensorGuide) {
            mColorfulStatsItemGroup.setStrokeType(-1);
            mColorfulStatsItemGroup.setValues(null);
        } else {
            for (Integer focusType : getFocusList()) {
                Integer focusValue = ExerciseStats.getFocusStat(items, position, focusType);
                focusValues.put(focusType, focusValue);
            }

            mColorfulStatsItemGroup.setStrokeType(wrapper.strokeType);
            mColorfulStatsItemGroup.setValues(focusValues);

            // The tip appears only when the newest swing, the last item, has stroke type 0.
            setWrongTipVisible(wrapper.strokeType == 0
                    && position == items.size() - 1);

            applyStrokeCounts(items);

            mColorfulStrokeTypeGroup.setData(ExerciseStats.sortByStrokeOrder(strokeTypeCounts, ExerciseStats.getStrokeTypesWithPattern(exercise, true)),
                    ExerciseStats.getStrokeTypesWithPattern(exercise, hasStrokeCount(strokeTypeCounts)));

            // A sweet-spot focus uses the heat map; every other focus uses the bar chart.
            if (getFocusList().contains(TrainFocusType.SWEET_SPOT.ordinal())) {
                if (heatMapView != null) {
                    heatMapView.setVisibility(View.VISIBLE);

                    heatMapView.setSpots(ExerciseStats.toHeatMapSpots(items, exercise.getStrokeTypes(), position));
                }
            } else {
                if (barView != null) {
                    barView.setVisibility(View.VISIBLE);
                    barView.setMaxHeight(middleHeight);
                    barView.setFocuses(getFocusList());
                    barView.setBarCntPerSwing(getFocusList().size());
                    barView.updateLayoutMargins();
                    Logger.debug(TAG, "render, mBarView height=%d", barView.getHeight());

                    // The filtered list is padded with a null at each end. That is why the index
                    // is position plus one; for example, position 0 becomes bar index 1.
                    List<TrainSwingWrapper> displayItems = ExerciseStats.filterStrokes(items, true, false, true);
                    displayItems.add(0, null);
                    displayItems.add(null);

                    int displayPosition = position + 1;

                    // 高亮某一focusType下，stroke某一stroke类型下的最佳stroke
                    if (!isTrack && isMax) {
                        ExerciseStats.markBestStrokeOfType(displayItems, focusType, strokeType);
                    }

                    // Tags the current wrapper with a fresh object under the highlight key.
                    wrapper.setTag(BARSTAT_HIGHLIGHT_TAG, new Object());

                    // With animation allowed, the bar data is reloaded and scrolled to the bar;
                    // otherwise the existing bars are kept and only the highlight moves.
                    if (isAllowAnim) {
                        barView.setData(displayItems);
                        barView.scrollToIndex(displayPosition);
                    } else {
                        barView.highlightIndex(displayPosition);
                    }
                }
            }
        }
    }

    private void applyStrokeCounts(List<TrainSwingWrapper> items) {
        ExerciseStats.tallyStrokeCounts(items, strokeTypeCounts);
    }

    /**
     * Only live mode changes the tip. INVISIBLE keeps its layout space, so the views around it do
     * not shift.
     */
    private void setWrongTipVisible(boolean visible) {
        if (isTrack) {
            mTvWrongTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Arrows are disabled at the first and last item. An empty title falls back to the stroke name
     * for index plus one, so index 0 asks for name 1. A single sensor-guide item shows the
     * no-stroke text instead.
     */
    @Override
    public void showExerciseItem(TrainSwingWrapper wrapper, String title, boolean isFirst, boolean isLast, int index) {
        mBottomSelectView.setArrowsEnabled(!isFirst, !isLast);
        mBottomSelectView.setName(title);

        if (TextUtils.isEmpty(title)) {
            mBottomSelectView.setName(PracticeSwingHelper.getStrokeName(this, index + 1));
        }

        if (isFirst && isLast && wrapper.sensorGuide) {
            mBottomSelectView.setName(getString(R.string.ht_no_stroke));
        }
    }

    /**
     * Keeps the report for the capture and gallery actions and hands it to the presenter through
     * two callbacks.
     */
    @Override
    public void showExercise(ExerciseReport exerciseReport) {
        this.exerciseReport = exerciseReport;

        presenter.onReportLoaded(exerciseReport);
        presenter.onReportChanged(exerciseReport);

        // With exactly one focus and one stroke type, stroke type 1 maps to forehand, 2 to
        // backhand and any other to hand 0, before the score is requested.
        if (isSingleFocusAndStroke()) {
            int strokeType = exercise.getStrokeTypes().get(0);
            int hand = 0;
            if (strokeType == 1) {
                hand = HandType.FOREHAND.getValue();
            } else if (strokeType == 2) {
                hand = HandType.BACKHAND.getValue();
            }

            presenter.onScoreChanged(StrokeTypeUtils.getSwingType(strokeType), hand, getFocusList().get(0));
        }
    }

    /**
     * Opens the report screen only for a non-null report, and closes this screen in either case.
     */
    @Override
    public void showReportDetail(ExerciseReport exerciseReport) {
        if (exerciseReport != null) {
            Navigator.openExerciseReport(this, (long) exercise.getId(), exerciseReport.get_id());
        }
        finish();
    }

    @Override
    public void showTitle(String picUrl) {
        // Clears the old image first, so a previous picture is not shown while the new one loads.
        mIvGallery.setImageDrawable(null);

        ImageLoader.loadImage(this, mIvGallery, picUrl, false);
    }

    /**
     * A lifetime of 0 or less returns early, leaving the view as it was. Otherwise the first focus
     * sets the bar length, which is scaled to middleHeight, and the label and unit.
     */
    @Override
    public void showProgress(float lifeTime) {
        if (lifeTime <= 0) {
            return;
        }

        mViewLifeTime.setVisibility(View.VISIBLE);
        int focusType = getFocusList().get(0);

        int avgHeight = BarLengthCalculator.getBarLength(focusType, lifeTime, middleHeight);
        String valueStr = formatLifeTimeValue(focusType, lifeTime);
        String unitStr = TrainFocusType.getUnitStr(focusType);

        mViewLifeTime.setLifeTimeAvgHeight(avgHeight);
        mViewLifeTime.setValue(valueStr);
        mViewLifeTime.setUnit(unitStr);

        // A percent unit is laid out horizontally, and a sweet-spot focus hides the lifetime line.
        if (unitStr.equals("%")) {
            mViewLifeTime.setUnitVertical(false);
        }

        if (focusType == TrainFocusType.SWEET_SPOT.ordinal()) {
            mViewLifeTime.setLifeTimeLineVisible(false);
        }

        mViewLifeTime.invalidate();
    }

    /**
     * Speed goes through UnitUtil; every other focus is cut to a whole number, so 87.9 becomes
     * "87".
     */
    private String formatLifeTimeValue(int focusType, float focusValue) {
        String lifeTimeStr = "";

        if (focusType == TrainFocusType.SPEED.ordinal()) {
            lifeTimeStr = UnitUtil.formatSpeed(focusValue);
        } else if (focusType == TrainFocusType.SPIN.ordinal()) {
            lifeTimeStr = String.valueOf((int) focusValue);
        } else {
            lifeTimeStr = String.valueOf((int) focusValue);
        }

        return lifeTimeStr;
    }

    // 判断是否只有单项focus且只有单项stroke
    private boolean isSingleFocusAndStroke() {
        return getFocusList().size() == 1 &&
                exercise.getStrokeTypes().size() == 1;
    }

    @Override
    public int getPageId() {
        // Returns 10001 in live mode and 10002 in report mode.
        return isTrack ? 10001 : 10002;
    }

    /**
     * The presenter is assigned in onCreate, so this setter ignores its argument.
     */
    @Override
    public void setPresenter(SwingReportContracts.ExerciseDetailPresenter presenter) {

    }

    /**
     * Both camera and microphone permission are needed. If both are held, capture opens at once.
     * If they are denied, a dialog lets the user cancel, which shows the settings message as a
     * toast, or go to the app settings.
     */
    private void requestCameraPermission() {
        PermissionHelper permHelper = PermissionHelper.getInstance(this);

        if (!permHelper.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            final String cameraMsg = ZPApplication.getInstance().getString(R.string.s_use_camera_microphone_permission);
            final String settingMsg = ZPApplication.getInstance().getString(R.string.s_give_the_zepp_app_permission_to);
            PermissionHelper.getInstance(this).requestPermissions(this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            openVideoCapture();
                        }

                        @Override
                        public void onDenied(PermissionDenied deniedPermission) {
                            DialogUtils.showDialog(TrainActivity.this, cameraMsg, settingMsg,
                                    ZPApplication.getInstance().getString(R.string.s_cancel).toUpperCase(),
                                    ZPApplication.getInstance().getString(R.string.str_grant_go_setting).toUpperCase(), new DialogUtils.DialogCallback() {
                                        @Override
                                        public void onNegativeClick() {
                                            ToastUtil.show(TrainActivity.this, settingMsg, null);
                                        }

                                        @Override
                                        public void onPositiveClick() {
                                            ActivityLauncher.openAppSettings(getApplicationContext());
                                        }
                                    }
                            );
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            openVideoCapture();
        }
    }

    /**
     * Capture needs the report id, so it does nothing before showExercise has stored a report.
     */
    private void openVideoCapture() {
        if (exerciseReport == null) {
            return;
        }
        Navigator.openExerciseCapture(this, exercise.getId(), exerciseReport.get_id(), CAPTURE_REQUEST_CODE);
    }

    /**
     * A successful capture with a non-empty thumbnail path puts that thumbnail on the gallery
     * icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String thumbnailPath = data.getStringExtra("param_video_thumbnail");
                if (!TextUtils.isEmpty(thumbnailPath)) {
                    mIvGallery.setImageDrawable(null);
                    ImageLoader.loadImage(this, mIvGallery, thumbnailPath, false);
                }
            }
        }
    }

    /**
     * Sent with the capture request and matched in onActivityResult.
     */
    private static final int CAPTURE_REQUEST_CODE = 21;

    /**
     * Key under which showExerciseItems tags the current wrapper.
     */
    private static final String BARSTAT_HIGHLIGHT_TAG = "tag_highlight";

}
