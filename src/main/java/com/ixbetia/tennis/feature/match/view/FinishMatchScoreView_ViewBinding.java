/*
 * Connects a FinishMatchScoreView to its four views. The constructor finds each view by id in the
 * given root and assigns it to the matching field. Clicks on the edit label go through a
 * debouncing listener to onClickEdit. unbind clears the fields, detaches that click listener and
 * clears the target, and throws if it runs a second time.
 */
package com.ixbetia.tennis.feature.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class FinishMatchScoreView_ViewBinding<T extends FinishMatchScoreView> implements Unbinder {
    protected T target;
    private View editView;

    @UiThread
    public FinishMatchScoreView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast, so the same reference serves both the field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClickEdit'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", FontTextView.class);
        // The view is kept here so unbind can remove the listener after the target's fields are
        // set to null.
        editView = view;
        // Butter Knife's debouncing listener ignores a click that comes right after another one
        // has been handled, so a quick double tap toggles edit mode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit();
            }
        });
        target.mTvScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_score_tips, "field 'mTvScoreTips'", FontTextView.class);
        target.mEditMatchScoreView = Utils.findRequiredViewAsType(source, R.id.ll_user_score, "field 'mEditMatchScoreView'", EditMatchScoreView.class);
        target.mMatchUsersView = Utils.findRequiredViewAsType(source, R.id.match_users_view, "field 'mMatchUsersView'", MatchUsersView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvEdit = null;
        target.mTvScoreTips = null;
        target.mEditMatchScoreView = null;
        target.mMatchUsersView = null;

        // Removing the listener stops the view from holding the unbound target through the
        // anonymous click handler.
        editView.setOnClickListener(null);
        editView = null;

        this.target = null;
    }
}
