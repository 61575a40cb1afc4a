/*
 * Connects CommonEditDialog's mXRecyclerView to the xrecyclerview view inside a given root view
 * and clears it on unbind, after which a second unbind throws.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.tennis.R;

public class CommonEditDialog_ViewBinding<T extends CommonEditDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CommonEditDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is absent or is not an XRecyclerView, naming the field in the message.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
