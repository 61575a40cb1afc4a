/*
 * Connects RacketListActivity's recycler view, close icon and title to a root view, with a
 * debounced click on the top-bar left icon calling onClickIvTopBarLeft. unbind nulls the three
 * fields, removes that listener and releases target, so a second call throws
 * IllegalStateException.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class RacketListActivity_ViewBinding<T extends RacketListActivity> implements Unbinder {
  protected T target;

  /**
   * Retained only so unbind can detach the close icon's click listener.
   */
  private View view2131689751;

  @UiThread
  public RacketListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if xrecyclerview is missing or is not an XRecyclerView, naming the field in the
    // message.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onClickIvTopBarLeft'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvTopBarLeft();
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;
    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;

    // Detaching the listener stops the view from holding target through the anonymous class that
    // captured it.
    view2131689751.setOnClickListener(null);
    view2131689751 = null;

    this.target = null;
  }
}
