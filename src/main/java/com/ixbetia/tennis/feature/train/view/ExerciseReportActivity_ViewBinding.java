/*
 * Binds the report activity's title, back button, right slot and tab strip by id, and wires the
 * back button to onClickLeft through a debouncing click listener. The back view is kept in a
 * field, so unbind can remove that listener after nulling the target's fields.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.UnderlineTvRadioGroup;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ExerciseReportActivity_ViewBinding<T extends ExerciseReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener after the target's own field is cleared.
   */
  private View topLeftView;

  @UiThread
  public ExerciseReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    // Looked up once and then cast, because the same view feeds both the field and the click
    // handler; the description names both for error messages.
    View topleft = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickLeft'");
    target.mIvLeft = Utils.castView(topleft, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    topLeftView = topleft;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap calls onClickLeft once.
    topleft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLeft();
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.layout_top_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvgPracticeServe = Utils.findRequiredViewAsType(source, R.id.tvg_practice_serve, "field 'mTvgPracticeServe'", UnderlineTvRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mRlRight = null;
    target.mTvgPracticeServe = null;

    topLeftView.setOnClickListener(null);
    topLeftView = null;

    this.target = null;
  }
}
