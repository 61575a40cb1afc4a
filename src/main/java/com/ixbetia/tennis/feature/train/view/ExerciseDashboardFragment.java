/*
 * Shows the results of one exercise report: a completion ring, a time span and either a sweet-spot
 * heat map or rows of average and maximum speed or spin per stroke type. Views are bound and
 * prepared in onCreateView. A global layout listener on the heat map container then watches its
 * height, and only after that height has held steady does it ask ReportFocusPresenter to load the
 * report. The presenter calls back showExercise, showExercises and showProgress, which fill the
 * views using ExerciseStats. Time on screen is measured from view creation or unhide until destroy
 * or hide, and sent to Analytics.
 */
package com.ixbetia.tennis.feature.train.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.view.CircleProgressView;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.tennis.feature.train.view.widget.LifeTimeView;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.BarLengthCalculator;
import unnamed.BaseFragment;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.ExerciseManager;
import unnamed.ExerciseStats;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PracticeSwingHelper;
import unnamed.ReportFocusPresenter;
import unnamed.SwingReportContracts;
import unnamed.TrainSwingWrapper;

public class ExerciseDashboardFragment extends BaseFragment implements SwingReportContracts.ExerciseListView {

	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	private static final String PARAM_REPORT_ID = "param_exercise_report_id";
	private static final String PARAM_EXERCISE_ID = "param_exercise_id";

	@BindView(R.id.circle_progress_view)
	 CircleProgressView mCircleProgressView;
	@BindView(R.id.tv_compete_rate)
	FontTextView mTvCompeteRate;
	@BindView(R.id.tv_value)
	FontTextView mTvValue;
	@BindView(R.id.tv_unit)
	FontTextView mTvUnit;
	@BindView(R.id.tv_time)
	FontTextView mTvTime;

	@BindView(R.id.life_time_view)
	LifeTimeView mViewLifeTime;

	@BindView(R.id.ll_vertical_stats_container)
	LinearLayout mLlVerticalStatsContainer;
	@BindView(R.id.stats_sweet_spot)
	StatsItemView mStatsSweetSpot;

	@BindView(R.id.rl_middle)
	RelativeLayout mRlMiddle;
	@BindView(R.id.rl_heatmap)
	RelativeLayout mRlHeatmap;

	@BindView(R.id.color_type_cnt)
	ColorfulStrokeTypeGroup mColorTypeCnt;
	@BindView(R.id.swing_select_view)
	SwingSelectView mBottomSelectView;

	Unbinder binder;
	private long exerciseReportId;
	private Exercise exercise;
	/**
	 * One map per stroke type, in the order of exercise.getStrokeTypes(), keyed by focus; each
	 * list holds the average view at index 0 and the max view at index 1. bindReport reads it by
	 * the same index.
	 */
	private List<Map<Integer, List<StatsItemView>>> statsViewsByStroke;
	private ReportFocusPresenter dataLoader;
	private ExerciseReport exerciseReport;
	private HeatMapView heatMapView;
	/**
	 * Cached so the exact instance that was added can later be removed from the tree observer.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	/**
	 * Number of consecutive layout passes in which the container height matched heatMapHeight.
	 */
	private long stableHeightCount;
	private int heatMapHeight;
	/**
	 * Zero means no session is being timed.
	 */
	private long startTimeMillis;
	private Map<Integer, Integer> focusCounts;

	public static ExerciseDashboardFragment newInstance(long exerciseReportId, long exerciseId) {
		ExerciseDashboardFragment fragment = new ExerciseDashboardFragment();
		Bundle args = new Bundle();
		args.putLong(PARAM_REPORT_ID, exerciseReportId);
		args.putLong(PARAM_EXERCISE_ID, exerciseId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		exerciseReportId = data.getLong(PARAM_REPORT_ID);
		long exerciseId = data.getLong(PARAM_EXERCISE_ID);
		// The id arrives as a long and is narrowed to int for the lookup.
		exercise = ExerciseManager.getInstance().getExercise(((int) exerciseId));
		// Callbacks from the presenter arrive through the ExerciseListView methods below.
		dataLoader = new ReportFocusPresenter(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
		savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exercise_dashboard, null);
		binder = ButterKnife.bind(this, view);
		setupViews();
		// Starts the on-screen timer; onDestroyView or onHiddenChanged(true) stops and reports it.
		trackDuration(true);
		return view;
	}

	private void setupViews() {
		mTvCompeteRate.setText(getString(R.string.ht_var_completed));
		statsViewsByStroke = new ArrayList<>();
		// Added in both branches, because this listener is the only path that triggers
		// loadExerciseReport.
		mRlHeatmap.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener());

		if (isSweetSpotFocused()) {
			mRlHeatmap.setVisibility(View.VISIBLE);
			mBottomSelectView.setVisibility(View.VISIBLE);
			mColorTypeCnt.setVisibility(View.VISIBLE);

			mBottomSelectView.setViewStyle(2);
			mBottomSelectView.setPrevClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The arrows only ask the presenter to step one swing back or forward.
					dataLoader.moveSwing(-1);
				}
			});
			mBottomSelectView.setNextClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dataLoader.moveSwing(1);
				}
			});

		} else {
			mRlHeatmap.setVisibility(View.INVISIBLE);
			mBottomSelectView.setVisibility(View.GONE);
			mColorTypeCnt.setVisibility(View.GONE);

			// create stats views
			for (int type : exercise.getStrokeTypes()) {
				Map<Integer, List<StatsItemView>> map = new HashMap<>();
				for (int focus : exercise.getFocuses()) {
					LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_two_stats_item, null);
					mLlVerticalStatsContainer.addView(ll);
					StatsItemView itemView1 = (StatsItemView) ll.findViewById(R.id.stats_item_left);
					StatsItemView itemView2 = (StatsItemView) ll.findViewById(R.id.stats_item_right);
					itemView1.setValueSize(38);
					itemView2.setValueSize(38);

					List<StatsItemView> list = new ArrayList<>();
					list.add(itemView1);
					list.add(itemView2);
					map.put(focus, list);
				}
				statsViewsByStroke.add(map);
			}

		}
	}

	private boolean isSweetSpotFocused() {
		return exercise.getFocuses().contains(TrainFocusType.SWEET_SPOT.ordinal());
	}

	@NonNull
	private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
		// Created lazily once, so every call returns the same instance.
		if (globalLayoutListener == null) {
			globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Logger.log(tag, "onGlobalLayout, mRlHeatmap h=%d", mRlHeatmap.getHeight());
					// Each layout pass resizes the heat map first, then updates the stability
					// counter.
					updateHeatMap();
					checkHeightStable(mRlHeatmap.getHeight());
				}
			};
		}
		return globalLayoutListener;
	}

	private void updateHeatMap() {

		// The heat map view is created on the first layout pass and hidden until bindReport shows
		// it.
		if (heatMapView == null) {
			heatMapView = new HeatMapView(getActivity());
			heatMapView.initLayout(
				R.layout.layout_train_heatmap,
				R.id.iv_train_racket,
				R.id.iv_train_heatmap,
				// 52 / 64
				0.8125f,
				0.742029f);
			heatMapView.setMapMarginInDp(5);
			heatMapView.setRadiusFactor(0.12f);
			heatMapView.setVisibility(View.GONE);
		}

		// Width follows the height by a fixed ratio; for example a height of 230 px gives a width
		// of round(160.00001) = 160. The added dp value is zero, so the height is used unchanged.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round(heatMapHeight * 0.6956522f), heatMapHeight + DensityUtil.dpToPx
			(getActivity(), 0));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		heatMapView.setLayoutParams(layoutParams);

		// This runs on every layout pass, so the view is added only when it is not already a
		// child.
		if (!containsChild(mRlHeatmap, heatMapView)) {
            mRlHeatmap.addView(heatMapView);
        }

		heatMapView.setBottomCropSize(0);
		heatMapView.invalidate();
	}

	private boolean containsChild(ViewGroup parent, View child) {
		boolean hit = false;
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			// Compares by identity, not equals.
			if (parent.getChildAt(i) == child) {
				hit = true;
				break;
			}
		}
		return hit;
	}

	/**
	 * check if the mRlHeatmap's height is stable. only when the height is stable for more then 10 runs,
	 * we can safely load the swing data
	 */
	private void checkHeightStable(int height) {
		// heatMapHeight starts at 0, so a first pass at 500 px stores 500 and resets the count;
		// eleven more passes at 500 raise it to 11, which passes the check below.
		if (height == heatMapHeight) {
			++stableHeightCount;
		} else {
			heatMapHeight = height;
			stableHeightCount = 0L;
		}

		if (stableHeightCount > 10) {
			// Removing the listener and resetting the count makes the report load happen once per
			// listener registration.
			mRlHeatmap.getViewTreeObserver().removeOnGlobalLayoutListener(getGlobalLayoutListener());
			stableHeightCount = 0L;
			loadExerciseReport();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void loadExerciseReport() {
		dataLoader.loadReport(exerciseReportId);
	}

	private void bindReport(ExerciseReport exerciseReport) {
		this.exerciseReport = exerciseReport;

		// Reports that use focus results keep their stored completion rate; otherwise accuracy is
		// computed from the raw swing list.
		int percent = this.exerciseReport.isUseFocusResults() ? this.exerciseReport.getCompletion_rate() :
			ExerciseStats.calculateAccuracyPercent(ExerciseManager.getInstance().getExercise((int) exerciseReport.getExerciseId()), exerciseReport.getSwingList());

		mCircleProgressView.setRoundColor(getResources().getColor(R.color.stroke_type_wrong));
		mCircleProgressView.setRoundProgressColor(getResources().getColor(R.color.head_theme));
		mCircleProgressView.setRoundWidth(DensityUtil.dpToPx(getActivity(), 4.0F));
		// With a max of 100, percent is drawn as a share of a full circle.
		mCircleProgressView.setMax(100);
		mCircleProgressView.setProgress(percent);

		mTvValue.setText(String.valueOf(mCircleProgressView.getProgress()));
		mCircleProgressView.invalidate();
		mTvTime.setText(DateUtil.formatTimeSpan(
			exerciseReport.getStartTime(),
			exerciseReport.getEndTime(),
			DateUtil.FORMAT_MONTH_DAY,
			ZPApplication.getInstance().getString(R.string.str_filter_today))
		);

		// Stroke records come from the same source that was chosen for percent above.
		List<TrainSwingWrapper> strokes = exerciseReport.isUseFocusResults() ?
			ExerciseStats.getReportStrokes(exerciseReport) : ExerciseStats.buildStrokeRecords(exercise, exerciseReport.getSwingList());
		if (isSweetSpotFocused()) {
			heatMapView.setVisibility(View.VISIBLE);
			// The spots use the last stroke's index here; showExercises later passes the selected
			// swing's index instead.
			heatMapView.setSpots(ExerciseStats.toHeatMapSpots(strokes, exercise.getStrokeTypes(), strokes.size() - 1));

			if (strokes.size() == 0) {
				// An empty stroke list shows a dash rather than a computed stat.
				mStatsSweetSpot.setValue("-");
			} else {
				mStatsSweetSpot.setValue(String.valueOf(ExerciseStats.getFocusStat(strokes, 0, TrainFocusType.SWEET_SPOT.ordinal())));

			}
			mStatsSweetSpot.setEnterArrowShow(false);

			// Starts from an all-zero count map for the exercise and then adds the tallies from
			// strokes.
			focusCounts = ExerciseStats.createEmptyStrokeCounts(exercise, true);
			ExerciseStats.tallyStrokeCounts(strokes, focusCounts);
			// The first argument is always built with the sweet-spot pattern; the second uses it
			// only when the tally has at least one sweet-spot hit.
			mColorTypeCnt.setData(
					ExerciseStats.sortByStrokeOrder(focusCounts, ExerciseStats.getStrokeTypesWithPattern(exercise, true)),
					ExerciseStats.getStrokeTypesWithPattern(exercise, hasSweetSpotHits(focusCounts))
			);
		} else {
			heatMapView.setEnabled(false);
			heatMapView.getHandler().removeCallbacksAndMessages(null);

			// Index i matches the row order that setupViews built, so both loops must walk
			// getStrokeTypes() in the same order.
			for (int i = 0; i < exercise.getStrokeTypes().size(); i++) {
				int strokeType = exercise.getStrokeTypes().get(i);
				// Each row's values come from the strokes of its own stroke type.
				List<TrainSwingWrapper> typeStrokes = new ArrayList<>();
				for (TrainSwingWrapper stroke : strokes) {
					if (stroke.getStrokeType() == strokeType) {
						typeStrokes.add(stroke);
					}
				}

				Map<Integer, List<StatsItemView>> map = statsViewsByStroke.get(i);
				for (int focus : exercise.getFocuses()) {
					// Position 0 gets the average and position 1 gets the maximum, matching the
					// order in which setupViews added them.
					StatsItemView i1 = map.get(focus).get(0);
					StatsItemView i2 = map.get(focus).get(1);
					i1.setName(getAvgStatName(strokeType, focus));
					i2.setName(getMaxStatName(strokeType, focus));

					bindStatsClick(i1, false, focus, strokeType);
					bindStatsClick(i2, true, focus, strokeType);

					// Any focus other than SPIN is shown as speed, with speed units and speed
					// values.
					if (TrainFocusType.SPIN.ordinal() != focus) {
						i1.setUnit(UnitUtil.getSpeedUnitString(getActivity()));
						i2.setUnit(UnitUtil.getSpeedUnitString(getActivity()));

						i1.setValue(UnitUtil.formatSpeed(ExerciseStats.averageFocusValue(typeStrokes, TrainFocusType.SPEED.ordinal())));
						i2.setValue(UnitUtil.formatSpeed(ExerciseStats.getTopFocusValue(typeStrokes, TrainFocusType.SPEED.ordinal())));
					} else {
						i1.setUnit(getResources().getString(R.string.str_goal_spin_unit));
						i2.setUnit(getResources().getString(R.string.str_goal_spin_unit));

						i1.setValue(String.valueOf(ExerciseStats.averageFocusValue(typeStrokes, TrainFocusType.SPIN.ordinal())));
						i2.setValue(String.valueOf(ExerciseStats.getTopFocusValue(typeStrokes, TrainFocusType.SPIN.ordinal())));
					}
				}
			}
		}
	}

	private boolean hasSweetSpotHits(Map<Integer, Integer> focusCounts) {
		// Looks up the count stored under key 0, and treats a missing entry the same as zero.
		Integer cnt = focusCounts.get(0);
		return cnt != null && cnt > 0;
	}

	/**
	 * maxFocus tells the opened screen whether the tapped item showed the maximum or the average
	 * value.
	 */
	private void bindStatsClick(StatsItemView view, final boolean maxFocus, final int focusType, final int strokeType) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openTrainWithFocus(
						getActivity(),
						exercise.getId(),
						false,
						exerciseReportId,
						focusType, strokeType,
						maxFocus
				);
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Removed before the views are unbound, as a removed fragment's listener would still run.
		mRlHeatmap.getViewTreeObserver().removeOnGlobalLayoutListener(getGlobalLayoutListener());
		super.onDestroyView();
		// The views are unbound after the listener is removed, since the removal still needs
		// mRlHeatmap.
		binder.unbind();
		// Stops the timer and sends its duration if a session was running.
		trackDuration(false);
	}

	/**
	 * Builds a label such as "avg forehand speed": the metric is speed for SPEED and spin for any
	 * other focus. Stroke codes 1 to 5 pick the stroke word, and any other code returns an empty
	 * string.
	 */
	private String getAvgStatName(int strokeType, int focusType) {
		Resources res = getResources();
		String avg = res.getString(R.string.ht_abbr_avg);
		String metric;
		if (focusType == TrainFocusType.SPEED.ordinal()) {
			metric = res.getString(R.string.ht_speed);
		} else {
			metric = res.getString(R.string.ht_spin);
		}

		String name = "";
		switch (strokeType) {
			case 1:
				name = avg + " " + res.getString(R.string.s_forehand) + " " + metric;
				break;
			case 2:
				name = avg + " " + res.getString(R.string.s_backhand) + " " + metric;
				break;
			case 4:
				name = avg + " " + res.getString(R.string.s_serve) + " " + metric;
				break;
			case 5:
				name = avg + " " + res.getString(R.string.ht_stroketype_volley) + " " + metric;
				break;
			case 3:
				name = avg + " " + res.getString(R.string.s_smash) + " " + metric;
				break;
		}

		return name;
	}

	/**
	 * Same as getAvgStatName but prefixed with the max abbreviation; unknown stroke codes also
	 * return an empty string.
	 */
	private String getMaxStatName(int strokeType, int focusType) {
		Resources res = getResources();
		String avg = res.getString(R.string.ht_abbr_max);
		String metric;
		if (focusType == TrainFocusType.SPEED.ordinal()) {
			metric = res.getString(R.string.ht_speed);
		} else {
			metric = res.getString(R.string.ht_spin);
		}

		String name = "";
		switch (strokeType) {
			case 1:
				name = avg + " " + res.getString(R.string.s_forehand) + " " + metric;
				break;
			case 2:
				name = avg + " " + res.getString(R.string.s_backhand) + " " + metric;
				break;
			case 4:
				name = avg + " " + res.getString(R.string.s_serve) + " " + metric;
				break;
			case 5:
				name = avg + " " + res.getString(R.string.ht_stroketype_volley) + " " + metric;
				break;
			case 3:
				name = avg + " " + res.getString(R.string.s_smash) + " " + metric;
				break;
		}

		return name;
	}

	@Override
	public void setPresenter(SwingReportContracts.ExerciseListPresenter presenter) {

	}

	@Override
	public void showExercise(ExerciseReport report) {
		bindReport(report);
		if (isSingleSweetSpotStroke()) {
			// load sweet spot data
			int strokeType = exercise.getStrokeTypes().get(0);
			int hand = 0;
			if (strokeType == 1) {
				hand = HandType.FOREHAND.getValue();
			} else if (strokeType == 2) {
				hand = HandType.BACKHAND.getValue();
			}
			dataLoader.loadStrokeStats(StrokeTypeUtils.getSwingType(strokeType), hand, exercise.getFocuses().get(0));
		}
	}

	@Override
	public void showExercises(List<TrainSwingWrapper> swings, String indexStr, boolean isFirstItem, boolean
		isLastItem, int index) {
		TrainSwingWrapper swingData = swings.get(index);

		// Each arrow is enabled unless the selection already sits at that end of the list.
		mBottomSelectView.setArrowsEnabled(!isFirstItem, !isLastItem);
		mBottomSelectView.setName(indexStr);
		// With an empty index label, falls back to a one-based stroke name, so index 0 becomes
		// stroke 1.
		if (TextUtils.isEmpty(indexStr)) {
			mBottomSelectView.setName(PracticeSwingHelper.getStrokeName(getActivity(), index + 1));
		}
		// && binds tighter than ||, so this reads: no swing data, or a single-item list whose
		// swing is a sensor guide.
		if (swingData == null || (isFirstItem && isLastItem) && swingData.sensorGuide) {
			mBottomSelectView.setName(getString(R.string.ht_no_stroke));
		}

		// Redraws the heat map around the selected swing index.
		heatMapView.setSpots(ExerciseStats.toHeatMapSpots(swings, exercise.getStrokeTypes(), index));
	}

	@Override
	public void showProgress(float progress) {
		// Zero or negative progress leaves the life-time view untouched and hidden.
		if (progress <= 0f) {
			return;
		}
		mViewLifeTime.setVisibility(View.VISIBLE);

		int focusType = exercise.getFocuses().get(0);
		// The bar length is scaled against the heat map height that checkHeightStable recorded.
		int height = BarLengthCalculator.getBarLength(focusType, progress, heatMapHeight);
		String value = getValueText(focusType, progress);
		String unitStr = TrainFocusType.getUnitStr(focusType);
		mViewLifeTime.setLifeTimeAvgHeight(height);
		mViewLifeTime.setValue(value);
		mViewLifeTime.setUnit(unitStr);
		// Percent units are laid out horizontally; other units keep the view's default
		// orientation.
		if (unitStr.equals("%")) {
			mViewLifeTime.setUnitVertical(false);
		}
		if (focusType == TrainFocusType.SWEET_SPOT.ordinal()) {
			mViewLifeTime.setLifeTimeLineVisible(false);
		}
		mViewLifeTime.invalidate();
	}

	private String getValueText(int focusType, float value) {
		// Speed goes through the unit formatter; every other focus is truncated to an integer, so
		// 12.7 shows as "12".
		if (focusType == TrainFocusType.SPEED.ordinal()) {
			return UnitUtil.formatSpeed(value);
		} else if (focusType == TrainFocusType.SPIN.ordinal()) {
			return String.valueOf((int) value);
		}
		return String.valueOf((int) value);
	}

	private boolean isSingleSweetSpotStroke() {
		// True only for exactly one focus, that focus being the sweet spot, and exactly one stroke
		// type.
		return exercise.getFocuses().size() == 1
			&& exercise.getFocuses().get(0) == TrainFocusType.SWEET_SPOT.ordinal()
			&& exercise.getStrokeTypes().size() == 1;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.log(tag, "onHiddenChanged, hidden=%b", hidden);
		// Hiding ends and reports the current session; showing starts a new one.
		trackDuration(!hidden);
	}

	private void trackDuration(boolean start) {
		if (start) {
			startTimeMillis = System.currentTimeMillis();
		} else if (startTimeMillis != 0) {
			// For example, a start at 10000 ms and a stop at 75500 ms give 65500 ms, which
			// toSeconds truncates to 65.
			long duration = System.currentTimeMillis() - startTimeMillis;
			duration = TimeUnit.MILLISECONDS.toSeconds(duration);
			Analytics.track("time.exercise_report_dashboard", "z_duration", duration);
			// a stopped session must not be reported again
			startTimeMillis = 0;
		}
	}

}
