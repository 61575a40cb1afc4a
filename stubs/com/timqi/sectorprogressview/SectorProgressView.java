// Stand-in for timqi's SectorProgressView (pie-style progress view, not served by any registry):
// draws a full circle as background and, over it, a sector covering the set percentage, clockwise
// from the start angle.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;
    private float startAngle = -90;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0x66FFFFFF);
        fgPaint.setColor(0xFFFF4040);
    }

    /** Percentage 0..100 of the circle to fill. */
    public void setPercent(float percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawOval(oval, bgPaint);
        canvas.drawArc(oval, startAngle, 360 * percent / 100, true, fgPaint);
    }
}
