package com.ixbetia.loginsystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DensityUtil;

/**
 * Exposes its position as a fraction of the screen size, so it can be animated by the property
 * names xFraction and yFraction.
 */
public class SlidingFrameLayout extends FrameLayout {


    private static final String className = SlidingFrameLayout.class.getName();

    public SlidingFrameLayout(Context context) {
        super(context);

        // A clickable view consumes touches, so they do not fall through to views behind it.
        setClickable(true);
    }

    public SlidingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public float getXFraction() {
        final int width = DensityUtil.getScreenWidth(getContext());
        // A zero width yields 0 instead of dividing by zero. For example, x = 540 on a 1080-wide
        // screen gives 0.5.
        return (0 == width) ? 0 : (getX() / (float) width);
    }

    public void setXFraction(float xFraction) {
        final int width = DensityUtil.getScreenWidth(getContext());
        // The inverse of getXFraction. A fraction of -1 places the view one screen width to the
        // left.
        setX((width > 0) ? (xFraction * width) : (0));
    }

    public float getYFraction() {
        final int height = DensityUtil.getScreenHeight(getContext());
        return (0 == height) ? 0 : (getY() / (float) height);
    }

    public void setYFraction(float yFraction) {
        final int height = DensityUtil.getScreenHeight(getContext());
        setY((height > 0) ? (yFraction * height) : (0));
    }

}
