/*
 * Binds SelectMountActivity's four view fields to views found in the given source view and routes
 * clicks on the back arrow to onBackClick. unbind reverses each step: it clears the fields,
 * detaches the click listener and drops the target, so a second call fails.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class SelectMountActivity_ViewBinding<T extends SelectMountActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public SelectMountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the view is missing, findRequiredView throws, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    // The back view is kept so that unbind can detach its listener later.
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mRvMount = Utils.findRequiredViewAsType(source, R.id.rv_mount, "field 'mRvMount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mRvMount = null;

    // Removing the listener releases the anonymous listener's reference to the target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
