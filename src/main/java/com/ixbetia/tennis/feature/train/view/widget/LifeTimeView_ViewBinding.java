/*
 * Connects LifeTimeView's title, unit and value texts and its dashed line to their ids in the
 * inflated layout, and nulls them when unbind runs.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class LifeTimeView_ViewBinding<T extends LifeTimeView> implements Unbinder {
    protected T target;

    @UiThread
    public LifeTimeView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLifeTime = Utils.findRequiredViewAsType(source, R.id.tv_life_time, "field 'mTvLifeTime'", FontTextView.class);
        // The dashed line is bound as a plain View, so only its presence is checked, not its
        // class.
        target.mViewDashLine = Utils.findRequiredView(source, R.id.view_dash_line, "field 'mViewDashLine'");
        target.mTvLifeTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_life_time_unit, "field 'mTvLifeTimeUnit'", FontTextView.class);
        target.mTvLifeTimeVal = Utils.findRequiredViewAsType(source, R.id.tv_life_time_val, "field 'mTvLifeTimeVal'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLifeTime = null;
        target.mViewDashLine = null;
        target.mTvLifeTimeUnit = null;
        target.mTvLifeTimeVal = null;

        this.target = null;
    }
}
