package com.ixbetia.videorecorder.grafika;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps a width / height ratio (the camera preview's) inside the space it is
 * given, shrinking one side. A ratio of 0 or less leaves measuring to FrameLayout.
 */
public class AspectFrameLayout extends FrameLayout {
    private double targetAspect = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio < 0) {
            throw new IllegalArgumentException("aspect ratio " + aspectRatio);
        }
        if (targetAspect != aspectRatio) {
            targetAspect = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspect > 0) {
            int horizPadding = getPaddingLeft() + getPaddingRight();
            int vertPadding = getPaddingTop() + getPaddingBottom();
            int width = MeasureSpec.getSize(widthMeasureSpec) - horizPadding;
            int height = MeasureSpec.getSize(heightMeasureSpec) - vertPadding;
            if (width > 0 && height > 0) {
                // For 16:9 in 1000 x 1000, the height shrinks to 562; in 1000 x 400 the width
                // shrinks to 711.
                double aspectDiff = targetAspect / ((double) width / height) - 1;
                if (Math.abs(aspectDiff) > 0.01) {
                    if (aspectDiff > 0) {
                        height = (int) (width / targetAspect);
                    } else {
                        width = (int) (height * targetAspect);
                    }
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + horizPadding, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + vertPadding, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
