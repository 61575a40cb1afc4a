/*
 * Connects a HelpActivity to its layout: the constructor finds each required view by id, checks
 * its type and stores it in the matching activity field, and wires the back arrow to onBackClick
 * through a debounced listener. unbind clears every field and detaches that one listener. It can
 * run only once, because it nulls target and a second call throws.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can remove the listener; no other view here gets one, because the items'
   * click actions are set by HelpActivity.bindItemLink.
   */
  private View viewIvTopBarLeft;

  @UiThread
  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, naming both the field and the method
    // in the error; castView then checks for the ImageView type.
    target.mIvTopBarLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'"), R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewIvTopBarLeft = view;
    // Repeat taps arriving before the first one is handled are dropped, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    // Items one to eight must all exist in the layout with the NameAndArrowWithMsgItem type, or
    // binding fails here before onCreate reaches setupTopBar.
    target.mItem1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'mItem1'", NameAndArrowWithMsgItem.class);
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'mItem2'", NameAndArrowWithMsgItem.class);
    target.mItem3 = Utils.findRequiredViewAsType(source, R.id.item_3, "field 'mItem3'", NameAndArrowWithMsgItem.class);
    target.mItem4 = Utils.findRequiredViewAsType(source, R.id.item_4, "field 'mItem4'", NameAndArrowWithMsgItem.class);
    target.mItem5 = Utils.findRequiredViewAsType(source, R.id.item_5, "field 'mItem5'", NameAndArrowWithMsgItem.class);
    target.mItem6 = Utils.findRequiredViewAsType(source, R.id.item_6, "field 'mItem6'", NameAndArrowWithMsgItem.class);
    target.mItem7 = Utils.findRequiredViewAsType(source, R.id.item_7, "field 'mItem7'", NameAndArrowWithMsgItem.class);
    target.mItem8 = Utils.findRequiredViewAsType(source, R.id.item_8, "field 'mItem8'", NameAndArrowWithMsgItem.class);
    target.mLlSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'mLlSettings'", LinearLayout.class);
    target.mSvSetting = Utils.findRequiredViewAsType(source, R.id.sv_setting, "field 'mSvSetting'", ScrollView.class);
    target.mTvSensor = Utils.findRequiredViewAsType(source, R.id.tv_sensor, "field 'mTvSensor'", FontTextView.class);
    target.mTvTrouble = Utils.findRequiredViewAsType(source, R.id.tv_trouble, "field 'mTvTrouble'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    // Nulling the item fields does not remove the listeners bindItemLink put on those views; only
    // the back arrow's listener is cleared below.
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem4 = null;
    target.mItem5 = null;
    target.mItem6 = null;
    target.mItem7 = null;
    target.mItem8 = null;
    target.mLlSettings = null;
    target.mSvSetting = null;
    target.mTvSensor = null;
    target.mTvTrouble = null;

    viewIvTopBarLeft.setOnClickListener(null);
    viewIvTopBarLeft = null;

    this.target = null;
  }
}
