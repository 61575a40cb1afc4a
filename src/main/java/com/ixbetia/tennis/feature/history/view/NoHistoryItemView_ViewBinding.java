/*
 * Binds NoHistoryItemView's five annotated fields to the views under source by id, and clears them
 * again on unbind.
 */
package com.ixbetia.tennis.feature.history.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class NoHistoryItemView_ViewBinding<T extends NoHistoryItemView> implements Unbinder {
  protected T target;

  @UiThread
  public NoHistoryItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the
    // inflated layout must contain all five ids with matching types.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", FontTextView.class);
    target.mLlNoHistoryText = Utils.findRequiredViewAsType(source, R.id.ll_no_history_text, "field 'mLlNoHistoryText'", LinearLayout.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared at the end, a second unbind fails here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the item view's references to its children once unbound.
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLlNoHistoryText = null;
    target.mPbProgress = null;

    this.target = null;
  }
}
