/*
 * Looks up a PlayerContainer's avatar, name and sensor views inside a source view by resource id
 * and stores them in the container's fields. unbind clears those fields again and can run only
 * once per binding.
 */
package com.ixbetia.tennis.feature.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class PlayerContainer_ViewBinding<T extends PlayerContainer> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerContainer_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mFtvName = Utils.findRequiredViewAsType(source, R.id.ftv_name, "field 'mFtvName'", FontTextView.class);
    target.mIvSensor = Utils.findRequiredViewAsType(source, R.id.iv_sensor, "field 'mIvSensor'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivAvatar = null;
    target.mFtvName = null;
    target.mIvSensor = null;

    this.target = null;
  }
}
