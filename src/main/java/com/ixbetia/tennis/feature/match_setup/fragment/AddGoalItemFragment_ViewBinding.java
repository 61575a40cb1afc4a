/*
 * Connects AddGoalItemFragment's four views from the inflated layout. Clicks on the back icon go
 * to onTopBackClicK and clicks on the add button go to btnAddClick. The two clickable views are
 * kept in fields so unbind can detach their listeners as well as null the fragment's fields.
 * unbind may run only once.
 */
package com.ixbetia.tennis.feature.match_setup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class AddGoalItemFragment_ViewBinding<T extends AddGoalItemFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewTopBack;

  private View viewBtnAdd;

  @UiThread
  public AddGoalItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast into mIvBack and given the click handler. A missing id
    // or a wrong view type fails here.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'mIvBack' and method 'onTopBackClicK'");
    target.mIvBack = Utils.castView(view, R.id.iv_top_back, "field 'mIvBack'", ImageView.class);
    viewTopBack = view;
    // DebouncingOnClickListener passes a click to doClick and suppresses rapid repeat clicks, so
    // one tap returns to the category list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBackClicK();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", FontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'btnAddClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", FontButton.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mBtnAdd = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    this.target = null;
  }
}
