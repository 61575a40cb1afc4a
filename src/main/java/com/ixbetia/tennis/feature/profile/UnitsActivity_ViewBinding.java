/*
 * Connects a UnitsActivity to its layout. The constructor finds each annotated view by id in
 * source, checks that it has the field's type and assigns it, then routes clicks on the back icon
 * to onBackClick. unbind clears those fields and the click listener, and it can run only once.
 */
package com.ixbetia.tennis.feature.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.TextRadioGroup;
import com.ixbetia.baseapp.view.TitleDescRadioButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class UnitsActivity_ViewBinding<T extends UnitsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener from this view after the target's field is
   * nulled.
   */
  private View viewIvTopBarLeft;

  @UiThread
  public UnitsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted field and method names appear
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // ButterKnife's DebouncingOnClickListener passes a click to doClick and ignores further clicks
    // until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mTrbImperial = Utils.findRequiredViewAsType(source, R.id.trb_imperial, "field 'mTrbImperial'", TitleDescRadioButton.class);
    target.mTrbMetric = Utils.findRequiredViewAsType(source, R.id.trb_metric, "field 'mTrbMetric'", TitleDescRadioButton.class);
    target.mRgUnits = Utils.findRequiredViewAsType(source, R.id.rg_units, "field 'mRgUnits'", TextRadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mTrbImperial = null;
    target.mTrbMetric = null;
    target.mRgUnits = null;

    // Removing the listener stops a later tap from calling onBackClick on an activity whose views
    // are now null.
    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;

    this.target = null;
  }
}
