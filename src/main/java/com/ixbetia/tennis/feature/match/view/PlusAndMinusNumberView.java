/*
 * A compound view that shows an editable integer score between a minus and a plus button. The
 * constructor inflates its layout into itself, binds the three child views and reads the range
 * from XML attributes; the setters can change that range later. Clicks go through adjustNumber,
 * which parses the text, steps it by one, clamps it and writes it back, so the text field is the
 * only place the value is kept. The binding is undone on detach and done again on attach.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.fonts.FontEditText;
import com.ixbetia.tennis.R;

import java.util.Locale;

/**
 * 调整比分
 */
public class PlusAndMinusNumberView extends FrameLayout {

  @BindView(R.id.iv_plus) ImageView mIvPlus;
  @BindView(R.id.et_score) FontEditText mEtScore;
  @BindView(R.id.iv_minus) ImageView mIvMinus;

  /**
   * With no AttributeSet, both bounds stay 0, so every click clamps to 0 until setMinNum and
   * setMaxNum are called.
   */
  private int minNum;
  private int maxNum;
  private Unbinder unbinder;

  public PlusAndMinusNumberView(Context context) {
    this(context, null);
  }

  public PlusAndMinusNumberView(Context context, AttributeSet attr) {
    this(context, attr, 0);
  }

  public PlusAndMinusNumberView(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
    inflate(context, R.layout.layout_plus_minus_score, this);
    unbinder = ButterKnife.bind(this);
    mEtScore.clearFocus();
    readAttributes(context, attr);
  }

  private void readAttributes(Context ctx, AttributeSet attrs) {
    if (attrs == null) {
      return;
    }
    TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.PlusAndMinusView);
    // Read by position 0 and 1 of the PlusAndMinusView styleable. If attributes are given but
    // these are absent, the range defaults to 0..99.
    minNum = a.getInteger(0, 0);
    maxNum = a.getInteger(1, 99);
    // A TypedArray must be recycled once its values have been read.
    a.recycle();
  }

  /**
   * 减号点击
   */
  @OnClick(R.id.iv_minus)
  public void onMinusClick(View view) {
    adjustNumber(-1);
  }

  /**
   * 加号点击
   */
  @OnClick(R.id.iv_plus)
  public void onPlusClick(View view) {
    adjustNumber(1);
  }

  /**
   * 调整分数, 负数代表减, 正数代表加
   */
  private void adjustNumber(int num) {
    // Does nothing if the field is empty or not an integer. The result is clamped
    // to minNum..maxNum, so 99 plus 1 with a max of 99 stays 99.
    int rawScore;
    try {
      rawScore = Integer.valueOf(mEtScore.getText().toString());
    } catch (NumberFormatException e) {
      return;
    }
    int newScore = rawScore + num;

    if (newScore < minNum) {
      newScore = minNum;
    } else if (newScore > maxNum) {
      newScore = maxNum;
    }

    mEtScore.setText(String.valueOf(newScore));
  }

  public void setNumber(int number) {
    // Unlike clicks, which clamp, this rejects out-of-range values: with a range of 0..99,
    // setNumber(100) throws.
    if (number < minNum || number > maxNum) {
      String errMsg = String.format(Locale.getDefault(), "score must in range: %d-%d", minNum, maxNum);
      throw new IllegalArgumentException(errMsg);
    }
    mEtScore.setText(String.valueOf(number));
  }

  public int getNumber() {
    // Throws NumberFormatException if the field is empty or not an integer, whereas adjustNumber
    // ignores that case.
    return Integer.valueOf(mEtScore.getText().toString());
  }

  /**
   * The shown text is not changed, so a value already outside a new range stays as it is until the
   * next click clamps it.
   */
  public void setMinNum(int minNum) {
    this.minNum = minNum;
  }

  public void setMaxNum(int maxNum) {
    this.maxNum = maxNum;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The constructor has already bound the views, so this only binds again after a detach has set
    // unbinder to null.
    if (unbinder == null) {
      unbinder = ButterKnife.bind(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (unbinder != null) {
      // From here until the next attach, the three view fields are null.
      unbinder.unbind();
      unbinder = null;
    }
  }
}
