/*
 * Connects a FeedbackActivity to its inflated layout: the constructor looks up each required view
 * by id, stores it in the activity's field, and attaches debounced click listeners that call
 * onBackClick and onSubmit. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontEditText;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener attached to this view.
   */
  private View viewIvTopBarLeft;

  private View viewBtnSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, using the quoted text in its message;
    // castView then checks that the view is an ImageView.
    target.mIvTopBarLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'"), R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // DebouncingOnClickListener drops repeat taps that arrive before its re-enable step runs on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", FontEditText.class);
    target.mBtnSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'"), R.id.btn_submit, "field 'mBtnSubmit'", FontTextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mEtFeedback = null;
    target.mBtnSubmit = null;

    // The listeners are removed as well, since each one holds the activity as its target.
    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
