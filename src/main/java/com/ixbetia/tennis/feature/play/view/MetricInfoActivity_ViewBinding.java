/*
 * Binds MetricInfoActivity's title, description and metric container from the inflated layout,
 * failing if any required id is absent. unbind nulls the three fields and the target, and a second
 * call throws IllegalStateException since target is already null.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class MetricInfoActivity_ViewBinding<T extends MetricInfoActivity> implements Unbinder {
    protected T target;

    /**
     * The fields are assigned directly, so they must stay non-private in the activity.
     */
    @UiThread
    public MetricInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", FontTextView.class);
        target.mRlMetric = Utils.findRequiredViewAsType(source, R.id.rl_metric, "field 'mRlMetric'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mRlMetric = null;

        this.target = null;
    }
}
