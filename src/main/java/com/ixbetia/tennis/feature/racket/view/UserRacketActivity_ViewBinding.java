/*
 * Finds UserRacketActivity's views inside a source view, stores them in the activity's fields and
 * attaches three click handlers through debounced listeners. Views that also have handlers are
 * kept here so unbind can later null the activity's fields and detach every listener, ending the
 * binding.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.DotsView;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class UserRacketActivity_ViewBinding<T extends UserRacketActivity> implements Unbinder {
  protected T target;

  private View viewTopBarRight;

  private View viewSetCurrentRacket;

  private View viewTopBarLeft;

  @UiThread
  public UserRacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the layout lacks the id; the same view is stored in
    // mIvRight and kept in viewTopBarRight for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onClickTopBarRight'");
    target.mIvRight = Utils.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    viewTopBarRight = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopBarRight();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    target.mVpUserRackets = Utils.findRequiredViewAsType(source, R.id.vp_user_rackets, "field 'mVpUserRackets'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_set_current_racket, "field 'mBtnSetCurrentRacket' and method 'onClickSetCurrentRacket'");
    target.mBtnSetCurrentRacket = Utils.castView(view, R.id.btn_set_current_racket, "field 'mBtnSetCurrentRacket'", FontButton.class);
    viewSetCurrentRacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetCurrentRacket();
      }
    });
    target.mTvTopBarLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_left, "field 'mTvTopBarLeft'", FontTextView.class);
    target.mTvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'mTvModelName'", FontTextView.class);
    target.mTvModelNameNext = Utils.findRequiredViewAsType(source, R.id.tv_model_name_next, "field 'mTvModelNameNext'", FontTextView.class);
    target.mDotsView = Utils.findRequiredViewAsType(source, R.id.dots_view, "field 'mDotsView'", DotsView.class);
    // iv_top_bar_left has a click handler but no field, so only the listener's view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "method 'onClickTopBarLeft'");
    viewTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopBarLeft();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRight = null;
    target.mTvTitle = null;
    target.mVpUserRackets = null;
    target.mBtnSetCurrentRacket = null;
    target.mTvTopBarLeft = null;
    target.mTvModelName = null;
    target.mTvModelNameNext = null;
    target.mDotsView = null;

    // Detaching the listeners drops their references to target, so the views no longer hold the
    // activity.
    viewTopBarRight.setOnClickListener(null);
    viewTopBarRight = null;
    viewSetCurrentRacket.setOnClickListener(null);
    viewSetCurrentRacket = null;
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;

    this.target = null;
  }
}
