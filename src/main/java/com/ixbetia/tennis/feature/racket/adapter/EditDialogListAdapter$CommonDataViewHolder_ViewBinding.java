/*
 * Binds a CommonDataViewHolder's button field to the btn_common_dialog view of its row and clears
 * it on unbind. A second unbind throws IllegalStateException because target is then null.
 */
package com.ixbetia.tennis.feature.racket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;

public class EditDialogListAdapter$CommonDataViewHolder_ViewBinding<T extends EditDialogListAdapter.CommonDataViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditDialogListAdapter$CommonDataViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row has no view with this id or the view is not a
    // FontButton.
    target.btnCommonDialog = Utils.findRequiredViewAsType(source, R.id.btn_common_dialog, "field 'btnCommonDialog'", FontButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCommonDialog = null;

    this.target = null;
  }
}
