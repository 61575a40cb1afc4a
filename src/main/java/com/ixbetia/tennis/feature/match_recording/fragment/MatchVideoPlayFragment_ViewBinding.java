/*
 * Attaches the video-play fragment's layout views to its fields and routes four clicks to its
 * handlers through Butter Knife. The constructor finds the container, video view, controller and
 * button area by id. It then installs handlers on two text views and two image views. The text
 * delete view and the image delete view both call onClickDelete. unbind reverses this once,
 * clearing fields and listeners.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.www.video.KTVideoView;
import com.ixbetia.www.video.VideoController;

public class MatchVideoPlayFragment_ViewBinding<T extends MatchVideoPlayFragment> implements Unbinder {
  protected T target;

  /**
   * These four View fields exist only so unbind can detach the listeners installed by the
   * constructor.
   */
  private View tvDeleteView;

  private View tvTagView;

  private View ivCloseView;

  private View ivDeleteView;

  @UiThread
  public MatchVideoPlayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayViewContainer = Utils.findRequiredViewAsType(source, R.id.video_play_view_container, "field 'mVideoPlayViewContainer'", RelativeLayout.class);
    target.mKTVideoView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'mKTVideoView'", KTVideoView.class);
    target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_play_controller, "field 'mVideoController'", VideoController.class);
    // Found as a plain View and cast separately because the same instance is both stored on target
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickDelete'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", FontTextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'mTvTag' and method 'onClickEditTag'");
    target.mTvTag = Utils.castView(view, R.id.tv_tag, "field 'mTvTag'", FontTextView.class);
    tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditTag();
      }
    });
    target.mRlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'mRlButton'", RelativeLayout.class);
    // Close and the delete icon get handlers but no target field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // A second path to onClickDelete alongside the text delete view, so both controls trigger the
    // same action.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickDelete'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayViewContainer = null;
    target.mKTVideoView = null;
    target.mVideoController = null;
    target.mTvDelete = null;
    target.mTvTag = null;
    target.mRlButton = null;

    // Detaching the listeners drops the anonymous handlers' reference to target.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
