/*
 * Shows per-stroke details for one session in four metric rows (speed, spin, heaviness, sweet
 * spot), each a RelativeLayout child of the container holding a stats item plus either a
 * horizontally scrolling bar view or a heat map. onCreate reads the session and stroke-type
 * extras, prepares the rows, then gives the presenter the metric order; the presenter answers
 * through the show* callbacks. Touching one bar list binds a per-metric scroll listener that
 * replays its scroll deltas onto the other bar lists so they move together. That listener is
 * unbound when scrolling settles or when the touch ends without movement. Picking a new hand/swing
 * type in the wheel picker reloads data through the presenter.
 */
package com.ixbetia.tennis.feature.play.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.baseapp.view.HeatMapView;
import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulHorizontalScrollBarView;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ColorUtil;
import unnamed.DensityUtil;
import com.squareup.picasso.Callback;
import unnamed.Logger;
import unnamed.PracticeSwingHelper;
import unnamed.StrokeDetailContract;
import unnamed.StrokeDetailHelper;
import unnamed.StrokeDetailPresenter;
import unnamed.StrokeSpinOption;
import unnamed.WheelPickerDialog;

public class StrokeDetailActivity extends BaseActivity implements StrokeDetailContract.StrokeDetailView {

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvTopBarLeft;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTopBarTitle;

    @BindView(R.id.tv_time)
    FontTextView mTvTime;

    @BindView(R.id.swing_select_view)
    SwingSelectView mBottomSelectView;

    @BindView(R.id.ll_container)
    LinearLayout mLinearLayout;

    /**
     * Set in onCreate and read in onDestroy to measure how long the screen was open.
     */
    private long startTime;
    private StrokeDetailContract.StrokeDetailPresenter presenter;

    private long sessionId;
    private long sessionSid;

    /**
     * handType and swingType are overwritten when a picker option is chosen; strokeDetailType
     * keeps the value from the intent.
     */
    private int handType;
    private int swingType;
    private int strokeDetailType;

    /**
     * Built on the first title tap and reused for later taps.
     */
    private WheelPickerDialog typePickerDialog;
    /**
     * Filled by showStrokeTypes; until then a title tap only logs a warning.
     */
    private List<StrokeSpinOption> pickerModels;
    // focus order: speed, spin, heaviness, sweet spot
    private Integer[] strokeTypes = new Integer[]{2, 3, 4, 1};

    /**
     * One listener per metric, created on demand by getScrollListener and reused, so add, remove
     * and hasScrollListener calls all see the same instance.
     */
    private HashMap<Integer, RecyclerView.OnScrollListener> scrollListeners = new HashMap<>();
    private HashMap<Integer, Integer> focusIndexes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before the setup helpers because they read the bound fields. The
        // presenter gets strokeTypes as a list so its focus values match the row order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_detail);
        ButterKnife.bind(this);

        Intent aIntent = getIntent();
        // When extras are missing, ids and the detail type fall back to 0, the swing type to
        // SWINGTYPE_ALL and the hand type to HandType.NONE.
        strokeDetailType = aIntent.getIntExtra("param_stroke_detail_type", 0);
        sessionId = aIntent.getLongExtra("param_session_id", 0);
        sessionSid = aIntent.getLongExtra("param_session_sid", 0);
        swingType = aIntent.getIntExtra("param_swing_type", ReportStaticsView.SwingType.SWINGTYPE_ALL.getValue());
        handType = aIntent.getIntExtra("param_hand_type", HandType.NONE.getValue());

        setupTopBar(swingType, handType);
        setupBottomSelect();

        startTime = System.currentTimeMillis();

        presenter = new StrokeDetailPresenter(this, Arrays.asList(strokeTypes));
        presenter.start();
        presenter.updateStroke(strokeDetailType, sessionId, sessionSid, handType, swingType);
    }

    /**
     * Puts the close icon on the left and makes the title a dropdown, with a trailing triangle,
     * that opens the stroke type picker.
     */
    private void setupTopBar(int swingType, int handType) {
        mIvTopBarLeft.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.topnav_close);

        mTvTopBarTitle.setVisibility(View.VISIBLE);
        mTvTopBarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dropdownbtn_triangle_down_white, 0);
        mTvTopBarTitle.setCompoundDrawablePadding(DensityUtil.dpToPx(this, 4f));
        mTvTopBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeSelectDialog();
            }
        });

        StrokeTypeUtils.getStrokeSpinDisplayName(swingType, handType, false);
    }

    /**
     * The prev and next arrows pass -1 and +1 to presenter.setCrownEnabled to step through
     * strokes.
     */
    private void setupBottomSelect() {
        mBottomSelectView.setName(getString(R.string.ht_no_stroke));
        mBottomSelectView.setPrevClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCrownEnabled(-1, true);
            }
        });

        mBottomSelectView.setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCrownEnabled(1, true);
            }
        });

        setupFocusViews();
        attachTouchListeners();
    }

    /**
     * For each metric, resets the stats item to a "-" placeholder and gives the bar view its
     * focus, a 130dp max height, an index listener and a 20%-alpha black colour bar. A heat map,
     * if present, is configured instead.
     */
    private void setupFocusViews() {
        for (int i = 0; i < strokeTypes.length; i++) {
            final int focus = strokeTypes[i];
            StatsItemView vStatsItem = getStatsItemView(focus);
            StrokeDetailBarView vStrokeBar = getBarView(focus);
            HeatMapView vHeatMap = getHeatMapView(focus);

            if (vStatsItem != null) {
                vStatsItem.setEnterArrowShow(false);
                vStatsItem.setViewStyle(2);
                vStatsItem.setValue("-");
            }

            if (vStrokeBar != null) {
                vStrokeBar.setFocus(focus);
                vStrokeBar.setMaxHeight(DensityUtil.dpToPx(this, 130));
                vStrokeBar.setOnScrollToIndexListener(new ColorfulHorizontalScrollBarView.OnScrollToIndexListener() {
                    @Override
                    public void onScrollToIndex(int index) {
                        // Reports the bar index the list scrolled to back to the presenter.
                        presenter.setHighlightEnabled(index, false);
                    }
                });
                vStrokeBar.addColorBar(0.5f, ColorUtil.withAlpha(Color.BLACK, 0.2f));
                vStrokeBar.updateLayoutMargins();
            }

            if (vHeatMap != null) {
                // showTag will invoke setupHeatMap method again.
                setupHeatMap(vHeatMap);
            }
        }
    }

    /**
     * Can safely run more than once, because showTag calls it again after each racket image load.
     */
    private void setupHeatMap(HeatMapView heatMap) {
        heatMap.initLayout(R.layout.layout_stroke_detail_heatmap, R.id.iv_stroke_detail_racket, R.id.iv_stroke_detail_heatmap, 0.75f, 0.42666668f);
        heatMap.setMapMarginInDp(5);
        heatMap.setRadiusFactor(0.12f);
        heatMap.setBottomCropSize(100);
        heatMap.invalidate();
    }

    /**
     * The "focus_<n>" tag on each list only identifies it in log messages.
     */
    private void attachTouchListeners() {
        for (int i = 0; i < strokeTypes.length; i++) {
            final int focus = strokeTypes[i];
            StrokeDetailBarView vStrokeBar = getBarView(focus);
            if (vStrokeBar != null) {
                RecyclerView rv = vStrokeBar.getRecyclerView();
                if (rv != null) {
                    rv.setTag("focus_" + focus);
                    rv.addOnItemTouchListener(createTouchListener(focus));
                }
            }
        }
    }

    /**
     * Intercept always returns false, so RecyclerView never routes events to onTouchEvent on its
     * own. onTouchEvent runs only through the forward below, which means only while this list is
     * idle, and the list keeps handling every gesture itself.
     */
    @NonNull
    private RecyclerView.OnItemTouchListener createTouchListener(final int focus) {
        return new RecyclerView.OnItemTouchListener() {
            // Scroll X captured on ACTION_DOWN and compared on UP/CANCEL to detect a touch that
            // did not scroll.
            private int mLastX;

            @Override
            public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent motionEvent) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    onTouchEvent(recyclerView, motionEvent);
                }
                return false;
            }

            @Override
            public void onTouchEvent(final RecyclerView rv, MotionEvent motionEvent) {
                // Stays true only if every other row's bar list is idle; rows with no bar view or
                // list are ignored.
                boolean isBesideIdle = true;

                // is other RecyclerViews idle? if not, do NOT dispatch scroll event to scrollListener.
                for (int i = 0; i < strokeTypes.length; i++) {
                    if (focus != strokeTypes[i]) {
                        StrokeDetailBarView vStrokeBar = getBarView(strokeTypes[i]);
                        if (vStrokeBar != null) {
                            RecyclerView otherRv = vStrokeBar.getRecyclerView();
                            if (otherRv != null) {
                                isBesideIdle = isBesideIdle && (otherRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
                            }
                        }
                    }
                }

                // when user touch this RV, bind scrollListener.
                // when the touch ends without scrolling, remove scrollListener immediately.
                {
                    StrokeDetailBarView vStrokeBar = getBarView(focus);
                    RecyclerView.OnScrollListener scrollListener = getScrollListener(focus);
                    if (vStrokeBar != null) {
                        Logger.trace(tag, "Scroller: rv.getScrollX()=%d, mLastX=%d", rv.getScrollX(), mLastX);
                        int action = motionEvent.getAction();
                        // Binding only while the other lists are idle keeps two lists from holding
                        // listeners at once. Otherwise a mirrored scrollBy on list B would fire
                        // B's listener, which would scroll A again, and so on in a loop.
                        if (action == MotionEvent.ACTION_DOWN && isBesideIdle) {
                            mLastX = rv.getScrollX();
                            // The check stops repeated ACTION_DOWNs from adding the same instance
                            // twice.
                            if (!vStrokeBar.hasScrollListener(scrollListener)) {
                                rv.addOnScrollListener(scrollListener);
                                vStrokeBar.addScrollListener(scrollListener);
                                Logger.debug(tag, "Scroller: add, focus=%d, recyclerView=%s", focus, rv.getTag());
                            }
                        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            // With no scroll there is no idle state change for the listener to
                            // remove itself on, so it is removed here. If the list did move,
                            // onScrollStateChanged removes it once it settles.
                            if (rv.getScrollX() == mLastX && vStrokeBar.hasScrollListener(scrollListener)) {
                                rv.removeOnScrollListener(scrollListener);
                                vStrokeBar.removeScrollListener(scrollListener);
                                Logger.debug(tag, "Scroller: remove, focus=%d, recyclerView=%s", focus, rv.getTag());
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
    }

    /**
     * Returns the cached listener for this metric, creating and storing it on first use.
     */
    @NonNull
    private RecyclerView.OnScrollListener getScrollListener(final int focus) {
        RecyclerView.OnScrollListener scrollListener = null;
        if (scrollListeners.containsKey(focus)) {
            scrollListener = scrollListeners.get(focus);
        } else {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Unregisters from both the RecyclerView and the bar's bookkeeping list
                    // together, so hasScrollListener stays in step with what is really attached.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        StrokeDetailBarView vStrokeBar = getBarView(focus);
                        if (vStrokeBar != null) {
                            if (vStrokeBar.hasScrollListener(this)) {
                                Logger.debug(tag, "Scroller: removeBySelf, focus=%d, recyclerView=%s", focus, recyclerView.getTag());
                                recyclerView.removeOnScrollListener(this);
                                vStrokeBar.removeScrollListener(this);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, final int dx, final int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // scroll other RecyclerViews besides focus.
                    for (int i = 0; i < strokeTypes.length; i++) {
                        if (focus != strokeTypes[i]) {
                            StrokeDetailBarView vStrokeBar = getBarView(strokeTypes[i]);
                            if (vStrokeBar != null) {

                                final RecyclerView rv = vStrokeBar.getRecyclerView();
                                Logger.debug(tag, "Scroller: scrollBy, recyclerView=%s", recyclerView.getTag());

                                if (rv != null) {
                                    rv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            rv.scrollBy(dx, dy);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            };
            scrollListeners.put(focus, scrollListener);
        }
        return scrollListener;
    }

    /**
     * The row index is the metric's position in strokeTypes; for example, focus 1 (sweet spot)
     * maps to the fourth child. Child 0 is the stats item.
     */
    private StatsItemView getStatsItemView(int focus) {
        int i = Arrays.asList(strokeTypes).indexOf(focus);
        RelativeLayout vStrokeLayout = (RelativeLayout) mLinearLayout.getChildAt(i);
        return vStrokeLayout.getChildAt(0) instanceof StatsItemView ? (StatsItemView) vStrokeLayout.getChildAt(0) : null;
    }

    /**
     * Child 1 of the row, returned only if it is a bar view; the heat map getter below reads the
     * same slot.
     */
    private StrokeDetailBarView getBarView(int focus) {
        int i = Arrays.asList(strokeTypes).indexOf(focus);
        RelativeLayout vStrokeLayout = (RelativeLayout) mLinearLayout.getChildAt(i);
        return vStrokeLayout.getChildAt(1) instanceof StrokeDetailBarView ? (StrokeDetailBarView) vStrokeLayout.getChildAt(1) : null;
    }

    private HeatMapView getHeatMapView(int focus) {
        int i = Arrays.asList(strokeTypes).indexOf(focus);
        RelativeLayout vStrokeLayout = (RelativeLayout) mLinearLayout.getChildAt(i);
        return vStrokeLayout.getChildAt(1) instanceof HeatMapView ? (HeatMapView) vStrokeLayout.getChildAt(1) : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();

        long duration = System.currentTimeMillis() - startTime;
        TimeUnit.MILLISECONDS.toSeconds(duration);
    }

    @Override
    public void setPresenter(StrokeDetailContract.StrokeDetailPresenter presenter) {
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        finish();
    }

    @Override
    public void showStrokeDetails(List<StrokeDetailViewModel> models, int index, boolean isFullRefresh, boolean strokeGoalAchieved, int focus) {
        StrokeDetailViewModel currModel = models.get(index);
        // A null model at index leaves all of the row's views unchanged.
        if (currModel != null) {
            StatsItemView vStatsItem = getStatsItemView(focus);
            StrokeDetailBarView vStrokeBar = getBarView(focus);
            HeatMapView vHeatMap = getHeatMapView(focus);

            updateStatsItem(focus, currModel, models, strokeGoalAchieved);

            if (vStrokeBar != null) {
                // clear previous highlight tags, then pad models with a leading and a trailing null entry.
                for (StrokeDetailViewModel aModel : models) {
                    if (aModel != null && aModel.getTagMap() != null) {
                        aModel.getTagMap().remove("tag_highlight");
                    }
                }
                List<StrokeDetailViewModel> rModels = padModels(models);

                // Tagging after the clearing loop leaves exactly one model marked as highlighted.
                currModel.setTag("tag_highlight", new Object());
                // For example, index 0 becomes rIndex 1, because padModels put a null at position
                // 0.
                int rIndex = index + 1; // consider adapter data is wrapped.
                StrokeDetailHelper.markBestStroke(rModels, focus);

                for (int i = 0; i < rModels.size(); i++) {
                    StrokeDetailViewModel aModel = rModels.get(i);
                    if (aModel != null) {
                        Logger.debug(tag, "focus=%d, index=%d, vRenderView, %s", focus, i + 1, aModel.getTagMapPrintMsg());
                    }
                }

                // A full refresh replaces the adapter data. Otherwise only the redraw is
                // triggered, and that relies on the tag changes made above to the model objects.
                if (isFullRefresh) {
                    vStrokeBar.setData(rModels);
                    vStrokeBar.highlightIndex(rIndex);
                } else {
                    vStrokeBar.highlightIndex(rIndex);
                }
            }

            if (vHeatMap != null) {
                // The heat map gets the unpadded list and the original index.
                vHeatMap.setSpots(StrokeDetailHelper.toStrokeHeatMap(models, index));
            }
        }
    }

    /**
     * Builds a new list, leaving the caller's list unchanged, with n+2 entries. For example, 5
     * strokes give 7 entries, with the real models at positions 1 to 5.
     */
    private List<StrokeDetailViewModel> padModels(List<StrokeDetailViewModel> models) {
        ArrayList<StrokeDetailViewModel> rModels = new ArrayList<>();
        rModels.addAll(models);
        rModels.add(0, null);
        rModels.add(null);
        return rModels;
    }

    /**
     * A reached goal colours the value with the theme colour; otherwise -1 is passed. Speed is
     * formatted in the user's unit, heaviness and spin are rounded, and any other focus value
     * leaves the value untouched.
     */
    private void updateStatsItem(int focus, StrokeDetailViewModel model, List<StrokeDetailViewModel> models, boolean achieved) {
        StatsItemView vStatsItem = getStatsItemView(focus);

        if (vStatsItem != null) {
            vStatsItem.setValueColor(achieved ? getResources().getColor(R.color.head_theme) : -1);
            vStatsItem.setName(ArrangeHelper.getArrangeLabel(focus));

            switch (focus) {
                // Sweet spot is a percentage over the whole list, not a figure for the current
                // stroke, and it replaces the generic label.
                case 1: // sweet spot
                    vStatsItem.setName(getResources().getString(R.string.s_sweet_spot));
                    vStatsItem.setValue(String.valueOf(computeSweetSpotPercent(models)));
                    vStatsItem.setUnit("%");
                    vStatsItem.findViewById(R.id.tv_value).setVisibility(View.VISIBLE);
                    vStatsItem.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
                    break;
                case 2: // speed
                    vStatsItem.setValue(UnitUtil.formatSpeed(model.getBallSpeed()));
                    vStatsItem.setUnit(UnitUtil.getSpeedUnitString(this));
                    break;
                case 4: // heaviness
                    vStatsItem.setValue(String.valueOf(Math.round(model.getHeaviness())));
                    vStatsItem.setUnit("");
                    break;
                case 3: // spin
                    vStatsItem.setValue(String.valueOf(Math.round(model.getSpin())));
                    vStatsItem.setUnit(getString(R.string.str_goal_spin_unit));
                    break;
            }
        }
    }

    /**
     * The share of models whose isRegion() is true, rounded. For example, 3 of 8 gives 37.5, which
     * rounds to 38. An empty list gives 0.
     */
    private int computeSweetSpotPercent(List<StrokeDetailViewModel> models) {
        int kvSize = models.size();
        int kvHitCount = 0;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isRegion()) {
                kvHitCount++;
            }
        }

        int rvSweetSpotPercent = 0;
        if (kvSize != 0) {
            rvSweetSpotPercent = Math.round(kvHitCount / (kvSize * 1f) * 100);
        }
        return rvSweetSpotPercent;
    }

    /**
     * The heading passed to setupStrokeType is computed from swingType and handType when the
     * dialog is first built, and is kept for later openings.
     */
    private void showTypeSelectDialog() {
        if (pickerModels == null || pickerModels.size() == 0) {
            Logger.warn(tag, "showTypeSelectDialog, mInvolvedPickerModels not prepared");
            return;
        }

        if (typePickerDialog == null) {
            typePickerDialog = new WheelPickerDialog(this);
            typePickerDialog.setCancelVisible(false);
            typePickerDialog.setupStrokeType(4, StrokeTypeUtils.getStrokeSpinDisplayName(swingType, handType, true), pickerModels);
            typePickerDialog.setValueListener(new WheelPickerDialog.WheelValueListener() {
                @Override
                public void onValueSelected(Object value, int index) {
                    // A null selection keeps the dialog open and reloads nothing. The option's
                    // spin becomes handType and its stroke becomes swingType.
                    if (value != null) {
                        // reload data for the selected stroke type.
                        StrokeSpinOption model = (StrokeSpinOption) value;
                        handType = model.getSpin();
                        swingType = model.getStroke();
                        Logger.debug(tag, "onWheelItemSelect, mCurrHandType=%d, mCurrSwingType=%d", handType, swingType);
                        presenter.updateStroke(strokeDetailType, sessionId, sessionSid, handType, swingType);
                        typePickerDialog.dismiss();
                    }
                }
            });
        }

        typePickerDialog.showAtBottom();
    }

    @Override
    public void showTitle(String msg) {
        mTvTime.setText(msg);
    }

    @Override
    public void showPlayInfo(String msg, boolean prevDisabled, boolean nextDisabled, int selectedIndex) {
        // The presenter sends disabled flags, so they are inverted into enabled flags. An empty
        // message falls back to the stroke name for selectedIndex + 1; for example, index 0 shows
        // stroke name 1.
        mBottomSelectView.setArrowsEnabled(!prevDisabled, !nextDisabled);
        mBottomSelectView.setName(msg);

        if (TextUtils.isEmpty(msg)) {
            mBottomSelectView.setName(PracticeSwingHelper.getStrokeName(this, selectedIndex + 1));
        }
    }

    @Override
    public void showSubtitle(String msg) {
        mTvTopBarTitle.setText(msg);
    }

    @Override
    public void showStrokeTypes(List<StrokeSpinOption> models) {
        // Read when the picker dialog is first built.
        pickerModels = models;
    }

    @Override
    public void showTag(String url) {
        for (int i = 0; i < strokeTypes.length; i++) {
            final HeatMapView vHeatMap = getHeatMapView(strokeTypes[i]);
            if (vHeatMap != null) {
                final ImageView racketView = (ImageView) vHeatMap.findViewById(R.id.iv_stroke_detail_racket);
                int width = DensityUtil.dpToPx(this, 154);
                int height = DensityUtil.dpToPx(this, 360);
                Picasso.with(this).load(url).resize(width, height).placeholder(R.drawable.racket_0_0_0).centerInside().into(racketView, new Callback() {
                    @Override
                    public void onSuccess() {
                        setupHeatMap(vHeatMap);
                    }

                    @Override
                    public void onError() {
                        setupHeatMap(vHeatMap);
                    }
                });
            }
        }
    }
}
