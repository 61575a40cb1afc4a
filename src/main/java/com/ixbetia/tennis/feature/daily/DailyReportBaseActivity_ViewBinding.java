/*
 * Binds the daily report activity's views and click handlers. Each view is looked up by id and
 * cast, and a missing required view fails the binding. The title and back views get debounced
 * listeners that call pressTitle and pressBack, and references to them are kept so unbind can
 * remove those listeners later. unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.ixbetia.tennis.feature.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.daily.view.DailyReportStaticsView;

public class DailyReportBaseActivity_ViewBinding<T extends DailyReportBaseActivity> implements Unbinder {
  protected T target;

  private View titleView;
  private View leftView;

  @UiThread
  public DailyReportBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle' and method 'pressTitle'");
    target.mTvTitle = Utils.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'", TextView.class);
    // Kept separately so unbind can drop the listener even though it nulls the activity's mTvTitle
    // first.
    titleView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressTitle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'pressBack'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBack(v);
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.layout_top_right, "field 'mRlRight'", RelativeLayout.class);
    target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'mLayoutTopBar'", RelativeLayout.class);
    target.mLayoutDailyReportStatistics = Utils.findRequiredViewAsType(source, R.id.layout_daily_report_statistics, "field 'mLayoutDailyReportStatistics'", DailyReportStaticsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mRlRight = null;
    target.mLayoutTopBar = null;
    target.mLayoutDailyReportStatistics = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    titleView.setOnClickListener(null);
    titleView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
