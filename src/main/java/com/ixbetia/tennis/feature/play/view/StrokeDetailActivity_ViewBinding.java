/*
 * Butter Knife binding for the stroke detail screen. The constructor finds each required view by
 * id in source, assigns it to the matching activity field, and wires the close icon to onClickLeft
 * through a debouncing click listener. unbind nulls those fields, detaches the click listener, and
 * throws if the bindings were already cleared.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;

public class StrokeDetailActivity_ViewBinding<T extends StrokeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewIvTopBarLeft;

  @UiThread
  public StrokeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, for the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClickLeft'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mBottomSelectView = Utils.findRequiredViewAsType(source, R.id.swing_select_view, "field 'mBottomSelectView'", SwingSelectView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTime = null;
    target.mBottomSelectView = null;
    target.mLinearLayout = null;

    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;

    this.target = null;
  }
}
