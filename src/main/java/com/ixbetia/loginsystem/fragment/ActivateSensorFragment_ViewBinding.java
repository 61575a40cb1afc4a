/*
 * Connects an ActivateSensorFragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's fields, and wires the back icon and next button to
 * onLeftClick and onBtnClick. unbind reverses this once: it nulls the fields and detaches both
 * listeners, so the fragment keeps no view references after its view is destroyed.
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

public class ActivateSensorFragment_ViewBinding<T extends ActivateSensorFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View leftClickView;
  private View nextClickView;

  @UiThread
  public ActivateSensorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onLeftClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener routes clicks through doClick, which forwards them to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick(clicked);
      }
    });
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
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mIv = null;
    target.mTvDesc = null;
    target.mBtnNext = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    this.target = null;
  }
}
