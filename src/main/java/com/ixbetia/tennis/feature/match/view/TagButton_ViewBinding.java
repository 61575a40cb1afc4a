/*
 * Looks up TagButton's background layout and title by id into its fields, and sets them back to
 * null on unbind.
 */
package com.ixbetia.tennis.feature.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class TagButton_ViewBinding<T extends TagButton> implements Unbinder {
  protected T target;

  @UiThread
  public TagButton_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view found has another type.
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlBg = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
