/*
 * Connects ReportGoalFragment's four FontTextView fields to the views with matching ids in an
 * inflated layout, and clears them again. The constructor looks each id up in source and casts the
 * result, failing at once if a view is missing or has another type. unbind nulls the fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ReportGoalFragment_ViewBinding<T extends ReportGoalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportGoalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description appears only in the error message when the lookup fails.
    target.mTvForehandAvgSpeedGoal = Utils.findRequiredViewAsType(source, R.id.tv_forehand_avg_speed_goal, "field 'mTvForehandAvgSpeedGoal'", FontTextView.class);
    target.mTvForehandAvgSpeedPerformance = Utils.findRequiredViewAsType(source, R.id.tv_forehand_avg_speed_performance, "field 'mTvForehandAvgSpeedPerformance'", FontTextView.class);
    target.mTvBackhandAvgBallSpeedGoal = Utils.findRequiredViewAsType(source, R.id.tv_backhand_avg_ball_speed_goal, "field 'mTvBackhandAvgBallSpeedGoal'", FontTextView.class);
    target.mTvBackhandAvgBallSpeedPerformance = Utils.findRequiredViewAsType(source, R.id.tv_backhand_avg_ball_speed_performance, "field 'mTvBackhandAvgBallSpeedPerformance'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvForehandAvgSpeedGoal = null;
    target.mTvForehandAvgSpeedPerformance = null;
    target.mTvBackhandAvgBallSpeedGoal = null;
    target.mTvBackhandAvgBallSpeedPerformance = null;

    this.target = null;
  }
}
