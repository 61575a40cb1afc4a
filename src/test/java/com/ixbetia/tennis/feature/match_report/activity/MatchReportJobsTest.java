/*
 * Robolectric tests of the match report screen, each run on a freshly finished match. Before each
 * test the player signs in, the score singleton is reset, MatchRecordingJobsTest.finishMatch
 * records and ends a match, and the report opens from the intent the finish screen started. The
 * fields matchId, report and screen are set there and shared by every test. The tests check the
 * header's time range and the Stats page's scrolling, and clipMenu plays the last clip and opens
 * its More menu for the delete, save-to-album and full-screen tests.
 */
package com.ixbetia.tennis.feature.match_report.activity;

import static com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.dialog.CommonMoreDialog;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingJobsTest;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DateUtil;
import unnamed.VideoPaths;

/** Read the report of a finished match, watch and delete its clips. */
@RunWith(RobolectricTestRunner.class)
public class MatchReportJobsTest {

    /**
     * Local id of the finished match, read from the report intent's "match_id" extra and used for
     * every database query below.
     */
    private long matchId;
    private MatchReportActivity report;
    /**
     * The controller is kept so a test can drive the report's lifecycle (pause, stop, destroy)
     * while work it started is still running.
     */
    private ActivityController<MatchReportActivity> screen;

    @BeforeClass
    public static void startServer() throws Exception {
        MatchSetupJobsTest.startServer();
    }

    @Before
    public void finishAMatch() throws Exception {
        MatchSetupJobsTest.signInWithSensorInRange();
        // The score helper is a singleton, so the previous test's games and sets are cleared
        // before a new match is recorded.
        com.ixbetia.tennis.feature.match_recording.TennisScoreHelper.getInstance().reset();
        // finishMatch returns the finish screen, and the next activity it started is the match
        // report.
        Intent intent = shadowOf(MatchRecordingJobsTest.finishMatch()).getNextStartedActivity();
        matchId = (Long) intent.getSerializableExtra("match_id");
        screen = Robolectric.buildActivity(MatchReportActivity.class, intent).setup();
        report = screen.get();
        MatchSetupJobsTest.armClicks();
        // Lets the work posted during the report's setup run on the main looper before the test
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void tearDown() {
        MatchSetupJobsTest.disconnectSensors();
    }

    @Test
    public void headerShowsWhenTheStoredMatchWasPlayed() throws Exception {
        final Match match = DBManager.getInstance().queryMatchByLocalId(matchId);
        // The header may be filled in after setup, so the test polls until it matches the stored
        // start and end times.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DateUtil.formatTimeRange(match.getStartTime(), match.getEndTime())
                        .equals(((TextView) report.findViewById(R.id.game_time_tv)).getText().toString());
            }
        });
        // The Stats page is taller than the phone's screen: it scrolls down to Stroke data.
        ((ViewPager) report.findViewById(R.id.vp)).setCurrentItem(1, false);
        // Page 1 has to be laid out before its buttons have real bounds to test against the
        // screen.
        PlayJobsTest.layOut(report);
        View strokeData = report.findViewById(R.id.rl_stroke_detail_btn);
        assertTrue(PlayJobsTest.onScreen(strokeData));
    }

    /** Plays the match's clip from the report's list and opens its More menu; returns the menu's buttons. */
    private ViewGroup clipMenu() throws Exception {
        final RecyclerView clips = (RecyclerView) report.findViewById(R.id.rv_all_videos);
        // The clip list fills in later, so the test waits for its adapter to hold at least one
        // item.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return clips.getAdapter() != null && clips.getAdapter().getItemCount() > 0;
            }
        });
        // Opens the last clip through the first view in its row that has a click listener.
        MatchRecordingJobsTest.clickable(MatchSetupJobsTest.item(clips, clips.getAdapter().getItemCount() - 1)).performClick();
        // Twenty rounds of 50 ms real sleep plus 50 ms of looper time let playback start on
        // background threads and its callbacks run on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        report.findViewById(R.id.iv_video_more).performClick();
        CommonMoreDialog more = (CommonMoreDialog) ShadowDialog.getLatestDialog();
        // The children of this container are the menu's buttons: the tests tap index 0 to save to
        // the album and the last one to delete.
        return (ViewGroup) more.findViewById(R.id.ll_more_dialog_container);
    }

    @Test
    public void playsAClipAndDeletesIt() throws Exception {
        ViewGroup buttons = clipMenu();
        List<Video> videos = DBManager.getInstance().queryAllVideos(matchId);
        // Only one video exists: the highlight clip that finishMatch saved.
        assertEquals(1, videos.size());
        // each of the menu's buttons has room on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < buttons.getChildCount(); i++) {
            assertTrue(buttons.getChildAt(i).getWidth() > 0 && buttons.getChildAt(i).getHeight() > 0);
        }
        // The wait that follows shows this last button removes the video's row.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        final long videoId = videos.get(0).get_id();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DBManager.getInstance().queryVideoById(videoId) == null;
            }
        });
        assertNull(DBManager.getInstance().queryVideoById(videoId));
    }

    @Test
    public void savingAClipWhoseFileIsGoneToTheAlbumFails() throws Exception {
        ViewGroup buttons = clipMenu();
        Video video = DBManager.getInstance().queryAllVideos(matchId).get(0);
        // Deleting the clip's local file leaves the save with no source, and assertTrue makes sure
        // the file was there to begin with.
        assertTrue(new File(VideoPaths.getVideoFilePath(report, video.getVideoType(), video.getClientCreatedTime())).delete());
        // Write permission is granted so that the failure can only come from the missing file.
        shadowOf(report.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        buttons.getChildAt(0).performClick(); // Save to album
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(report.getString(R.string.str_fail), ShadowToast.getTextOfLatestToast());
        // and the gallery is not told of a file that is not there
        for (Intent sent : shadowOf(report.getApplication()).getBroadcastIntents()) {
            // No media-scanner broadcast may go out for the file that was deleted.
            assertNotEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
        }
    }

    @Test
    public void leavingTheReportWhileAClipIsSavedToTheAlbumStillTellsTheResult() throws Exception {
        ViewGroup buttons = clipMenu();
        shadowOf(report.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        buttons.getChildAt(0).performClick(); // Save to album
        // The report is destroyed right after the save starts; the success toast still has to
        // appear afterwards.
        screen.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(report.getString(R.string.s_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClipPlayedFromItsUrlOpensFullScreenFromThatUrl() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !DBManager.getInstance().queryAllVideos(matchId).isEmpty();
            }
        });
        Video video = DBManager.getInstance().queryAllVideos(matchId).get(0);
        // With a URL set and the local file deleted, the player has only the URL to play from.
        video.setVideoUrl("http://localhost/clips/1.mp4");
        DBManager.getInstance().updateVideo(video);
        assertTrue(new File(VideoPaths.getVideoFilePath(report, video.getVideoType(), video.getClientCreatedTime())).delete());
        clipMenu(); // plays the clip
        // clipMenu leaves the More dialog open; it is dismissed so the player's controls can be
        // reached.
        ShadowDialog.getLatestDialog().dismiss();
        ViewGroup player = (ViewGroup) report.findViewById(R.id.video_controller);
        // The controller's last child is its control bar, and that bar's last child opens full
        // screen.
        ViewGroup bar = (ViewGroup) player.getChildAt(player.getChildCount() - 1);
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // full screen
        Intent full = shadowOf(report).getNextStartedActivity();
        // The full-screen activity has to get the same URL the clip was played from.
        assertEquals("http://localhost/clips/1.mp4", full.getStringExtra("video_url"));
    }
}
