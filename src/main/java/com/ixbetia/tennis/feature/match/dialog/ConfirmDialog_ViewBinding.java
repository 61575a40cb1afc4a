/*
 * Connects a ConfirmDialog to its views. The constructor looks up six views by id in the given
 * root and assigns each to the dialog's matching field. Utils.findRequiredViewAsType fails with a
 * message naming the field if a view is missing or has the wrong type. unbind sets every field and
 * the target to null, and throws if it is called a second time.
 */
package com.ixbetia.tennis.feature.match.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ConfirmDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches within source, the inflated layout, not within the dialog's window.
        target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", FontTextView.class);
        target.mBtnConfirm1 = Utils.findRequiredViewAsType(source, R.id.btn_confirm1, "field 'mBtnConfirm1'", FontButton.class);
        target.mBtnConfirm2 = Utils.findRequiredViewAsType(source, R.id.btn_confirm2, "field 'mBtnConfirm2'", FontButton.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", FontButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mDialogView = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mBtnConfirm1 = null;
        target.mBtnConfirm2 = null;
        target.mBtnCancel = null;

        this.target = null;
    }
}
