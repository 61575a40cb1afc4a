/*
 * Connects a ServeFocusActivity's view fields to views found under a source view, and makes the
 * top-left icon close the screen through onClickLeft. The constructor fills each field from a
 * required view id. unbind nulls them all, detaches the single click listener and drops the
 * target, so a second call fails.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ServeFocusActivity_ViewBinding<T extends ServeFocusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on the top-left icon.
   */
  private View viewIvTopBarLeft;

  @UiThread
  public ServeFocusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The message names both uses, so a
    // missing id is reported against either.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClickLeft'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // Debounced, so taps in quick succession do not each call onClickLeft.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mIvTopBarRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'mIvTopBarRight'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mStatsItem = Utils.findRequiredViewAsType(source, R.id.stats_item, "field 'mStatsItem'", StatsItemView.class);
    target.mRlStats = Utils.findRequiredViewAsType(source, R.id.rl_stats, "field 'mRlStats'", RelativeLayout.class);
    target.mBottomSelectView = Utils.findRequiredViewAsType(source, R.id.swing_select_view, "field 'mBottomSelectView'", SwingSelectView.class);
    target.mRlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'mRlMiddle'", RelativeLayout.class);
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.bar_view, "field 'mBarView'", ServeBarView.class);
    target.mIvTopBarRightSecond = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right_second, "field 'mIvTopBarRightSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mIvTopBarRight = null;
    target.mTvTime = null;
    target.mStatsItem = null;
    target.mRlStats = null;
    target.mBottomSelectView = null;
    target.mRlMiddle = null;
    target.mBarView = null;
    target.mIvTopBarRightSecond = null;

    // Detaching the listener stops the released icon from calling back into the activity.
    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;

    this.target = null;
  }
}
