/*
 * Binds ServeDayHistoryActivity's three views from a source view and sends back-icon clicks to
 * onBackClick, following the ButterKnife binding pattern. The constructor fills the activity's
 * fields; unbind clears them and the click listener, and a second unbind throws.
 */
package com.ixbetia.tennis.feature.history.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ServeDayHistoryActivity_ViewBinding<T extends ServeDayHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity fields are nulled.
   */
  private View viewTopBarLeft;

  @UiThread
  public ServeDayHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description names both the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a quick double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mFrgContainer = Utils.findRequiredViewAsType(source, R.id.fl_frag_container, "field 'mFrgContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mFrgContainer = null;

    // Detaching the listener stops it from holding the activity after unbinding.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;

    this.target = null;
  }
}
