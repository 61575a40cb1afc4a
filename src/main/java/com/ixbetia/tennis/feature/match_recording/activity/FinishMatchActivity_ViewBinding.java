/*
 * Assigns FinishMatchActivity's three view fields from the layout by id and routes report button
 * clicks to onClickGotoReport through a debouncing listener. unbind clears those fields and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.match_recording.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.view.FinishMatchScoreView;
import com.ixbetia.tennis.feature.match.view.FinishMatchSyncView;

public class FinishMatchActivity_ViewBinding<T extends FinishMatchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewBtnReport;

  @UiThread
  public FinishMatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFinishMatchSyncView = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mFinishMatchSyncView'", FinishMatchSyncView.class);
    target.mFinishMatchScoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'mFinishMatchScoreView'", FinishMatchScoreView.class);
    // Throws if the id is missing, with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'mBtnReport' and method 'onClickGotoReport'");
    target.mBtnReport = Utils.castView(view, R.id.btn_report, "field 'mBtnReport'", FontButton.class);
    viewBtnReport = view;
    // Filters repeat clicks arriving in quick succession, so a double tap does not start two
    // report saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGotoReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFinishMatchSyncView = null;
    target.mFinishMatchScoreView = null;
    target.mBtnReport = null;

    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;

    this.target = null;
  }
}
