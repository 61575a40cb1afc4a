/*
 * Binds PlayReportActivity's annotated fields to views found under the given source view, throwing
 * with the field name when a required view is missing or has the wrong type. The back button also
 * gets a debouncing click listener that calls onBackClick and is kept in backClickView so unbind
 * can detach it. unbind nulls every bound field, the listener and the target, and a second call
 * throws IllegalStateException.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class PlayReportActivity_ViewBinding<T extends PlayReportActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set in the constructor.
     */
    private View backClickView;

    @UiThread public PlayReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
        target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
        backClickView = view;
        // The debouncing listener drops rapid repeat taps until the current click is handled, so a
        // double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
        target.mLayoutTopRight = Utils.findRequiredViewAsType(source, R.id.layout_top_right, "field 'mLayoutTopRight'", RelativeLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", FontTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
        target.mReportStatisticsView = Utils.findRequiredViewAsType(source, R.id.report_statistics_view, "field 'mReportStatisticsView'", ReportStaticsView.class);
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTopBarLeft = null;
        target.mTvTopBarTitle = null;
        target.mLayoutTopRight = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mReportStatisticsView = null;

        backClickView.setOnClickListener(null);
        backClickView = null;

        this.target = null;
    }
}
