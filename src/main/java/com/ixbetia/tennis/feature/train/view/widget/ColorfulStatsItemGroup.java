/*
 * Shows the values for one or two training focus types: one large item for a single focus, or two
 * small items for two. setFocus maps each focus type to its visible item, then labels it and sets
 * its unit. setValues fills the items through that map, so setFocus must run first. The stroke
 * type picks the value colours, which are applied by both setStrokeType and setFocus.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程中有颜色线条的报告类型UI项目组合
 */
public class ColorfulStatsItemGroup extends RelativeLayout {

    private static final String TAG = ColorfulStatsItemGroup.class.getSimpleName();

    @BindView(R.id.stats_item_large)
    StatsItemView mStatsItemLarge;
    @BindView(R.id.stats_item_small_1)
    StatsItemView mStatsItemSmall1;
    @BindView(R.id.stats_item_small_2)
    StatsItemView mStatsItemSmall2;
    @BindView(R.id.ll_container_1)
    LinearLayout mLlContainer1;

    /**
     * Maps a focus type, which is a TrainFocusType ordinal, to the item showing it. It is rebuilt
     * by every setFocus call.
     */
    private HashMap<Integer, StatsItemView> focusViews;

    /**
     * Defaults to 0, so calling setFocus before setStrokeType applies the colours for case 0.
     */
    private int strokeType;

    public ColorfulStatsItemGroup(Context context) {
        this(context, null);
    }

    public ColorfulStatsItemGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulStatsItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_color_stats_item_group, this);
        ButterKnife.bind(this);

        focusViews = new HashMap<>();
        mStatsItemLarge.setValueTextSize(22, 0);
        // The stroke colours (and white while no stroke is shown) are drawn on a dark band: light names and units.
        mStatsItemLarge.setViewStyle(2);
        mStatsItemSmall1.setViewStyle(2);
        mStatsItemSmall2.setViewStyle(2);
    }

    /**
     * The colours are applied immediately, whether or not setFocus has run.
     */
    public void setStrokeType(int strokeType) {
        this.strokeType = strokeType;
        applyStrokeColors();
    }

    /**
     * 设置数据和显示模式， 传入 1 —— 2 个focus type
     */
    public void setFocus(List<Integer> focus) {
        // A null list throws a NullPointerException at size(). An empty list reaches the varargs
        // overload and throws there.
        focusViews.clear();
        Integer[] params = new Integer[focus.size()];
        focus.toArray(params);
        setFocus(params);
    }

    /**
     * 设置数据和显示模式， 传入 1 —— 2 个focus type
     */
    public void setFocus(Integer... focus) {
        focusViews.clear();
        // A null array, an empty array or more than two types throws IllegalArgumentException
        // after the map has already been cleared. If the same type is passed twice, the second put
        // replaces the first: both small items are shown, but only the second gets a label.
        if (focus != null && focus.length > 0 && focus.length <= 2) {
            if (focus.length == 1) {
                mStatsItemLarge.setVisibility(VISIBLE);
                mStatsItemSmall1.setVisibility(GONE);
                mStatsItemSmall2.setVisibility(GONE);
                focusViews.put(focus[0], mStatsItemLarge);
            } else {
                mStatsItemLarge.setVisibility(GONE);
                mStatsItemSmall1.setVisibility(VISIBLE);
                mStatsItemSmall2.setVisibility(VISIBLE);
                focusViews.put(focus[0], mStatsItemSmall1);
                focusViews.put(focus[1], mStatsItemSmall2);
            }
            setNameByFocus(focus);
            applyStrokeColors();
        } else {
            throw new IllegalArgumentException("setFocus fail");
        }
    }

    private void setNameByFocus(Integer[] focus) {
        for (Integer aFocus : focus) {
            int focusType = aFocus;
            StatsItemView statsItemView = focusViews.get(focusType);
            statsItemView.setEnterArrowShow(false);
            statsItemView.setName(TrainFocusType.getDisplayName(getContext(), focusType));

            // Focus values are compared with enum ordinals. Speed gets the user's speed unit, spin
            // gets its own unit string, and every other type shows "%".
            if(focusType == TrainFocusType.SPEED.ordinal()){
                statsItemView.setUnit(UnitUtil.getSpeedUnitString(getContext()));
            }else if(focusType == TrainFocusType.SPIN.ordinal()) {
                statsItemView.setUnit(getResources().getString(R.string.str_goal_spin_unit));
            }else {
                statsItemView.setUnit("%");
            }
        }
    }

    /**
     * With null, every mapped item shows "-". Otherwise each key must be one of the current focus
     * types, or the lookup returns null and setValue throws. A null value is shown as the text
     * "null". Items whose type is missing from the map keep their old value.
     */
    public void setValues(Map<Integer, Integer> values) {
        if (values == null) {
            for (Map.Entry<Integer, StatsItemView> entry : focusViews.entrySet()) {
                entry.getValue().setValue("-");
            }
            return;
        }
        for (Map.Entry<Integer, Integer> entry : values.entrySet()) {
            StatsItemView statsItemView = focusViews.get(entry.getKey());

            statsItemView.setValue(String.valueOf(entry.getValue()));
        }
    }

    private void applyStrokeColors() {
        Resources res = getResources();
        // All three items are coloured, including hidden ones, so switching between one and two
        // focus types keeps the colours. For cases 1 to 5, the large item and the first small item
        // share a colour and the second small item uses its light variant. Case 0 uses the same
        // colour for all three, and any other value uses white.
        switch (strokeType) {
            case 0:
                mStatsItemLarge.setValueColor(res.getColor(R.color.stroke_type_wrong));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.stroke_type_wrong));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.stroke_type_wrong));
                break;

            case 1:
                mStatsItemLarge.setValueColor(res.getColor(R.color.stroke_type_forehand));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.stroke_type_forehand));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.stroke_type_forehand_light));
                break;
            case 2:
                mStatsItemLarge.setValueColor(res.getColor(R.color.stroke_type_backhand));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.stroke_type_backhand));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.stroke_type_backhand_light));
                break;
            case 3:
                mStatsItemLarge.setValueColor(res.getColor(R.color.stroke_type_smash));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.stroke_type_smash));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.stroke_type_smash_light));
                break;
            case 4:
                mStatsItemLarge.setValueColor(res.getColor(R.color.stroke_type_serve));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.stroke_type_serve));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.stroke_type_serve_light));
                break;
            case 5:
                mStatsItemLarge.setValueColor(res.getColor(R.color.stroke_type_volley));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.stroke_type_volley));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.stroke_type_volley_light));
                break;
            default:
                mStatsItemLarge.setValueColor(res.getColor(R.color.white));
                mStatsItemSmall1.setValueColor(res.getColor(R.color.white));
                mStatsItemSmall2.setValueColor(res.getColor(R.color.white));
                break;
        }
    }
}
