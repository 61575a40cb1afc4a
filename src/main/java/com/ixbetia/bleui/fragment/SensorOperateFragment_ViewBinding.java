/*
 * Binds SensorOperateFragment's views. The constructor finds the four views in source, stores them
 * in the target's fields and links the back image to onLeftClick through a debouncing listener.
 * unbind undoes all of this and may run only once.
 */
package com.ixbetia.bleui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.ble.R;

public class SensorOperateFragment_ViewBinding<T extends SensorOperateFragment> implements Unbinder {
  protected T target;

  private View viewIvSensorLeft;

  @UiThread
  public SensorOperateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description strings appear only in the exception that Utils throws when a required view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, com.ixbetia.tennis.R.id.iv_sensor_left, "field 'mIvLeft' and method 'onLeftClick'");
    target.mIvLeft = Utils.castView(view, com.ixbetia.tennis.R.id.iv_sensor_left, "field 'mIvLeft'", ImageView.class);
    viewIvSensorLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.ixbetia.tennis.R.id.rv_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, com.ixbetia.tennis.R.id.tv_battery, "field 'mTvBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mRecyclerView = null;
    target.mTvBattery = null;

    // Removing the listener drops the anonymous listener's hold on target.
    viewIvSensorLeft.setOnClickListener(null);
    viewIvSensorLeft = null;

    this.target = null;
  }
}
