/*
 * Attaches CompleteProfileActivity to its layout. The constructor finds each required view,
 * assigns it to the activity's fields, and wires Done and the three field views to the activity's
 * click handlers. unbind clears those fields and listeners. If a view is missing from the layout,
 * the lookup throws and names the field or method in its message.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;

public class CompleteProfileActivity_ViewBinding<T extends CompleteProfileActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can remove the listeners from the same instances.
   */
  private View doneView;

  private View handedView;

  private View heightView;

  private View weightView;

  @UiThread
  public CompleteProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    // Done is both a field and a click target. A single lookup is cast to FontTextView and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onDoneClick'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", FontTextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick(v);
      }
    });
    // The activity also sets listeners on each field's getEditText view, and those listeners call
    // these same handlers.
    view = Utils.findRequiredView(source, R.id.et_handed, "field 'mEtHanded' and method 'onHandedEtClick'");
    target.mEtHanded = Utils.castView(view, R.id.et_handed, "field 'mEtHanded'", TitledEditTextView.class);
    handedView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so near-simultaneous taps open one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandedEtClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_height, "field 'mEtHeight' and method 'onHeightEtClick'");
    target.mEtHeight = Utils.castView(view, R.id.et_height, "field 'mEtHeight'", TitledEditTextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeightEtClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weight, "field 'mEtWeight' and method 'onWeightEtClick'");
    target.mEtWeight = Utils.castView(view, R.id.et_weight, "field 'mEtWeight'", TitledEditTextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightEtClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, so any code still running in the activity
    // must not touch them.
    target.mTvTopBarTitle = null;
    target.mBtnDone = null;
    target.mEtHanded = null;
    target.mEtHeight = null;
    target.mEtWeight = null;

    // Each listener captures the activity. Clearing the listeners lets the views drop those
    // references.
    doneView.setOnClickListener(null);
    doneView = null;
    handedView.setOnClickListener(null);
    handedView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;

    this.target = null;
  }
}
