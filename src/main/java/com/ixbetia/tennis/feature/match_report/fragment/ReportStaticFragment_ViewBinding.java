/*
 * Binds ReportStaticFragment's five views to their ids and clears them on unbind: the statistics
 * and compare views, the root layout, the background view and the expandable button. Each typed
 * lookup fails immediately on a missing id or a wrong class. mBackground is taken as a plain View,
 * so only its presence is checked. After unbind the fields and target are null, and a second call
 * throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.CompareReportView;
import com.ixbetia.baseapp.view.ExpandableButton;
import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.tennis.R;

public class ReportStaticFragment_ViewBinding<T extends ReportStaticFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportStaticFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCompareReportView = Utils.findRequiredViewAsType(source, R.id.layout_compare_report, "field 'mCompareReportView'", CompareReportView.class);
    target.mReportStaticsView = Utils.findRequiredViewAsType(source, R.id.layout_report_statistics, "field 'mReportStaticsView'", ReportStaticsView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mRootView'", RelativeLayout.class);
    target.mBackground = Utils.findRequiredView(source, R.id.view_bg, "field 'mBackground'");
    target.mBtnExpandable = Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", ExpandableButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCompareReportView = null;
    target.mReportStaticsView = null;
    target.mRootView = null;
    target.mBackground = null;
    target.mBtnExpandable = null;

    this.target = null;
  }
}
