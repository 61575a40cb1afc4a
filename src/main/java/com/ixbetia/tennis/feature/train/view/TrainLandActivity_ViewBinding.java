/*
 * Binds TrainLandActivity's top bar, list, app bar and pager views from a source view into its
 * fields. It also wires the left and right top-bar icons to onBackClick and onSearchClick through
 * debounced listeners. unbind() reverses this by nulling each field, removing both listeners and
 * clearing the target. Calling unbind() a second time throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class TrainLandActivity_ViewBinding<T extends TrainLandActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can detach the back icon's listener after mIvLeft itself is nulled.
   */
  private View viewIvLeft;

  private View viewIvRight;

  @UiThread
  public TrainLandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    // Each required lookup fails at once if the id is absent, and this description names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onBackClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // Repeat taps arriving before the previous click is handled are dropped, so one quick double
    // tap does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onSearchClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mVpRecommendCourse = Utils.findRequiredViewAsType(source, R.id.vp_recommend_course, "field 'mVpRecommendCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mVpRecommendCourse = null;

    // Clearing the listeners releases the activity reference held by the anonymous listeners.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    this.target = null;
  }
}
