/*
 * Lets the user score a match by hand: ten buttons, one per event type for each side, each award a
 * point through the shared TennisScoreHelper and log a timeline event through the activity's
 * recorder. onViewCreated binds each button to its event type, collects the buttons, configures
 * the helper with this fragment as listener and draws the scores. After that, helper callbacks
 * redraw and save the score, record finished games and sets with surrounding timestamps, and
 * enable or disable input when the match ends. Undo pops the helper's history stack and restores
 * the entry beneath. Back returns to automatic scoring rather than quitting.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.ScoreEventType;
import com.ixbetia.tennis.feature.match.view.MatchUserView;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingActivity;
import com.ixbetia.tennis.feature.match_recording.view.ManualScoreButton;

import java.util.ArrayList;
import java.util.Stack;

import unnamed.BaseFragment;
import unnamed.GameEndEvent;
import unnamed.MatchSetupManager;
import de.greenrobot.event.EventBus;

/**
 * Listens both to the scoring helper and to its own ManualScoreButtons, so both score changes and
 * button taps arrive here.
 */
public class MatchManualScoreRecordFragment extends BaseFragment implements TennisScoreHelper.ScoreListener, ManualScoreButton.ManualScoreListener {
    @BindView(R.id.host_ace)
    ManualScoreButton mHostAce;
    @BindView(R.id.opponent_ace)
    ManualScoreButton mOpponentAce;
    @BindView(R.id.iv_undo)
    ImageView mIvUndo;
    @BindView(R.id.ll_manual_score)
    LinearLayout mLlManualScore;
    @BindView(R.id.host_double_fault)
    ManualScoreButton mHostDoubleFault;
    @BindView(R.id.opponent_double_fault)
    ManualScoreButton mOpponentDoubleFault;
    @BindView(R.id.host_winner)
    ManualScoreButton mHostWinner;
    @BindView(R.id.opponent_winner)
    ManualScoreButton mOpponentWinner;
    @BindView(R.id.host_forced_error)
    ManualScoreButton mHostForcedError;
    @BindView(R.id.opponent_forced_error)
    ManualScoreButton mOpponentForcedError;
    @BindView(R.id.host_unforced_error)
    ManualScoreButton mHostUnforcedError;
    @BindView(R.id.opponent_unforced_error)
    ManualScoreButton mOpponentUnforcedError;
    @BindView(R.id.user_view_01)
    MatchUserView mMatchUserView01;
    @BindView(R.id.user_view_02)
    MatchUserView mMatchUserView02;
    @BindView(R.id.tv_match_score)
    FontTextView mTvMatchScore;
    @BindView(R.id.tv_set_score)
    FontTextView mTvSetScore;
    @BindView(R.id.tv_host_game_score)
    FontTextView mTvGameHostScore;
    @BindView(R.id.tv_opponent_game_score)
    FontTextView mTvGameOpponentScore;

    /**
     * Set in onAttach; the cast there throws if the host is not a MatchRecordingActivity.
     */
    private MatchRecordingActivity recordingActivity;
    /**
     * Read once at construction, so later changes to the match type are not reflected in
     * updateUserViews.
     */
    private int matchFormat = MatchSetupManager.getInstance().getMatchType();
    private String matchScoreText = "";
    private String setScoreText = "";
    private String gameScoreText = "";
    private String gameNumText = "";

    public static MatchManualScoreRecordFragment newInstance() {
        MatchManualScoreRecordFragment fragment = new MatchManualScoreRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        recordingActivity = (MatchRecordingActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_manul_score_record, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Computed as true for a no-set or single-set match, and passed unchanged to every
        // button's bind.
        boolean isNoneSet = MatchSetupManager.getInstance().isNoSetMatch() || MatchSetupManager.getInstance().isSingleSetMatch();
        mHostAce.bind(ScoreEventType.HOST_ACE, this, isNoneSet);
        mOpponentAce.bind(ScoreEventType.OPPONENT_ACE, this, isNoneSet);
        mHostDoubleFault.bind(ScoreEventType.HOST_DOUBLE_FAULT, this, isNoneSet);
        mOpponentDoubleFault.bind(ScoreEventType.OPPONENT_DOUBLE_FAULT, this, isNoneSet);
        mHostWinner.bind(ScoreEventType.HOST_WINNER, this, isNoneSet);
        mOpponentWinner.bind(ScoreEventType.OPPONENT_WINNER, this, isNoneSet);
        mHostForcedError.bind(ScoreEventType.HOST_FORCED_ERROR, this, isNoneSet);
        mOpponentForcedError.bind(ScoreEventType.OPPONENT_FORCED_ERROR, this, isNoneSet);
        mHostUnforcedError.bind(ScoreEventType.HOST_UNFORCED_ERROR, this, isNoneSet);
        mOpponentUnforcedError.bind(ScoreEventType.OPPONENT_UNFORCED_ERROR, this, isNoneSet);
        // manualButtons is initialized when the object is constructed, so it is already non-null
        // here even though it is declared further down.
        manualButtons.add(mHostAce);
        manualButtons.add(mOpponentAce);
        manualButtons.add(mHostDoubleFault);
        manualButtons.add(mOpponentDoubleFault);
        manualButtons.add(mHostWinner);
        manualButtons.add(mOpponentWinner);
        manualButtons.add(mHostForcedError);
        manualButtons.add(mOpponentForcedError);
        manualButtons.add(mHostUnforcedError);
        manualButtons.add(mOpponentUnforcedError);
        // The helper is configured only after all buttons are bound, so score callbacks cannot
        // arrive before taps are wired.
        TennisScoreHelper.getInstance().configure(
                MatchSetupManager.getInstance().getCurrentSet(), MatchSetupManager.getInstance().isTieBreakEnabled(), this);
        updateUserViews();
        refreshScores();
        updateButtonsEnabled();
    }

    public void updateUserViews() {
        mMatchUserView01.setPlayers(matchFormat, MatchSetupManager.getInstance().getAvatarByPosition(1), MatchSetupManager.getInstance().getAvatarByPosition(2),
                MatchSetupManager.getInstance().getFullNameByPosition(1), MatchSetupManager.getInstance().getFullNameByPosition(2));
        mMatchUserView02.setPlayers(matchFormat, MatchSetupManager.getInstance().getAvatarByPosition(3), MatchSetupManager.getInstance().getAvatarByPosition(4),
                MatchSetupManager.getInstance().getFullNameByPosition(3), MatchSetupManager.getInstance().getFullNameByPosition(4));
    }

    /**
     * When the match is over, the two game score views and all ten event buttons are disabled;
     * otherwise they are enabled along with mLlManualScore.
     */
    private void updateButtonsEnabled() {
        if (TennisScoreHelper.getInstance().isMatchOver()) {
            mTvGameHostScore.setEnabled(false);
            mTvGameOpponentScore.setEnabled(false);
            mHostAce.setEnabled(false);
            mOpponentAce.setEnabled(false);
            mHostDoubleFault.setEnabled(false);
            mOpponentDoubleFault.setEnabled(false);
            mHostWinner.setEnabled(false);
            mOpponentWinner.setEnabled(false);
            mHostForcedError.setEnabled(false);
            mOpponentForcedError.setEnabled(false);
            mHostUnforcedError.setEnabled(false);
            mOpponentUnforcedError.setEnabled(false);
        } else {
            mTvGameHostScore.setEnabled(true);
            mTvGameOpponentScore.setEnabled(true);
            mLlManualScore.setEnabled(true);
            mHostAce.setEnabled(true);
            mOpponentAce.setEnabled(true);
            mHostDoubleFault.setEnabled(true);
            mOpponentDoubleFault.setEnabled(true);
            mHostWinner.setEnabled(true);
            mOpponentWinner.setEnabled(true);
            mHostForcedError.setEnabled(true);
            mOpponentForcedError.setEnabled(true);
            mHostUnforcedError.setEnabled(true);
            mOpponentUnforcedError.setEnabled(true);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        recordingActivity.switchToAutoScore();
    }

    @OnClick(R.id.iv_undo)
    public void onClickUndo() {
        // This is the helper's own history stack, and its top is the current score. Example: with
        // [A, B, C] and C on top, an undo discards C and restores B, and the next undo restores A.
        // With a single entry nothing is restored.
        Stack<TennisScoreHelper.ScoreSnapshot> calls = TennisScoreHelper.getInstance().getHistory();
        // The history must hold more than one entry, because the top is the current score and
        // something must remain beneath it to restore.
        if (calls.size() > 1) {
            calls.pop();
            // Peek rather than pop, so the restored snapshot stays on top as the current score for
            // the next undo.
            TennisScoreHelper.getInstance().restore(calls.peek());
            refreshScores();
        }
        // Runs even when nothing was undone, so input is re-enabled whenever the restored state is
        // no longer match-over.
        updateButtonsEnabled();
    }

    /**
     * Holds all ten event buttons in bind order; onEventClicked uses it to reset every button
     * except the one tapped.
     */
    private ArrayList<ManualScoreButton> manualButtons = new ArrayList<>();

    @Override
    public void onEventClicked(ManualScoreButton button, ScoreEventType eventType) {
        for (ManualScoreButton btn : manualButtons) {
            if (btn != button) btn.reset();
        }
        TennisScoreHelper.getInstance().scorePoint(isHostPoint(eventType));
        recordingActivity.getMatchRecorder().insertTimelineEvent(eventType);
    }

    // Events that award the point to the host.
    private boolean isHostPoint(ScoreEventType eventType) {
        // Every event type not listed gives the point to the opponent. For example,
        // HOST_DOUBLE_FAULT and HOST_UNFORCED_ERROR both return false.
        return (eventType == ScoreEventType.HOST_ACE ||
                eventType == ScoreEventType.OPPONENT_DOUBLE_FAULT ||
                eventType == ScoreEventType.HOST_WINNER ||
                eventType == ScoreEventType.OPPONENT_FORCED_ERROR ||
                eventType == ScoreEventType.OPPONENT_UNFORCED_ERROR);
    }

    @Override
    public void onSaveFinished(ScoreEventType eventType) {
        recordingActivity.getMatchRecorder().saveHighlightClip();
    }

    @Override
    public void onScoreSnapshot(TennisScoreHelper.ScoreSnapshot snapshot) {
        refreshScores();
    }

    @Override
    public void onGameSeqChanged(int newGameSeq) {
        MatchSetupManager.getInstance().setPauseTimeMillis(System.currentTimeMillis());
        if (!MatchSetupManager.getInstance().isNoSetMatch()) {
            recordingActivity.getMatchRecorder().insertGameScore();
        }
        EventBus.getDefault().post(new GameEndEvent());
        updateButtonsEnabled();
        MatchSetupManager.getInstance().setStartTimeMillis(System.currentTimeMillis());
    }

    @Override
    public void onSetSeqChanged(int newSetSeq) {
        // The stop time is stamped before insertSetScore and the resume time after it, bracketing
        // the set record write.
        MatchSetupManager.getInstance().setStopTimeMillis(System.currentTimeMillis());
        recordingActivity.getMatchRecorder().insertSetScore();
        MatchSetupManager.getInstance().setResumeTimeMillis(System.currentTimeMillis());
    }

    @Override
    public void onMatchFinished(boolean matchPointWon) {
    }

    /**
     * Shows points, games and sets but no game number, then saves score state through the
     * recorder. Undo and every score callback save state through this method.
     */
    public void refreshScores() {
        mTvGameHostScore.setText(TennisScoreHelper.getInstance().getHomePointLabel());
        mTvGameOpponentScore.setText(TennisScoreHelper.getInstance().getAwayPointLabel());
        mTvSetScore.setText(TennisScoreHelper.getInstance().getHomeGames() + " - " + TennisScoreHelper.getInstance().getAwayGames());
        mTvMatchScore.setText(TennisScoreHelper.getInstance().getHomeSets() + " - " + TennisScoreHelper.getInstance().getAwaySets());
        recordingActivity.getMatchRecorder().saveScoreState();
    }
}
