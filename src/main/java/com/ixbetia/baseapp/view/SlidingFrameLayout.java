package com.ixbetia.baseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Positions the view by a fraction of the default display width instead of in pixels, so the same
 * fraction gives the same relative place on any screen width.
 */
public class SlidingFrameLayout extends FrameLayout {
    private Context context;

    public SlidingFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SlidingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns the current X offset of the view as a fraction of the screen
     * width.
     */
    public float getXFraction() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // A zero display width returns 0 instead of dividing by zero. For example, x = 540 on a
        // 1080 px wide display gives 0.5.
        return screenWidth == 0 ? 0 : getX() / screenWidth;
    }

    /**
     * Sets the current X position of the view to a fraction of the screen
     * width.
     *
     * @param xFraction The X position of the view, as a fraction of the
     *                  screen width.
     */
    public void setXFraction(float xFraction) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        final float width = screenWidth;
        // With no usable width the view is pinned at x = 0. Otherwise 0.5 on a 1080 px wide
        // display puts it at x = 540.
        if (width > 0) {
            setX((width * xFraction));
        } else {
            setX(0);
        }
    }
}
