/*
 * Binds ReportHeaderFragment's score view and time text to their ids in the inflated layout, and
 * clears them on unbind. Each lookup fails immediately if the id is missing or the view has
 * another type. unbind empties both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.game_history.view.GameUserAndScoreView;

public class ReportHeaderFragment_ViewBinding<T extends ReportHeaderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportHeaderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewUserScore = Utils.findRequiredViewAsType(source, R.id.view_user_score, "field 'mViewUserScore'", GameUserAndScoreView.class);
    target.mGameTimeTv = Utils.findRequiredViewAsType(source, R.id.game_time_tv, "field 'mGameTimeTv'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewUserScore = null;
    target.mGameTimeTv = null;

    this.target = null;
  }
}
