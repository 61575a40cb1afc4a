/*
 * Binds ThreeDimensionalFragment's views from an inflated layout and wires the connect-sensor
 * label's click to onConnectSensorTvClick through a debouncing listener. The constructor fills the
 * fragment's fields and throws if a required view is missing or has the wrong type. unbind
 * reverses this by nulling those fields and the click listener, and a second unbind throws.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.CustomSeekBar;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ThreeDimensionalFragment_ViewBinding<T extends ThreeDimensionalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View connectSensorView;

  @UiThread
  public ThreeDimensionalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFlConnectSensor = Utils.findRequiredViewAsType(source, R.id.fl_connect_sensor, "field 'mFlConnectSensor'", FrameLayout.class);
    // Found once as a plain View because it serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_connect_sensor, "field 'mTvConnectSensor' and method 'onConnectSensorTvClick'");
    target.mTvConnectSensor = Utils.castView(view, R.id.tv_connect_sensor, "field 'mTvConnectSensor'", ConnectSensorTv.class);
    connectSensorView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConnectSensorTvClick(clicked);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mStatsItem0 = Utils.findRequiredViewAsType(source, R.id.stats_item_ball_speed, "field 'mStatsItem0'", StatsItemView.class);
    target.mLayout3D = Utils.findRequiredViewAsType(source, R.id.layout_3d, "field 'mLayout3D'", LinearLayout.class);
    target.mSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'mSeekbarLayout'", RelativeLayout.class);
    target.mPlaySeekbar = Utils.findRequiredViewAsType(source, R.id.play_seekBar, "field 'mPlaySeekbar'", CustomSeekBar.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlConnectSensor = null;
    target.mTvConnectSensor = null;
    target.mTvTime = null;
    target.mStatsItem0 = null;
    target.mLayout3D = null;
    target.mSeekbarLayout = null;
    target.mPlaySeekbar = null;
    target.mPlayBtn = null;

    connectSensorView.setOnClickListener(null);
    connectSensorView = null;

    this.target = null;
  }
}
