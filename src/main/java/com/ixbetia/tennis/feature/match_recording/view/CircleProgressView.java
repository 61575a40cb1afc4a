/*
 * Draws a ring progress indicator: a full circle in the background color, then an arc on top whose
 * sweep is progress out of max, starting at 12 o'clock and running clockwise. setProgress clamps
 * to max and posts an invalidate, so it may be called off the UI thread. The color and width
 * setters only store values, which show at the next draw.
 */
package com.ixbetia.tennis.feature.match_recording.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义画圆形进度圈 CircleProgressView
 */

public class CircleProgressView extends View {

  private Paint paint;
  private int roundColor = Color.parseColor("#F1F1F1");
  private int roundProgressColor = Color.parseColor("#FF7D11");
  private float roundWidth = 5;

  private int max = 100;
  private int progress;

  public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint(context, attrs);
  }

  public CircleProgressView(Context context) {
    this(context, null);
  }

  public CircleProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initPaint(Context context, AttributeSet attrs) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  @Override protected void onDraw(Canvas canvas) {

    /**
     * 画圆圈
     */
    int centre = getWidth() / 2;
    // Pulling the radius in by half the stroke keeps the stroke inside the view. For a
    // 100-pixel-wide view with width 5, centre is 50 and radius is (int) 47.5 = 47. The centre
    // comes from the width alone and is used for both x and y.
    int radius = (int) (centre - roundWidth / 2); // 圆环的半径
    paint.setColor(roundColor); //设置圆环的颜色
    paint.setStyle(Paint.Style.STROKE); //设置空心
    paint.setStrokeWidth(roundWidth); //设置圆环的宽度
    canvas.drawCircle(centre, centre, radius, paint); //画出圆环

    /**
     * 画圆弧 ，画圆环的进度
     */
    paint.setStrokeWidth(roundWidth); //设置圆环的宽度
    paint.setColor(roundProgressColor);  //设置进度的颜色
    RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
    paint.setStyle(Paint.Style.STROKE);
    // The sweep uses integer math: progress 25 of max 50 gives 25 * 360 / 50 = 180 degrees, a half
    // ring.
    canvas.drawArc(oval, -90, progress * 360 / max, false, paint);  //根据进度画圆弧
  }

  public synchronized int getMax() {
    return max;
  }

  public synchronized void setMax(int max) {
    if (max < 0) {
      throw new IllegalArgumentException("max not less than 0");
    }
    this.max = max;
  }

  public synchronized int getProgress() {
    return progress;
  }

  public synchronized void setProgress(int progress) {
    if (progress < 0) {
      throw new IllegalArgumentException("progress not less than 0");
    }
    // Values above max are clamped instead of rejected, so 70 with max 50 draws a full ring.
    if (progress > max) {
      progress = max;
    }
    if (progress <= max) {
      this.progress = progress;
      postInvalidate();
    }
  }

  public void setRoundColor(int roundColor) {
    this.roundColor = roundColor;
  }

  public void setRoundProgressColor(int roundProgressColor) {
    this.roundProgressColor = roundProgressColor;
  }

  public void setRoundWidth(float roundWidth) {
    this.roundWidth = roundWidth;
  }
}
