/*
 * Butter Knife binding for BaseServeActivity. The constructor looks up required views under the
 * given root and assigns them to the activity's fields, wiring the back icon to onClickLeft
 * through a debouncing listener. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.ixbetia.tennis.feature.practice_serve.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.UnderlineTvRadioGroup;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class BaseServeActivity_ViewBinding<T extends BaseServeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity field is cleared.
   */
  private View mLeftClickView;

  @UiThread
  public BaseServeActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    // The required-view lookups throw when an id is missing from the layout.
    View mIvLeftView = Utils.findRequiredView(view, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickLeft'");
    target.mIvLeft = Utils.castView(mIvLeftView, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    mLeftClickView = mIvLeftView;
    mIvLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(view, R.id.layout_top_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvgPracticeServe = Utils.findRequiredViewAsType(view, R.id.tvg_practice_serve, "field 'mTvgPracticeServe'", UnderlineTvRadioGroup.class);
    target.mBottomSelectView = Utils.findRequiredViewAsType(view, R.id.swing_select_view, "field 'mBottomSelectView'", SwingSelectView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mRlRight = null;
    target.mTvgPracticeServe = null;
    target.mBottomSelectView = null;

    mLeftClickView.setOnClickListener(null);
    mLeftClickView = null;

    this.target = null;
  }
}
