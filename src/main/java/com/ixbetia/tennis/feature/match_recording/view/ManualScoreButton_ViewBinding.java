/*
 * ButterKnife binding for ManualScoreButton. The constructor finds each required child by ID and
 * assigns it, typed, to the button's fields; unbind clears them. ButterKnife.bind(this) in the
 * button locates this class by the Target_ViewBinding naming convention.
 */
package com.ixbetia.tennis.feature.match_recording.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ManualScoreButton_ViewBinding<T extends ManualScoreButton> implements Unbinder {
    protected T target;

    @UiThread
    public ManualScoreButton_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with a message naming the field if the ID is missing or of
        // another type.
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", CircleProgressView.class);
        target.mIvDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'mIvDone'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlBg = null;
        target.mTvTitle = null;
        target.mPb = null;
        target.mIvDone = null;

        this.target = null;
    }
}
