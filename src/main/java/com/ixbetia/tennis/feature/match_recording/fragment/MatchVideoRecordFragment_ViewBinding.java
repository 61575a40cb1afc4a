/*
 * Wires the recording fragment to its layout by looking up each required view by id into the
 * fragment's fields. Taps on three controls are routed to onClickPauseButton and taps on the end
 * button to onClickBtnEnd. The constructor needs the inflated layout as source and runs on the UI
 * thread. The four clicked views are kept in fields of this binding so unbind() can detach their
 * listeners without searching the layout again. unbind() clears the fragment's view fields, then
 * the listeners, and finally target, whose null value is what makes a repeated call fail.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.view.MatchUserScoreView;
import com.ixbetia.videorecorder.capture.CameraPreviewView;
import com.ixbetia.videorecorder.grafika.AspectFrameLayout;

import it.sephiroth.android.library.widget.HListView;

/**
 * Binds the fragment's view fields from the inflated layout and attaches four click handlers.
 * unbind() reverses every step, and a binding may be unbound only once.
 */
public class MatchVideoRecordFragment_ViewBinding<T extends MatchVideoRecordFragment> implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind() sets it to null, and that null is the only
   * sign that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listener attached in the constructor.
   */
  private View capturePauseButtonView;

  /**
   * The fragment has no field for the resume button, so this reference is the only handle to it
   * from which its listener can be removed.
   */
  private View resumeButtonView;

  private View smallPauseView;

  private View endButtonView;

  @UiThread
  public MatchVideoRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that gets a click listener, because each of those views
    // is needed both for its listener and, where one exists, for the fragment's field.
    View view;
    // Each required lookup throws with the quoted description when the id is missing from source
    // or the view has a different type, so a mismatched layout fails here rather than as a later
    // null on the fragment.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoContainer'", AspectFrameLayout.class);
    target.mCameraPreviewView = Utils.findRequiredViewAsType(source, R.id.camera_preview_view, "field 'mCameraPreviewView'", CameraPreviewView.class);
    target.mPauseLayout = Utils.findRequiredViewAsType(source, R.id.pause_upper_layout, "field 'mPauseLayout'", RelativeLayout.class);
    target.mMatchUserScoreView = Utils.findRequiredViewAsType(source, R.id.view_user_score, "field 'mMatchUserScoreView'", MatchUserScoreView.class);
    // Looked up as a plain View first, so the same reference can be cast into the fragment's field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.capture_pause_button, "field 'mCapturePauseButton' and method 'onClickPauseButton'");
    target.mCapturePauseButton = Utils.castView(view, R.id.capture_pause_button, "field 'mCapturePauseButton'", LinearLayout.class);
    capturePauseButtonView = view;
    // The debouncing listener drops taps that follow too closely, so a fast double tap does not
    // run onClickPauseButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPauseButton();
      }
    });
    target.mCapturePauseButtonIcon = Utils.findRequiredViewAsType(source, R.id.capture_pause_button_icon, "field 'mCapturePauseButtonIcon'", ImageView.class);
    target.mCapturePauseButtonText = Utils.findRequiredViewAsType(source, R.id.capture_pause_button_text, "field 'mCapturePauseButtonText'", FontTextView.class);
    target.mCaptureBottomLayout = Utils.findRequiredViewAsType(source, R.id.capture_bottom_layout, "field 'mCaptureBottomLayout'", RelativeLayout.class);
    target.mSmartCaptureRallyView = Utils.findRequiredViewAsType(source, R.id.smart_capture_rally_view, "field 'mSmartCaptureRallyView'", RelativeLayout.class);
    target.mIvSmartCaptureIcon = Utils.findRequiredViewAsType(source, R.id.iv_smart_capture_icon, "field 'mIvSmartCaptureIcon'", ImageView.class);
    target.mTvAutoCaptureTitle = Utils.findRequiredViewAsType(source, R.id.tv_auto_catpure_title, "field 'mTvAutoCaptureTitle'", FontTextView.class);
    target.mTvPrepareDes = Utils.findRequiredViewAsType(source, R.id.tv_prepare_des, "field 'mTvPrepareDes'", FontTextView.class);
    target.mHListView = Utils.findRequiredViewAsType(source, R.id.video_capture_listview, "field 'mHListView'", HListView.class);
    target.mPauseBottomLayout = Utils.findRequiredViewAsType(source, R.id.pause_bottom_layout, "field 'mPauseBottomLayout'", RelativeLayout.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    target.mRlRecorderLayout = Utils.findRequiredViewAsType(source, R.id.rl_recorder_layout, "field 'mRlRecorderLayout'", RelativeLayout.class);
    // The resume button, the capture pause button and the small pause view all call
    // onClickPauseButton; the fragment receives only the listener for this one, not a field.
    view = Utils.findRequiredView(source, R.id.capture_resume_button, "method 'onClickPauseButton'");
    resumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPauseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_small_pause, "field 'mRlSmallPause' and method 'onClickPauseButton'");
    target.mRlSmallPause = Utils.castView(view, R.id.rl_small_pause, "field 'mRlSmallPause'", RelativeLayout.class);
    smallPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPauseButton();
      }
    });
    target.mIvSmallPause = Utils.findRequiredViewAsType(source, R.id.iv_small_pause, "field 'mIvSmallPause'", ImageView.class);
    // The end button is the only one of the four clicked views that calls onClickBtnEnd.
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'mBtnEnd' and method 'onClickBtnEnd'");
    target.mBtnEnd = Utils.castView(view, R.id.btn_end, "field 'mBtnEnd'", FontTextView.class);
    endButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEnd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call reaches this throw because the last step of unbind() nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references means the views of this layout are no longer reachable
    // through the fragment.
    target.mVideoContainer = null;
    target.mCameraPreviewView = null;
    target.mPauseLayout = null;
    target.mMatchUserScoreView = null;
    target.mCapturePauseButton = null;
    target.mCapturePauseButtonIcon = null;
    target.mCapturePauseButtonText = null;
    target.mCaptureBottomLayout = null;
    target.mSmartCaptureRallyView = null;
    target.mIvSmartCaptureIcon = null;
    target.mTvAutoCaptureTitle = null;
    target.mTvPrepareDes = null;
    target.mHListView = null;
    target.mPauseBottomLayout = null;
    target.mChronometer = null;
    target.mRlRecorderLayout = null;
    target.mRlSmallPause = null;
    target.mIvSmallPause = null;
    target.mBtnEnd = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    capturePauseButtonView.setOnClickListener(null);
    capturePauseButtonView = null;
    resumeButtonView.setOnClickListener(null);
    resumeButtonView = null;
    smallPauseView.setOnClickListener(null);
    smallPauseView = null;
    endButtonView.setOnClickListener(null);
    endButtonView = null;

    this.target = null;
  }
}
