/*
 * Fills the view fields of an EndChooseDialog from its inflated layout and clears them again in
 * unbind. Each lookup throws if the id is absent or the view has another type, so the layout must
 * hold all five ids.
 */
package com.ixbetia.tennis.feature.match_recording.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;

public class EndChooseDialog_ViewBinding<T extends EndChooseDialog> implements Unbinder {
  protected T target;

  @UiThread
  public EndChooseDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", LinearLayout.class);
    target.mBtnEndGame = Utils.findRequiredViewAsType(source, R.id.btn_end_game, "field 'mBtnEndGame'", FontButton.class);
    target.mBtnEndSet = Utils.findRequiredViewAsType(source, R.id.btn_end_set, "field 'mBtnEndSet'", FontButton.class);
    target.mBtnEndMatch = Utils.findRequiredViewAsType(source, R.id.btn_end_match, "field 'mBtnEndMatch'", FontButton.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: a second call throws, because target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogView = null;
    target.mBtnEndGame = null;
    target.mBtnEndSet = null;
    target.mBtnEndMatch = null;
    target.mBtnCancel = null;

    this.target = null;
  }
}
