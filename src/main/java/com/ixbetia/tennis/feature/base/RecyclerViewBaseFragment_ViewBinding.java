/*
 * Looks up the optional list view in a fragment's view and stores it in mXRecyclerView, leaving
 * the field null rather than failing when the id is absent; unbind clears it again.
 */
package com.ixbetia.tennis.feature.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.tennis.R;

public class RecyclerViewBaseFragment_ViewBinding<T extends RecyclerViewBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerViewBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findOptionalViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
