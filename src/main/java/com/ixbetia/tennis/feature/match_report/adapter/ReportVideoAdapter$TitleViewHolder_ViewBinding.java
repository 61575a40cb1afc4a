/*
 * Attaches the text view and background view of a ReportVideoAdapter title row to its holder by
 * id, and clears them on unbind. A second unbind throws.
 */
package com.ixbetia.tennis.feature.match_report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class ReportVideoAdapter$TitleViewHolder_ViewBinding<T extends ReportVideoAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportVideoAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a text view of another type fails here.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_moment_type, "field 'tv'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.viewBg = null;

    this.target = null;
  }
}
