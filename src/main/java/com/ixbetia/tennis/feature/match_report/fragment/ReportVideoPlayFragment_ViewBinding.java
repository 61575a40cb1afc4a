/*
 * Binds the close, share and more image buttons in the fragment's layout to the fragment's fields,
 * and sends their clicks to the fragment's matching handlers. The constructor looks up each view
 * in the source view, casts it to ImageView, stores it on the target and keeps its own reference.
 * Clicks go through DebouncingOnClickListener, which ignores further clicks until the main thread
 * has handled the current one. unbind undoes all of this and may run only once.
 */
package com.ixbetia.tennis.feature.match_report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;

public class ReportVideoPlayFragment_ViewBinding<T extends ReportVideoPlayFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind, so it also marks whether the bindings are still live.
   */
  protected T target;

  /**
   * The bound views are held here as well as on the target, because unbind clears the target's
   * fields first and still needs these to detach the click listeners.
   */
  private View viewVideoClose;

  private View viewVideoShare;

  private View viewVideoMore;

  @UiThread
  public ReportVideoPlayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view. The description string
    // names the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.video_close, "field 'mVideoClose' and method 'onClickVideoClose'");
    target.mVideoClose = Utils.castView(view, R.id.video_close, "field 'mVideoClose'", ImageView.class);
    viewVideoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_share, "field 'mIvShare' and method 'onClickVideoShare'");
    target.mIvShare = Utils.castView(view, R.id.iv_video_share, "field 'mIvShare'", ImageView.class);
    viewVideoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_more, "field 'mIvMore' and method 'onClickMore'");
    target.mIvMore = Utils.castView(view, R.id.iv_video_more, "field 'mIvMore'", ImageView.class);
    viewVideoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and fails instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoClose = null;
    target.mIvShare = null;
    target.mIvMore = null;

    // Removing the listener drops the anonymous class's reference to target, so the view stops
    // holding the fragment.
    viewVideoClose.setOnClickListener(null);
    viewVideoClose = null;
    viewVideoShare.setOnClickListener(null);
    viewVideoShare = null;
    viewVideoMore.setOnClickListener(null);
    viewVideoMore = null;

    this.target = null;
  }
}
