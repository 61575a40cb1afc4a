/*
 * Connects MatchSetupActivity to its layout. The constructor looks up each required view by id
 * under the given root and casts it into the activity's matching field. For the five clickable
 * views it also installs a debouncing listener that calls the activity's handler. Those views are
 * kept in fields so that unbind can detach their listeners and null every field; unbind must
 * follow construction and can run only once.
 */
package com.ixbetia.tennis.feature.match_setup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.view.ControlLayout;

/**
 * Activity being bound; unbind sets it to null, which marks the binding as cleared.
 */
public class MatchSetupActivity_ViewBinding<T extends MatchSetupActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next four views are kept only so unbind can remove their click listeners.
   */
  private View viewSingle;

  private View viewDouble;

  private View viewTopLeft;

  private View viewTopRight;

  private View viewNext;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing under source, with the
   * given field or method description in the message, so a layout lacking any of these ids fails
   * here at bind time.
   */
  @UiThread
  public MatchSetupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_signle, "field 'mCZVSingle' and method 'onSingleGameClick'");
    target.mCZVSingle = Utils.castView(view, R.id.layout_signle, "field 'mCZVSingle'", RelativeLayout.class);
    viewSingle = view;
    // DebouncingOnClickListener lets one click through and ignores more until the main thread runs
    // its next posted task, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSingleGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_double, "field 'mCZVDouble' and method 'onDoubleGameClick'");
    target.mCZVDouble = Utils.castView(view, R.id.layout_double, "field 'mCZVDouble'", RelativeLayout.class);
    viewDouble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoubleGameClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTvLeft' and method 'onTopLeftClick'");
    target.mTvLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mTvLeft'", ImageView.class);
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onTopRightClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'", ImageView.class);
    viewTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopRightClick();
      }
    });
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.controlLayout, "field 'mControlLayout'", ControlLayout.class);
    target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
    target.mLayoutOpponent = Utils.findRequiredViewAsType(source, R.id.layout_opponent, "field 'mLayoutOpponent'", RelativeLayout.class);
    target.mLayoutHost = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'mLayoutHost'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mFButton' and method 'onStartGameClick'");
    target.mFButton = Utils.castView(view, R.id.tv_next, "field 'mFButton'", FontButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartGameClick();
      }
    });
    target.mRlLayer = Utils.findRequiredViewAsType(source, R.id.rl_layer, "field 'mRlLayer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCZVSingle = null;
    target.mCZVDouble = null;
    target.mTvTitle = null;
    target.mTvLeft = null;
    target.mIvRight = null;
    target.mControlLayout = null;
    target.mIvArea = null;
    target.mLayoutOpponent = null;
    target.mLayoutHost = null;
    target.mFButton = null;
    target.mRlLayer = null;

    // Removing the listeners drops the views' references to the activity held by the handler
    // objects.
    viewSingle.setOnClickListener(null);
    viewSingle = null;
    viewDouble.setOnClickListener(null);
    viewDouble = null;
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
    viewTopRight.setOnClickListener(null);
    viewTopRight = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
