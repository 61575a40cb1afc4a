/*
 * Connects an AddRacketFragment to its layout. The constructor resolves seven required views into
 * the fragment's fields and attaches debounced listeners. These forward clicks on the back icon,
 * the top-bar text and the next button to onLeftClick, onRightClick and onBtnClick. unbind runs
 * once, nulling every field and removing all three listeners, after which neither the binder nor
 * the fragment references the view tree.
 */
package com.ixbetia.loginsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class AddRacketFragment_ViewBinding<T extends AddRacketFragment> implements Unbinder {
  protected T target;

  /**
   * The views with listeners are held so unbind can detach them after the target's own fields have
   * been nulled.
   */
  private View leftClickView;
  private View rightClickView;
  private View nextClickView;

  @UiThread
  public AddRacketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with the quoted field and method names, which
    // identify what the layout lacks.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onLeftClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick(clicked);
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    // The Skip text is clickable, so it is fetched as a plain View, then cast, and the same
    // reference carries the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight' and method 'onRightClick'");
    target.mTvTopBarRight = Utils.castView(view, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick(clicked);
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", FontTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    // tv_desc_2 is resolved last but is required like the others, since AddRacketFragment toggles
    // its visibility between states.
    target.mTvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'mTvDesc2'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mIv = null;
    target.mTvDesc = null;
    target.mBtnNext = null;
    target.mTvDesc2 = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    this.target = null;
  }
}
