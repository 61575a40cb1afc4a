/*
 * Binds the video list activity's header icon, title and fragment container to its fields. It
 * wires a debounced click on the icon to onClickLeft, and unbind clears the fields and the
 * listener.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class TrainVideoListActivity_ViewBinding<T extends TrainVideoListActivity> implements Unbinder {
  protected T target;

  private View viewIvTopBarLeft;

  @UiThread
  public TrainVideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method when the view id is missing.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClickLeft'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mFlFragContainer = Utils.findRequiredViewAsType(source, R.id.fl_frag_container, "field 'mFlFragContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mFlFragContainer = null;

    // Detaching the listener drops its reference to the activity before the view itself is
    // released.
    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;

    this.target = null;
  }
}
