/*
 * Binds views from a fragment's layout into the fragment's fields and attaches two debounced click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id in the
 * source view and casts it to the field's type. The two clickable views are also kept in private
 * fields, so unbind can remove their listeners later. unbind nulls the target's view fields, the
 * listeners and the target itself, so it can run only once per binding.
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

public class SensorConnectedFragment_ViewBinding<T extends SensorConnectedFragment> implements Unbinder {
  protected T target;

  private View viewIvTopBarLeft;

  private View viewBtnNext;

  @UiThread
  public SensorConnectedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing. The view is remembered so
    // its listener can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onLeftClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // DebouncingOnClickListener forwards a click to the target only after filtering rapid repeated
    // clicks, so a double tap does not call onLeftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick(v);
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", FontTextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared at the end of unbind, a second call to unbind always ends
    // here with an exception instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mIv = null;
    target.mTvDesc = null;
    target.mBtnNext = null;

    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
