/*
 * RelativeLayout whose height follows its width times a scale read from the first ScaleLayout
 * styleable attribute. It measures normally when the scale is not positive, including the -1
 * default used when the attribute is absent.
 */
package com.ixbetia.tennis.feature.match_recording.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixbetia.tennis.R;

public class ScaleLayout extends RelativeLayout {

  private float scale;

  public ScaleLayout(Context context) {
    this(context, null);
  }

  public ScaleLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray obtainStyledAttributes =
        getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
    scale = obtainStyledAttributes.getFloat(0, -1);
    obtainStyledAttributes.recycle();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (scale > 0) {
      int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
      // For width 400 and scale 0.5 the height is 200. The height spec reuses the width's mode, so
      // an EXACTLY width gives an EXACTLY height.
      int parentHeightSize = (int) (parentWidthSize * scale);
      int parentHeightMode = MeasureSpec.getMode(widthMeasureSpec);
      int imageHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeightSize, parentHeightMode);
      super.onMeasure(widthMeasureSpec, imageHeightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public void setScale(float scale) {
    this.scale = scale;
    invalidate();
  }
}
