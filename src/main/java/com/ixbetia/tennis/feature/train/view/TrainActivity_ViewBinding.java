/*
 * Connects a TrainActivity to the views under a given root view. The constructor looks up each
 * required view by id, casts it, and stores it in the matching field of the target. It also
 * attaches debounced click listeners to four of those views, which forward taps to the target's
 * handler methods. The four clicked views are kept in this object as well, so that unbind() can
 * later detach their listeners and then clear every field it filled.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.ConnectSensorTv;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStatsItemGroup;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.tennis.feature.train.view.widget.LifeTimeView;

/**
 * Holds the bound activity from construction until unbind(); a null target marks the bindings as
 * already cleared.
 */
public class TrainActivity_ViewBinding<T extends TrainActivity> implements Unbinder {
  protected T target;

  /**
   * This view and the three below are the only views with listeners, and they are kept so unbind()
   * can remove those listeners without a second lookup.
   */
  private View viewIvTopBarLeft;

  private View viewTvConnectSensor;

  private View viewIvCapture;

  private View viewIvGallery;

  @UiThread
  public TrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    View view;
    // The view is fetched once and reused, so the field and the click listener are on the same
    // object.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickLeft'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    target.mBottomSelectView = Utils.findRequiredViewAsType(source, R.id.swing_select_view, "field 'mBottomSelectView'", SwingSelectView.class);
    target.mIvEndMatch = Utils.findRequiredViewAsType(source, R.id.iv_end_match, "field 'mIvEndMatch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_sensor, "field 'mTvConnectSensor' and method 'onConnectSensorTvClick'");
    target.mTvConnectSensor = Utils.castView(view, R.id.tv_connect_sensor, "field 'mTvConnectSensor'", ConnectSensorTv.class);
    viewTvConnectSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three handlers, this one receives the tapped view.
        target.onConnectSensorTvClick(v);
      }
    });
    target.mFlConnectSensor = Utils.findRequiredViewAsType(source, R.id.fl_connect_sensor, "field 'mFlConnectSensor'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mTvWrongTip = Utils.findRequiredViewAsType(source, R.id.tv_wrong_tip, "field 'mTvWrongTip'", FontTextView.class);
    target.mColorfulStatsItemGroup = Utils.findRequiredViewAsType(source, R.id.stats_group, "field 'mColorfulStatsItemGroup'", ColorfulStatsItemGroup.class);
    target.mColorfulStrokeTypeGroup = Utils.findRequiredViewAsType(source, R.id.color_type_cnt, "field 'mColorfulStrokeTypeGroup'", ColorfulStrokeTypeGroup.class);
    // The capture and gallery icons follow the same lookup, cast, keep and listen steps as the
    // top-bar left icon.
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'mIvCapture' and method 'onCaptureClick'");
    target.mIvCapture = Utils.castView(view, R.id.iv_capture, "field 'mIvCapture'", CircleImageView.class);
    viewIvCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'mIvGallery' and method 'onVideoClick'");
    target.mIvGallery = Utils.castView(view, R.id.iv_gallery, "field 'mIvGallery'", CircleImageView.class);
    viewIvGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick();
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mRlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'mRlMiddle'", RelativeLayout.class);
    target.mViewLifeTime = Utils.findRequiredViewAsType(source, R.id.life_time_view, "field 'mViewLifeTime'", LifeTimeView.class);
    target.mIvTopBarRightSecond = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right_second, "field 'mIvTopBarRightSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A second call fails here instead of dereferencing the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the activity from holding views that belong to a layout being
    // torn down.
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mBottomSelectView = null;
    target.mIvEndMatch = null;
    target.mTvConnectSensor = null;
    target.mFlConnectSensor = null;
    target.mTvTime = null;
    target.mTvWrongTip = null;
    target.mColorfulStatsItemGroup = null;
    target.mColorfulStrokeTypeGroup = null;
    target.mIvCapture = null;
    target.mIvGallery = null;
    target.mRlBottom = null;
    target.mRlMiddle = null;
    target.mViewLifeTime = null;
    target.mIvTopBarRightSecond = null;

    // Removing each listener drops the anonymous class, which captures target, from the view.
    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;
    viewTvConnectSensor.setOnClickListener(null);
    viewTvConnectSensor = null;
    viewIvCapture.setOnClickListener(null);
    viewIvCapture = null;
    viewIvGallery.setOnClickListener(null);
    viewIvGallery = null;

    // Cleared last, so the null check above is reached only after a full teardown.
    this.target = null;
  }
}
