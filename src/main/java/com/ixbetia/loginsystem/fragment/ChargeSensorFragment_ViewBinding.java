/*
 * Binds ChargeSensorFragment to its layout. The constructor fills its six view fields and forwards
 * debounced clicks on the next button to onBtnClick. unbind nulls those fields and detaches that
 * single listener. The back icon is bound as a field only and has no handler here.
 */
package com.ixbetia.loginsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ChargeSensorFragment_ViewBinding<T extends ChargeSensorFragment> implements Unbinder {
  protected T target;

  /**
   * The next button is the only view with a listener, so it is the only one kept for detaching in
   * unbind.
   */
  private View nextClickView;

  @UiThread
  public ChargeSensorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails when the id is absent or the view is not of the given
    // class.
    target.mIvTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", FontTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching the already-cleared nextClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mIv = null;
    target.mTvDesc = null;
    target.mBtnNext = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;

    this.target = null;
  }
}
