/*
 * Binds CreateAccountLandingFragment's view fields to views found by id inside the source view,
 * and clears them again on unbind. The constructor fills every field, and
 * Utils.findRequiredViewAsType fails on a missing or wrongly typed view, naming the field in its
 * message. unbind nulls the same fields and then the stored target.
 */
package com.ixbetia.loginsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

public class CreateAccountLandingFragment_ViewBinding<T extends CreateAccountLandingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CreateAccountLandingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mWletEmail = Utils.findRequiredViewAsType(source, R.id.wlet_email, "field 'mWletEmail'", TitledEditTextView.class);
    target.mRlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'mRlEt'", RelativeLayout.class);
    // The btn_login_by_account id fills the mBtnCreate field.
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_login_by_account, "field 'mBtnCreate'", FontTextView.class);
    target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", FontTextView.class);
    target.mTvLoginTipLink = Utils.findRequiredViewAsType(source, R.id.tv_login_tip_link, "field 'mTvLoginTipLink'", FontTextView.class);
    target.mIvHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'mIvHeadLogo'", ImageView.class);
    target.mIvHeadLogoText = Utils.findRequiredViewAsType(source, R.id.iv_head_logo_text, "field 'mIvHeadLogoText'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call leaves target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mWletEmail = null;
    target.mRlEt = null;
    target.mBtnCreate = null;
    target.mTvLoginTip = null;
    target.mTvLoginTipLink = null;
    target.mIvHeadLogo = null;
    target.mIvHeadLogoText = null;

    // Dropping the target releases this binding's reference to the fragment.
    this.target = null;
  }
}
