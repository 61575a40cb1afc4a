/*
 * An ImageView that draws its content clipped to a light grey shape with rounded top corners and
 * square bottom corners. draw paints that shape into one layer, then draws the image into a second
 * layer composited with SRC_IN, so the image shows only where the shape lies. onLayout keeps
 * bounds matched to the view size for both layers.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectImageView extends ImageView {
  public int offsetX = 0;
  public int offsetY = 0;
  private final RectF bounds = new RectF();

  /**
   * Starts as 4 dp; initPaints turns it into pixels, so at density 3 the default radius is 12 px.
   */
  private float cornerRadius = 4.0f;
  private final Paint maskPaint = new Paint();
  private final Paint backgroundPaint = new Paint();

  public RoundRectImageView(Context context) {
    super(context);
    initPaints();
  }

  public RoundRectImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  private void initPaints() {
    maskPaint.setAntiAlias(true);
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setColor(Color.rgb(246, 246, 246));
    // Density scaling is applied once, at construction.
    cornerRadius = getResources().getDisplayMetrics().density * cornerRadius;
  }

  /**
   * The radius is taken in pixels as given, with no density scaling, and the view is redrawn.
   */
  public void setRectAdius(float radius) {
    cornerRadius = radius;
    invalidate();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int width = getWidth();
    int height = getHeight();

    bounds.set(0, 0, width, height);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
    // Squares off the lower half of the rounded rect, so only the top two corners stay rounded.
    Rect rect = new Rect(0, getHeight() / 2, getWidth(), getHeight());
    canvas.drawRect(rect, backgroundPaint);
    // When this layer is restored, SRC_IN keeps image pixels only where the grey shape was already
    // painted.
    canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
    super.draw(canvas);
    // Each restore pops one layer: first the image layer is composited onto the shape, then the
    // shape layer is composited onto the canvas.
    canvas.restore();
    canvas.restore();
  }

  @Override
  public Drawable getDrawable() {
    return super.getDrawable();
  }
}
