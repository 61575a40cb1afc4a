/*
 * Looks up each view field of an EndEditDialog in its inflated layout and wires the confirm button
 * to onConfirmDialog; unbind undoes both steps. Each lookup throws if its id is missing or the
 * view has the wrong type, so the layout must contain all thirteen ids.
 */
package com.ixbetia.tennis.feature.match_recording.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match_recording.view.GameScoreRecordView;

public class EndEditDialog_ViewBinding<T extends EndEditDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mBtnConfirm so that unbind can still remove the click listener after
   * the target's fields have been set to null.
   */
  private View btnConfirmView;

  @UiThread
  public EndEditDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", FontTextView.class);
    target.mMatchUserView01 = Utils.findRequiredViewAsType(source, R.id.user_view_01, "field 'mMatchUserView01'", MatchUserView.class);
    target.mMatchUserView02 = Utils.findRequiredViewAsType(source, R.id.user_view_02, "field 'mMatchUserView02'", MatchUserView.class);
    target.mCb01 = Utils.findRequiredViewAsType(source, R.id.ch_check_01, "field 'mCb01'", CheckBox.class);
    target.mCb02 = Utils.findRequiredViewAsType(source, R.id.ch_check_02, "field 'mCb02'", CheckBox.class);
    target.mGameScoreRecordView01 = Utils.findRequiredViewAsType(source, R.id.game_score_view_01, "field 'mGameScoreRecordView01'", GameScoreRecordView.class);
    target.mGameScoreRecordView02 = Utils.findRequiredViewAsType(source, R.id.game_score_view_02, "field 'mGameScoreRecordView02'", GameScoreRecordView.class);
    target.mUserName01 = Utils.findRequiredViewAsType(source, R.id.user_name_01, "field 'mUserName01'", FontTextView.class);
    target.mUserName02 = Utils.findRequiredViewAsType(source, R.id.user_name_02, "field 'mUserName02'", FontTextView.class);
    target.mUserName03 = Utils.findRequiredViewAsType(source, R.id.user_name_03, "field 'mUserName03'", FontTextView.class);
    target.mUserName04 = Utils.findRequiredViewAsType(source, R.id.user_name_04, "field 'mUserName04'", FontTextView.class);
    // Found first as a plain View because the same view serves both the field and the click
    // binding; the cast to FontButton follows on the next line.
    btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmDialog'");
    target.mBtnConfirm = Utils.castView(btnConfirmView, R.id.btn_confirm, "field 'mBtnConfirm'", FontButton.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls onConfirmDialog only once.
    btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogView = null;
    target.mTvTitle = null;
    target.mMatchUserView01 = null;
    target.mMatchUserView02 = null;
    target.mCb01 = null;
    target.mCb02 = null;
    target.mGameScoreRecordView01 = null;
    target.mGameScoreRecordView02 = null;
    target.mUserName01 = null;
    target.mUserName02 = null;
    target.mUserName03 = null;
    target.mUserName04 = null;
    target.mBtnConfirm = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // dialog.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
