/*
 * Connects RacketAndSensorActivity's views and click handlers to a given root view and undoes this
 * on unbind. The three clickable views, the two top-bar icons and the tap-to-connect area, are
 * each looked up, cast into their field and kept in a private view field. Each gets a
 * DebouncingOnClickListener that calls the matching activity method, and the remaining views are
 * plain typed lookups. unbind nulls every bound field, removes the three listeners and drops
 * target, so a second call throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class RacketAndSensorActivity_ViewBinding<T extends RacketAndSensorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, as with the two view fields below.
   */
  private View view2131689757;

  private View view2131689751;

  private View view2131689945;

  @UiThread
  public RacketAndSensorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not an
    // ImageView, both naming the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onClickTopBarRight'");
    target.mIvRight = Utils.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    view2131689757 = view;
    // The debouncing listener suppresses rapid repeated clicks, so one double tap does not open
    // the racket screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous listener.
        target.onClickTopBarRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickTopBarLeft'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopBarLeft();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    target.mIvSampleRacket = Utils.findRequiredViewAsType(source, R.id.iv_sample_racket, "field 'mIvSampleRacket'", ImageView.class);
    target.mTvModelName = Utils.findRequiredViewAsType(source, R.id.tv_modelname, "field 'mTvModelName'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tap_to_connect, "field 'mLlTapToConnect' and method 'onClickLlTap'");
    target.mLlTapToConnect = Utils.castView(view, R.id.ll_tap_to_connect, "field 'mLlTapToConnect'", LinearLayout.class);
    view2131689945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLlTap();
      }
    });
    target.mTvSensorStatus = Utils.findRequiredViewAsType(source, R.id.ftv_sensor_conn, "field 'mTvSensorStatus'", TextView.class);
    target.mTvSensorName = Utils.findRequiredViewAsType(source, R.id.ftv_sensor_name, "field 'mTvSensorName'", TextView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.ftv_battery_level_num, "field 'mTvBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRight = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvSampleRacket = null;
    target.mTvModelName = null;
    target.mLlTapToConnect = null;
    target.mTvSensorStatus = null;
    target.mTvSensorName = null;
    target.mTvBattery = null;

    // Removing the listeners stops the views from holding target through the anonymous classes
    // that captured it.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689945.setOnClickListener(null);
    view2131689945 = null;

    this.target = null;
  }
}
