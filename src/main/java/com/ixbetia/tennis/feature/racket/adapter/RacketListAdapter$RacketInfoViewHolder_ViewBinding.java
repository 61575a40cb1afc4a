/*
 * Binds a RacketInfoViewHolder's model-name text field to its row view and clears it on unbind. A
 * second unbind throws IllegalStateException because target is then null.
 */
package com.ixbetia.tennis.feature.racket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class RacketListAdapter$RacketInfoViewHolder_ViewBinding<T extends RacketListAdapter.RacketInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RacketListAdapter$RacketInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row has no view with this id or the view is not a
    // FontTextView.
    target.tvRacketItemModelName = Utils.findRequiredViewAsType(source, R.id.tv_racket_item_model_name, "field 'tvRacketItemModelName'", FontTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRacketItemModelName = null;

    this.target = null;
  }
}
