/*
 * Connects MatchSettingFragment's views from the inflated layout. Clicks on the header's right
 * text, the winning row and the goal setting row go to onTopRightClick, onWinningClick and
 * onGaolSettingClick. The two rows are looked up only to attach click listeners and are not stored
 * in the fragment. Every lookup fails at once on a missing id. unbind nulls the five fragment
 * fields, detaches the three listeners, and may be called only once.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class MatchSettingFragment_ViewBinding<T extends MatchSettingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept for unbind, which clears its listener.
   */
  private View viewTopRight;

  private View viewWinning;

  private View viewGaolSetting;

  @UiThread
  public MatchSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain lookups use findRequiredViewAsType. Views that also need a listener use
    // findRequiredView first, so the same instance is both cast and wired.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight' and method 'onTopRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_top_right, "field 'mTvRight'", FontTextView.class);
    viewTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopRightClick();
      }
    });
    target.mTvWinningValue = Utils.findRequiredViewAsType(source, R.id.tv_winning_value, "field 'mTvWinningValue'", FontTextView.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.sh_switch, "field 'mSwitchView'", ShSwitchView.class);
    target.mTvGaols = Utils.findRequiredViewAsType(source, R.id.tv_gaols, "field 'mTvGaols'", FontTextView.class);
    // The description names only the method because no field receives this row.
    view = Utils.findRequiredView(source, R.id.rl_winning, "method 'onWinningClick'");
    viewWinning = view;
    // Debounced so a double tap opens the winning screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWinningClick();
      }
    });
    // The goal setting row follows the same pattern: no field, only a debounced listener.
    view = Utils.findRequiredView(source, R.id.rl_gaol_setting, "method 'onGaolSettingClick'");
    viewGaolSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGaolSettingClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvWinningValue = null;
    target.mSwitchView = null;
    target.mTvGaols = null;

    // Listeners are removed before the references are dropped, so the rows and header text stop
    // calling the fragment.
    viewTopRight.setOnClickListener(null);
    viewTopRight = null;
    viewWinning.setOnClickListener(null);
    viewWinning = null;
    viewGaolSetting.setOnClickListener(null);
    viewGaolSetting = null;

    this.target = null;
  }
}
