/*
 * Shows one swing as a card: a time label, a stroke-type label and four stat tiles, one large
 * focus tile and three smaller ones. Which stat each tile shows comes from the arrangement
 * ArrangeHelper loads under pref_play_arrange, read anew on every refresh and every click, with
 * arrangement position i feeding statsItems.get(i). bindStat turns one stat type and one swing
 * into a tile's name, unit and value or impact map. Tile clicks are reported with their slot index
 * and stat type, and long clicks on the focus tile go to a separate listener.
 */
package com.ixbetia.tennis.feature.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.model.PlaySwingViewModel;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.Logger;

public class PlaySwingStatsView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    public interface OnStatsItemClickListener {

        void onStatsItemClick(StatsItemView view, int index, int value);
    }

    private static final String TAG = PlaySwingStatsView.class.getSimpleName();

    @BindView(R.id.tv_time) FontTextView mTvTime;

    @BindView(R.id.tv_swing_type) FontTextView mTvSwingType;

    @BindView(R.id.stats_item_focus) StatsItemView mStatsItemFocus;

    @BindView(R.id.stats_item_1) StatsItemView mStatsItem1;

    @BindView(R.id.stats_item_2) StatsItemView mStatsItem2;

    @BindView(R.id.stats_item_3) StatsItemView mStatsItem3;

    @BindView(R.id.iv_share) ImageView mIvShare;

    private Unbinder unbinder;

    private OnStatsItemClickListener onStatsItemClickListener;

    /**
     * Tiles in slot order, focus tile at 0 and items 1 to 3 after it, matching the arrangement
     * indices used by refreshStats and onClick.
     */
    private List<StatsItemView> statsItems;

    private OnLongClickListener focusLongClickListener;

    public PlaySwingStatsView(Context context) {
        this(context, null);
    }

    public PlaySwingStatsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySwingStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Binding must run before setupStatsItems, which reads the bound tiles, and setupStatsItems
     * before clearData, whose refresh indexes statsItems.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play_swing_stats, this, true);
        unbinder = ButterKnife.bind(this);

        setupStatsItems();

        clearData();
    }

    private void setupStatsItems() {
        // Built only once, so running setup again does not add duplicate tiles.
        if (statsItems == null) {
            statsItems = new ArrayList<>();
            statsItems.add(mStatsItemFocus);
            statsItems.add(mStatsItem1);
            statsItems.add(mStatsItem2);
            statsItems.add(mStatsItem3);
        }

        mStatsItemFocus.setHeatMapSize(96, 125);
        mStatsItemFocus.setValueSize(115);
        mStatsItemFocus.setNameMargin(24, 0);

        FontTextView tvItem1Name = (FontTextView) mStatsItem1.findViewById(R.id.tv_name);
        FontTextView tvItem2Name = (FontTextView) mStatsItem2.findViewById(R.id.tv_name);
        FontTextView tvItem3Name = (FontTextView) mStatsItem3.findViewById(R.id.tv_name);
        tvItem1Name.setMaxWidth(DensityUtil.dpToPx(getContext(), 100));
        tvItem2Name.setMaxWidth(DensityUtil.dpToPx(getContext(), 100));
        tvItem3Name.setMaxWidth(DensityUtil.dpToPx(getContext(), 100));

        mStatsItemFocus.setOnClickListener(this);
        mStatsItem1.setOnClickListener(this);
        mStatsItem2.setOnClickListener(this);
        mStatsItem3.setOnClickListener(this);
        // Only the focus tile reports long clicks.
        mStatsItemFocus.setOnLongClickListener(this);
    }

    private void refreshStats(PlaySwingViewModel data) {
        ArrangeHelper.ArrangeWrapper arrangeWrapper = ArrangeHelper.loadArrange(R.string.pref_play_arrange);
        // The arrangement must hold at most four types, one per tile, or the loop indexes past
        // statsItems; null data puts every arranged tile in its no-data state.
        for (int i = 0; i < arrangeWrapper.getCurrArrange().size(); i++) {
            bindStat(statsItems.get(i), arrangeWrapper.getCurrArrange().get(i), data);
        }
    }

    /**
     * Shows one stat of a swing in a tile, as the slots of this card do; PlayFocusActivity shows
     * its metric the same way.
     */
    public static void bindStat(StatsItemView currStatsItem, int statsType, PlaySwingViewModel data) {
        currStatsItem.setName(ArrangeHelper.getArrangeLabel(statsType));
        // Null data shows a dash, but the switch below still sets the unit and, for type 1, still
        // shows the heat map.
        if (data == null) {
            currStatsItem.setValue("-");
        }

        switch (statsType) {
            case 1:
                currStatsItem.setUnit("");
                currStatsItem.showHeatMap();

                // When data has no swing object, the tile keeps whatever value it showed before.
                if (data != null && data.getSwing() != null) {
                    Logger.debug(TAG, "refreshStatsUI, hit frame = %b", data.isHitFrame());
                    if (data.isHitFrame()) {
                        currStatsItem.showFrameHit();
                        currStatsItem.setHeatMapRacketBg(R.drawable.impactlocation_framehit);

                    } else {
                        // Positions are rounded to whole units, so 12.5 becomes 13 and 12.4
                        // becomes 12.
                        int posX = Math.round(data.getSwing().getPositionX());
                        int posY = Math.round(data.getSwing().getPositionY());
                        currStatsItem.setHitPosition(posX, posY);
                        currStatsItem.setHeatMapRacketBg(R.drawable.impactlocation_racket);
                    }
                }

                break;
            case 2:
                currStatsItem.setUnit(UnitUtil.getSpeedUnitString(currStatsItem.getContext()));

                if (data != null && data.getSwing() != null) {
                    // Speed is converted to the user's unit before rounding, and the unit label
                    // set above comes from the same UnitUtil.
                    int ballSpeed = Math.round(UnitUtil.convertSpeed((float) data.getBallSpeed()));
                    currStatsItem.setValue(String.valueOf(ballSpeed));
                }

                break;
            case 3:
                currStatsItem.setUnit(currStatsItem.getResources().getString(R.string.str_goal_spin_unit));

                if (data != null && data.getSwing() != null) {
                    currStatsItem.setValue(String.valueOf(Math.round(data.getBallSpin())));
                }

                break;
            case 4:
                currStatsItem.setUnit("");
                if (data != null && data.getSwing() != null) {
                    currStatsItem.setValue(String.valueOf(Math.round(data.getHeaviness())));
                }

                break;
            // Unknown types keep only the name set above, with no unit or value change.
            default:
                break;
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbinding the bound fields are null, so the setters here must not run once the
        // view is detached.
        unbinder.unbind();
    }

    /**
     * Hides both labels, restores the stroke-type placeholder text, and puts every arranged tile
     * in its no-data state.
     */
    public void clearData() {
        mTvTime.setText("");
        mTvTime.setVisibility(INVISIBLE);
        mTvSwingType.setVisibility(INVISIBLE);
        mTvSwingType.setText(R.string.ht_stroke_type);
        refreshStats((PlaySwingViewModel) null);
    }

    public void setData(PlaySwingViewModel data) {
        // Null is ignored and the previous swing stays on screen; clearData is the way to reset.
        if (data != null) {
            refreshStats(data);
            mTvTime.setVisibility(VISIBLE);
            mTvTime.setText(data.getFormatTime());
            mTvSwingType.setVisibility(VISIBLE);
            mTvSwingType.setText(data.getSwingType());
        }
    }

    public void setStatsItemsStyle(int style) {
        mStatsItemFocus.setViewStyle(style);
        mStatsItem1.setViewStyle(style);
        mStatsItem2.setViewStyle(style);
        mStatsItem3.setViewStyle(style);

        // Style 1 recolors the focus tile's value; any other style recolors the time label
        // instead.
        if (style == 1) {
            mStatsItemFocus.setValueColor(getResources().getColor(R.color.head_theme));
        } else {
            mTvTime.setTextColor(getResources().getColor(R.color.white_alpha_60));
        }
    }

    public void setOnStatsItemClick(OnStatsItemClickListener onStatsItemClickListener) {
        this.onStatsItemClickListener = onStatsItemClickListener;
    }

    public void setOnFocusLongClickListener(OnLongClickListener focusLongClickListener) {
        this.focusLongClickListener = focusLongClickListener;
    }

    public void setOnShareClickListener(OnClickListener onClickListener) {
        mIvShare.setOnClickListener(onClickListener);
    }

    public void setShareVisible(boolean visible) {
        mIvShare.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override public void onClick(View view) {
        if (onStatsItemClickListener != null) {
            ArrangeHelper.ArrangeWrapper arrangeWrapper = ArrangeHelper.loadArrange(R.string.pref_play_arrange);
            // The focus tile keeps index 0, and the value passed is the type arranged for the
            // tapped slot: with arrangement [2, 1, 3, 4], tapping stats_item_1 reports index 1 and
            // type 1.
            int index = 0;

            switch (view.getId()) {
                case R.id.stats_item_1:
                    index = 1;
                    onStatsItemClickListener.onStatsItemClick((StatsItemView) view, index,
                            arrangeWrapper.getCurrArrange().get(index));
                    break;
                case R.id.stats_item_2:
                    index = 2;
                    onStatsItemClickListener.onStatsItemClick((StatsItemView) view, index,
                            arrangeWrapper.getCurrArrange().get(index));
                    break;
                case R.id.stats_item_3:
                    index = 3;
                    onStatsItemClickListener.onStatsItemClick((StatsItemView) view, index,
                            arrangeWrapper.getCurrArrange().get(index));
                    break;
                case R.id.stats_item_focus:
                    onStatsItemClickListener.onStatsItemClick((StatsItemView) view, index,
                            arrangeWrapper.getCurrArrange().get(index));
                    break;
            }
        }
    }

    public void hideEnterArrows() {
        mStatsItem1.setEnterArrowShow(false);
        mStatsItem2.setEnterArrowShow(false);
        mStatsItem3.setEnterArrowShow(false);
        mStatsItemFocus.setEnterArrowShow(false);
    }

    @Override public boolean onLongClick(View v) {
        // Returns false when no listener is set, so the long click is not consumed.
        return focusLongClickListener == null ? false : focusLongClickListener.onLongClick(v);
    }
}
