/*
 * Shows the live score of an automatically scored match and turns the scoring helper's callbacks
 * into recorded results. All score figures come from the shared TennisScoreHelper singleton, and
 * player names and avatars come from MatchSetupManager. onViewCreated configures the helper with
 * this fragment as its listener and then draws the screen. After that, the helper's callbacks
 * redraw the views, save score state and write game and set records through the hosting
 * MatchRecordingActivity's recorder. Clicks are handed to the activity for end-game, end-set and
 * end-match confirmation or for switching to manual scoring. The back button instead offers to
 * quit, clearing sensors, session and helper state before closing the activity.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingActivity;

import unnamed.BaseFragment;
import unnamed.GameEndEvent;
import unnamed.MatchSetupManager;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;

/**
 * Implements ScoreListener so that, once passed to TennisScoreHelper.configure, score changes
 * arrive in the on* callbacks at the bottom of the class.
 */
public class MatchAutoScoreRecordFragment extends BaseFragment implements TennisScoreHelper.ScoreListener {
    /**
     * The view fields are assigned by the matching _ViewBinding class; they are null before
     * binding and again after unbind, so code that touches them must run while the view exists.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.top_view)
    LinearLayout mTopView;
    @BindView(R.id.user_view_01)
    MatchUserView mMatchUserView01;
    @BindView(R.id.user_view_02)
    MatchUserView mMatchUserView02;
    @BindView(R.id.tv_match_score)
    FontTextView mTvMatchScore;
    @BindView(R.id.tv_set_score)
    FontTextView mTvSetScore;
    @BindView(R.id.center_view)
    LinearLayout mCenterView;
    @BindView(R.id.ll_game_score)
    LinearLayout mLlGameScore;
    @BindView(R.id.tv_game_host_score)
    FontTextView mTvGameHostScore;
    @BindView(R.id.tv_game_num)
    FontTextView mTvGameNum;
    @BindView(R.id.tv_game_opponent_score)
    FontTextView mTvGameOpponentScore;
    @BindView(R.id.tv_end_game)
    FontTextView mTvEndGame;
    @BindView(R.id.tv_end_set)
    FontTextView mTvEndSet;
    @BindView(R.id.btn_start_match)
    FontTextView mBtnStartMatch;

    /**
     * Set in onAttach; every click handler and helper callback reaches the recorder or a
     * confirmation flow through it.
     */
    private MatchRecordingActivity recordingActivity;
    private String matchScoreText = "";
    private String setScoreText = "";
    private String gameScoreText = "";
    private String gameNumText = "";
    /**
     * Read once, when the fragment object is constructed, so a match type set on MatchSetupManager
     * afterwards does not reach updateUserViews.
     */
    private int matchFormat = MatchSetupManager.getInstance().getMatchType();

    /**
     * The arguments bundle stays empty because all match state is read from the singletons.
     */
    public static MatchAutoScoreRecordFragment newInstance() {
        MatchAutoScoreRecordFragment fragment = new MatchAutoScoreRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        recordingActivity = (MatchRecordingActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout_* attributes are not applied
        // by the inflater.
        return inflater.inflate(R.layout.fragment_match_auto_score_record, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must be configured before the first draw, because refreshScores reads its
        // snapshot and game sequence, and later callbacks need this fragment registered as the
        // listener.
        TennisScoreHelper.getInstance().configure(
                MatchSetupManager.getInstance().getCurrentSet(), MatchSetupManager.getInstance().isTieBreakEnabled(), this);
        setupTopBar();
        updateUserViews();
        refreshScores();
    }

    @OnClick(R.id.btn_start_match)
    public void onClickEndMatch() {
        recordingActivity.confirmEndMatch();
    }

    @OnClick(R.id.ll_game_score)
    public void onClickGameScore() {
        recordingActivity.switchToManualScore();
    }

    @OnClick(R.id.tv_end_game)
    public void onClickEndGame() {
        recordingActivity.confirmEndGame();
    }

    @OnClick(R.id.tv_end_set)
    public void onClickEndSet() {
        recordingActivity.confirmEndSet();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        showQuitDialog();
    }

    /**
     * Uses the ht_quit_now string both as the title and as the confirm label; only confirm and
     * cancel close the dialog.
     */
    private void showQuitDialog() {
        final String title = getString(R.string.ht_quit_now);
        final String message = getString(R.string.ht_quit_match_des);
        final String primary = ZPApplication.getInstance().getString(R.string.ht_quit_now);

        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.showConfirm(title, message, primary,
                new ConfirmDialog.ConfirmActionListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        // The singletons outlive this activity, so sensors, session and helper
                        // score are cleared before finish() rather than left for the next screen.
                        MatchSetupManager.getInstance().disconnectAllSensors();
                        MatchSetupManager.getInstance().resetSession();
                        TennisScoreHelper.getInstance().reset();
                        getActivity().finish();
                    }

                    @Override
                    public void onSecondary() {
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();
    }

    /**
     * Positions 1 and 2 fill the first user view and positions 3 and 4 the second; each call
     * passes two avatars and two full names along with matchFormat.
     */
    public void updateUserViews() {
        mMatchUserView01.setPlayers(matchFormat, MatchSetupManager.getInstance().getAvatarByPosition(1), MatchSetupManager.getInstance().getAvatarByPosition(2),
                MatchSetupManager.getInstance().getFullNameByPosition(1), MatchSetupManager.getInstance().getFullNameByPosition(2));
        mMatchUserView02.setPlayers(matchFormat, MatchSetupManager.getInstance().getAvatarByPosition(3), MatchSetupManager.getInstance().getAvatarByPosition(4),
                MatchSetupManager.getInstance().getFullNameByPosition(3), MatchSetupManager.getInstance().getFullNameByPosition(4));
    }

    /**
     * The casts assume mIvBack and mTopView sit inside RelativeLayouts; otherwise they throw
     * ClassCastException. The back icon gets a 2dp left and 19dp top margin, converted to pixels
     * by DensityUtil.
     */
    private void setupTopBar() {
        mIvBack.setImageResource(R.drawable.topnav_close_dark);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvBack.getLayoutParams();
        lp.setMargins(DensityUtil.dpToPx(getActivity(), 2.0f), DensityUtil.dpToPx(getActivity(), 19.0f), 0, 0);
        mIvBack.setLayoutParams(lp);

        mCenterView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mTopView.setLayoutParams(lp1);
        mBtnStartMatch.setText(ZPApplication.getInstance().getString(R.string.endgame_actionbutton_endmatch));
        mBtnStartMatch.setBackground(ZPApplication.getInstance().getDrawable(R.drawable.common_dialog_button_bg_5));
        mBtnStartMatch.setTextColor(ZPApplication.getInstance().getResources().getColor(R.color.white));

        refreshScores();
    }

    /**
     * Sets, games and point labels come from one snapshot, so these three lines show the same
     * moment. For example, homeSets 1 and awaySets 0 display as "1 - 0".
     */
    private void refreshScores() {
        TennisScoreHelper.ScoreSnapshot snapshot = TennisScoreHelper.getInstance().snapshot();
        mTvMatchScore.setText(snapshot.homeSets + " - " + snapshot.awaySets);
        mTvSetScore.setText(snapshot.homeGames + " - " + snapshot.awayGames);
        mTvGameHostScore.setText(snapshot.homePointLabel);
        mTvGameOpponentScore.setText(snapshot.awayPointLabel);
        // The game-title string is used as a format with the game sequence as its single argument,
        // so a sequence of 3 is substituted as "3".
        mTvGameNum.setText(String.format(getString(R.string.startgame_var_screentitle_game),
                String.valueOf(TennisScoreHelper.getInstance().getGameSeq())));
        refreshEndButtons();
    }

    /**
     * When the match is over, both end buttons are disabled and dimmed to 30% opacity; otherwise
     * they are enabled at full opacity.
     */
    private void refreshEndButtons() {
        mTvEndGame.setEnabled(!TennisScoreHelper.getInstance().isMatchOver());
        mTvEndGame.setAlpha(TennisScoreHelper.getInstance().isMatchOver() ? .3f : 1.f);
        mTvEndSet.setEnabled(!TennisScoreHelper.getInstance().isMatchOver());
        mTvEndSet.setAlpha(!TennisScoreHelper.getInstance().isMatchOver() ? 1.f : .3f);
    }

    /**
     * Unlike refreshScores, this reads each getter separately, saves score state through the
     * recorder on every call, and takes the format string from the application rather than the
     * fragment.
     */
    public void refreshAllScores() {
        mTvGameHostScore.setText(TennisScoreHelper.getInstance().getHomePointLabel());
        mTvGameOpponentScore.setText(TennisScoreHelper.getInstance().getAwayPointLabel());
        mTvSetScore.setText(TennisScoreHelper.getInstance().getHomeGames() + " - " + TennisScoreHelper.getInstance().getAwayGames());
        mTvMatchScore.setText(TennisScoreHelper.getInstance().getHomeSets() + " - " + TennisScoreHelper.getInstance().getAwaySets());
        mTvGameNum.setText(String.format(ZPApplication.getInstance().getString(R.string.startgame_var_screentitle_game),
                String.valueOf(TennisScoreHelper.getInstance().getGameSeq())));

        recordingActivity.getMatchRecorder().saveScoreState();
        refreshEndButtons();
    }

    @Override
    public void onScoreSnapshot(TennisScoreHelper.ScoreSnapshot snapshot) {
        refreshAllScores();
    }

    @Override
    public void onGameSeqChanged(int newGameSeq) {
        EventBus.getDefault().post(new GameEndEvent());
        recordingActivity.getMatchRecorder().insertGameScore();
    }

    @Override
    public void onSetSeqChanged(int newSetSeq) {
        MatchSetupManager.getInstance().setStopTimeMillis(System.currentTimeMillis());
        recordingActivity.getMatchRecorder().insertSetScore();
        MatchSetupManager.getInstance().setResumeTimeMillis(System.currentTimeMillis());
    }

    @Override
    public void onMatchFinished(boolean matchPointWon) {
        refreshEndButtons();
        recordingActivity.confirmEndMatch();
    }
}
