/*
 * Connects MyAccountActivity to its inflated layout. The constructor finds each view by id under
 * source, casts it into the matching activity field, and wires the clickable views to the
 * activity's handlers. The handlers are wired through ButterKnife's DebouncingOnClickListener,
 * which drops repeated clicks that arrive in quick succession. References to the seven clickable
 * views are kept so that unbind can detach their listeners after nulling every bound field. unbind
 * can run only once; a second call throws.
 */
package com.ixbetia.tennis.feature.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Each view* field keeps a clicked view only so that unbind can later remove its listener.
   */
  private View viewTopBarLeft;

  private View viewTopBarRight;

  private View viewAvatar;

  private View viewGender;

  private View viewHanded;

  private View viewHeight;

  private View viewWeight;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, and castView fails
    // when the view is not of the expected type. A mismatched layout therefore fails here, at bind
    // time, rather than later in a handler.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvTopBarLeft' and method 'onBackClick'");
    target.mIvTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'mIvTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    // Views without click handlers are found and cast in one step, and no reference to them is
    // kept.
    target.mTvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'mTvTopBarTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'mTvTopBarRight' and method 'onClickTopBarRight'");
    target.mTvTopBarRight = Utils.castView(view, R.id.tv_top_bar_right, "field 'mTvTopBarRight'", FontTextView.class);
    viewTopBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopBarRight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onAvatarClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mTvPlayerInfo = Utils.findRequiredViewAsType(source, R.id.tv_player_info, "field 'mTvPlayerInfo'", FontTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_my_account, "field 'mScrollView'", ScrollView.class);
    target.mLlMyAccount = Utils.findRequiredViewAsType(source, R.id.ll_my_account, "field 'mLlMyAccount'", LinearLayout.class);
    target.mItemFirstName = Utils.findRequiredViewAsType(source, R.id.item_first_name, "field 'mItemFirstName'", NameAndArrowWithMsgItem.class);
    target.mItemLastName = Utils.findRequiredViewAsType(source, R.id.item_last_name, "field 'mItemLastName'", NameAndArrowWithMsgItem.class);
    target.mItemUsername = Utils.findRequiredViewAsType(source, R.id.item_username, "field 'mItemUsername'", NameAndArrowWithMsgItem.class);
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'mItemGender' and method 'onGenderClick'");
    target.mItemGender = Utils.castView(view, R.id.item_gender, "field 'mItemGender'", NameAndArrowWithMsgItem.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_handed, "field 'mItemHanded' and method 'onHandedClick'");
    target.mItemHanded = Utils.castView(view, R.id.item_handed, "field 'mItemHanded'", NameAndArrowWithMsgItem.class);
    viewHanded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_height, "field 'mItemHeight' and method 'onHeightClick'");
    target.mItemHeight = Utils.castView(view, R.id.item_height, "field 'mItemHeight'", NameAndArrowWithMsgItem.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeightClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weight, "field 'mItemWeight' and method 'onWeightClick'");
    target.mItemWeight = Utils.castView(view, R.id.item_weight, "field 'mItemWeight'", NameAndArrowWithMsgItem.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightClick(v);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopBarLeft = null;
    target.mTvTopBarTitle = null;
    target.mTvTopBarRight = null;
    target.mIvAvatar = null;
    target.mIvCamera = null;
    target.mTvPlayerInfo = null;
    target.mScrollView = null;
    target.mLlMyAccount = null;
    target.mItemFirstName = null;
    target.mItemLastName = null;
    target.mItemUsername = null;
    target.mItemGender = null;
    target.mItemHanded = null;
    target.mItemHeight = null;
    target.mItemWeight = null;
    target.mContainer = null;

    // Listeners are cleared before the references are dropped, so views that outlive the activity
    // no longer call into it.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewTopBarRight.setOnClickListener(null);
    viewTopBarRight = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewHanded.setOnClickListener(null);
    viewHanded = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;

    // Releasing the target marks the binding as cleared.
    this.target = null;
  }
}
