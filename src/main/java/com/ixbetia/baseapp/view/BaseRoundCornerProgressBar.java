/*
 * Builds two nested LinearLayouts at construction: a rounded background that fills the view and,
 * inside it, a progress layout that starts with zero width. Every change to size, max, progress or
 * color goes through drawAll, which repaints the background and, once a width is known, hands the
 * progress layout to the subclass to size. Because setup calls initAttributes and onInit from the
 * constructor, those subclass methods run before the subclass's own field initializers.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixbetia.baseapp.R;

/**
 * Horizontal progress bar with round corners: a rounded background holding the progress part.
 * The subclass sizes and paints the progress part in applyProgressLayout, which gets (max,
 * progress) in that order.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {

    private LinearLayout layoutBackground;
    private LinearLayout layoutProgress;
    /**
     * Defaults to 100. setMax ignores negative values, so max never goes below 0.
     */
    private float max = 100;
    private float progress;
    private int radius;
    private int padding;
    private int progressColor;
    private int backgroundColor;
    /**
     * Width in pixels from the last onSizeChanged. It stays 0 until the first layout, which stops
     * drawAll from asking the subclass to size the progress part.
     */
    private int totalWidth;
    private OnProgressChangedListener onProgressChangedListener;

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        layoutBackground = new LinearLayout(context);
        layoutProgress = new LinearLayout(context);
        // The progress layout starts with width 0, and applyProgressLayout is what gives it a real
        // size later.
        layoutBackground.addView(layoutProgress, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        addView(layoutBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converts 30 dp to pixels and truncates the result; for example, at density 3 the radius
        // is 90 px.
        radius = (int) (30 * getResources().getDisplayMetrics().density);
        progressColor = getResources().getColor(R.color.head_theme);
        backgroundColor = getResources().getColor(R.color.white_alpha_20);
        // The default colors are set before initAttributes, so a subclass calling setProgressColor
        // there replaces the default instead of being overwritten by it.
        initAttributes(context, attrs);
        onInit();
    }

    protected abstract void initAttributes(Context context, AttributeSet attrs);

    protected abstract void onInit();

    /**
     * Called only from drawAll, with the current values and a width above 0; reverse is always
     * false from this class.
     */
    protected abstract void applyProgressLayout(LinearLayout layout, float max, float progress, float totalWidth,
                                                int radius, int padding, int color, boolean reverse);

    protected abstract void onReset();

    public abstract int getLayoutId();

    /**
     * Returns a flat rectangle of one color; callers add any corner radius themselves.
     */
    protected GradientDrawable createGradientDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is stored before drawAll runs, so the subclass sizes the progress part against
        // the new width.
        totalWidth = w;
        drawAll();
    }

    private void drawAll() {
        GradientDrawable background = createGradientDrawable(backgroundColor);
        background.setCornerRadius(radius);
        layoutBackground.setBackground(background);
        layoutBackground.setPadding(padding, padding, padding, padding);
        // Sizing the progress part before the view has a width would divide the bar against 0, so
        // that step waits for the first onSizeChanged.
        if (totalWidth > 0) {
            applyProgressLayout(layoutProgress, max, progress, totalWidth, radius, padding, progressColor, false);
        }
    }

    public float getMax() {
        return max;
    }

    /**
     * A negative max is ignored, but progress is still clamped to the current max and the bar
     * redrawn. For example, with max 100 and progress 80, setMax(50) leaves progress at 50. This
     * path does not notify the listener, even when progress drops.
     */
    public void setMax(float max) {
        if (max >= 0) {
            this.max = max;
        }
        if (progress > this.max) {
            progress = this.max;
        }
        drawAll();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Kept within 0..max; the listener hears every change.
     */
    public void setProgress(float progress) {
        // Clamps into 0..max. For example, with max 100, -5 becomes 0, 150 becomes 100 and 40
        // stays 40.
        this.progress = progress < 0 ? 0 : progress > max ? max : progress;
        drawAll();
        if (onProgressChangedListener != null) {
            // Reports the view id and the clamped value; from here the two flags are always true
            // and false.
            onProgressChangedListener.onProgressChanged(getId(), this.progress, true, false);
        }
    }

    public void setProgressColor(int color) {
        progressColor = color;
        drawAll();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    /**
     * Receives the view id so one listener can serve several bars and tell them apart.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(int viewId, float progress, boolean isPrimaryProgress, boolean isSecondaryProgress);
    }
}
