/*
 * Connects ProfileFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in the source view and assigns the view, cast to the
 * field's type, into the fragment. unbind sets the same fields to null and drops the fragment
 * reference. The two calls are meant to run once each, in that order, and a second unbind throws.
 */
package com.ixbetia.tennis.feature.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws if an id is absent from source or the
   * view is not of the requested class, naming the field from its description string, so the
   * layout must contain every id listed here.
   */
  @UiThread
  public ProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", FontTextView.class);
    target.mTvCareerTotal = Utils.findRequiredViewAsType(source, R.id.tv_career_total, "field 'mTvCareerTotal'", FontTextView.class);
    target.mCareerItem1 = Utils.findRequiredViewAsType(source, R.id.career_item_1, "field 'mCareerItem1'", StatsItemView.class);
    target.mCareerItem2 = Utils.findRequiredViewAsType(source, R.id.career_item_2, "field 'mCareerItem2'", StatsItemView.class);
    target.mLlCareer1 = Utils.findRequiredViewAsType(source, R.id.ll_career_1, "field 'mLlCareer1'", LinearLayout.class);
    target.mRlCareerTotal = Utils.findRequiredViewAsType(source, R.id.rl_career_total, "field 'mRlCareerTotal'", RelativeLayout.class);
    target.mTvPersonalBest = Utils.findRequiredViewAsType(source, R.id.tv_personal_best, "field 'mTvPersonalBest'", FontTextView.class);
    target.mRlPersonalBest = Utils.findRequiredViewAsType(source, R.id.rl_personal_best, "field 'mRlPersonalBest'", RelativeLayout.class);
    target.mCareerItem3 = Utils.findRequiredViewAsType(source, R.id.career_item_3, "field 'mCareerItem3'", StatsItemView.class);
    target.mCareerItem4 = Utils.findRequiredViewAsType(source, R.id.career_item_4, "field 'mCareerItem4'", StatsItemView.class);
    target.mLlCareer2 = Utils.findRequiredViewAsType(source, R.id.ll_career_2, "field 'mLlCareer2'", LinearLayout.class);
    target.mCareerItem5 = Utils.findRequiredViewAsType(source, R.id.career_item_5, "field 'mCareerItem5'", StatsItemView.class);
    target.mCareerItem6 = Utils.findRequiredViewAsType(source, R.id.career_item_6, "field 'mCareerItem6'", StatsItemView.class);
    target.mLlCareer3 = Utils.findRequiredViewAsType(source, R.id.ll_career_3, "field 'mLlCareer3'", LinearLayout.class);
    target.mPersonalItem1 = Utils.findRequiredViewAsType(source, R.id.personal_item_1, "field 'mPersonalItem1'", StatsItemView.class);
    target.mPersonalItem2 = Utils.findRequiredViewAsType(source, R.id.personal_item_2, "field 'mPersonalItem2'", StatsItemView.class);
    target.mLlPersonal1 = Utils.findRequiredViewAsType(source, R.id.ll_personal_1, "field 'mLlPersonal1'", LinearLayout.class);
    target.mPersonalItem3 = Utils.findRequiredViewAsType(source, R.id.personal_item_3, "field 'mPersonalItem3'", StatsItemView.class);
    target.mPersonalItem4 = Utils.findRequiredViewAsType(source, R.id.personal_item_4, "field 'mPersonalItem4'", StatsItemView.class);
    target.mLlPersonal2 = Utils.findRequiredViewAsType(source, R.id.ll_personal_2, "field 'mLlPersonal2'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super, which clears the fields listed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's references to the destroyed view hierarchy, so
    // those views are not kept alive through the fragment.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCareerTotal = null;
    target.mCareerItem1 = null;
    target.mCareerItem2 = null;
    target.mLlCareer1 = null;
    target.mRlCareerTotal = null;
    target.mTvPersonalBest = null;
    target.mRlPersonalBest = null;
    target.mCareerItem3 = null;
    target.mCareerItem4 = null;
    target.mLlCareer2 = null;
    target.mCareerItem5 = null;
    target.mCareerItem6 = null;
    target.mLlCareer3 = null;
    target.mPersonalItem1 = null;
    target.mPersonalItem2 = null;
    target.mLlPersonal1 = null;
    target.mPersonalItem3 = null;
    target.mPersonalItem4 = null;
    target.mLlPersonal2 = null;

    // Cleared last so the guard above fails on any later call.
    this.target = null;
  }
}
