/*
 * Draws an image view's content through a mask whose top corners are rounded and whose bottom
 * corners are square. draw builds the mask in one offscreen layer, then renders the image into a
 * second layer that is merged with SRC_IN when it is restored, so only pixels over the mask
 * survive. Restoring the outer layer then puts the result onto the canvas. The mask bounds follow
 * the size set in onLayout.
 */
package com.ixbetia.baseapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundRectImageView extends AppCompatImageView {
    public int cornerX = 0;
    public int cornerY = 0;
    private final RectF bounds = new RectF();
    /**
     * Starts at 4 and is converted to pixels by density in initPaints; setRectAdius takes a pixel
     * value directly.
     */
    private float cornerRadius = 4;
    private final Paint clipPaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    public RoundRectImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.rgb(246,246,246));

        cornerRadius *= getResources().getDisplayMetrics().density;


    }

    public void setRectAdius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // Mask and layer bounds track the view's current size.
        bounds.set(0,0,w,h);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        // The round rect rounds all four corners, and the rect over the lower half squares off the
        // bottom two again.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        Rect rect = new Rect(0, getHeight() / 2, getWidth(), getHeight());
        canvas.drawRect(rect, backgroundPaint);
        // Content drawn into this layer is merged with SRC_IN at restore, so it is kept only where
        // the mask has alpha.
        canvas.saveLayer(bounds, clipPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // The inner restore applies the mask; the outer one draws the masked result onto the
        // canvas.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }

}
