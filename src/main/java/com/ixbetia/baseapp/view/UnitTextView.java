/*
 * Shows a value with an optional unit beside it, inflating layout_unit_text into itself. The unit
 * text comes from the unitStr attribute or the setUnit methods, which also pick a percent style
 * for "%" and a unit style for anything else. resetIfInvalid lets callers replace placeholder
 * values with "-".
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.baseapp.R;
import com.ixbetia.fonts.FontTextView;

public class UnitTextView extends RelativeLayout {

    private TextView valueView;
    private FontTextView unitView;

    /**
     * The only constructor takes an attribute set, so the view is made from XML or with an
     * explicit AttributeSet.
     */
    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context ctx, AttributeSet attrs) {
        View childView = View.inflate(ctx, R.layout.layout_unit_text, null);
        valueView = (TextView) childView.findViewById(R.id.shots_value);
        unitView = (FontTextView) childView.findViewById(R.id.tv_unit);
        addView(childView);
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.UnitTextView);
        // Every value starts in the head_black_bg color, whatever the attributes say.
        valueView.setTextColor(getResources().getColor(R.color.head_black_bg));
        String unit = typedArray.getString(R.styleable.UnitTextView_unitStr);
        typedArray.recycle();
        // A missing unitStr gives null, which leaves the default style and an empty unit text.
        setUnitStyle(unit);
        unitView.setText(unit);
    }

    public void setValue(String val) {
        valueView.setText(val);
    }

    public void setUnitVisible(boolean visible) {
        unitView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty unit does not hide the unit view; it only clears its text. setTextAppearance resets
     * the unit's color and size, so call setUnitColor after setUnit.
     */
    public void setUnit(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            setUnitVisible(true);
        }
        setUnitStyle(unit);
        unitView.setText(unit);
    }

    public void setUnit(int res) {
        if (res != 0) {
            setUnitVisible(true);
        }
        // res must name a string resource; getString throws Resources.NotFoundException for 0 or
        // an unknown id.
        String unit = getResources().getString(res);
        setUnitStyle(unit);
        unitView.setText(res);
    }

    public void setUnitVertical(boolean vertical) {
        unitView.setVertical(vertical);
    }

    public void setValueColor(int color) {
        valueView.setTextColor(color);
    }

    public void setValueTextSize(int unit, float val) {
        valueView.setTextSize(unit, val);
    }

    public void setUnitColor(int color) {
        unitView.setTextColor(color);
    }

    public void setUnitVisibility(int vh) {
        unitView.setVisibility(vh);
    }

    private void setUnitStyle(String unit) {
        if (!TextUtils.isEmpty(unit)) {
            if (unit.equalsIgnoreCase("%")) {
                unitView.setTextAppearance(getContext(), R.style.NumberMetricMediumDarkPercent);
            } else {
                unitView.setTextAppearance(getContext(), R.style.NumberMetricMediumDarkUnit);
            }
        }
    }

    public void resetIfInvalid() {
        if (!isValidValue(valueView.getText().toString())) {
            valueView.setText("-");
        }
    }

    /**
     * Only these exact trimmed strings count as invalid, besides null or empty: " 0 " and
     * "00:00:00" are rejected, while "0.0" and "00:00" pass.
     */
    private boolean isValidValue(String val) {
        if (TextUtils.isEmpty(val)) return false;
        if (val.trim().equals("0")) return false;
        if (val.trim().equals("-")) return false;
        if (val.trim().equals("00:00:00")) return false;
        return true;
    }
}
