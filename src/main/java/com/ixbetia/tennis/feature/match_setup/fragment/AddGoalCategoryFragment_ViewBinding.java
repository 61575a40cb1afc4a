/*
 * Binds AddGoalCategoryFragment's title and list views from an inflated layout, and clears them
 * again. The constructor looks up both ids in source and fails if either is missing or has the
 * wrong type. unbind nulls the fields and may be called only once.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class AddGoalCategoryFragment_ViewBinding<T extends AddGoalCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AddGoalCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", FontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
