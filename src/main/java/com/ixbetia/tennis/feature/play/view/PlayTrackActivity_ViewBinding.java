/*
 * Assigns the activity's view fields from views found under a source view, and routes clicks on
 * the top-bar left icon to onClickLeft through a debouncing listener. unbind undoes both: it nulls
 * the fields, removes the listener and clears the target, so it can run only once per binding.
 */
package com.ixbetia.tennis.feature.play.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.practice_serve.view.SwingSelectView;

public class PlayTrackActivity_ViewBinding<T extends PlayTrackActivity> implements Unbinder {
  protected T target;

  private View leftButtonView;

  @UiThread
  public PlayTrackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // field name goes into the error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickLeft'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    // The left view is kept so that unbind can remove its listener.
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    target.mPlaySwingStatsView = Utils.findRequiredViewAsType(source, R.id.play_swing_stats_view, "field 'mPlaySwingStatsView'", PlaySwingStatsView.class);
    target.mBottomSelectView = Utils.findRequiredViewAsType(source, R.id.swing_select_view, "field 'mBottomSelectView'", SwingSelectView.class);
    target.mIvEndMatch = Utils.findRequiredViewAsType(source, R.id.iv_end_match, "field 'mIvEndMatch'", ImageView.class);
    target.mIvViewReport = Utils.findRequiredViewAsType(source, R.id.iv_view_report, "field 'mIvViewReport'", ImageView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the end of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mPlaySwingStatsView = null;
    target.mBottomSelectView = null;
    target.mIvEndMatch = null;
    target.mIvViewReport = null;
    target.mTimer = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    this.target = null;
  }
}
