/*
 * Runs the live match-recording screen, where a video record fragment and a score fragment (auto
 * or manual) share the screen, with play and tag fragments sliding in over them.
 * VideoRecordPresenter takes rally and temp-video events from EventBus and pushes saved clips back
 * through showSavedVideo. End-of-game, set and match actions read TennisScoreHelper totals to
 * choose a dialog. Confirming the end of the match stops recording, saves match info and hands
 * over to FinishMatchActivity.
 */
package com.ixbetia.tennis.feature.match_recording.activity;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.WakeLockActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.tennis.feature.match_recording.data.RecordingState;
import com.ixbetia.tennis.feature.match_recording.dialog.EndEditDialog;
import com.ixbetia.tennis.feature.match_recording.fragment.MatchAutoScoreRecordFragment;
import com.ixbetia.tennis.feature.match_recording.fragment.MatchManualScoreRecordFragment;
import com.ixbetia.tennis.feature.match_recording.fragment.MatchVideoPlayFragment;
import com.ixbetia.tennis.feature.match_recording.fragment.MatchVideoRecordFragment;
import com.ixbetia.tennis.feature.match_recording.fragment.MatchVideoTagFragment;

import java.io.Serializable;
import java.util.List;

import unnamed.Navigator;
import unnamed.MatchPlayer;
import unnamed.RallyResult;
import unnamed.MatchRallyEvent;
import unnamed.VideoRecordContract;
import unnamed.VideoRecordPresenter;
import unnamed.MatchSetupManager;
import unnamed.Logger;
import unnamed.DensityUtil;
import unnamed.WriteTempVideoEvent;
import de.greenrobot.event.EventBus;
import unnamed.ConnStateEvent;

public class MatchRecordingActivity extends WakeLockActivity implements VideoRecordContract.View {

    @BindView(R.id.record_video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.record_play_container)
    FrameLayout mRecordPlayContainer;
    @BindView(R.id.record_tag_container)
    FrameLayout mRecordTagContainer;
    @BindView(R.id.record_score_container)
    FrameLayout mScoreContainer;

    /**
     * Starts as RECORDING; while it is PAUSED, onEvent(MatchRallyEvent) drops rally events.
     */
    public RecordingState recordingState = RecordingState.RECORDING;

    /**
     * True when the launching intent's from_where extra is 2.
     */
    public boolean fromHistory;
    /**
     * Chooses which score fragment finishScoreEditing refreshes; switchToManualScore and
     * switchToAutoScore flip it.
     */
    private Boolean autoScoreMode;

    private VideoRecordPresenter matchRecorder;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private MatchVideoPlayFragment videoPlayFragment;
    private MatchAutoScoreRecordFragment autoScoreFragment;
    /**
     * Both are created with the activity, so switching to manual reuses one manual instance,
     * whereas switchToAutoScore builds a new auto fragment each time.
     */
    private MatchManualScoreRecordFragment manualScoreFragment = MatchManualScoreRecordFragment.newInstance();
    private MatchVideoRecordFragment videoRecordFragment = MatchVideoRecordFragment.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_recording);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults are 0 and -1. Only from_where 2 loads the match by id and sets fromHistory;
            // 0 or 1 keeps whatever session MatchSetupManager already holds.
            int from = intent.getIntExtra("from_where", 0);
            long matchId = intent.getLongExtra("match_id", -1);
            if (from != 1 && from == 2) {
                fromHistory = true;
                MatchSetupManager.getInstance().loadMatchById(matchId);
            }
        }

        matchRecorder = new VideoRecordPresenter(this);
        autoScoreFragment = MatchAutoScoreRecordFragment.newInstance();
        // Starts in auto-score mode, with the auto fragment in the score container and the record
        // fragment in the video container.
        replaceFragment(R.id.record_score_container, autoScoreFragment);
        replaceFragment(R.id.record_video_container, videoRecordFragment);
        autoScoreMode = true; // True if in auto score mode.

        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Navigator.setupScreen(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public VideoRecordPresenter getMatchRecorder() {
        return matchRecorder;
    }

    public void showVideoTag(long videoId) {
        // A new tag fragment is built for the video id each time; the container is then shown and
        // slides in from the top.
        replaceFragment(R.id.record_tag_container, MatchVideoTagFragment.newInstance(videoId));
        mRecordTagContainer.setVisibility(View.VISIBLE);
        mRecordTagContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_slide_top_enter));
    }

    public void hideVideoTag() {
        mRecordTagContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_slide_top_exit));
        mRecordTagContainer.setVisibility(View.GONE);
    }

    public void showVideoPlay(long videoId) {
        replaceFragment(R.id.record_play_container, MatchVideoPlayFragment.newInstance(videoId));
        mRecordPlayContainer.setVisibility(View.VISIBLE);
        mRecordPlayContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_slide_top_enter));
    }

    public void hideVideoPlay() {
        mRecordPlayContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fragment_slide_top_exit));
        mRecordPlayContainer.setVisibility(View.GONE);
        // Null until a play fragment has been placed by replaceFragment; the fragment's onStop is
        // called directly as the container hides.
        if (videoPlayFragment != null) {
            videoPlayFragment.onStop();
        }
    }

    public void onVideoPlayClosed(boolean deleted) {
        // A clip deleted from the player leaves the clip strip, so the record fragment reloads it.
        if (deleted && videoRecordFragment != null) {
            videoRecordFragment.onVideoItemChanged(null);
        }
    }

    @Override
    public void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the commit go through even after instance state has been
        // saved, at the cost of the change possibly not being restored.
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Remembers the placed fragment by type. For example, switchToAutoScore passes a new auto
        // fragment, so autoScoreFragment then points at the visible one and finishScoreEditing
        // refreshes it.
        if (fragment instanceof MatchVideoPlayFragment) {
            videoPlayFragment = (MatchVideoPlayFragment) fragment;
        } else if (fragment instanceof MatchVideoRecordFragment) {
            videoRecordFragment = (MatchVideoRecordFragment) fragment;
        } else if (fragment instanceof MatchAutoScoreRecordFragment) {
            autoScoreFragment = (MatchAutoScoreRecordFragment) fragment;
        } else if (fragment instanceof MatchManualScoreRecordFragment) {
            manualScoreFragment = (MatchManualScoreRecordFragment) fragment;
        }
    }

    public void switchToManualScore() {
        // The record fragment enters its small pause mode and the score container widens to 456 dp
        // over 50 ms.
        videoRecordFragment.enterSmallPauseMode();
        replaceFragment(R.id.record_score_container, manualScoreFragment);
        autoScoreMode = false;
        int targetWidth = DensityUtil.dpToPx(this, 456f);

        // ObjectAnimator drives the "width" property through ViewWrapper's getWidth and setWidth,
        // since it works through those methods.
        ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(mScoreContainer), "width", targetWidth);
        animator.setDuration(50);
        animator.start();
    }

    public void switchToAutoScore() {
        videoRecordFragment.exitSmallPauseMode();
        replaceFragment(R.id.record_score_container, MatchAutoScoreRecordFragment.newInstance());
        autoScoreMode = true;
        // Auto mode narrows the score container back to 259 dp, against 456 dp for manual.
        int targetWidth = DensityUtil.dpToPx(this, 259f);

        ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(mScoreContainer), "width", targetWidth);
        animator.setDuration(50);
        animator.start();
    }

    @Override
    public void showSavedVideo(RallyResult result) {
        videoRecordFragment.onVideoItemChanged(result);
    }

    public void setSelectionMode(boolean selected) {
        videoRecordFragment.setSelectionMode(selected);
    }

    @Override
    public void setPresenter(VideoRecordContract.Presenter presenter) {

    }

    public void onEvent(final MatchRallyEvent event) {
        Logger.log(TAG, "debugrally  MatchRallyEvent" + recordingState);
        // Runs on the posting thread; rally events are ignored while paused.
        if (recordingState != RecordingState.PAUSED) {
            matchRecorder.onMatchRallyEvent(event);
        }
    }

    public void onEventMainThread(ConnStateEvent event) {
        Logger.log(TAG, "TournamentMode: " + event.tournamentMode
                + " , " + event.state);
    }

    public void onEvent(WriteTempVideoEvent event) {
        // Forwarded to the presenter whatever the recording state, unlike rally events.
        matchRecorder.onWriteTempVideoEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Do nothing when back pressed.
    }

    /**
     * With equal points, for example 2 to 2, a dialog asks who won and awardGame is called. With
     * unequal points, for example 3 to 1, finishGame runs straight away. Either way the active
     * score fragment is refreshed.
     */
    public void confirmEndGame() {
        if (TennisScoreHelper.getInstance().getHomePoints() == TennisScoreHelper.getInstance().getAwayPoints()) {
            final EndEditDialog dialog = new EndEditDialog(this);
            dialog.show(getString(R.string.ht_endgame_title), EndEditDialog.Type.END_GAME, new EndEditDialog.EndEditListener() {
                @Override
                public void onGameConfirmed(boolean isFirstWinner) {
                    TennisScoreHelper.getInstance().awardGame(isFirstWinner);
                    finishScoreEditing();
                    dialog.dismiss();
                }

                @Override
                public void onSetConfirmed() {
                }
            });
            dialog.show();
        } else {
            TennisScoreHelper.getInstance().finishGame();
            finishScoreEditing();
        }
    }

    public void confirmEndSet() {
        // Equal games open an END_SET dialog whose confirm finishes the set; unequal games, for
        // example 6 to 4, open a confirmation naming the leading team.
        if (TennisScoreHelper.getInstance().getHomeGames() == TennisScoreHelper.getInstance().getAwayGames()) {

            final EndEditDialog dialog = new EndEditDialog(this);
            dialog.show(getString(R.string.ht_endset_title), EndEditDialog.Type.END_SET, new EndEditDialog.EndEditListener() {
                @Override
                public void onGameConfirmed(boolean isFirstWinner) {
                }

                @Override
                public void onSetConfirmed() {
                    TennisScoreHelper.getInstance().finishSet();
                    finishScoreEditing();
                    dialog.dismiss();
                }
            });

            dialog.show();

        } else {
            // Equal games were handled above, so here false means the away side leads.
            boolean winnerIsTeamA = false;
            if (TennisScoreHelper.getInstance().getHomeGames() > TennisScoreHelper.getInstance().getAwayGames()) {
                winnerIsTeamA = true;
            } else if (TennisScoreHelper.getInstance().getHomeGames() < TennisScoreHelper.getInstance().getAwayGames()) {
                winnerIsTeamA = false;
            }
            final String title = this.getString(R.string.ht_capturevideo_actionbutton_endset);
            final String description = String.format(this.getString(R.string.ht_endset_pupup), buildScoreText(winnerIsTeamA));
            final String confirm = this.getString(R.string.ht_capturevideo_actionbutton_endset);
            final ConfirmDialog dialog = new ConfirmDialog(this);

            dialog.showConfirm(title, description, confirm, new ConfirmDialog.ConfirmActionListener() {
                @Override
                public void onConfirm() {
                    TennisScoreHelper.getInstance().finishSet();
                    finishScoreEditing();
                    dialog.dismiss();
                }

                @Override
                public void onSecondary() {

                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public void confirmEndMatch() {
        // Equal sets fall back to games, for example 1-1 in sets and 3-5 in games names the away
        // side; equal games too give the draw text. Unequal sets decide alone, and games are
        // ignored.
        if (TennisScoreHelper.getInstance().getHomeSets() == TennisScoreHelper.getInstance().getAwaySets()) {

            if (TennisScoreHelper.getInstance().getHomeGames() == TennisScoreHelper.getInstance().getAwayGames()) {
                // Draw.
                showEndMatchDialog(getString(R.string.ht_endmatch_pupup_draw));
            } else {
                boolean winnerIsHome = false;
                if (TennisScoreHelper.getInstance().getHomeGames() > TennisScoreHelper.getInstance().getAwayGames()) {
                    winnerIsHome = true;
                } else if (TennisScoreHelper.getInstance().getHomeGames() < TennisScoreHelper.getInstance().getAwayGames()) {
                    winnerIsHome = false;
                }
                showEndMatchDialog(String.format(getString(R.string.ht_endmatch_pupup), buildScoreText(winnerIsHome)));
            }
        } else {
            // For example, 2 sets to 1 names the home side.
            boolean winnerIsHome = TennisScoreHelper.getInstance().getHomeSets() > TennisScoreHelper.getInstance().getAwaySets();
            showEndMatchDialog(String.format(getString(R.string.ht_endmatch_pupup), buildScoreText(winnerIsHome)));
        }
    }

    private void showEndMatchDialog(String description) {
        final String title = this.getString(R.string.endgame_actionbutton_endmatch);
        final String confirm = this.getString(R.string.endgame_actionbutton_endmatch);
        final ConfirmDialog dialog = new ConfirmDialog(this);

        dialog.showConfirm(title, description, confirm, new ConfirmDialog.ConfirmActionListener() {
            @Override
            public void onConfirm() {
                // The recording ends first, so its last stretch is saved for ClipVideoService. Match
                // info is saved before FinishMatchActivity starts, so that screen reads the finished
                // match.
                matchRecorder.onStopRecording();
                // Recording is stopped and match info saved before FinishMatchActivity starts.
                matchRecorder.saveMatchInfo();
                Intent intent = new Intent(MatchRecordingActivity.this, FinishMatchActivity.class);
                startActivity(intent);
                dialog.dismiss();
                // Finishing after starting the next activity leaves the recording screen off the
                // back stack.
                MatchRecordingActivity.this.finish();
            }

            @Override
            public void onSecondary() {

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Refreshes whichever score fragment autoScoreMode marks as current.
     */
    private void finishScoreEditing() {
        if (autoScoreMode) {
            autoScoreFragment.refreshAllScores();
        } else {
            manualScoreFragment.refreshScores();
        }
    }

    /**
     * Joins the chosen team's display names with a slash, so two players "A" and "B" give "A/B".
     * One player gives just that name, and any other count gives an empty string.
     */
    private String buildScoreText(boolean firstTeamWinner) {
        List<MatchPlayer> players;
        if (firstTeamWinner) {
            players = MatchSetupManager.getInstance().getFirstTeamPlayers();
        } else {
            players = MatchSetupManager.getInstance().getSecondTeamPlayers();
        }
        String winnerText = "";
        if (players.size() == 1) {
            winnerText += players.get(0).displayName;
        } else if (players.size() == 2) {
            winnerText += players.get(0).displayName;
            winnerText += "/" + players.get(1).displayName;
        }
        return winnerText;
    }

    /**
     * Exposes a view's layout-params width as a property for ObjectAnimator; setWidth writes the
     * width and calls requestLayout so the change takes effect.
     */
    static class ViewWrapper implements Serializable {
        private View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public int getWidth() {
            return mTarget.getLayoutParams().width;
        }

        public void setWidth(int width) {
            mTarget.getLayoutParams().width = width;
            mTarget.requestLayout();
        }
    }
}
