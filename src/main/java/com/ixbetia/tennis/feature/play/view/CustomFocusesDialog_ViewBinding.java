/*
 * Binds CustomFocusesDialog's three views from an inflated layout and routes done-button clicks to
 * onDoneClick. The constructor fills the dialog's package-private fields, and unbind clears them
 * along with the click listener. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.TextRadioGroup;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class CustomFocusesDialog_ViewBinding<T extends CustomFocusesDialog> implements Unbinder {
    protected T target;

    private View doneView;

    @UiThread
    public CustomFocusesDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_title, "field 'mTvSettingTitle'", FontTextView.class);
        // findRequiredView throws when the id is absent from the layout, and its message names
        // both the field and the method that need it.
        View view = Utils.findRequiredView(source, R.id.tv_setting_done, "field 'mTvSettingDone' and method 'onDoneClick'");
        target.mTvSettingDone = Utils.castView(view, R.id.tv_setting_done, "field 'mTvSettingDone'", FontTextView.class);
        // Kept so unbind can detach the click listener.
        doneView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // one finishes dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClick(v);
            }
        });
        target.mRgCustomFocus = Utils.findRequiredViewAsType(source, R.id.rg_custom_focus, "field 'mRgCustomFocus'", TextRadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSettingTitle = null;
        target.mTvSettingDone = null;
        target.mRgCustomFocus = null;

        doneView.setOnClickListener(null);
        doneView = null;

        this.target = null;
    }
}
