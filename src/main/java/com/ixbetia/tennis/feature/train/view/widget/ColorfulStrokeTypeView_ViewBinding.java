/*
 * Binds the color rectangle and the type text of a ColorfulStrokeTypeView to the children
 * iv_color_rect and tv_type, and nulls both on unbind.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ColorfulStrokeTypeView_ViewBinding<T extends ColorfulStrokeTypeView> implements Unbinder {
    protected T target;

    @UiThread
    public ColorfulStrokeTypeView_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is of the wrong class, so
        // item_color_stroke_type_tv must define both ids.
        target.mIvColorRect = Utils.findRequiredViewAsType(source, R.id.iv_color_rect, "field 'mIvColorRect'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvColorRect = null;
        target.mTvType = null;

        this.target = null;
    }
}
