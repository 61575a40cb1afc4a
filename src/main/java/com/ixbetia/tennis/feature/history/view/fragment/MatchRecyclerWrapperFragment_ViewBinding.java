/*
 * Binds MatchRecyclerWrapperFragment's two tab labels, tab row and fragment container from its
 * inflated view, and clears all four fields on unbind. Click handling is set up in the fragment
 * itself, so no listeners are kept here.
 */
package com.ixbetia.tennis.feature.history.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class MatchRecyclerWrapperFragment_ViewBinding<T extends MatchRecyclerWrapperFragment> implements Unbinder {
  /**
   * Cleared on unbind, which marks the binding as spent.
   */
  protected T target;

  @UiThread
  public MatchRecyclerWrapperFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all four views.
    target.mTvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mTvSingle'", FontTextView.class);
    target.mTvDouble = Utils.findRequiredViewAsType(source, R.id.tv_double, "field 'mTvDouble'", FontTextView.class);
    target.mLlMatchType = Utils.findRequiredViewAsType(source, R.id.ll_match_type, "field 'mLlMatchType'", LinearLayout.class);
    target.mFlFragContainer = Utils.findRequiredViewAsType(source, R.id.fl_frag_container, "field 'mFlFragContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mTvSingle = null;
    target.mTvDouble = null;
    target.mLlMatchType = null;
    target.mFlFragContainer = null;

    this.target = null;
  }
}
