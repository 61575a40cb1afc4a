/*
 * Binds the sign-up fragment's twelve view fields. The constructor looks up each one in source by
 * id and casts it to its declared type; unbind sets the same fields back to null and forgets the
 * target. Each binding can be unbound only once, because a second call finds target null and
 * throws.
 */
package com.ixbetia.loginsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

/**
 * Assigns the sign-up fragment's bound views by id and clears them again in unbind.
 */
public class CreateAccountSignupFragment_ViewBinding<T extends CreateAccountSignupFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CreateAccountSignupFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The layout must therefore hold every id below with a matching type; the quoted
    // field name appears in that error.
    target.mIvTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mWletFirstName = Utils.findRequiredViewAsType(source, R.id.wlet_first_name, "field 'mWletFirstName'", TitledEditTextView.class);
    target.mWletLastName = Utils.findRequiredViewAsType(source, R.id.wlet_last_name, "field 'mWletLastName'", TitledEditTextView.class);
    target.mWletPassword = Utils.findRequiredViewAsType(source, R.id.wlet_password, "field 'mWletPassword'", TitledEditTextView.class);
    target.mWletConfirm = Utils.findRequiredViewAsType(source, R.id.wlet_confirm, "field 'mWletConfirm'", TitledEditTextView.class);
    target.mLlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'mLlEt'", LinearLayout.class);
    target.mIvAgreePrivacy = Utils.findRequiredViewAsType(source, R.id.iv_agree_privacy, "field 'mIvAgreePrivacy'", ImageView.class);
    target.mTvPrivacyTip = Utils.findRequiredViewAsType(source, R.id.tv_privacy_tip, "field 'mTvPrivacyTip'", FontTextView.class);
    target.mBtnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mBtnSignUp'", FontTextView.class);
    target.mIvHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'mIvHeadLogo'", ImageView.class);
    target.mIvHeadLogoText = Utils.findRequiredViewAsType(source, R.id.iv_head_logo_text, "field 'mIvHeadLogoText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field itself is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mWletFirstName = null;
    target.mWletLastName = null;
    target.mWletPassword = null;
    target.mWletConfirm = null;
    target.mLlEt = null;
    target.mIvAgreePrivacy = null;
    target.mTvPrivacyTip = null;
    target.mBtnSignUp = null;
    target.mIvHeadLogo = null;
    target.mIvHeadLogoText = null;

    // With target cleared, a second unbind throws at the check above instead of nulling the fields
    // again.
    this.target = null;
  }
}
