/*
 * Connects a DashboardFragment's view fields to the views of its inflated layout and routes taps
 * on the connect-sensor label to onConnectSensorTvClick. The constructor fills each field from a
 * required view id. unbind reverses this by nulling the fields, detaching the one click listener
 * and dropping the target.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View viewTvConnectSensor;

  @UiThread
  public DashboardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlConnectSensor =
        Utils.findRequiredViewAsType(source, R.id.fl_connect_sensor, "field 'mFlConnectSensor'",
            FrameLayout.class);
    View view;
    // Looked up once and used for both the field and the click handler. The message names both
    // uses, so a missing id is reported against either.
    view =
        Utils.findRequiredView(source, R.id.tv_connect_sensor, "field 'mTvConnectSensor' and method 'onConnectSensorTvClick'");
    target.mTvConnectSensor =
        Utils.castView(view, R.id.tv_connect_sensor, "field 'mTvConnectSensor'",
            ConnectSensorTv.class);
    viewTvConnectSensor = view;
    // Debounced, so taps in quick succession do not each reach onConnectSensorTvClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectSensorTvClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mStatsItem0 = Utils.findRequiredViewAsType(source, R.id.stats_item_ball_speed, "field 'mStatsItem0'", StatsItemView.class);
    target.mStatsItem1 = Utils.findRequiredViewAsType(source, R.id.stats_item_racquet_speed, "field 'mStatsItem1'", StatsItemView.class);
    target.mStatsItem2 = Utils.findRequiredViewAsType(source, R.id.stats_item_ball_spin, "field 'mStatsItem2'", StatsItemView.class);
    target.mStatsItem3 = Utils.findRequiredViewAsType(source, R.id.stats_item_backswing_time, "field 'mStatsItem3'", StatsItemView.class);
    target.mStatsItem4 = Utils.findRequiredViewAsType(source, R.id.stats_impact_time, "field 'mStatsItem4'", StatsItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlConnectSensor = null;
    target.mTvConnectSensor = null;
    target.mTvTime = null;
    target.mStatsItem0 = null;
    target.mStatsItem1 = null;
    target.mStatsItem2 = null;
    target.mStatsItem3 = null;
    target.mStatsItem4 = null;

    // Detaching the listener stops the released view from calling back into the fragment.
    viewTvConnectSensor.setOnClickListener(null);
    viewTvConnectSensor = null;

    this.target = null;
  }
}
