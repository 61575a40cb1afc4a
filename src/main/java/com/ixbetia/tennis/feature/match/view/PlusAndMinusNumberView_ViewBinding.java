/*
 * Binds PlusAndMinusNumberView's plus button, score field and minus button by id, and sends taps
 * on the two buttons to onPlusClick and onMinusClick. The button views are also kept in this
 * binding, so unbind can remove their click listeners as well as null the target's fields.
 */
package com.ixbetia.tennis.feature.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontEditText;
import com.ixbetia.tennis.R;

public class PlusAndMinusNumberView_ViewBinding<T extends PlusAndMinusNumberView> implements Unbinder {
  protected T target;

  private View plusView;
  private View minusView;

  @UiThread
  public PlusAndMinusNumberView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are done as separate steps, so the untyped view can also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus' and method 'onPlusClick'");
    target.mIvPlus = Utils.castView(view, R.id.iv_plus, "field 'mIvPlus'", ImageView.class);
    plusView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a quick
    // double tap is not counted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusClick(v);
      }
    });
    target.mEtScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'mEtScore'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onMinusClick'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMinusClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPlus = null;
    target.mEtScore = null;
    target.mIvMinus = null;

    // Removing the listeners drops the anonymous classes' hold on target as well as the stored
    // button views.
    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;

    this.target = null;
  }
}
