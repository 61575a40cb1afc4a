/*
 * Connects SettingActivity's fields and click handlers to the views of its inflated layout, and
 * disconnects them later. The constructor looks up each view by id and stores it on the target
 * activity. For clickable views it also keeps its own reference and attaches a debouncing listener
 * that forwards to the matching handler. unbind nulls the target's fields, removes those listeners
 * and drops the target. ButterKnife.bind in SettingActivity creates this object, and it can be
 * unbound only once.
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

/**
 * The type parameter lets the same binding serve subclasses of SettingActivity.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These view references exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View viewTopBarLeft;

  private View viewItemAccount;

  private View viewItemUnits;

  private View viewItemHelp;

  private View viewItemFeedback;

  private View viewItemTerms;

  private View viewItemSensor;

  private View viewLogOut;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, when the id is
    // missing from source, so a layout mismatch fails at bind time; castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until a reset
    // posted to the main thread runs, so a double tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    target.mTvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", FontTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_setting, "field 'mScrollView'", ScrollView.class);
    target.mLlSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'mLlSettings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_account, "field 'mItemAccount' and method 'onMyAccountClick'");
    target.mItemAccount = Utils.castView(view, R.id.item_account, "field 'mItemAccount'", NameAndArrowWithMsgItem.class);
    viewItemAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyAccountClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sensor, "field 'mItemSensor' and method 'onMySensorClick'");
    target.mItemSensor = Utils.castView(view, R.id.item_sensor, "field 'mItemSensor'", NameAndArrowWithMsgItem.class);
    viewItemSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMySensorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_units, "field 'mItemUnits' and method 'onUnitsClick'");
    target.mItemUnits = Utils.castView(view, R.id.item_units, "field 'mItemUnits'", NameAndArrowWithMsgItem.class);
    viewItemUnits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnitsClick(v);
      }
    });
    // Camera, storage and privacy rows get fields but no listener, so tapping them triggers
    // nothing from this binding.
    target.mItemCameraSetting = Utils.findRequiredViewAsType(source, R.id.item_camera_setting, "field 'mItemCameraSetting'", NameAndArrowWithMsgItem.class);
    target.mItemStorageSync = Utils.findRequiredViewAsType(source, R.id.item_storage_sync, "field 'mItemStorageSync'", NameAndArrowWithMsgItem.class);
    target.mItemPrivacy = Utils.findRequiredViewAsType(source, R.id.item_privacy, "field 'mItemPrivacy'", NameAndArrowWithMsgItem.class);
    view = Utils.findRequiredView(source, R.id.item_help, "field 'mItemHelp' and method 'onHelpClick'");
    target.mItemHelp = Utils.castView(view, R.id.item_help, "field 'mItemHelp'", NameAndArrowWithMsgItem.class);
    viewItemHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "field 'mItemFeedback' and method 'onFeedbackClick'");
    target.mItemFeedback = Utils.castView(view, R.id.item_feedback, "field 'mItemFeedback'", NameAndArrowWithMsgItem.class);
    viewItemFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_terms, "field 'mItemTerms' and method 'onClickTerms'");
    target.mItemTerms = Utils.castView(view, R.id.item_terms, "field 'mItemTerms'", NameAndArrowWithMsgItem.class);
    viewItemTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickTerms takes no parameter, so the clicked view is dropped here.
        target.onClickTerms();
      }
    });
    // The logout button has no field on the activity; it is looked up only to attach its listener,
    // so viewLogOut is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'onLogoutClick'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of failing silently on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views; activity code that runs after unbind will see null
    // here.
    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mTvVersion = null;
    target.mScrollView = null;
    target.mLlSettings = null;
    target.mItemAccount = null;
    target.mItemSensor = null;
    target.mItemUnits = null;
    target.mItemCameraSetting = null;
    target.mItemStorageSync = null;
    target.mItemPrivacy = null;
    target.mItemHelp = null;
    target.mItemFeedback = null;
    target.mItemTerms = null;

    // Each listener holds the target, so removing it keeps the views from holding on to the
    // activity.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewItemAccount.setOnClickListener(null);
    viewItemAccount = null;
    viewItemUnits.setOnClickListener(null);
    viewItemUnits = null;
    viewItemHelp.setOnClickListener(null);
    viewItemHelp = null;
    viewItemFeedback.setOnClickListener(null);
    viewItemFeedback = null;
    viewItemTerms.setOnClickListener(null);
    viewItemTerms = null;
    viewItemSensor.setOnClickListener(null);
    viewItemSensor = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;

    // Cleared last, marking the binding as finished for the guard above.
    this.target = null;
  }
}
