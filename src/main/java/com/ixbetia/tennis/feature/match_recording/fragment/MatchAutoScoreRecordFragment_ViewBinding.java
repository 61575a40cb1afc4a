/*
 * Connects MatchAutoScoreRecordFragment's view fields and click methods to the views of its
 * inflated layout. The constructor looks up each id under the source view and assigns it to the
 * target's field; the lookup throws if the view is missing or has the wrong type. For the five
 * clickable views it also installs a debouncing listener that calls the matching handler, and it
 * keeps those views so unbind can detach them. unbind reverses all of this and may run only once
 * per binding.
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

/**
 * Generic in T so a subclass of the fragment can be bound with its own type while reusing these
 * assignments.
 */
public class MatchAutoScoreRecordFragment_ViewBinding<T extends MatchAutoScoreRecordFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  protected T target;

  /**
   * The five View fields are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View gameScoreView;

  private View endGameView;

  private View endSetView;

  private View endMatchView;

  @UiThread
  public MatchAutoScoreRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string to name the
    // field and method in the message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a rapid second tap, so one double tap does not run
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without click handlers are found and cast in a single findRequiredViewAsType call.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", LinearLayout.class);
    target.mMatchUserView01 = Utils.findRequiredViewAsType(source, R.id.user_view_01, "field 'mMatchUserView01'", MatchUserView.class);
    target.mMatchUserView02 = Utils.findRequiredViewAsType(source, R.id.user_view_02, "field 'mMatchUserView02'", MatchUserView.class);
    target.mTvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'mTvMatchScore'", FontTextView.class);
    target.mTvSetScore = Utils.findRequiredViewAsType(source, R.id.tv_set_score, "field 'mTvSetScore'", FontTextView.class);
    target.mCenterView = Utils.findRequiredViewAsType(source, R.id.center_view, "field 'mCenterView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_game_score, "field 'mLlGameScore' and method 'onClickGameScore'");
    target.mLlGameScore = Utils.castView(view, R.id.ll_game_score, "field 'mLlGameScore'", LinearLayout.class);
    gameScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGameScore();
      }
    });
    target.mTvGameHostScore = Utils.findRequiredViewAsType(source, R.id.tv_game_host_score, "field 'mTvGameHostScore'", FontTextView.class);
    target.mTvGameNum = Utils.findRequiredViewAsType(source, R.id.tv_game_num, "field 'mTvGameNum'", FontTextView.class);
    target.mTvGameOpponentScore = Utils.findRequiredViewAsType(source, R.id.tv_game_opponent_score, "field 'mTvGameOpponentScore'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_game, "field 'mTvEndGame' and method 'onClickEndGame'");
    target.mTvEndGame = Utils.castView(view, R.id.tv_end_game, "field 'mTvEndGame'", FontTextView.class);
    endGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_set, "field 'mTvEndSet' and method 'onClickEndSet'");
    target.mTvEndSet = Utils.castView(view, R.id.tv_end_set, "field 'mTvEndSet'", FontTextView.class);
    endSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndSet();
      }
    });
    // The btn_start_match view is wired to onClickEndMatch, matching its relabelling in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_start_match, "field 'mBtnStartMatch' and method 'onClickEndMatch'");
    target.mBtnStartMatch = Utils.castView(view, R.id.btn_start_match, "field 'mBtnStartMatch'", FontTextView.class);
    endMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndMatch();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to destroyed views; fragment code that
    // uses them afterwards gets a NullPointerException.
    target.mIvBack = null;
    target.mTopView = null;
    target.mMatchUserView01 = null;
    target.mMatchUserView02 = null;
    target.mTvMatchScore = null;
    target.mTvSetScore = null;
    target.mCenterView = null;
    target.mLlGameScore = null;
    target.mTvGameHostScore = null;
    target.mTvGameNum = null;
    target.mTvGameOpponentScore = null;
    target.mTvEndGame = null;
    target.mTvEndSet = null;
    target.mBtnStartMatch = null;

    // Removing each listener stops the views from holding the anonymous listener, and through it
    // the fragment, after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    gameScoreView.setOnClickListener(null);
    gameScoreView = null;
    endGameView.setOnClickListener(null);
    endGameView = null;
    endSetView.setOnClickListener(null);
    endSetView = null;
    endMatchView.setOnClickListener(null);
    endMatchView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
