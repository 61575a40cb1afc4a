/*
 * Confirms the end of a game or a set before recording goes on. show() picks the mode. In END_GAME
 * mode two check boxes that exclude each other choose the winning side. In END_SET mode two score
 * views let the user edit each side's game count, which is read from and written back to the
 * TennisScoreHelper singleton. Both modes fill avatars and names from MatchSetupManager. Confirm
 * stays disabled until the input is valid, and its click reports through EndEditListener, so
 * show() must run first because it sets type and callback.
 */
package com.ixbetia.tennis.feature.match_recording.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.fonts.FontButton;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.tennis.feature.match_recording.view.GameScoreRecordView;

import java.util.List;

import unnamed.MatchPlayer;
import unnamed.MatchSetupManager;
import unnamed.AvatarLoader;

public class EndEditDialog extends Dialog implements GameScoreRecordView
    .OnManualScoreChangeListener {

  /**
   * Decides which controls show() displays and which callback the confirm button fires.
   */
  public enum Type {
    END_GAME, END_SET
  }

  private Context context;
  private Type type;
  private EndEditListener callback;

  @BindView(R.id.dialog_view) RelativeLayout mDialogView;
  @BindView(R.id.tv_title) FontTextView mTvTitle;
  @BindView(R.id.user_view_01) MatchUserView mMatchUserView01;
  @BindView(R.id.user_view_02) MatchUserView mMatchUserView02;
  @BindView(R.id.ch_check_01) CheckBox mCb01;
  @BindView(R.id.ch_check_02) CheckBox mCb02;
  @BindView(R.id.game_score_view_01) GameScoreRecordView mGameScoreRecordView01;
  @BindView(R.id.game_score_view_02) GameScoreRecordView mGameScoreRecordView02;
  @BindView(R.id.user_name_01) FontTextView mUserName01;
  @BindView(R.id.user_name_02) FontTextView mUserName02;
  @BindView(R.id.user_name_03) FontTextView mUserName03;
  @BindView(R.id.user_name_04) FontTextView mUserName04;
  @BindView(R.id.btn_confirm) FontButton mBtnConfirm;

  /**
   * Set by the check box handlers: true when the first box was checked last, false when the second
   * was; null until either box has been checked.
   */
  private Boolean cb01Checked;

  public EndEditDialog(Context context) {
    super(context, R.style.head_end_match_dialog_style);
    this.context = context;
    View v = LayoutInflater.from(this.context).inflate(R.layout.dialog_end_edit, null);
    ButterKnife.bind(this, v);

    mDialogView.setGravity(Gravity.CENTER);
    setContentView(v);

    setCancelable(true);
    setCanceledOnTouchOutside(false);
  }

  /**
   * Only configures the views; it does not call Dialog.show(), so the dialog becomes visible only
   * through a separate show() call.
   */
  public void show(String title, Type type, EndEditListener callback) {
    mTvTitle.setText(title);
    this.type = type;
    this.callback = callback;

    if (this.type == Type.END_GAME) {
      // Confirm starts disabled in both modes, so a game cannot be confirmed before a winner is
      // ticked, and a set cannot be confirmed before a score is edited.
      setConfirmEnabled(false);

      mCb01.setVisibility(View.VISIBLE);
      mCb02.setVisibility(View.VISIBLE);
      mGameScoreRecordView01.setVisibility(View.GONE);
      mGameScoreRecordView02.setVisibility(View.GONE);

      // Checking box 1 while box 2 is checked first unchecks box 2, whose handler disables
      // confirm. Only after that does this handler set the flag and enable confirm, so the final
      // state is enabled. Unchecking the only checked box leaves confirm disabled.
      mCb01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            mCb02.setChecked(false);
            cb01Checked = true;
            setConfirmEnabled(true);
          } else {
            setConfirmEnabled(false);
          }
        }
      });
      // Mirror of the handler above for the second side; here cb01Checked becomes false.
      mCb02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            mCb01.setChecked(false);
            cb01Checked = false;
            setConfirmEnabled(true);
          } else {
            setConfirmEnabled(false);
          }
        }
      });
    } else if (this.type == Type.END_SET) {
      setConfirmEnabled(false);
      mCb01.setVisibility(View.GONE);
      mCb02.setVisibility(View.GONE);
      mGameScoreRecordView01.setVisibility(View.VISIBLE);
      mGameScoreRecordView02.setVisibility(View.VISIBLE);

      // Both views start from the game counts stored in TennisScoreHelper and call onScoreChanged
      // on every manual edit.
      mGameScoreRecordView01.setScore(TennisScoreHelper.getInstance().getHomeGames(), this);
      mGameScoreRecordView02.setScore(TennisScoreHelper.getInstance().getAwayGames(), this);
      mGameScoreRecordView01.highlightScore();
      mGameScoreRecordView02.highlightScore();
    }
    refreshPlayerNames();
  }

  /**
   * The background is the same in both cases; only the text colour (white or half-transparent
   * white) and the enabled flag differ.
   */
  private void setConfirmEnabled(boolean enable) {
    mBtnConfirm.setBackgroundResource(R.drawable.selector_grey_theme_rect);
    if (enable) {
      mBtnConfirm.setTextColor(getContext().getResources().getColor(R.color.white));
      mBtnConfirm.setEnabled(true);
    } else {
      mBtnConfirm.setTextColor(getContext().getResources().getColor(R.color.white_alpha_50));
      mBtnConfirm.setEnabled(false);
    }
  }

  private void refreshPlayerNames() {

    // Players are matched by user position: 1 and 3 in singles, 1 to 4 in doubles. If several
    // players share a position, the last one in the list wins. A position with no player keeps
    // empty strings, so its label falls back to the default name. Any other match type leaves
    // every view unchanged.
    List<MatchPlayer> players = MatchSetupManager.getInstance().getAllPlayers();
    int matchType = MatchSetupManager.getInstance().getMatchType();
    if (matchType == GameMatchType.SINGLE_MATCH.getValue()) { // 单打

      String userOneUrl = "";
      String userOneUsername = "";
      String userOneProfileName = "";
      String userOneAvatarColor = "";

      String userThreeUrl = "";
      String userThreeUsername = "";
      String userThreeProfileName = "";
      String userThreeAvatarColor = "";

      for (MatchPlayer player : players) {
        if (player.user.getPosition() == 1) {
          userOneUrl = player.avatar;
          userOneProfileName = player.displayName;
          userOneUsername = player.firstName;
          userOneAvatarColor = player.lastName;
        }
        if (player.user.getPosition() == 3) {
          userThreeUrl = player.avatar;
          userThreeProfileName = player.displayName;
          userThreeUsername = player.firstName;
          userThreeAvatarColor = player.lastName;
        }
      }
      // Singles passes null for the partner's avatar and name. Each side's display name is built
      // from the player's firstName and lastName.
      mMatchUserView01.setPlayers(matchType, userOneUrl, null, AvatarLoader.getDisplayName(userOneUsername, userOneAvatarColor), null);
      mMatchUserView02.setPlayers(matchType, userThreeUrl, null, AvatarLoader.getDisplayName(userThreeUsername, userThreeAvatarColor), null);
      mUserName01.setText(nameOrDefault(userOneProfileName, 1));
      // The second name slot of each side is hidden in singles.
      mUserName02.setVisibility(View.GONE);
      mUserName03.setText(nameOrDefault(userThreeProfileName, 2));
      mUserName04.setVisibility(View.GONE);
    } else if (matchType == GameMatchType.DOUBLE_MATCH.getValue()) {  // 双打

      String userOneUrl = "";
      String userOneUsername = "";
      String userOneProfileName = "";
      String userOneAvatarColor = "";

      String userTwoUrl = "";
      String userTwoUsername = "";
      String userTwoProfileName = "";
      String userTwoAvatarColor = "";

      String userThreeUrl = "";
      String userThreeUsername = "";
      String userThreeProfileName = "";
      String userThreeAvatarColor = "";

      String userFourUrl = "";
      String userFourUsername = "";
      String userFourProfileName = "";
      String userFourAvatarColor = "";

      for (MatchPlayer player : players) {
        if (player.user.getPosition() == 1) {
          userOneUrl = player.avatar;
          userOneProfileName = player.displayName;
          userOneUsername = player.firstName;
          userOneAvatarColor = player.lastName;
        }
        if (player.user.getPosition() == 2) {
          userTwoUrl = player.avatar;
          userTwoProfileName = player.displayName;
          userTwoUsername = player.firstName;
          userTwoAvatarColor = player.lastName;
        }

        if (player.user.getPosition() == 3) {
          userThreeUrl = player.avatar;
          userThreeProfileName = player.displayName;
          userThreeUsername = player.firstName;
          userThreeAvatarColor = player.lastName;
        }
        if (player.user.getPosition() == 4) {
          userFourUrl = player.avatar;
          userFourProfileName = player.displayName;
          userFourUsername = player.firstName;
          userFourAvatarColor = player.lastName;
        }
      }
      mMatchUserView01.setPlayers(matchType, userOneUrl, userTwoUrl, AvatarLoader.getDisplayName
          (userOneUsername, userOneAvatarColor), AvatarLoader.getDisplayName(userTwoUsername,
          userTwoAvatarColor));
      mMatchUserView02.setPlayers(matchType, userThreeUrl, userFourUrl, AvatarLoader.getDisplayName
          (userThreeUsername, userThreeAvatarColor), AvatarLoader.getDisplayName(userFourUsername,
          userFourAvatarColor));

      mUserName01.setText(nameOrDefault(userOneProfileName, 1));
      // The partner's name is prefixed with a slash so each side's row reads as two names.
      mUserName02.setText("/" + nameOrDefault(userTwoProfileName, 2));
      mUserName03.setText(nameOrDefault(userThreeProfileName, 3));
      mUserName04.setText("/" + nameOrDefault(userFourProfileName, 4));
    }
  }

  /**
   * Returns the name unless it is null or empty, in which case it returns defaultPlayerName(i).
   */
  private String nameOrDefault(String name, int i) {
    if (TextUtils.isEmpty(name)) {
      return defaultPlayerName(i);
    } else {
      return name;
    }
  }

  /**
   * Every index, including unknown ones, yields the same setupgame_player string, so the index
   * does not change the result.
   */
  private String defaultPlayerName(int i) {
    String mPlayerName = "";
    switch (i) {
      case 1:
        mPlayerName = context.getResources().getString(R.string.setupgame_player);
        break;
      case 2:
        mPlayerName = context.getResources().getString(R.string.setupgame_player);
        break;
      case 3:
        mPlayerName = context.getResources().getString(R.string.setupgame_player);
        break;
      case 4:
        mPlayerName = context.getResources().getString(R.string.setupgame_player);
        break;
      default:
        mPlayerName = context.getResources().getString(R.string.setupgame_player);
        break;
    }
    return mPlayerName;
  }

  /**
   * Both views lose their highlight, and both counts go into TennisScoreHelper at once. The helper
   * therefore holds the edited score after every change, not only after confirm is pressed.
   */
  @Override public void onScoreChanged() {
    mGameScoreRecordView01.resetScoreColor();
    mGameScoreRecordView02.resetScoreColor();

    TennisScoreHelper.getInstance().setHomeGames(mGameScoreRecordView01.getScore());
    TennisScoreHelper.getInstance().setAwayGames(mGameScoreRecordView02.getScore());

    // Confirm turns on when the counts differ, for example 6 and 4. Equal counts turn it off.
    if (TennisScoreHelper.getInstance().getHomeGames() != TennisScoreHelper.getInstance().getAwayGames()) {
      setConfirmEnabled(true);
    } else {
      setConfirmEnabled(false);
    }
  }

  /**
   * Runs through the binding's debounced click listener and does not dismiss the dialog. END_GAME
   * passes cb01Checked, where true means the first side won. END_SET passes no score, because the
   * counts are already in TennisScoreHelper.
   */
  @OnClick(R.id.btn_confirm) public void onConfirmDialog() {
    if (type == Type.END_GAME) {
      if (callback != null) {
        callback.onGameConfirmed(cb01Checked);
      }
    } else if (type == Type.END_SET) {
      if (callback != null) {
        callback.onSetConfirmed();
      }
    }
  }

  /**
   * Which method runs depends on the Type that was given to show().
   */
  public interface EndEditListener {

    void onSetConfirmed();

    void onGameConfirmed(boolean firstPlayerWin);
  }
}
