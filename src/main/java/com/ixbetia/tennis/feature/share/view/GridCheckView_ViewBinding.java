/*
 * Binds and clears the RecyclerView field of a GridCheckView. The constructor finds the view by id
 * and casts it, failing if it is missing; unbind nulls both the field and the target.
 */
package com.ixbetia.tennis.feature.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class GridCheckView_ViewBinding<T extends GridCheckView> implements Unbinder {
  protected T target;

  @UiThread
  public GridCheckView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvGridCheck = Utils.findRequiredViewAsType(source, R.id.rv_grid_check, "field 'mRvGridCheck'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvGridCheck = null;

    this.target = null;
  }
}
