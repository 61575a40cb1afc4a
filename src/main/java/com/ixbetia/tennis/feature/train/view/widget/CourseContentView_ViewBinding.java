/*
 * Wires the four text fields and the bullet container of a CourseContentView to their ids in the
 * inflated layout, and clears them on unbind. CourseContentView's onDetachedFromWindow calls
 * unbind, after which those fields stay null until the view binds again.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class CourseContentView_ViewBinding<T extends CourseContentView> implements Unbinder {
    protected T target;

    @UiThread
    public CourseContentView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another class, so
        // layout_course_content must contain tv_title, tv_desc, tv_coach_name, tv_content and
        // ll_bullets.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", FontTextView.class);
        target.mTvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'mTvCoachName'", FontTextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", FontTextView.class);
        target.mLinearLayoutBullets = Utils.findRequiredViewAsType(source, R.id.ll_bullets, "field 'mLinearLayoutBullets'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The view nulls its Unbinder right after calling this, so this throw is reached only if
        // the same binding is unbound twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvCoachName = null;
        target.mTvContent = null;
        target.mLinearLayoutBullets = null;

        this.target = null;
    }
}
