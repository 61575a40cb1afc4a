/*
 * Binds views from the fragment's layout to fields on the fragment and wires click handlers, using
 * Butter Knife. The constructor looks up each view under source by id, casts it and stores it on
 * target. Clicks on the undo and back views are forwarded to target's onClickUndo and onClickBack.
 * The binding keeps the target and the two clickable views so that unbind can later clear the
 * fields and listeners. unbind must run once, after the constructor.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match_recording.view.ManualScoreButton;

/**
 * T is the fragment type; because the constructor assigns target's fields directly from this
 * class, those fields cannot be private.
 */
public class MatchManualScoreRecordFragment_ViewBinding<T extends MatchManualScoreRecordFragment> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so null marks a binding that has already
   * been released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the undo view.
   */
  private View undoView;

  /**
   * The back view has no field on target; this reference exists solely so unbind can detach its
   * listener.
   */
  private View backView;

  @UiThread
  public MatchManualScoreRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given type;
    // the quoted string names the field in that error.
    target.mHostAce = Utils.findRequiredViewAsType(source, R.id.host_ace, "field 'mHostAce'", ManualScoreButton.class);
    target.mOpponentAce = Utils.findRequiredViewAsType(source, R.id.opponent_ace, "field 'mOpponentAce'", ManualScoreButton.class);
    target.mHostDoubleFault = Utils.findRequiredViewAsType(source, R.id.host_double_fault, "field 'mHostDoubleFault'", ManualScoreButton.class);
    target.mOpponentDoubleFault = Utils.findRequiredViewAsType(source, R.id.opponent_double_fault, "field 'mOpponentDoubleFault'", ManualScoreButton.class);
    target.mHostWinner = Utils.findRequiredViewAsType(source, R.id.host_winner, "field 'mHostWinner'", ManualScoreButton.class);
    target.mOpponentWinner = Utils.findRequiredViewAsType(source, R.id.opponent_winner, "field 'mOpponentWinner'", ManualScoreButton.class);
    target.mHostForcedError = Utils.findRequiredViewAsType(source, R.id.host_forced_error, "field 'mHostForcedError'", ManualScoreButton.class);
    target.mOpponentForcedError = Utils.findRequiredViewAsType(source, R.id.opponent_forced_error, "field 'mOpponentForcedError'", ManualScoreButton.class);
    target.mHostUnforcedError = Utils.findRequiredViewAsType(source, R.id.host_unforced_error, "field 'mHostUnforcedError'", ManualScoreButton.class);
    target.mOpponentUnforcedError = Utils.findRequiredViewAsType(source, R.id.opponent_unforced_error, "field 'mOpponentUnforcedError'", ManualScoreButton.class);
    target.mMatchUserView01 = Utils.findRequiredViewAsType(source, R.id.user_view_01, "field 'mMatchUserView01'", MatchUserView.class);
    target.mMatchUserView02 = Utils.findRequiredViewAsType(source, R.id.user_view_02, "field 'mMatchUserView02'", MatchUserView.class);
    target.mTvGameHostScore = Utils.findRequiredViewAsType(source, R.id.tv_host_game_score, "field 'mTvGameHostScore'", FontTextView.class);
    target.mTvGameOpponentScore = Utils.findRequiredViewAsType(source, R.id.tv_opponent_game_score, "field 'mTvGameOpponentScore'", FontTextView.class);
    target.mTvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'mTvMatchScore'", FontTextView.class);
    target.mTvSetScore = Utils.findRequiredViewAsType(source, R.id.tv_set_score, "field 'mTvSetScore'", FontTextView.class);
    // Undo needs both a field and a click handler, so the view is found once as a plain View and
    // cast afterwards, and that same instance is kept in undoView.
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'mIvUndo' and method 'onClickUndo'");
    target.mIvUndo = Utils.castView(view, R.id.iv_undo, "field 'mIvUndo'", ImageView.class);
    undoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so rapid repeated taps collapse into one onClickUndo call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUndo();
      }
    });
    target.mLlManualScore = Utils.findRequiredViewAsType(source, R.id.ll_manual_score, "field 'mLlManualScore'", LinearLayout.class);
    // Only a handler is bound for back; the view is never stored on target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets a second call find null and throw instead of clearing fields
    // twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHostAce = null;
    target.mOpponentAce = null;
    target.mHostDoubleFault = null;
    target.mOpponentDoubleFault = null;
    target.mHostWinner = null;
    target.mOpponentWinner = null;
    target.mHostForcedError = null;
    target.mOpponentForcedError = null;
    target.mHostUnforcedError = null;
    target.mOpponentUnforcedError = null;
    target.mMatchUserView01 = null;
    target.mMatchUserView02 = null;
    target.mTvGameHostScore = null;
    target.mTvGameOpponentScore = null;
    target.mTvMatchScore = null;
    target.mTvSetScore = null;
    target.mIvUndo = null;
    target.mLlManualScore = null;

    // Removing the listeners drops the anonymous handlers' reference to target, so the views no
    // longer keep the fragment reachable.
    undoView.setOnClickListener(null);
    undoView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a repeated unbind is caught by the check at the top.
    this.target = null;
  }
}
