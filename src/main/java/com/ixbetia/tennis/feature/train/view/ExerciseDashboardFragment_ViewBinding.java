/*
 * Binds the dashboard fragment's twelve view fields to views looked up by id in a source view, and
 * clears them again on unbind. The constructor does every lookup at once. Unbind nulls each field
 * and then drops the target, so a second unbind call throws.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.view.CircleProgressView;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.tennis.feature.train.view.widget.LifeTimeView;

public class ExerciseDashboardFragment_ViewBinding<T extends ExerciseDashboardFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public ExerciseDashboardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of another type, fails here with
    // the quoted field name in the message, so ids and field types must match the inflated layout.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", FontTextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", FontTextView.class);
    target.mTvCompeteRate = Utils.findRequiredViewAsType(source, R.id.tv_compete_rate, "field 'mTvCompeteRate'", FontTextView.class);
    target.mRlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'mRlMiddle'", RelativeLayout.class);
    target.mLlVerticalStatsContainer = Utils.findRequiredViewAsType(source, R.id.ll_vertical_stats_container, "field 'mLlVerticalStatsContainer'", LinearLayout.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleProgressView'", CircleProgressView.class);
    target.mRlHeatmap = Utils.findRequiredViewAsType(source, R.id.rl_heatmap, "field 'mRlHeatmap'", RelativeLayout.class);
    target.mStatsSweetSpot = Utils.findRequiredViewAsType(source, R.id.stats_sweet_spot, "field 'mStatsSweetSpot'", StatsItemView.class);
    target.mBottomSelectView = Utils.findRequiredViewAsType(source, R.id.swing_select_view, "field 'mBottomSelectView'", SwingSelectView.class);
    target.mColorTypeCnt = Utils.findRequiredViewAsType(source, R.id.color_type_cnt, "field 'mColorTypeCnt'", ColorfulStrokeTypeGroup.class);
    target.mViewLifeTime = Utils.findRequiredViewAsType(source, R.id.life_time_view, "field 'mViewLifeTime'", LifeTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to views that are being torn down.
    target.mTvTime = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mTvCompeteRate = null;
    target.mRlMiddle = null;
    target.mLlVerticalStatsContainer = null;
    target.mCircleProgressView = null;
    target.mRlHeatmap = null;
    target.mStatsSweetSpot = null;
    target.mBottomSelectView = null;
    target.mColorTypeCnt = null;
    target.mViewLifeTime = null;

    this.target = null;
  }
}
