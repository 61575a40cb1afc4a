/*
 * Concrete progress bar built on BaseRoundCornerProgressBar. It supplies the layout resource and
 * styles the progress layout with a rounded single-colour drawable, and it leaves the attribute,
 * init and reset hooks empty.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixbetia.baseapp.R;

/**
 * An RoundCornerProgressBar that will have the Horizontal LinearLayout which has background.
 */

public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void applyProgressLayout(LinearLayout layout, float progress, float max, float totalWidth, int cornerRadius, int progressPadding,int progressColor, boolean show) {
        GradientDrawable gd = createGradientDrawable(progressColor);
        // The inner radius is reduced by half the padding: a radius of 10 with padding 4 gives 8.
        int corner = cornerRadius - progressPadding/2;
        // Eight values give the x and y radius of each of the four corners, all equal here.
        gd.setCornerRadii(new float[]{corner, corner, corner, corner, corner, corner, corner, corner});
        // setBackground exists only from API 16; older versions use the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(gd);
        } else {
            layout.setBackgroundDrawable(gd);
        }
        int width = (int) ((totalWidth - progressPadding * 2) / (progress / max));
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        layout.setLayoutParams(params);
    }

    @Override
    protected void onReset() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_round_corner_progress_bar;
    }
}
