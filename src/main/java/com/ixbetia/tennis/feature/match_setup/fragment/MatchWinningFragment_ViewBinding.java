/*
 * Connects MatchWinningFragment to its inflated layout. The constructor looks up each required
 * view, assigns it to the fragment's fields, and wires the back arrow and both rows to the
 * fragment's click handlers. unbind undoes all of it. If a view is missing from the layout, the
 * lookup throws with the quoted field or method name in its message.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class MatchWinningFragment_ViewBinding<T extends MatchWinningFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can remove the click listeners from the same instances they
   * were set on.
   */
  private View backView;

  private View item1View;

  private View item2View;

  @UiThread
  public MatchWinningFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click target. One lookup serves both, and the result is
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_top_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so near-simultaneous taps call onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", FontTextView.class);
    target.mPoint1 = Utils.findRequiredView(source, R.id.v_point_item_1, "field 'mPoint1'");
    target.mPoint2 = Utils.findRequiredView(source, R.id.v_point_item_2, "field 'mPoint2'");
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.sh_switch, "field 'mSwitchView'", ShSwitchView.class);
    // The rows are only click targets, so they are kept in the private fields here and never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_item_1, "method 'onItem1Click'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_2, "method 'onItem2Click'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem2Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's bound fields are null, so any code still running in the fragment
    // must not touch them.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mPoint1 = null;
    target.mPoint2 = null;
    target.mSwitchView = null;

    backView.setOnClickListener(null);
    backView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;

    // Clearing target last is what the null check at the top detects on a repeated call.
    this.target = null;
  }
}
