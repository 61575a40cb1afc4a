/*
 * Binds SharePhotoView's photo image and overlay layer fields from the given root view and nulls
 * them on unbind. A second unbind throws IllegalStateException because the first one clears
 * target.
 */
package com.ixbetia.tennis.feature.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class SharePhotoView_ViewBinding<T extends SharePhotoView> implements Unbinder {

    protected T target;

    @UiThread
    public SharePhotoView_ViewBinding(T target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing or if the view is not of the requested type.
        target.mIvPhoto = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mRlLayer = Utils.findRequiredViewAsType(view, R.id.rl_layer, "field 'mRlLayer'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPhoto = null;
        target.mRlLayer = null;

        this.target = null;
    }
}
