/*
 * Binds the six ColorfulStrokeTypeView fields of a ColorfulStrokeTypeGroup to the children with
 * ids tv_type_1 to tv_type_6, and clears them again on unbind. ButterKnife.bind in the group runs
 * this binding.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class ColorfulStrokeTypeGroup_ViewBinding<T extends ColorfulStrokeTypeGroup> implements Unbinder {
    protected T target;

    @UiThread
    public ColorfulStrokeTypeGroup_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or its view is of another
        // class, so the inflated layout must contain all six ids.
        target.mTvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'mTvType1'", ColorfulStrokeTypeView.class);
        target.mTvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'mTvType2'", ColorfulStrokeTypeView.class);
        target.mTvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'mTvType3'", ColorfulStrokeTypeView.class);
        target.mTvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type_4, "field 'mTvType4'", ColorfulStrokeTypeView.class);
        target.mTvType5 = Utils.findRequiredViewAsType(source, R.id.tv_type_5, "field 'mTvType5'", ColorfulStrokeTypeView.class);
        target.mTvType6 = Utils.findRequiredViewAsType(source, R.id.tv_type_6, "field 'mTvType6'", ColorfulStrokeTypeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same instance fails at once instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvType1 = null;
        target.mTvType2 = null;
        target.mTvType3 = null;
        target.mTvType4 = null;
        target.mTvType5 = null;
        target.mTvType6 = null;

        // Dropping the target marks this binding as used, so the check above catches a repeat
        // call, and it stops the binding from holding the view.
        this.target = null;
    }
}
