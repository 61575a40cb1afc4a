/*
 * Looks up PlayActivity's top-bar, centre, waiting, start, connect-sensor and stats views in the
 * source view and writes them straight into the activity's fields, so those fields must not be
 * private. Three of the views also get click listeners that forward to the activity's handlers.
 * The binding keeps the target and those three clickable views so that unbind can clear the fields
 * and detach the listeners. unbind may run only once.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.ConnectSensorTv;

/**
 * Binds PlayActivity's views by id and wires the start, back and connect-sensor clicks.
 */
public class PlayActivity_ViewBinding<T extends PlayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  private View startView;

  private View leftView;

  private View connectView;

  @UiThread
  public PlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed or
    // removed view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickLeft'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    // Kept because unbind nulls target.mIvLeft and still needs this view to detach its listener.
    leftView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread has handled
    // the previous click, so a quick double tap calls onClickLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    target.mRlCenter1 = Utils.findRequiredViewAsType(source, R.id.rl_center_1, "field 'mRlCenter1'", RelativeLayout.class);
    target.mRlCenter2 = Utils.findRequiredViewAsType(source, R.id.rl_center_2, "field 'mRlCenter2'", RelativeLayout.class);
    target.mIvWaiting = Utils.findRequiredViewAsType(source, R.id.iv_waiting, "field 'mIvWaiting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onStartClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_sensor, "field 'mTvConnectSensor' and method 'onConnectSensorTvClick'");
    target.mTvConnectSensor = Utils.castView(view, R.id.tv_connect_sensor, "field 'mTvConnectSensor'", ConnectSensorTv.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, this one receives the tapped view.
        target.onConnectSensorTvClick(v);
      }
    });
    target.mPlaySwingStatsView = Utils.findRequiredViewAsType(source, R.id.stats_view, "field 'mPlaySwingStatsView'", PlaySwingStatsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the view fields below, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mRlCenter1 = null;
    target.mRlCenter2 = null;
    target.mIvWaiting = null;
    target.mTvStart = null;
    target.mTvConnectSensor = null;
    target.mPlaySwingStatsView = null;

    // The listeners are anonymous classes holding target, so detaching them stops the views from
    // keeping the activity reachable after unbind.
    leftView.setOnClickListener(null);
    leftView = null;
    startView.setOnClickListener(null);
    startView = null;
    connectView.setOnClickListener(null);
    connectView = null;

    this.target = null;
  }
}
