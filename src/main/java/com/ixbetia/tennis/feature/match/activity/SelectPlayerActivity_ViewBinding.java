/*
 * Binds SelectPlayerActivity's annotated fields to views in the given root and routes clicks on
 * the back icon and the cancel button to onLeftClick; unbind undoes all of it. Each required
 * lookup fails when its view is missing, while the optional title may end up null. The two
 * clickable views are kept so their listeners can be removed later.
 */
package com.ixbetia.tennis.feature.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class SelectPlayerActivity_ViewBinding<T extends SelectPlayerActivity> implements Unbinder {
  /**
   * unbind sets this to null, which lets a second unbind be detected.
   */
  protected T target;

  private View viewTopBarLeft;

  private View viewBtnCancel;

  @UiThread
  public SelectPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    // Returns null instead of failing when the view is absent.
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    // Looked up and cast in two steps because the same view also gets a click listener below.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onLeftClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    viewTopBarLeft = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHopHeader = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'mHopHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onLeftClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", FontTextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick();
      }
    });
    target.mTvPlayerTip = Utils.findRequiredViewAsType(source, R.id.tv_player_title, "field 'mTvPlayerTip'", FontTextView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    target.mTvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_data_title, "field 'mTvNoDataTitle'", FontTextView.class);
    target.mTvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'mTvNoDataTip'", FontTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mRecyclerView = null;
    target.mHopHeader = null;
    target.mBtnCancel = null;
    target.mTvPlayerTip = null;
    target.mRlNoData = null;
    target.mTvNoDataTitle = null;
    target.mTvNoDataTip = null;
    target.mProgressBar = null;

    // Detaching the listeners stops the views from holding the activity through them after unbind.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    this.target = null;
  }
}
