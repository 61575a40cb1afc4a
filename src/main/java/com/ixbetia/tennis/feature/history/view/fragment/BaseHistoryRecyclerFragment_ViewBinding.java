/*
 * Binds the XRecyclerView of BaseHistoryRecyclerFragment from its inflated view and nulls it again
 * on unbind, which may run only once.
 */
package com.ixbetia.tennis.feature.history.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.tennis.R;

public class BaseHistoryRecyclerFragment_ViewBinding<T extends BaseHistoryRecyclerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseHistoryRecyclerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks xrecyclerview or it is not an XRecyclerView.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
