/*
 * Binds PlaySwingStatsView's seven annotated fields to required views under the source view,
 * throwing with the field name if one is missing or has another type. unbind sets each of those
 * fields and the target back to null, and throws IllegalStateException if called again. No
 * listeners are attached here; the view registers its own tile click handlers after binding.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;

public class PlaySwingStatsView_ViewBinding<T extends PlaySwingStatsView> implements Unbinder {
    protected T target;

    @UiThread public PlaySwingStatsView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", FontTextView.class);
        target.mTvSwingType = Utils.findRequiredViewAsType(source, R.id.tv_swing_type, "field 'mTvSwingType'", FontTextView.class);
        target.mStatsItemFocus = Utils.findRequiredViewAsType(source, R.id.stats_item_focus, "field 'mStatsItemFocus'", StatsItemView.class);
        target.mStatsItem1 = Utils.findRequiredViewAsType(source, R.id.stats_item_1, "field 'mStatsItem1'", StatsItemView.class);
        target.mStatsItem2 = Utils.findRequiredViewAsType(source, R.id.stats_item_2, "field 'mStatsItem2'", StatsItemView.class);
        target.mStatsItem3 = Utils.findRequiredViewAsType(source, R.id.stats_item_3, "field 'mStatsItem3'", StatsItemView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTime = null;
        target.mTvSwingType = null;
        target.mStatsItemFocus = null;
        target.mStatsItem1 = null;
        target.mStatsItem2 = null;
        target.mStatsItem3 = null;
        target.mIvShare = null;

        this.target = null;
    }
}
