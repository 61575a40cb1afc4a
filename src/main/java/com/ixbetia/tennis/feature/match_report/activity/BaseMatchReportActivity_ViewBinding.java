/*
 * Connects BaseMatchReportActivity's view fields and click handlers to a view tree, and later
 * disconnects them. The constructor finds each view by id, casts it to the field's type and stores
 * it on the target. The two top-bar icons also get click listeners that call the activity's
 * handlers. unbind reverses all of this, nulling every field and listener, and may run only once
 * per binding.
 */
package com.ixbetia.tennis.feature.match_report.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.baseapp.view.ViewPagerIndicator;
import com.ixbetia.tennis.R;

public class BaseMatchReportActivity_ViewBinding<T extends BaseMatchReportActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View viewIvLeft;

  private View viewIvRight;

  @UiThread
  public BaseMatchReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so a layout change shows up at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onClickTopBarLeft'");
    target.mIvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopBarLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onClickRightIv'");
    target.mIvRight = Utils.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRightIv();
      }
    });
    target.mReportPlayVideoContainer = Utils.findRequiredViewAsType(source, R.id.report_play_video_container, "field 'mReportPlayVideoContainer'", FrameLayout.class);
    target.mVideoTag = Utils.findRequiredViewAsType(source, R.id.fl_video_tag, "field 'mVideoTag'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'mIndicator'", ViewPagerIndicator.class);
    // This binding writes package-private fields such as this one, which is why it must sit in the
    // activity's package.
    target.mIvTopRightSecond = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right_02, "field 'mIvTopRightSecond'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mReportPlayVideoContainer = null;
    target.mVideoTag = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mIvTopRightSecond = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    this.target = null;
  }
}
