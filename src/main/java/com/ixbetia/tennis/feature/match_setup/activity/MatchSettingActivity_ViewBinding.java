/*
 * Binds the activity's container FrameLayout to mContainer and clears it on unbind.
 * findRequiredViewAsType throws if the id is absent or the view is of another type.
 */
package com.ixbetia.tennis.feature.match_setup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class MatchSettingActivity_ViewBinding<T extends MatchSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MatchSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
