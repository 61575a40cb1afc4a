package com.ixbetia.tennis.feature.match_recording.activity;

import static com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dao.TimelineEventDao;
import com.ixbetia.baseapp.data.dao.VideoTimelineDao;
import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.R;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.tennis.feature.match.ScoreEventType;
import com.ixbetia.tennis.feature.match_report.activity.MatchReportActivity;
import com.ixbetia.tennis.feature.match.dialog.ConfirmDialog;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.tennis.feature.match_recording.data.RecordingState;
import com.ixbetia.tennis.feature.match_recording.dialog.EndChooseDialog;
import com.ixbetia.tennis.feature.match_recording.dialog.EndEditDialog;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.service.UploadVideoService;
import com.ixbetia.videorecorder.capture.CameraPreviewView;
import com.ixbetia.videorecorder.service.ClipVideoService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import it.sephiroth.android.library.widget.HListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RecordingSessions;
import unnamed.TestBackend;
import unnamed.MatchSetupManager;
import unnamed.ThreeButtonDialog;
import unnamed.VideoPaths;
import com.ixbetia.toolbox.video.VideoType;

/** Record the match on video, score it, tag and replay clips, end games and sets. */
@RunWith(RobolectricTestRunner.class)
public class MatchRecordingJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MatchSetupJobsTest.startServer();
    }

    @Before
    public void signIn() throws Exception {
        TennisScoreHelper.getInstance().reset();
        MatchSetupJobsTest.signInWithSensorInRange();
    }

    @After
    public void tearDown() {
        rx.plugins.RxJavaHooks.reset();
        MatchSetupJobsTest.disconnectSensors();
    }

    /** The match as the setup screen starts it, with the camera's preview surface up. */
    public static MatchRecordingActivity record() throws Exception {
        Intent started = MatchSetupJobsTest.startMatch();
        assertNotNull("match did not start", started);
        // The smart-capture icon pulses for ever; frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        // The manifest holds the recording screen in landscape: a phone on its side.
        RuntimeEnvironment.setQualifiers("+w640dp-h360dp-land");
        MatchRecordingActivity activity = Robolectric.buildActivity(MatchRecordingActivity.class, started).setup().get();
        MatchSetupJobsTest.armClicks();
        ((CameraPreviewView) activity.findViewById(R.id.camera_preview_view))
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // The recording starts with the first frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** A live swing in the stand-in engine's packet layout (a forehand at waist height). */
    static void swing(long time) throws Exception {
        MatchSetupJobsTest.sensorSays("swing " + MatchSetupJobsTest.sensor + " " + time
                + String.format(" %04X%04X%04X%04X0505012C000100C814", 800, 100, 900, 300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void smartCaptureCutsARallyClipFromTheSensorsSwings() throws Exception {
        final rx.schedulers.TestScheduler clock = new rx.schedulers.TestScheduler();
        rx.plugins.RxJavaHooks.setOnComputationScheduler(new rx.functions.Func1<rx.Scheduler, rx.Scheduler>() {
            public rx.Scheduler call(rx.Scheduler scheduler) {
                return clock;
            }
        });
        // The recorder subscribes its save timer on io; in place, the timer is on the clock at once.
        TestBackend.runIoInPlace();
        MatchRecordingActivity activity = record();
        long start = System.currentTimeMillis();
        swing(start + 100);
        swing(start + 1500);
        swing(start + 9000);
        final long matchId = MatchSetupManager.getInstance().getMatchLocalId();
        final List<Rally> rallies = DBManager.getInstance().queryRallysByMatchId(matchId);
        assertEquals(1, rallies.size());
        final File clip = new File(VideoPaths.getVideoFilePath(activity, VideoType.RALLY.getValue(), rallies.get(0).getStartTime()));
        MatchSetupJobsTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return clip.length() > 0;
            }
        });
        // The encoder restarts the save timer once the clip is written; the clock moves after that.
        final java.util.concurrent.CountDownLatch clipDone = new java.util.concurrent.CountDownLatch(1);
        RecordingSessions.getInstance().getEncoder().getEncoderThread().getHandler().post(new Runnable() {
            public void run() {
                clipDone.countDown();
            }
        });
        assertTrue(clipDone.await(10, java.util.concurrent.TimeUnit.SECONDS));
        // The recorder saves the recording to a temp file every two minutes.
        final long saved = ZPApplication.getDaoSession().getVideoTimelineDao().count();
        clock.advanceTimeBy(2, java.util.concurrent.TimeUnit.MINUTES);
        MatchSetupJobsTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return ZPApplication.getDaoSession().getVideoTimelineDao().count() > saved;
            }
        });

        // The clip is in the strip while the match runs; it plays from there, and tagging opens.
        final HListView strip = (HListView) in(activity, R.id.record_video_container, R.id.video_capture_listview);
        MatchSetupJobsTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return strip.getAdapter() != null && strip.getAdapter().getItemCount() == 1;
            }
        });
        clickable(MatchSetupJobsTest.item(strip, 0)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_play_container).getVisibility());
        tap(activity, R.id.record_play_container, R.id.tv_tag, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_tag_container).getVisibility());
    }

    static View in(Activity activity, int container, int id) {
        return activity.getFragmentManager().findFragmentById(container).getView().findViewById(id);
    }

    /** The view in this row that takes taps. */
    public static View clickable(View row) {
        if (row.hasOnClickListeners()) {
            return row;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            View found = clickable(((ViewGroup) row).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int container, int id) {
        return ((TextView) in(activity, container, id)).getText().toString();
    }

    /** Taps End and picks one of the end dialog's choices (game, set, match). */
    static void chooseEnd(Activity activity, int choice) throws Exception {
        tap(activity, R.id.record_video_container, R.id.btn_end, 1);
        ((EndChooseDialog) ShadowDialog.getLatestDialog()).findViewById(choice).performClick();
        idle();
    }

    static void tap(Activity activity, int container, int id, int times) throws Exception {
        MatchSetupJobsTest.armClicks();
        for (int i = 0; i < times; i++) {
            in(activity, container, id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, as on a device
    public void scoresByHandWithUndo() throws Exception {
        MatchRecordingActivity activity = record();
        // The automatic board scrolls above End match: End set comes wholly into view.
        PlayJobsTest.layOut(activity);
        View endSet = in(activity, R.id.record_score_container, R.id.tv_end_set);
        endSet.requestRectangleOnScreen(new Rect(0, 0, endSet.getWidth(), endSet.getHeight()), true);
        assertTrue(PlayJobsTest.bounds(endSet).bottom <= PlayJobsTest.bounds(in(activity, R.id.record_score_container, R.id.btn_start_match)).top);
        tap(activity, R.id.record_score_container, R.id.ll_game_score, 1);
        // The screen is held in landscape (1920x1080 px): the ten buttons, the score, both players and
        // the video lie wholly on it, and each button takes a tap at its middle.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the board widens
        PlayJobsTest.layOut(activity);
        for (String side : new String[] {"host", "opponent"}) {
            for (String event : new String[] {"ace", "double_fault", "winner", "forced_error", "unforced_error"}) {
                View button = in(activity, R.id.record_score_container,
                        activity.getResources().getIdentifier(side + "_" + event, "id", activity.getPackageName()));
                assertTrue(side + " " + event, button.getHeight() >= 96 && onScreen(button)
                        && touch(button, MotionEvent.ACTION_CANCEL));
            }
        }
        for (int id : new int[] {R.id.tv_set_score, R.id.tv_opponent_game_score, R.id.user_view_02}) {
            assertTrue(onScreen(in(activity, R.id.record_score_container, id)));
        }
        assertTrue(onScreen(activity.findViewById(R.id.record_video_container)));
        // beside them the narrowed video keeps Pause / Resume clear of End
        assertTrue(in(activity, R.id.record_video_container, R.id.rl_small_pause).getRight()
                <= in(activity, R.id.record_video_container, R.id.btn_end).getLeft());
        for (int i = 0; i < 4; i++) {
            touch(in(activity, R.id.record_score_container, R.id.host_ace), MotionEvent.ACTION_UP);
        }
        assertEquals("1 - 0", text(activity, R.id.record_score_container, R.id.tv_set_score));
        long matchId = MatchSetupManager.getInstance().getMatchLocalId();
        Game game = DBManager.getInstance().queryLatestGameInMatch(matchId);
        assertTrue(game.getIsHostWin());
        assertEquals(4, ZPApplication.getDaoSession().getTimelineEventDao().queryBuilder()
                .where(TimelineEventDao.Properties.LMatchId.eq(matchId)).count());

        tap(activity, R.id.record_score_container, R.id.opponent_winner, 2);
        assertEquals("30", text(activity, R.id.record_score_container, R.id.tv_opponent_game_score));
        tap(activity, R.id.record_score_container, R.id.iv_undo, 1);
        assertEquals("15", text(activity, R.id.record_score_container, R.id.tv_opponent_game_score));
        // a point after the undo is undone in turn, back to the score before it
        tap(activity, R.id.record_score_container, R.id.opponent_winner, 1);
        assertEquals("30", text(activity, R.id.record_score_container, R.id.tv_opponent_game_score));
        tap(activity, R.id.record_score_container, R.id.iv_undo, 1);
        assertEquals("15", text(activity, R.id.record_score_container, R.id.tv_opponent_game_score));

        // Back to the automatic score board, which shows the same score.
        tap(activity, R.id.record_score_container, R.id.iv_back, 1);
        assertEquals("1 - 0", text(activity, R.id.record_score_container, R.id.tv_set_score));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PlayJobsTest.layOut(activity); // and the video has its room again beside the board
        assertTrue(activity.findViewById(R.id.record_video_container).getWidth() >= 300 * 3);
    }

    static boolean onScreen(View view) {
        return view.getWidth() > 0 && new Rect(0, 0, 1920, 1080).contains(PlayJobsTest.bounds(view));
    }

    /** A finger down at the view's middle, then lifted (UP) or slid off (CANCEL); whether the view took it. */
    static boolean touch(View view, int end) {
        Rect at = PlayJobsTest.bounds(view);
        long now = android.os.SystemClock.uptimeMillis();
        boolean pressed = false;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, end}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            pressed |= view.isPressed();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return pressed;
    }

    @Test
    public void endsAGameAtDeuceByPickingItsWinnerThenEndsTheSet() throws Exception {
        MatchRecordingActivity activity = record();
        tap(activity, R.id.record_score_container, R.id.ll_game_score, 1);
        tap(activity, R.id.record_score_container, R.id.host_winner, 1);
        tap(activity, R.id.record_score_container, R.id.opponent_ace, 1);
        tap(activity, R.id.record_video_container, R.id.btn_end, 1);
        EndChooseDialog choose = (EndChooseDialog) ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.btn_end_game).performClick();
        idle();
        EndEditDialog edit = (EndEditDialog) ShadowDialog.getLatestDialog();
        View confirm = edit.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        ((CompoundButton) edit.findViewById(R.id.ch_check_02)).setChecked(true);
        confirm.performClick();
        idle();
        assertEquals(0, TennisScoreHelper.getInstance().getHomeGames());
        assertEquals(1, TennisScoreHelper.getInstance().getAwayGames());
        assertEquals("0 - 1", text(activity, R.id.record_score_container, R.id.tv_set_score));

        // Ending the set with more games on one side asks to confirm that side as its winner.
        chooseEnd(activity, R.id.btn_end_set);
        ConfirmDialog confirmSet = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirmSet.findViewById(R.id.btn_confirm1).performClick();
        idle();
        assertEquals(1, TennisScoreHelper.getInstance().getAwaySets());
        assertEquals("0 - 1", text(activity, R.id.record_score_container, R.id.tv_match_score));
    }

    @Test
    public void pausesAndResumesThenEndingTheMatchSavesTheLastStretch() throws Exception {
        final MatchRecordingActivity activity = record();
        final VideoTimelineDao timeline = ZPApplication.getDaoSession().getVideoTimelineDao();
        final long saved = timeline.count();
        pause(activity, R.id.capture_pause_button);
        assertEquals(saved + 1, timeline.count());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.matchrecord_resume), text(activity, R.id.record_video_container, R.id.capture_pause_button_text));
        // RESUME under the paused clock resumes the recording, and the recording screen is back.
        tap(activity, R.id.record_video_container, R.id.capture_resume_button, 1);
        assertEquals(RecordingState.RECORDING, activity.recordingState);
        assertEquals(View.GONE, in(activity, R.id.record_video_container, R.id.pause_bottom_layout).getVisibility());
        assertEquals(activity.getString(R.string.matchrecord_pause), text(activity, R.id.record_video_container, R.id.capture_pause_button_text));

        // While scoring by hand the video's controls are narrower; RESUME still lies wholly on screen, unsqueezed.
        tap(activity, R.id.record_score_container, R.id.ll_game_score, 1);
        pause(activity, R.id.rl_small_pause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PlayJobsTest.layOut(activity);
        View resume = in(activity, R.id.record_video_container, R.id.capture_resume_button);
        assertTrue(onScreen(resume) && resume.getHeight() >= resume.getMinimumHeight()
                && resume.getWidth() >= resume.getMinimumWidth());
        tap(activity, R.id.record_video_container, R.id.capture_resume_button, 1);
        assertEquals(RecordingState.RECORDING, activity.recordingState);

        // Ending the match ends the recording; its last stretch is saved for ClipVideoService.
        Thread.sleep(5);
        chooseEnd(activity, R.id.btn_end_match);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(saved + 3, timeline.count());
        assertFalse(RecordingSessions.getInstance().isRecording());
    }

    /** Taps a pause control; the pause completes once the encoder has written the recording so far to a temp file. */
    static void pause(final MatchRecordingActivity activity, int control) throws Exception {
        tap(activity, R.id.record_video_container, control, 1);
        MatchSetupJobsTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return activity.recordingState == RecordingState.PAUSED;
            }
        });
    }

    @Test
    public void endingTheMatchAfterASetNamesTheSetLeader() throws Exception {
        MatchRecordingActivity activity = record();
        tap(activity, R.id.record_score_container, R.id.ll_game_score, 1);
        tap(activity, R.id.record_score_container, R.id.host_ace, 4);
        chooseEnd(activity, R.id.btn_end_set);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        assertEquals(1, TennisScoreHelper.getInstance().getHomeSets());
        chooseEnd(activity, R.id.btn_end_match);
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        String leader = MatchSetupManager.getInstance().getFirstTeamPlayers().get(0).displayName;
        assertEquals(activity.getString(R.string.ht_endmatch_pupup, leader), text.getText().toString());
    }

    /** A match reopened after the app was closed goes on in the set and game where it stopped. */
    @Test
    public void reopenedMatchGoesOnInTheSetAndGameWhereItStopped() throws Exception {
        MatchRecordingActivity activity = record();
        tap(activity, R.id.record_score_container, R.id.ll_game_score, 1);
        tap(activity, R.id.record_score_container, R.id.host_ace, 4);
        long matchId = MatchSetupManager.getInstance().getMatchLocalId();
        TennisScoreHelper.getInstance().reset();
        // what the start screen does for an unfinished match, through the recording screen
        MatchSetupManager.getInstance().loadMatchById(matchId);
        assertEquals(1, TennisScoreHelper.getInstance().getSetSeq());
        assertEquals(2, TennisScoreHelper.getInstance().getGameSeq());
    }

    @Test
    public void savesAHighlightThenTagsItFromItsReplay() throws Exception {
        final MatchRecordingActivity activity = record();
        // What the second tap on a manual score button (matches without sets) asks the recorder for.
        activity.getMatchRecorder().saveHighlightClip();
        final HListView strip = (HListView) in(activity, R.id.record_video_container, R.id.video_capture_listview);
        MatchSetupJobsTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return strip.getAdapter() != null && strip.getAdapter().getItemCount() == 1;
            }
        });
        long matchId = MatchSetupManager.getInstance().getMatchLocalId();
        Video video = DBManager.getInstance().queryAllVideos(matchId).get(0);
        assertTrue(new File(video.getLocalPath()).length() > 0);

        clickable(MatchSetupJobsTest.item(strip, 0)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(activity, R.id.record_play_container, R.id.tv_tag, 1);
        tap(activity, R.id.record_tag_container, R.id.host_winner, 1);
        tap(activity, R.id.record_tag_container, R.id.iv_close, 1);
        Video tagged = DBManager.getInstance().queryVideoById(video.get_id());
        assertEquals(ScoreEventType.HOST_WINNER.getValue(), tagged.getTaggedEventId());
        assertEquals(View.GONE, activity.findViewById(R.id.record_tag_container).getVisibility());
    }

    /**
     * Records a match (a game to the host and one highlight), ends it, discards the sensor sync and
     * asks for its report; returns the finish screen.
     */
    public static FinishMatchActivity finishMatch() throws Exception {
        MatchRecordingActivity activity = record();
        activity.getMatchRecorder().saveHighlightClip();
        tap(activity, R.id.record_score_container, R.id.ll_game_score, 1);
        tap(activity, R.id.record_score_container, R.id.host_ace, 4);
        chooseEnd(activity, R.id.btn_end_match);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        assertTrue(activity.isFinishing());
        Intent finish = shadowOf(activity).getNextStartedActivity();
        RuntimeEnvironment.setQualifiers("+w360dp-h640dp-port"); // the finish screen is upright again
        final FinishMatchActivity finishing = Robolectric.buildActivity(FinishMatchActivity.class, finish).setup().get();
        MatchSetupJobsTest.armClicks();
        assertFalse(finishing.findViewById(R.id.btn_report).isEnabled());
        // No sensor sync runs here: the player discards the sensors' remaining swings.
        ViewGroup sync = (ViewGroup) finishing.findViewById(R.id.layout_top);
        ViewGroup buttons = (ViewGroup) sync.getChildAt(sync.getChildCount() - 1);
        buttons.getChildAt(1).performClick();
        ((ThreeButtonDialog) ShadowDialog.getLatestDialog()).getPositiveButtonView().performClick();
        MatchSetupJobsTest.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return finishing.isFinishing();
            }
        });
        return finishing;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, as on a device
    public void finishesTheMatchAndOpensItsReport() throws Exception {
        FinishMatchActivity finishing = finishMatch();
        // the sync panel's title is centred, off the screen's edge; the player's name ends in an ellipsis within its room
        PlayJobsTest.layOut(finishing);
        assertTrue(((ViewGroup) finishing.findViewById(R.id.layout_top)).getChildAt(0).getLeft() > 0);
        TextView name = (TextView) ((ViewGroup) ((ViewGroup) finishing.findViewById(R.id.match_users_view)).getChildAt(0)).getChildAt(1);
        assertTrue(name.getLayout().getLineWidth(0) <= name.getWidth() - name.getPaddingLeft());
        // the empty opponent slot is a button that says what it does
        ViewGroup opponents = (ViewGroup) ((ViewGroup) finishing.findViewById(R.id.match_users_view)).getChildAt(1);
        assertEquals(finishing.getString(R.string.ht_add), ((WordImageView) opponents.getChildAt(0)).getContentDescription());
        Intent report = shadowOf(finishing).getNextStartedActivity();
        assertEquals(MatchReportActivity.class.getName(), report.getComponent().getClassName());
        long matchId = (Long) report.getSerializableExtra("match_id");
        assertTrue(DBManager.getInstance().queryMatchByLocalId(matchId).getEndTime() > 0);
        List<String> services = new ArrayList<>();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(ClipVideoService.class.getName()));
        assertTrue(services.contains(UploadVideoService.class.getName()));
    }
}
