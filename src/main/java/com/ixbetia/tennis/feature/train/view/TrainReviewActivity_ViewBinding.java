/*
 * Binds the review activity's views. The constructor finds each required view in source, assigns
 * it to the activity's fields, and attaches debounced click listeners that forward to onClose,
 * onCompare, onPlayPauseClick and onDone. unbind reverses all of this.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.view.widget.ColorfulStrokeTypeGroup;
import com.ixbetia.www.video.KTVideoView;

public class TrainReviewActivity_ViewBinding<T extends TrainReviewActivity> implements Unbinder {
  /**
   * Held only until unbind; it is null once the bindings have been cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View viewIvTopBarLeft;

  private View viewIvTopBarRight;

  private View viewTvCompare;

  private View viewIvPlayBtn;

  @UiThread
  public TrainReviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClose'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // The debouncing listener forwards one click at a time to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", KTVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_compare, "field 'mTvCompare' and method 'onCompare'");
    target.mTvCompare = Utils.castView(view, R.id.tv_compare, "field 'mTvCompare'", FontTextView.class);
    viewTvCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompare();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "field 'mIvPlayBtn' and method 'onPlayPauseClick'");
    target.mIvPlayBtn = Utils.castView(view, R.id.iv_play_btn, "field 'mIvPlayBtn'", ImageView.class);
    viewIvPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClick();
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mStrokeTypes = Utils.findRequiredViewAsType(source, R.id.stroke_types, "field 'mStrokeTypes'", ColorfulStrokeTypeGroup.class);
    // This view is bound only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "method 'onDone'");
    viewIvTopBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mVideoView = null;
    target.mTvCompare = null;
    target.mTvTime = null;
    target.mRecyclerView = null;
    target.mIvPlayBtn = null;
    target.mRlBottom = null;
    target.mStrokeTypes = null;

    // Detaching the listeners drops their reference to target, and the views are then released.
    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;
    viewTvCompare.setOnClickListener(null);
    viewTvCompare = null;
    viewIvPlayBtn.setOnClickListener(null);
    viewIvPlayBtn = null;
    viewIvTopBarRight.setOnClickListener(null);
    viewIvTopBarRight = null;

    // A null target marks this binding as cleared.
    this.target = null;
  }
}
