package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

/**
 * One stats tile: an optional icon, the stat's name, its value with unit and an "enter" arrow. In
 * impact-location mode the value row gives way to a racket picture with the hit marked on it.
 * Style 1 is for light backgrounds, style 2 for dark ones. Children carry the ids tv_name,
 * tv_value, tv_unit and iv_icon, which callers look up.
 */
public class StatsItemView extends FrameLayout {

    private final LinearLayout content;
    private final ImageView icon;
    private final FontTextView name;
    private final LinearLayout valueRow;
    private final FontTextView value;
    private final FontTextView unit;
    private final ImageView enterArrow;
    private final FrameLayout heatMap;
    private final ImageView racket;
    private final View hitDot;

    public StatsItemView(Context context) {
        this(context, null);
    }

    public StatsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setMinimumWidth(dp(80));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        icon = new ImageView(context);
        icon.setId(R.id.iv_icon);
        icon.setVisibility(GONE);
        content.addView(icon);

        name = new FontTextView(context);
        name.setId(R.id.tv_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        content.addView(name, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueRow = new LinearLayout(context);
        valueRow.setGravity(Gravity.BOTTOM);
        content.addView(valueRow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        value = new FontTextView(context);
        value.setId(R.id.tv_value);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        valueRow.addView(value);
        unit = new FontTextView(context);
        unit.setId(R.id.tv_unit);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        unit.setPadding(dp(2), 0, 0, 0);
        valueRow.addView(unit);
        enterArrow = new ImageView(context);
        enterArrow.setImageResource(R.drawable.icon_enter_arrow);
        valueRow.addView(enterArrow);

        heatMap = new FrameLayout(context);
        heatMap.setVisibility(GONE);
        content.addView(heatMap, new LinearLayout.LayoutParams(dp(64), dp(84)));
        racket = new ImageView(context);
        racket.setScaleType(ImageView.ScaleType.FIT_CENTER);
        heatMap.addView(racket, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hitDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        hitDot.setBackgroundDrawable(dot);
        hitDot.setVisibility(GONE);
        heatMap.addView(hitDot, new LayoutParams(dp(8), dp(8), Gravity.CENTER));

        setViewStyle(1);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setValue(String text) {
        value.setText(text);
    }

    public void setUnit(String text) {
        unit.setText(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setValueColor(int color) {
        value.setTextColor(color);
    }

    /**
     * Value text size in sp.
     */
    public void setValueSize(int sp) {
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Value and unit text sizes in sp; 0 leaves that size as it is.
     */
    public void setValueTextSize(int valueSp, int unitSp) {
        if (valueSp > 0) {
            setValueSize(valueSp);
        }
        if (unitSp > 0) {
            setUnitSize(unitSp);
        }
    }

    public void setUnitSize(int sp) {
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Left and top margin of the value row in dp.
     */
    public void setValueOffset(int left, int top) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) valueRow.getLayoutParams();
        lp.leftMargin = dp(left);
        lp.topMargin = dp(top);
        valueRow.setLayoutParams(lp);
    }

    /**
     * Left and top margin of the name in dp.
     */
    public void setNameMargin(int left, int top) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) name.getLayoutParams();
        lp.leftMargin = dp(left);
        lp.topMargin = dp(top);
        name.setLayoutParams(lp);
    }

    /**
     * 1: dark text for light backgrounds; 2: light text for dark backgrounds.
     */
    public void setViewStyle(int style) {
        int main = style == 2 ? Color.WHITE : Color.BLACK;
        int sub = style == 2 ? 0x99FFFFFF : 0x99000000;
        name.setTextColor(sub);
        value.setTextColor(main);
        unit.setTextColor(sub);
    }

    public void setEnterArrowShow(boolean show) {
        enterArrow.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the racket picture in place of the value row.
     */
    public void showHeatMap() {
        valueRow.setVisibility(GONE);
        heatMap.setVisibility(VISIBLE);
        hitDot.setVisibility(GONE);
    }

    /**
     * The ball hit the frame: no spot on the string bed.
     */
    public void showFrameHit() {
        hitDot.setVisibility(GONE);
    }

    /**
     * Marks the impact position, given in dp from the centre of the string bed (y up).
     */
    public void setHitPosition(int x, int y) {
        hitDot.setTranslationX(dp(x));
        hitDot.setTranslationY(-dp(y));
        hitDot.setVisibility(VISIBLE);
    }

    /**
     * Size of the racket picture in dp.
     */
    public void setHeatMapSize(int width, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) heatMap.getLayoutParams();
        lp.width = dp(width);
        lp.height = dp(height);
        heatMap.setLayoutParams(lp);
    }

    public void setHeatMapRacketBg(int resId) {
        racket.setImageResource(resId);
    }
}
