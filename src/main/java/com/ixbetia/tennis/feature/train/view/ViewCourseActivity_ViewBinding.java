/*
 * Connects ViewCourseActivity's annotated fields and click handlers to the views found under a
 * source view, and undoes this in unbind. ButterKnife.bind(this) in the activity's onCreate uses
 * the window's decor view as the source, so it must come after setContentView. The three clickable
 * views are kept here, because unbind needs them after the target's fields have been cleared.
 */
package com.ixbetia.tennis.feature.train.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

public class ViewCourseActivity_ViewBinding<T extends ViewCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove listeners from these views after the target's fields are set to
   * null.
   */
  private View backView;

  private View videoThumbnailView;

  private View actionView;

  @UiThread
  public ViewCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw with the quoted field description when the
    // id is missing from the layout, so every id bound here must exist there.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onBackClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops taps that arrive while a previous tap is still pending, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_thumbnail, "field 'mIvVideoThumbnail' and method 'onVideoClick'");
    target.mIvVideoThumbnail = Utils.castView(view, R.id.iv_video_thumbnail, "field 'mIvVideoThumbnail'", ImageView.class);
    videoThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick();
      }
    });
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mIvPlay'", ImageView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onActionClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", FontTextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvVideoThumbnail = null;
    target.mIvPlay = null;
    target.mRlContainer = null;
    target.mTvAction = null;

    // Listeners are removed through the saved views, because the target's fields were already set
    // to null above.
    backView.setOnClickListener(null);
    backView = null;
    videoThumbnailView.setOnClickListener(null);
    videoThumbnailView = null;
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
