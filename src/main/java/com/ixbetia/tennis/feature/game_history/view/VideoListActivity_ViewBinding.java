/*
 * Connects VideoListActivity's container field to its view: the constructor finds
 * video_list_container under source, failing if it is absent or not a FrameLayout, and unbind
 * clears the field and the target, so a second unbind throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.game_history.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoListContainer = Utils.findRequiredViewAsType(source, R.id.video_list_container, "field 'mVideoListContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoListContainer = null;

    this.target = null;
  }
}
