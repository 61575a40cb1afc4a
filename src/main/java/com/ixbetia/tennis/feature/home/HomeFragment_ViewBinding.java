/*
 * ButterKnife binding for HomeFragment. For each of the four tiles, the constructor finds the
 * required view, casts it into the fragment's field and attaches a click listener that calls the
 * matching handler. The raw views are kept in fields of their own, so unbind can still detach the
 * listeners after it has cleared the fragment's fields.
 */
package com.ixbetia.tennis.feature.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.home.view.HeadStyleHomeItemView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Separate from the target's fields, which unbind nulls first; without these, the listeners
   * could not be removed afterwards.
   */
  private View playView;

  private View trainView;

  private View competeView;

  private View serveView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error message names both the field and the method, so a missing id shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.layout_play, "field 'mLayoutPlay' and method 'onClickPlay'");
    target.mLayoutPlay = Utils.castView(view, R.id.layout_play, "field 'mLayoutPlay'", HeadStyleHomeItemView.class);
    playView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // on the next main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_train, "field 'mLayoutTrain' and method 'onClickTrain'");
    target.mLayoutTrain = Utils.castView(view, R.id.layout_train, "field 'mLayoutTrain'", HeadStyleHomeItemView.class);
    trainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrain();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_compete, "field 'mLayoutCompete' and method 'onClickCompete'");
    target.mLayoutCompete = Utils.castView(view, R.id.layout_compete, "field 'mLayoutCompete'", HeadStyleHomeItemView.class);
    competeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompete();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3d_serve, "field 'mLayout3dServe' and method 'onClick3D'");
    target.mLayout3dServe = Utils.castView(view, R.id.layout_3d_serve, "field 'mLayout3dServe'", HeadStyleHomeItemView.class);
    serveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick3D();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutPlay = null;
    target.mLayoutTrain = null;
    target.mLayoutCompete = null;
    target.mLayout3dServe = null;

    // Removing the listeners drops the tile views' references to the fragment through these
    // anonymous classes.
    playView.setOnClickListener(null);
    playView = null;
    trainView.setOnClickListener(null);
    trainView = null;
    competeView.setOnClickListener(null);
    competeView = null;
    serveView.setOnClickListener(null);
    serveView = null;

    this.target = null;
  }
}
