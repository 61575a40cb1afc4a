/*
 * Connects MatchGoalSettingFragment's five views from the inflated layout. Clicks on the back icon
 * go to onBackClick, and clicks on the right-hand header text go to onAddClick. The constructor
 * fails at once on any missing id or wrong view type. unbind nulls the fragment's fields, detaches
 * both click listeners, and may be called only once.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class MatchGoalSettingFragment_ViewBinding<T extends MatchGoalSettingFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the back icon's listener.
   */
  private View viewTopBack;

  /**
   * Held so unbind can clear the add text's listener.
   */
  private View viewTopRight;

  @UiThread
  public MatchGoalSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_top_back, "field 'mIvBack'", ImageView.class);
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight' and method 'onAddClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_top_right, "field 'mTvRight'", FontTextView.class);
    viewTopRight = view;
    // Debouncing keeps a double tap from starting AddGoalActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    // The empty-state panel and the list are plain fields with no listener.
    target.mNoGaol = Utils.findRequiredViewAsType(source, R.id.rl_no_gaol, "field 'mNoGaol'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mNoGaol = null;
    target.mRecyclerView = null;

    // Listeners are detached before the references are dropped, so the header views stop calling
    // the fragment.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewTopRight.setOnClickListener(null);
    viewTopRight = null;

    this.target = null;
  }
}
