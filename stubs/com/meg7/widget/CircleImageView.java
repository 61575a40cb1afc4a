// Stand-in for meg7's CircleImageView (circular ImageView, not served by any registry): while its
// circle mask is at work it draws the image clipped to the largest circle that fits the view;
// setIsWork(false) draws the image as a plain ImageView (for pictures that are already round).
package com.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    private final Path clip = new Path();
    private boolean isWork = true;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsWork(boolean isWork) {
        this.isWork = isWork;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isWork) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
