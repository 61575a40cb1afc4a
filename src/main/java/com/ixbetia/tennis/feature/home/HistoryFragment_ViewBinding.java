/*
 * ButterKnife binding for HistoryFragment. The constructor finds each required view by id in the
 * inflated layout, casts it to the field's type and stores it on the fragment. unbind sets those
 * fields back to null, so the fragment holds no views after onDestroyView.
 */
package com.ixbetia.tennis.feature.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.ixbetia.baseapp.view.HistogramView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type. A layout change therefore fails at bind time rather than at
    // first use.
    target.mHistogramHeader = Utils.findRequiredViewAsType(source, R.id.layout_homechar, "field 'mHistogramHeader'", RelativeLayout.class);
    target.mHistogramView = Utils.findRequiredViewAsType(source, R.id.hv_history, "field 'mHistogramView'", HistogramView.class);
    target.mTvSwingCnt = Utils.findRequiredViewAsType(source, R.id.tv_swingCnt, "field 'mTvSwingCnt'", FontTextView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHistogramHeader = null;
    target.mHistogramView = null;
    target.mTvSwingCnt = null;
    target.mCollapsingToolbar = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mTabs = null;

    this.target = null;
  }
}
