/*
 * A LinearLayout that inflates a report layout and shows daily swing statistics: a summary row
 * (total strokes, sweet-spot percentage, active time, calories), a five-bar histogram, a group of
 * sub-items per stroke category, per-stroke speed, spin and heaviness values, and a heat map drawn
 * over a racket image. setData is the entry point: it resets the counters, folds the
 * DailySwingTypeStats list into per-category totals, refreshes the histogram and the summary
 * views, then calls showTab for the remembered bar and loads the racket image in the background.
 * Histogram bar clicks and the number/percent toggle both re-run showTab. On each run, showTab
 * installs a new item-group listener for that bar and replays the remembered sub-item. Every
 * lookup goes through findStats, which returns an exact entry, a combined entry or an empty one,
 * so callers never get null.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.helper.DailySwingTypeStatsHelper;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.PathUtils;
import unnamed.DateUtil;
import com.squareup.picasso.Callback;
import unnamed.UserSession;

public class ReportStaticsView extends LinearLayout {

	private static final String TAG = ReportStaticsView.class.getSimpleName();

	private ReportStaticsViewModel model;
	private Context hostContext;
	private FontTextView totalStrokesText;
	private StaticItemView avgSpinView;
	private StaticItemView maxSpinView;
	private StaticItemView avgSpeedView;
	private StaticItemView maxSpeedView;
	private StaticItemView avgHeavinessView;
	private StaticItemView maxHeavinessView;
	private StaticItemView sweetSpotView;

	private HeatMapView heatMapView;
	private FontTextView strokeTypeText;
	private RelativeLayout strokeDetailButton;
	private ProgressBar loadingSpinner;

	/**
	 * Per-category totals that setData accumulates from statsList. The first five feed the
	 * histogram in the order forehand, backhand, smash, serve, volley.
	 */
	private long forehandSwingCnt;
	private long backhandSwingCnt;
	private long smashCnt;
	private long serveCnt;
	private long sliceCnt;
	private long volleySwingCnt;
	private long topspinCnt;
	private long flatSwingCnt;
	/**
	 * Sum of getTotalSwingCnt over every entry, whatever its type or hand; it is the denominator
	 * of the summary sweet-spot percentage.
	 */
	private long totalSwings;
	private long regionSwingTotal;
	/**
	 * Largest per-entry max ball speed, stored rounded and in raw units; the speed-unit conversion
	 * happens only at display time.
	 */
	private long maxBallSpeed;

	/**
	 * The model's entry list, which findStats searches; null between resetState and the next
	 * setData.
	 */
	private List<DailySwingTypeStats> statsList;
	private HistogramView histogramView;
	private StaticItemView sweetSpotStatView;
	private StaticItemView activeTimeView;
	private StaticItemView caloriesView;
	/**
	 * In NUMBER mode the sub-items show raw counts; in PERCENT mode they show each count's share
	 * of the tab's total (see formatSwingValue).
	 */
	private DisplayMode displayMode = DisplayMode.NUMBER;
	private FontTextView switchDisplayText;
	private ImageView switchDisplayIcon;

	private StaticItemView allItemView;
	private StaticItemView topspinItemView;
	private StaticItemView flatItemView;
	private StaticItemView sliceItemView;
	private StaticItemGroup itemGroup;

	/**
	 * Histogram bar index (0 forehand, 1 backhand, 2 smash, 3 serve, 4 volley) last shown; setData
	 * reopens this tab after new data arrives.
	 */
	private int displayIndex;
	/**
	 * Sub-item index (0 all, 1 and 2 and 3 as ordered in initViews) last chosen. It is kept across
	 * tabs, so switching bars keeps the same kind of selection where it exists.
	 */
	private int selectedItem;

	public ReportStaticsView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor builds the child views, so the view is meant to be inflated from XML.
	 */
	public ReportStaticsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hostContext = context;
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflated with no parent and attached by addView at the end of initViews, after every
		// child lookup and listener is in place.
		View rootView = View.inflate(context, R.layout.layout_report_statics, null);
		View itemStats1 = rootView.findViewById(R.id.item_stats1);
		totalStrokesText = (FontTextView) itemStats1.findViewById(R.id.tv_num_total_strokes);
		sweetSpotStatView = (StaticItemView) itemStats1.findViewById(R.id.statics_sweet_spot);
		activeTimeView = (StaticItemView) itemStats1.findViewById(R.id.statics_active_time);
		caloriesView = (StaticItemView) itemStats1.findViewById(R.id.statics_calories);

		View itemStats2 = rootView.findViewById(R.id.item_stats2);
		histogramView = (HistogramView) itemStats2.findViewById(R.id.report_histogram_view);
		histogramView.setPressMode(true);
		histogramView.setMarginTop(20);
		// A bar click stores the index as the histogram's selection and redraws it so the bar is
		// highlighted. It then rebuilds the sub-items and stats for that stroke category.
		histogramView.setOnHistogramClickListener(new HistogramView.OnBarClickListener() {
			@Override
			public void onBarClick(int i, HashMap<String, Float> stringFloatHashMap) {
				//selected item set background color
				histogramView.selectedIndex = i;
				histogramView.invalidate();
				showTab(i);
				displayIndex = i;
			}
		});

		itemGroup = (StaticItemGroup) itemStats2.findViewById(R.id.static_item_group);
		allItemView = (StaticItemView) itemStats2.findViewById(R.id.statics_item_all);
		topspinItemView = (StaticItemView) itemStats2.findViewById(R.id.statics_item_top_spin);
		flatItemView = (StaticItemView) itemStats2.findViewById(R.id.statics_item_flat);
		sliceItemView = (StaticItemView) itemStats2.findViewById(R.id.statics_item_slice);
		// The list order fixes the indexes that every onItemSelected switch in showTab relies on:
		// 0 all, 1 topspin slot, 2 flat slot, 3 slice slot.
		ArrayList<StaticItemView> items = new ArrayList<>();
		items.add(allItemView);
		items.add(topspinItemView);
		items.add(flatItemView);
		items.add(sliceItemView);
		itemGroup.setItems(items);
		itemGroup.setItemClickListeners();

		heatMapView = (HeatMapView) itemStats2.findViewById(R.id.heatmap);
		avgSpinView = (StaticItemView) itemStats2.findViewById(R.id.layout_avg_ball_spin);
		maxSpinView = (StaticItemView) itemStats2.findViewById(R.id.layout_max_ball_spin);
		sweetSpotView = (StaticItemView) itemStats2.findViewById(R.id.layout_sweet_spot);
		avgSpeedView = (StaticItemView) itemStats2.findViewById(R.id.layout_avg_speed);
		maxSpeedView = (StaticItemView) itemStats2.findViewById(R.id.layout_max_speed);
		avgHeavinessView = (StaticItemView) itemStats2.findViewById(R.id.layout_avg_heaviness);
		maxHeavinessView = (StaticItemView) itemStats2.findViewById(R.id.layout_max_heaviness);
		strokeTypeText = (FontTextView) itemStats2.findViewById(R.id.tv_type);
		strokeDetailButton = (RelativeLayout) itemStats2.findViewById(R.id.rl_stroke_detail_btn);
		strokeDetailButton.setBackgroundResource(R.drawable.selector_grey_theme_rect);
		loadingSpinner = (ProgressBar) itemStats1.findViewById(R.id.pb_loading_spinner);

		// Spin and speed values show their unit stacked under the number; the sweet-spot percent
		// sign sits beside it.
		avgSpinView.setTv2UnitVertical(true);
		avgSpinView.setTv2UnitStr(getResources().getString(R.string.str_goal_spin_unit));
		maxSpinView.setTv2UnitVertical(true);
		maxSpinView.setTv2UnitStr(getResources().getString(R.string.str_goal_spin_unit));
		sweetSpotView.setTv2UnitStr("%");
		sweetSpotView.setTv2UnitVertical(false);
		maxSpeedView.setTv2UnitStr(UnitUtil.getSpeedUnitResId());
		maxSpeedView.setTv2UnitVertical(true);
		avgSpeedView.setTv2UnitStr(UnitUtil.getSpeedUnitResId());
		avgSpeedView.setTv2UnitVertical(true);

		allItemView.setNeedCheckValid(false);
		topspinItemView.setNeedCheckValid(false);
		flatItemView.setNeedCheckValid(false);
		sliceItemView.setNeedCheckValid(false);
		allItemView.setBarVisibility(false);
		topspinItemView.setBarVisibility(false);
		flatItemView.setBarVisibility(false);
		sliceItemView.setBarVisibility(false);

		switchDisplayText = (FontTextView) itemStats2.findViewById(R.id.tv_switch_display);
		switchDisplayIcon = (ImageView) itemStats2.findViewById(R.id.iv_switch_display);
		// The mode is flipped before the histogram and sub-items are redrawn, so both pick up the
		// new mode. The current tab is read from the histogram's own selection rather than from
		// the field.
		switchDisplayIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleDisplayMode();
				updateHistogram();
				int displayIndex = histogramView.selectedIndex;
				showTab(displayIndex);
				ReportStaticsView.this.displayIndex = displayIndex;
			}
		});

		// Sets up the heat map geometry once here; loadRacketImage repeats it after each racket
		// image load.
		setupHeatMap();
		addView(rootView);
	}

	/**
	 * Rebuilds the sub-item group and the stats panel for histogram bar i and keeps the item-group
	 * listener in step with that bar.
	 */
	private void showTab(int i) {
		// In NUMBER mode the unit label on every sub-item is hidden, and in PERCENT mode it is
		// shown. The change is observed on the main thread, so it is applied as a posted callback
		// rather than inline.
		Observable.from(itemGroup.getChildViewList())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<StaticItemView>() {
			@Override
			public void call(StaticItemView staticItemView) {
				staticItemView.setTv2UnitVisibility(displayMode == DisplayMode.NUMBER ? GONE : VISIBLE);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
			}
		});

		// The volley tab replaces these two icons with hand icons, so every call restores the
		// spin-type icons first.
		topspinItemView.icon1.setImageResource(R.drawable.spintype_topspin);
		flatItemView.icon1.setImageResource(R.drawable.spintype_flat);

		switch (i) {
			case 0: { // Forehand
				itemGroup.setVisibility(VISIBLE);
				sliceItemView.setVisibility(VISIBLE);
				allItemView.setTv1Content(getResources().getString(R.string.str_all));
				// Percentages on this tab are shares of forehandSwingCnt. For example, 10 topspin
				// out of 40 forehand swings shows 10 in NUMBER mode and round(1000/40) = 25 in
				// PERCENT mode.
				allItemView.setTv2Content(formatSwingValue(forehandSwingCnt, forehandSwingCnt));

				topspinItemView.setTv1Content(getResources().getString(R.string.s_topspin));
				long topSpinCnt = findStats(SwingType.TOPSPIN.getValue(), HandType.FOREHAND.getValue()).getTotalSwingCnt();
				topspinItemView.setTv2Content(formatSwingValue(topSpinCnt, forehandSwingCnt));

				flatItemView.setTv1Content(getResources().getString(R.string.s_flat));
				long flatCnt = findStats(SwingType.FLAT.getValue(), HandType.FOREHAND.getValue()).getTotalSwingCnt();
				flatItemView.setTv2Content(formatSwingValue(flatCnt, forehandSwingCnt));

				sliceItemView.setTv1Content(getResources().getString(R.string.s_slice));
				long sliceCnt = findStats(SwingType.SLICE.getValue(), HandType.FOREHAND.getValue()).getTotalSwingCnt();
				sliceItemView.setTv2Content(formatSwingValue(sliceCnt, forehandSwingCnt));

				avgSpinView.setVisibility(VISIBLE);

				// A new listener replaces the previous tab's one, so a sub-item tap always looks
				// up stats for the hand of the tab currently shown.
				itemGroup.setListener(new StaticItemGroup.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						selectedItem = index;
						switch (index) {
							case 0: {
								DailySwingTypeStats stats = findStats(SwingType.SLICE_FLAT_TOPSPIN.getValue(),
								                                      HandType.FOREHAND.getValue());
								// The sweet-spot value is 100 × region count / total count,
								// truncated. For example, 7 of 20 gives 35. With both counts zero
								// the float division gives NaN, and the int cast turns that into
								// 0.
								setStatsValues((int) stats.getAvgSpin(), (int) stats.getAvgBallSpeed(),
								               (int) stats.getMaxBallSpeed(), (int) stats.getMaxSpin(),
								               (int) stats.getAvgHeaviness(), (int) stats.getMaxHeaviness(),
								               (int) ((float) (100L * stats.getRegionSwingCnt()) / stats.getTotalSwingCnt()));
								setStrokeName(SwingType.SLICE_FLAT_TOPSPIN.getValue(), stats.getHandType());
								heatMapView.setSpots(stats.getSpotList());
							}
							break;
							case 1: {
								DailySwingTypeStats stats = findStats(SwingType.TOPSPIN.getValue(),
								                                      HandType.FOREHAND.getValue());
								showStats(stats);
							}
							break;
							case 2: {
								DailySwingTypeStats stats = findStats(SwingType.FLAT.getValue(),
								                                      HandType.FOREHAND.getValue());
								showStats(stats);
							}
							break;
							case 3: {
								DailySwingTypeStats stats = findStats(SwingType.SLICE.getValue(),
								                                      HandType.FOREHAND.getValue());
								showStats(stats);
							}
							break;
						}
					}
				});
				// Replays the remembered sub-item against the listener just installed, so the
				// stats panel matches the selection without a user tap.
				itemGroup.clickItem(selectedItem);
			}
			break;
			case 1: { // Backhand
				itemGroup.setVisibility(VISIBLE);
				sliceItemView.setVisibility(VISIBLE);
				allItemView.setTv1Content(getResources().getString(R.string.str_all));
				// Same layout as the forehand tab, but every share is taken against
				// backhandSwingCnt and every lookup uses BACKHAND.
				allItemView.setTv2Content(formatSwingValue(backhandSwingCnt, backhandSwingCnt));

				topspinItemView.setTv1Content(getResources().getString(R.string.s_topspin));
				long topSpinCnt = findStats(SwingType.TOPSPIN.getValue(), HandType.BACKHAND.getValue()).getTotalSwingCnt();
				topspinItemView.setTv2Content(formatSwingValue(topSpinCnt, backhandSwingCnt));

				flatItemView.setTv1Content(getResources().getString(R.string.s_flat));
				long flatCnt = findStats(SwingType.FLAT.getValue(), HandType.BACKHAND.getValue()).getTotalSwingCnt();
				flatItemView.setTv2Content(formatSwingValue(flatCnt, backhandSwingCnt));

				sliceItemView.setTv1Content(getResources().getString(R.string.s_slice));
				long sliceCnt = findStats(SwingType.SLICE.getValue(), HandType.BACKHAND.getValue()).getTotalSwingCnt();
				sliceItemView.setTv2Content(formatSwingValue(sliceCnt, backhandSwingCnt));

				avgSpinView.setVisibility(VISIBLE);

				itemGroup.setListener(new StaticItemGroup.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						selectedItem = index;
						switch (index) {
							case 0: {
								DailySwingTypeStats stats = findStats(SwingType.SLICE_FLAT_TOPSPIN.getValue(),
								                                      HandType.BACKHAND.getValue());
								setStatsValues((int) stats.getAvgSpin(), (int) stats.getAvgBallSpeed(),
								               (int) stats.getMaxBallSpeed(), (int) stats.getMaxSpin(),
								               (int) stats.getAvgHeaviness(), (int) stats.getMaxHeaviness(),
								               (int) ((float) (100L * stats.getRegionSwingCnt()) / stats.getTotalSwingCnt()));
								setStrokeName(SwingType.SLICE_FLAT_TOPSPIN.getValue(), stats.getHandType());
								heatMapView.setSpots(stats.getSpotList());
							}
							break;
							case 1: {
								DailySwingTypeStats stats = findStats(SwingType.TOPSPIN.getValue(),
								                                      HandType.BACKHAND.getValue());
								showStats(stats);
							}
							break;
							case 2: {
								DailySwingTypeStats stats = findStats(SwingType.FLAT.getValue(),
								                                      HandType.BACKHAND.getValue());
								showStats(stats);
							}
							break;
							case 3: {
								DailySwingTypeStats stats = findStats(SwingType.SLICE.getValue(),
								                                      HandType.BACKHAND.getValue());
								showStats(stats);
							}
							break;
						}
					}
				});
				itemGroup.clickItem(selectedItem);
			}
			break;
			case 2: {// Smash
				itemGroup.setVisibility(GONE);
				// Smash and serve have no sub-items. HandType.NONE makes findStats combine every
				// entry of the type across hands unless an entry with hand NONE exists.
				showStats(findStats(SwingType.SMASH.getValue(), HandType.NONE.getValue()));
				avgSpinView.setVisibility(VISIBLE);
			}
			break;
			case 3: {// Serve
				itemGroup.setVisibility(GONE);
				showStats(findStats(SwingType.SERVE.getValue(), HandType.NONE.getValue()));
				avgSpinView.setVisibility(VISIBLE);
			}
			break;
			case 4: {// Volley
				// Volley reuses the topspin and flat slots for forehand and backhand volleys and
				// hides the slice slot, so only indexes 0 to 2 are valid here.
				itemGroup.setVisibility(VISIBLE);

				topspinItemView.setTv1Content(getResources().getString(R.string.s_forehand).toUpperCase());
				flatItemView.setTv1Content(getResources().getString(R.string.s_backhand).toUpperCase());
				sliceItemView.setVisibility(GONE);

				DailySwingTypeStats forehandVolley = findStats(SwingType.VOLLEY.getValue(), HandType.FOREHAND.getValue());
				DailySwingTypeStats backhandVolley = findStats(SwingType.VOLLEY.getValue(), HandType.BACKHAND.getValue());

				avgSpinView.setVisibility(VISIBLE);

				allItemView.setTv1Content(getResources().getString(R.string.str_all));
				// Shares on this tab are taken against the sum of the forehand and backhand volley
				// counts. For example, 6 and 2 give 75 and 25 in PERCENT mode.
				long allCount = forehandVolley.getTotalSwingCnt() + backhandVolley.getTotalSwingCnt();
				allItemView.setTv2Content(formatSwingValue(allCount, allCount));

				long forehandCount = forehandVolley.getTotalSwingCnt();
				topspinItemView.setTv2Content(formatSwingValue(forehandCount, allCount));
				topspinItemView.icon1.setImageResource(getForeBackHandIconRes()[0]);

				long backHandCount = backhandVolley.getTotalSwingCnt();
				flatItemView.setTv2Content(formatSwingValue(backHandCount, allCount));
				flatItemView.icon1.setImageResource(getForeBackHandIconRes()[1]);

				itemGroup.setListener(new StaticItemGroup.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						selectedItem = index;
						switch (index) {
							case 0: {
								// Index 0 asks for volley with hand NONE, which combines all
								// volley entries unless an exact NONE entry is present.
								DailySwingTypeStats stats = findStats(SwingType.VOLLEY.getValue(), HandType.NONE.getValue());
								setStatsValues((int) stats.getAvgSpin(), (int) stats.getAvgBallSpeed(),
								               (int) stats.getMaxBallSpeed(), (int) stats.getMaxSpin(),
								               (int) stats.getAvgHeaviness(), (int) stats.getMaxHeaviness(),
								               (int) ((float) (100L * stats.getRegionSwingCnt()) / stats.getTotalSwingCnt()));
								setStrokeName(stats.getSwingType(), HandType.NONE.getValue());
								heatMapView.setSpots(stats.getSpotList());
							}
							break;
							case 1: {
								DailySwingTypeStats stats = findStats(SwingType.VOLLEY.getValue(),
								                                      HandType.FOREHAND.getValue());
								showStats(stats);
							}
							break;
							case 2: {
								DailySwingTypeStats stats = findStats(SwingType.VOLLEY.getValue(),
								                                      HandType.BACKHAND.getValue());
								showStats(stats);
							}
							break;
						}
					}
				});
				// The remembered index is capped at 2 because only three items are visible on this
				// tab. For example, a slice selection (3) carried over becomes backhand (2).
				itemGroup.clickItem(clampSelection(i));
			}
			break;
		}

		// Highlights the same clamped index that the listener was given.
		itemGroup.selectItem(getContext(), clampSelection(i));
	}

	/**
	 * Returns {forehand icon, backhand icon}. A user whose handedness value is 1 gets the
	 * left/right pair swapped relative to everyone else.
	 */
	private int[] getForeBackHandIconRes() {
		int foreHandRes, backHandRes;
		if(UserSession.getInstance().getCurrentUser().getHanded() == 1){
			foreHandRes = R.drawable.strokehanded_left;
			backHandRes = R.drawable.strokehanded_right;
		}else {
			foreHandRes = R.drawable.strokehanded_right;
			backHandRes = R.drawable.strokehanded_left;
		}

		return new int[]{foreHandRes, backHandRes};
	}

	/**
	 * Fills the stats panel, stroke title and heat map from one entry. Values are truncated to int
	 * before setStatsValues converts the speeds.
	 */
	private void showStats(DailySwingTypeStats stats) {
		setStatsValues((int) stats.getAvgSpin(), (int) stats.getAvgBallSpeed(),
		               (int) stats.getMaxBallSpeed(), (int) stats.getMaxSpin(),
		               (int) stats.getAvgHeaviness(), (int) stats.getMaxHeaviness(),
		               (int) ((float) (100L * stats.getRegionSwingCnt()) / stats.getTotalSwingCnt()));
		setStrokeName(stats.getSwingType(), stats.getHandType());
		heatMapView.setSpots(stats.getSpotList());
	}

	/**
	 * Returns selectedItem unchanged for every tab except volley (4), where it is capped at 2.
	 */
	private int clampSelection(int i) {
		if (i != 4) {
			return selectedItem;
		}
		return Math.min(selectedItem, 2);
	}

	/**
	 * NUMBER mode returns the count itself. PERCENT mode returns round(100 × num / total); for
	 * example, 3 of 8 gives round(37.5) = 38. A zero total always yields "-", whichever mode is
	 * active.
	 */
	private String formatSwingValue(long num, long total) {
		long percent = displayMode != DisplayMode.NUMBER ? Math.round((float) (100L * num) / total)
				: num;
		return total != 0 ? String.valueOf(percent) : "-";
	}

	/**
	 * Speeds go through UnitUtil.convertSpeed and are rounded. Spin, heaviness and the sweet-spot
	 * percent are shown as passed. Note the argument order: average spin, average speed, max
	 * speed, max spin.
	 */
	private void setStatsValues(int avgBallSpinVal, int avgBallSpeed,
								int maxBallSpeed, int maxBallSpinVal, int avgHeaviness, int maxHeaviness,
								int sweetSpot) {
		int maxSpeed = Math.round(UnitUtil.convertSpeed((float)maxBallSpeed));
		int avgSpeed = Math.round(UnitUtil.convertSpeed((float)avgBallSpeed));
		avgSpeedView.setTv2Content(String.valueOf(avgSpeed));
		maxSpeedView.setTv2Content(String.valueOf(maxSpeed));
		avgSpinView.setTv2Content(String.valueOf(avgBallSpinVal));
		maxSpinView.setTv2Content(String.valueOf(maxBallSpinVal));
		avgHeavinessView.setTv2Content(String.valueOf(avgHeaviness));
		maxHeavinessView.setTv2Content(String.valueOf(maxHeaviness));
		sweetSpotView.setTv2Content(String.valueOf(sweetSpot));
	}

	/**
	 * Title shown above the stats, in upper case, built from the swing type and hand type.
	 */
	private void setStrokeName(int swingType, int handedType) {
		strokeTypeText.setText(StrokeTypeUtils.getStrokeSpinDisplayName(swingType, handedType, false)
				                       .toUpperCase());
	}

	public ReportStaticsViewModel getData() {
		return model;
	}

	/**
	 * Reset first so nothing from the previous model leaks into the new totals. A null model is
	 * replaced by an empty one and the heat-map spots are cleared, so the views show zeros and
	 * dashes instead of stale values.
	 */
	public void setData(ReportStaticsViewModel rsvMdl) {
		resetState();
		if (rsvMdl == null) {
			rsvMdl = new ReportStaticsViewModel();
			rsvMdl.setSwingTypeStatses(new ArrayList<DailySwingTypeStats>());
			heatMapView.clearSpots();
		}

		statsList = rsvMdl.getSwingTypeStatses();
		// serveCnt and regionSwingTotal are zeroed only here, not in resetState.
		forehandSwingCnt = 0;
		backhandSwingCnt = 0;
		smashCnt = 0;
		serveCnt = 0;
		volleySwingCnt = 0;
		topspinCnt = 0;
		sliceCnt = 0;
		flatSwingCnt = 0;
		regionSwingTotal = 0;

		float spinValSum = 0;
		float totalSpeed = 0;
		if (statsList != null && statsList.size() > 0) {
			for (DailySwingTypeStats stats : statsList) {
				// Only groundstrokes (everything except volley, smash and serve) count toward the
				// forehand and backhand totals. Entries whose hand is not BACKHAND, including
				// NONE, land in forehand.
				if (stats.getSwingType() != SwingType.VOLLEY.getValue() &&
				    stats.getSwingType() != SwingType.SMASH.getValue() &&
				    stats.getSwingType() != SwingType.SERVE.getValue()) {
					if (stats.getHandType() == HandType.BACKHAND.getValue()) {
						backhandSwingCnt += stats.getTotalSwingCnt();
					} else {
						forehandSwingCnt += stats.getTotalSwingCnt();
						// Count-weighted sums for the forehand average. Two entries with 10 swings
						// at 100 and 30 at 120 give (1000 + 3600) / 40 = 115 before unit
						// conversion.
						totalSpeed += stats.getTotalSwingCnt() * stats.getAvgBallSpeed();
						spinValSum += stats.getTotalSwingCnt() * stats.getAvgSpin();
					}


				}

				// SLICE maps to 0 in SwingType.getValue, so an entry with type 0 is counted here
				// as slice.
				if (stats.getSwingType() == SwingType.SLICE.getValue()) {
					sliceCnt += stats.getTotalSwingCnt();
				} else if (stats.getSwingType() == SwingType.FLAT.getValue()) {
					flatSwingCnt += stats.getTotalSwingCnt();
				} else if (stats.getSwingType() == SwingType.TOPSPIN.getValue()) {
					topspinCnt += stats.getTotalSwingCnt();
				} else if (stats.getSwingType() == SwingType.SERVE.getValue()) {
					serveCnt += stats.getTotalSwingCnt();
				} else if (stats.getSwingType() == SwingType.VOLLEY.getValue()) {
					volleySwingCnt += stats.getTotalSwingCnt();
				} else if (stats.getSwingType() == SwingType.SMASH.getValue()) {
					smashCnt += stats.getTotalSwingCnt();
				}

				totalSwings += stats.getTotalSwingCnt();
				regionSwingTotal += stats.getRegionSwingCnt();

				// Keeps the highest max ball speed across all entries, rounded when stored.
				if (maxBallSpeed < stats.getMaxBallSpeed()) {
					maxBallSpeed = Math.round(stats.getMaxBallSpeed());
				}
			}
		}

		// Called after the loop so the bars reflect the freshly summed counts.
		updateHistogram();

		int avgBallSpinVal = 0;
		int avgBallSpeed = 0;
		// This local shadows the field; the field is read explicitly as this.maxBallSpeed below.
		int maxBallSpeed;

		// With no forehand groundstrokes, both averages stay 0 instead of dividing by zero.
		if (forehandSwingCnt == 0) {
			avgBallSpeed = 0;
			avgBallSpinVal = 0;
		} else {
			avgBallSpeed = Math.round(UnitUtil.convertSpeed(totalSpeed/(float)forehandSwingCnt));
			avgBallSpinVal = (int)(spinValSum/(float)forehandSwingCnt);
		}

		maxBallSpeed = Math.round(UnitUtil.convertSpeed(this.maxBallSpeed));

		avgSpeedView.setTv2Content(String.valueOf(avgBallSpeed));
		avgSpinView.setTv2Content(String.valueOf(avgBallSpinVal));
		maxSpeedView.setTv2Content(String.valueOf(maxBallSpeed));
		totalStrokesText.setText(getTotalStrikeString());

		// Summary sweet spot is 100 × regionSwingTotal / totalSwings, truncated. For example, 45
		// region swings out of 120 gives 37. With no swings at all, NaN casts to 0.
		sweetSpotStatView.setTv2Content(String
				                                .valueOf((int) ((float) (100 * regionSwingTotal) / totalSwings)));
		sweetSpotStatView.setTv2UnitVisibility(VISIBLE);
		sweetSpotStatView.setTv2UnitStr("%");
		sweetSpotStatView.setTv2UnitVertical(false);

		String activeTimeStr = formatActiveTime(rsvMdl.getActiveTime());
		activeTimeView.setTv2Content(activeTimeStr);
		activeTimeView.setTv2UnitVisibility(GONE);

		caloriesView.setTv2Content(String.valueOf(rsvMdl.getCalorie()));
		caloriesView.setTv2UnitVisibility(VISIBLE);
		caloriesView.setTv2UnitStr(getResources().getString(R.string.s_unit_kcal));

		sweetSpotStatView.setBarVisibility(false);
		activeTimeView.setBarVisibility(false);
		caloriesView.setBarVisibility(false);

		// Raw forehand counts are written first; showTab just below overwrites them for the
		// forehand, backhand and volley tabs according to the current mode.
		allItemView.setTv2Content(String.valueOf(forehandSwingCnt));
		topspinItemView.setTv2Content(String.valueOf(findStats(SwingType.TOPSPIN.getValue(),
		                                                       HandType.FOREHAND.getValue()).getTotalSwingCnt()));
		flatItemView.setTv2Content(String.valueOf(findStats(SwingType.FLAT.getValue(),
		                                                    HandType.FOREHAND.getValue()).getTotalSwingCnt()));
		sliceItemView.setTv2Content(String.valueOf(findStats(SwingType.SLICE.getValue(),
		                                                     HandType.FOREHAND.getValue()).getTotalSwingCnt()));
		allItemView.setTv2UnitVertical(false);
		topspinItemView.setTv2UnitVertical(false);
		flatItemView.setTv2UnitVertical(false);
		sliceItemView.setTv2UnitVertical(false);

		// Runs before model is assigned, so code reached from showTab sees getData() still
		// returning null.
		showTab(displayIndex);
		this.model = rsvMdl;

		loadRacketImage(rsvMdl.getRacket_id(),rsvMdl.getUser_racket_id());
	}

	/**
	 * Looks the racket up on an io thread and builds the image URL on the main thread. If the
	 * racket is missing or has an empty image id, the default id is used.
	 */
	private void loadRacketImage(final long racket_id, final long user_racket_id) {

		Observable.just(racket_id).map(new Func1<Long, Racket>() {
			@Override
			public Racket call(Long o) {
				return DBManager.getInstance().queryRacketById(o.intValue());
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Racket>() {
					@Override
					public void call(Racket racket) {
						String image_id = "0_0_0";
						if(racket != null) {
							if (!TextUtils.isEmpty(racket.getImage_id())) {
								image_id = racket.getImage_id();
							}
						}

						Logger.log(TAG, "setRacketImage, racket_id=%d, user_racket_id=%d, image_id=%s", racket_id, user_racket_id, image_id);
						// URL is the fixed base path, then the image id, then "_noshadow.png".
						String imgUrl = String.format("%s%s_noshadow.png", "https://cdn.example/rackets/", image_id);

						ImageView imageViewRacket = (ImageView) heatMapView.findViewById(R.id.iv_racket);
						// Scaled into a 105 × 240 dp box with centerInside, showing the bundled
						// racket drawable until the download finishes.
						Picasso.with(getContext())
								.load(imgUrl)
								.resize(DensityUtil.dpToPx(getContext(), 105.0F), DensityUtil.dpToPx(getContext(), 240.0F))
								.placeholder(R.drawable.racket_0_0_0_noshadow)
								.centerInside()
								.into(imageViewRacket, new Callback() {
									// The heat map is re-initialised on both success and failure,
									// so its layout is recomputed against whatever image the
									// racket view finally holds.
									@Override
									public void onSuccess() {
										setupHeatMap();
									}

									@Override
									public void onError() {
										setupHeatMap();
									}
								});
					}
				});


	}

	/**
	 * Binds the heat map to the racket and overlay image ids of the racket layout and sets the
	 * spot radius factor, margin and bottom crop.
	 */
	private void setupHeatMap() {
		heatMapView.initLayout(R.layout.layout_report_heatmap_on_racket, R.id.iv_racket, R.id.iv_heatmap, 0.75f, 0.42666667f);
		heatMapView.setRadiusFactor(0.12f);
		heatMapView.setMapMarginInDp(5);
		heatMapView.setBottomCropSize(100);
	}

	/**
	 * Shows the stroke-detail button whenever called. The enabled flag only controls whether it
	 * responds to taps.
	 */
	public void setDetailButtonListener(boolean enabled, OnClickListener listener) {
		strokeDetailButton.setVisibility(VISIBLE);
		strokeDetailButton.setEnabled(enabled);
		strokeDetailButton.setOnClickListener(listener);
	}

	@NonNull
	private String getTotalStrikeString() {
		String totalSwingStr = PathUtils.formatCount(totalSwings);
		if (TextUtils.isEmpty(totalSwingStr) || totalSwingStr.trim().equals("0")) {
			totalSwingStr = "-";
		}
		return totalSwingStr;
	}

	/**
	 * The list order (forehand, backhand, smash, serve, volley) fixes the bar indexes that showTab
	 * switches on. The display mode is passed along so the bars render counts or percentages to
	 * match the sub-items.
	 */
	private void updateHistogram() {
		ArrayList<Long> data = new ArrayList<>();
		data.add(forehandSwingCnt);
		data.add(backhandSwingCnt);
		data.add(smashCnt);
		data.add(serveCnt);
		data.add(volleySwingCnt);
		histogramView.setDataMap(data);
		histogramView.setDisplayMode(displayMode);
		histogramView.invalidate();
	}

	/**
	 * activeTime is multiplied by 1000 before being handed to DateUtil.formatDuration with ":" as
	 * the separator.
	 */
	private String formatActiveTime(final long activeTime) {
		return DateUtil.formatDuration(activeTime * 1000, ":");
	}

	/**
	 * Clears the data and counters. Called at the start of setData and when the view leaves the
	 * window, so getData() returns null after detach.
	 */
	private void resetState() {
		statsList = null;
		topspinCnt = 0;
		smashCnt = 0;
		sliceCnt = 0;
		flatSwingCnt = 0;
		volleySwingCnt = 0;

		totalSwings = 0;
		forehandSwingCnt = 0;
		backhandSwingCnt = 0;
		maxBallSpeed = 0;
		model = null;
	}

	/**
	 * Never returns null. Lookup order: an exact swing/hand match first, then a combined entry
	 * built from the matching rows for the aggregate requests, otherwise an empty entry with zero
	 * swings.
	 */
	private DailySwingTypeStats findStats(int swingType, int handType) {
		DailySwingTypeStats stats;
		List<DailySwingTypeStats> matchedList = new ArrayList<>();
		// With no data the placeholder also gets an empty spot list, so the heat map can take it
		// directly.
		if (statsList == null || statsList.size() == 0) {
			stats = new DailySwingTypeStats();
			stats.setTotalSwingCnt(0);
			stats.tempSetSpotList(new ArrayList<>());
			return stats;
		}

		for (int i = 0; i < statsList.size(); i++) {
			stats = statsList.get(i);
			// An exact match wins even for aggregate codes. A stored entry with type
			// SLICE_FLAT_TOPSPIN is returned as is rather than rebuilt.
			if (stats.getSwingType() == swingType && stats.getHandType() == handType) {
				return stats;
			}
		}

		if (swingType == SwingType.SWINGTYPE_ALL.getValue()) {
			for (int i = 0; i < statsList.size(); i++) {
				if (statsList.get(i).getHandType() == handType) {
					matchedList.add(statsList.get(i));
				}
			}
			return combineStats(matchedList);
		}

		// HandType.NONE means "any hand" here: for example, smash asked with NONE combines
		// forehand and backhand smash rows when no NONE row exists.
		if (handType == HandType.NONE.getValue()) {
			for (int i = 0; i < statsList.size(); i++) {
				if (statsList.get(i).getSwingType() == swingType) {
					matchedList.add(statsList.get(i));
				}
			}
			return combineStats(matchedList);
		}

		// For example, forehand SLICE_FLAT_TOPSPIN over rows {topspin/forehand, flat/forehand,
		// serve/none} combines only the first two.
		if (swingType == SwingType.SLICE_FLAT_TOPSPIN.getValue()) {
			for (int i = 0; i < statsList.size(); i++) {
				DailySwingTypeStats temp = statsList.get(i);
				if (temp.getHandType() == handType &&
				    (temp.getSwingType() == SwingType.SLICE.getValue() || temp.getSwingType() == SwingType.FLAT
						    .getValue() || temp.getSwingType() == SwingType.TOPSPIN.getValue())) {
					matchedList.add(temp);
				}
			}

			return combineStats(matchedList);
		}

		if (swingType == SwingType.SERVE_VOLLEY_SMASH.getValue()) {
			for (int i = 0; i < statsList.size(); i++) {
				DailySwingTypeStats temp = statsList.get(i);
				if (temp.getHandType() == handType &&
				    (temp.getSwingType() == SwingType.SERVE.getValue() || temp.getSwingType() == SwingType.SMASH
						    .getValue() || temp.getSwingType() == SwingType.VOLLEY.getValue())) {
					matchedList.add(temp);
				}
			}

			return combineStats(matchedList);
		}

		// Unlike the empty-list case above, this fallback sets no spot list.
		stats = new DailySwingTypeStats();
		stats.setTotalSwingCnt(0);
        return stats;
	}

	private DailySwingTypeStats combineStats(List<DailySwingTypeStats> list) {
		return DailySwingTypeStatsHelper.combineDailySwingTypeStates(list);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		resetState();
	}

	/**
	 * The label shows the mode now active: "%" for PERCENT, "#" for NUMBER. Callers must redraw
	 * the histogram and sub-items themselves afterwards, as the icon click does.
	 */
	public void toggleDisplayMode() {
		if (displayMode.getValue() == DisplayMode.NUMBER.getValue()) {
			displayMode = DisplayMode.PERCENT;
			switchDisplayText.setText("%");
		} else {
			displayMode = DisplayMode.NUMBER;
			switchDisplayText.setText("#");
		}
	}

	public enum DisplayMode {
		NUMBER, PERCENT;

		/**
		 * Numeric codes 1 and 2, used only to compare modes in toggleDisplayMode.
		 */
		public int getValue() {
			int value = 0;
			switch (this) {
				case NUMBER:
					value = 1;
					break;
				case PERCENT:
					value = 2;
					break;
			}
			return value;
		}
	}

	public void showLoading() {
		// INVISIBLE rather than GONE keeps the total's space, so the layout does not shift while
		// loading.
		loadingSpinner.setVisibility(VISIBLE);
		totalStrokesText.setVisibility(INVISIBLE);
	}

	public void hideLoading() {
		loadingSpinner.setVisibility(INVISIBLE);
		totalStrokesText.setVisibility(VISIBLE);
	}

	public enum SwingType {
		SWINGTYPE_ALL, SLICE, FLAT, TOPSPIN, SERVE, VOLLEY, SMASH, SLICE_FLAT_TOPSPIN, SERVE_VOLLEY_SMASH;

		/**
		 * Codes match the swing-type values stored in DailySwingTypeStats. SLICE has no case and
		 * so returns the default 0, while SWINGTYPE_ALL is -1. The last two codes are aggregates
		 * that findStats builds by combining rows.
		 */
		public int getValue() {
			int value = 0;
			switch (this) {
				case SWINGTYPE_ALL:
					value = -1;
					break;
				case FLAT:
					value = 1;
					break;
				case TOPSPIN:
					value = 2;
					break;
				case SERVE:
					value = 3;
					break;
				case VOLLEY:
					value = 4;
					break;
				case SMASH:
					value = 5;
					break;
				case SLICE_FLAT_TOPSPIN:
					value = 6;
					break;
				case SERVE_VOLLEY_SMASH:
					value = 7;
					break;
			}
			return value;
		}
	}

	/**
	 * Total of all entries from the last setData; 0 after resetState.
	 */
	public long getTotalSwingCount() {
		return totalSwings;
	}
}
