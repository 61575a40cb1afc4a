/*
 * Lays out a horizontal row of previous arrow, name and next arrow. The name gets width 0 with
 * weight 1, so it takes all the space the two arrows leave and stays centred between them. The
 * arrows are text labels from string resources, and callers attach their own click listeners and
 * switch each arrow on or off.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

/**
 * The stroke switcher: previous and next arrows around the selected stroke's name. A disabled
 * arrow is dimmed and ignores taps. Style 1 is for light backgrounds, style 2 for dark ones.
 */
public class SwingSelectView extends LinearLayout {

    private final FontTextView prev;
    private final FontTextView next;
    private final FontTextView name;

    public SwingSelectView(Context context) {
        this(context, null);
    }

    public SwingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        prev = arrow(context, R.string.ht_previous);
        addView(prev);
        name = new FontTextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        next = arrow(context, R.string.ht_next);
        addView(next);
        setViewStyle(1);
    }

    /**
     * Builds one arrow label with 12dp padding on every side, which widens the tap area beyond the
     * text.
     */
    private static FontTextView arrow(Context context, int word) {
        FontTextView arrow = new FontTextView(context);
        arrow.setText(word);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        arrow.setPadding(pad, pad, pad, pad);
        return arrow;
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setPrevClickListener(OnClickListener listener) {
        prev.setOnClickListener(listener);
    }

    public void setNextClickListener(OnClickListener listener) {
        next.setOnClickListener(listener);
    }

    /**
     * A disabled view does not fire its click listener on tap, so the dimmed 0.3 alpha marks an
     * arrow that really does nothing.
     */
    public void setArrowsEnabled(boolean prevEnabled, boolean nextEnabled) {
        prev.setEnabled(prevEnabled);
        prev.setAlpha(prevEnabled ? 1f : 0.3f);
        next.setEnabled(nextEnabled);
        next.setAlpha(nextEnabled ? 1f : 0.3f);
    }

    /**
     * 1: dark name for light backgrounds; 2: white name for dark backgrounds.
     */
    public void setViewStyle(int style) {
        // Any value other than 2 falls back to black, so 0 or 3 act like style 1.
        int color = style == 2 ? Color.WHITE : Color.BLACK;
        name.setTextColor(color);
        prev.setTextColor(color);
        next.setTextColor(color);
    }
}
