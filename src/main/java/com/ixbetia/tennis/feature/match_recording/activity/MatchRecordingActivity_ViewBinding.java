/*
 * Looks up MatchRecordingActivity's four FrameLayout containers by id and assigns them to its
 * fields; no click listeners are bound. unbind nulls those fields and clears target, and calling
 * it twice throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.match_recording.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class MatchRecordingActivity_ViewBinding<T extends MatchRecordingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MatchRecordingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if a view is missing or is not a FrameLayout, naming the field in the message.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.record_video_container, "field 'mVideoContainer'", FrameLayout.class);
    target.mRecordPlayContainer = Utils.findRequiredViewAsType(source, R.id.record_play_container, "field 'mRecordPlayContainer'", FrameLayout.class);
    target.mRecordTagContainer = Utils.findRequiredViewAsType(source, R.id.record_tag_container, "field 'mRecordTagContainer'", FrameLayout.class);
    target.mScoreContainer = Utils.findRequiredViewAsType(source, R.id.record_score_container, "field 'mScoreContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoContainer = null;
    target.mRecordPlayContainer = null;
    target.mRecordTagContainer = null;
    target.mScoreContainer = null;

    // Clearing target marks the binding as spent, so the null check above catches a second unbind.
    this.target = null;
  }
}
