/*
 * Combines a players header (MatchUsersView) with an EditMatchScoreView and an edit/done toggle to
 * finish a match. bindMatch fills both views and picks the starting state. A single 0-0 set starts
 * in edit mode; any other set list starts locked. onClickEdit switches between the two states,
 * notifies the OnEditStateListener, and the players header switches to the narrow layout once four
 * or more score columns exist. Score-entry results come back through onScoreEntered and show or
 * hide a hint.
 */
package com.ixbetia.tennis.feature.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.List;

import unnamed.MatchPlayer;

public class FinishMatchScoreView extends RelativeLayout implements EditMatchScoreView.OnScoreEnteredListener {

    @BindView(R.id.tv_edit)
    FontTextView mTvEdit;
    @BindView(R.id.tv_score_tips)
    FontTextView mTvScoreTips;
    @BindView(R.id.ll_user_score)
    EditMatchScoreView mEditMatchScoreView;
    @BindView(R.id.match_users_view)
    MatchUsersView mMatchUsersView;

    /**
     * This value is read in setupUsers, so setOnClickAddPlayer has to be called before bindMatch
     * for the players view to receive it.
     */
    private MatchUsersView.OnAddUserClickListener addPlayerListener;
    private OnEditStateListener scoreChangeListener;

    /**
     * True while the score fields are in edit mode and the toggle shows the done label; false
     * while they are locked.
     */
    private boolean scoreDone = true;

    public FinishMatchScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = View.inflate(getContext(), R.layout.layout_finish_match_score, null);
        ButterKnife.bind(this, rootView);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public interface OnEditStateListener {
        void onEditStarted(boolean canFinish);
        void onEditFinished(boolean canFinish);
    }

    public void setOnScoreChangeListener(OnEditStateListener changeListener) {
        scoreChangeListener = changeListener;
    }

    public void setOnClickAddPlayer(MatchUsersView.OnAddUserClickListener addListener) {
        addPlayerListener = addListener;
    }

    /**
     * sets must not be null here: setupScores accepts null, but the size check below would fail on
     * it.
     */
    public void bindMatch(int MatchMode, List<MatchPlayer> players, List<Set> sets, int matchType, boolean canEdit) {
        setupUsers(MatchMode, players);
        mEditMatchScoreView.setupScores(sets, matchType, this);
        if (canEdit) {
            mTvEdit.setVisibility(VISIBLE);
        } else {
            mTvEdit.setVisibility(GONE);
        }
        if (sets.size() == 1 && sets.get(0).getGuestScore() == 0 && sets.get(0).getHostScore() == 0) {
            scoreDone = true;
            mTvEdit.setText(R.string.s_done);
        } else {
            scoreDone = false;
            mTvEdit.setText(R.string.str_common_button_edit);
        }
        // Starts in edit mode only in the done state; leaving edit mode also drops empty rows.
        mEditMatchScoreView.setEditMode(scoreDone);
        updateAddPlayerButton();
    }

    public boolean isScoreDone() {
        return scoreDone;
    }

    /**
     * Leaving edit mode reports onEditStarted(false) and then onEditFinished(true) around the
     * lock. Entering edit mode reports onEditStarted(true) before the fields open.
     */
    @OnClick(R.id.tv_edit)
    public void onClickEdit() {
        if (scoreDone) {
            if(scoreChangeListener!= null){
                scoreChangeListener.onEditStarted(false);
            }
            mTvScoreTips.setVisibility(View.INVISIBLE);
            scoreDone = false;
            mEditMatchScoreView.setEditMode(false);
            mTvEdit.setText(R.string.str_common_button_edit);
            if(scoreChangeListener!= null){
                scoreChangeListener.onEditFinished(true);
            }
        } else {
            scoreDone = true;
            mTvEdit.setText(R.string.s_done);
            if(scoreChangeListener!= null){
                scoreChangeListener.onEditStarted(true);
            }
            mEditMatchScoreView.setEditMode(true);
        }
        updateAddPlayerButton();
    }

    private void updateAddPlayerButton() {
        // The child count is the number of score columns. It can drop when leaving edit mode
        // removes empty columns; for example, five padded columns with two filled become two,
        // which switches back to the wide layout.
        if (mEditMatchScoreView.getChildCount() >= 4) {
            mMatchUsersView.useNarrowLayout();
        } else {
            mMatchUsersView.useWideLayout();
        }
    }

    private void setupUsers(int MatchMode, List<MatchPlayer> players) {
        mMatchUsersView.setUsers(MatchMode, players);
        mMatchUsersView.setOnAddUserClickListener(addPlayerListener);
        mMatchUsersView.setEnableServeIcon(false);
    }

    public String getScores() {
        return mEditMatchScoreView.getScores();
    }

    @Override
    public void onScoreEntered(boolean finished) {
        // The hint appears when "Next" is pressed on an empty field, and is hidden again when a
        // filled field is confirmed.
        if (finished) {
            mTvScoreTips.setVisibility(View.INVISIBLE);
        } else {
            mTvScoreTips.setVisibility(View.VISIBLE);
        }
    }
}
