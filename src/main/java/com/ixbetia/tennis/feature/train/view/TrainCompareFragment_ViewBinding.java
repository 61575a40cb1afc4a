/*
 * Binds the views of a TrainCompareFragment from a source view into its fields, and wires the play
 * button and the view-type label to its onPlayPauseClick and onViewTypeClick methods. The
 * constructor does all lookups and wiring at once. unbind() undoes this by nulling every bound
 * field, removing both click listeners and dropping the target. The two calls pair one-to-one: a
 * second unbind() throws IllegalStateException because the target is already null. After unbind,
 * any fragment code that touches these fields gets null.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.CustomSeekBar;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.frameplayer.FramePlayerView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;
import com.ixbetia.tennis.feature.train.view.widget.JogWheel;

public class TrainCompareFragment_ViewBinding<T extends TrainCompareFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the play button's listener after the fragment's own field has been
   * nulled.
   */
  private View viewPlayBtn;

  private View viewTvViewType;

  /**
   * Each lookup fails at once if the id is missing or the view has the wrong type, and the quoted
   * text names the field in that error.
   */
  @UiThread
  public TrainCompareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFramePlayerCoach = Utils.findRequiredViewAsType(source, R.id.frame_player_coach, "field 'mFramePlayerCoach'", FramePlayerView.class);
    target.mFramePlayerCapture = Utils.findRequiredViewAsType(source, R.id.frame_player_capture, "field 'mFramePlayerCapture'", FramePlayerView.class);
    target.mLlVideos = Utils.findRequiredViewAsType(source, R.id.ll_videos, "field 'mLlVideos'", LinearLayout.class);
    target.mTvTypeCnt = Utils.findRequiredViewAsType(source, R.id.tv_type_cnt, "field 'mTvTypeCnt'", FontTextView.class);
    // Found as a plain View first because the same view both fills mPlayBtn and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtn' and method 'onPlayPauseClick'");
    target.mPlayBtn = Utils.castView(view, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    viewPlayBtn = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the previous click
    // has been handled, so onPlayPauseClick is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClick();
      }
    });
    target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.play_seekBar, "field 'mPlaySeekBar'", CustomSeekBar.class);
    target.mWheelCompare = Utils.findRequiredViewAsType(source, R.id.wheel_compare, "field 'mWheelCompare'", JogWheel.class);
    target.mLlCompareController = Utils.findRequiredViewAsType(source, R.id.ll_compare_controller, "field 'mLlCompareController'", LinearLayout.class);
    target.mSwingSelectView = Utils.findRequiredViewAsType(source, R.id.swing_select_view, "field 'mSwingSelectView'", SwingSelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_type, "field 'mTvViewType' and method 'onViewTypeClick'");
    target.mTvViewType = Utils.castView(view, R.id.tv_view_type, "field 'mTvViewType'", FontTextView.class);
    viewTvViewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTypeClick();
      }
    });
    target.mLlViewTypes = Utils.findRequiredViewAsType(source, R.id.ll_view_types, "field 'mLlViewTypes'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binding; afterwards the fragment's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFramePlayerCoach = null;
    target.mFramePlayerCapture = null;
    target.mLlVideos = null;
    target.mTvTypeCnt = null;
    target.mPlayBtn = null;
    target.mPlaySeekBar = null;
    target.mWheelCompare = null;
    target.mLlCompareController = null;
    target.mSwingSelectView = null;
    target.mTvViewType = null;
    target.mLlViewTypes = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listeners.
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewTvViewType.setOnClickListener(null);
    viewTvViewType = null;

    this.target = null;
  }
}
