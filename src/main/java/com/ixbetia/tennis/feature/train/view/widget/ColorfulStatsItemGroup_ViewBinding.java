/*
 * Connects ColorfulStatsItemGroup's four view fields to the inflated layout and clears them in
 * unbind. ButterKnife.bind(this) in the group uses the group as both the target and the source
 * view. No click listeners are set.
 */
package com.ixbetia.tennis.feature.train.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;

public class ColorfulStatsItemGroup_ViewBinding<T extends ColorfulStatsItemGroup> implements Unbinder {
  protected T target;

  @UiThread
  public ColorfulStatsItemGroup_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view is not
    // of the given type.
    target.mStatsItemLarge = Utils.findRequiredViewAsType(source, R.id.stats_item_large, "field 'mStatsItemLarge'", StatsItemView.class);
    target.mStatsItemSmall1 = Utils.findRequiredViewAsType(source, R.id.stats_item_small_1, "field 'mStatsItemSmall1'", StatsItemView.class);
    target.mStatsItemSmall2 = Utils.findRequiredViewAsType(source, R.id.stats_item_small_2, "field 'mStatsItemSmall2'", StatsItemView.class);
    target.mLlContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_container_1, "field 'mLlContainer1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatsItemLarge = null;
    target.mStatsItemSmall1 = null;
    target.mStatsItemSmall2 = null;
    target.mLlContainer1 = null;

    this.target = null;
  }
}
