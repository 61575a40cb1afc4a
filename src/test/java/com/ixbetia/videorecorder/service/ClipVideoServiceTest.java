/*
 * Checks cutting clips from a recording, and the match-clipping service end to end, under
 * Robolectric. Before every test, setUp logs in a user with sId 7 through UserSession. The first
 * test calls cutClip directly and compares the first frames of two cuts. The second test records
 * sixty seconds of video, stores a timeline row, a match and one rally, and runs the service's
 * handler for that match. It then finds the rally's Video row, checks the file and the rally flag,
 * and deletes the clip through VideoDeleter.
 */
package com.ixbetia.videorecorder.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.dbentity.VideoTimeline;
import com.ixbetia.toolbox.video.VideoType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import unnamed.CameraManager;
import unnamed.UserSession;
import unnamed.VideoDeleter;
import unnamed.VideoPaths;

/** Rally clips: cut to their time range of the recording, stored as Video rows, deleted from disk and database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZPApplication.class)
public class ClipVideoServiceTest {
    /**
     * Base timestamp in milliseconds that all recordings and rallies are offset from: the rally at
     * T0 + 20 000 to T0 + 26 000 lies inside the 60 000 ms recording that starts at T0.
     */
    private static final long T0 = 1_700_000_000_000L;
    private Context context;

    @Before
    public void setUp() {
        // The session must hold a user before any test runs, so the login happens before each test
        // rather than inside them.
        context = ZPApplication.getAppContext();
        User user = new User();
        user.setSId(7);
        UserSession.getInstance().login(user, "cookie");
    }

    @Test
    public void clipHoldsTheAskedRange() throws Exception {
        File dir = context.getCacheDir();
        String recording = new File(dir, "recording.mp4").getPath();
        // Thirty seconds of footage starting at T0, so the 12 000 to 17 500 range asked for below
        // lies wholly inside it.
        CameraManager.getInstance().recordVideo(recording, T0, 30_000);
        String clip = new File(dir, "clip.mp4").getPath();

        // cutClip returns the clip's length in milliseconds: 17 500 − 12 000 = 5 500.
        assertEquals(5_500, ClipVideoService.cutClip(recording, clip, 12_000, 17_500));

        // The clip's first frame is the recording's frame at 12 s.
        File fromRecording = new File(dir, "a.mp4");
        File fromClip = new File(dir, "b.mp4");
        // A 100 ms cut taken at 12 s in the recording and a 100 ms cut taken at 0 s in the clip
        // must match byte for byte, which holds only if the clip begins at 12 000 and cutClip
        // gives the same output for the same frames.
        ClipVideoService.cutClip(recording, fromRecording.getPath(), 12_000, 12_100);
        ClipVideoService.cutClip(clip, fromClip.getPath(), 0, 100);
        assertArrayEquals(Files.readAllBytes(fromRecording.toPath()), Files.readAllBytes(fromClip.toPath()));
    }

    @Test
    public void finishedMatchGetsRallyClipsAndADeletedClipIsGone() throws Exception {
        // The footage goes to the temp path VideoPaths derives from T0, the same start time as the
        // timeline row inserted next, which covers T0 to T0 + 60 000.
        CameraManager.getInstance().recordVideo(VideoPaths.getTempFilePath(context, T0), T0, 60_000);
        DBManager.getInstance().insertVideoTimeline(new VideoTimeline(null, T0, T0 + 60_000));
        Match match = new Match();
        // A nanoTime server id keeps each run's match distinct from rows left by earlier runs.
        match.setSId(System.nanoTime());
        long matchId = DBManager.getInstance().insertMatch(match);
        Rally rally = new Rally();
        rally.setLMatchId(matchId);
        rally.setStartTime(T0 + 20_000);
        rally.setEndTime(T0 + 26_000);
        DBManager.getInstance().insertRally(rally);

        Intent intent = new Intent(context, ClipVideoService.class)
                .putExtra(ClipVideoService.KEY_MESSAGE_TYPE, ClipVideoService.MESSAGE_CLIP_MATCH)
                .putExtra(ClipVideoService.KEY_MATCH_ID, matchId);
        // Calling onHandleIntent directly runs the clipping on the test thread, so it has finished
        // before the assertions below.
        Robolectric.buildIntentService(ClipVideoService.class, intent).get().onHandleIntent(intent);

        Video video = null;
        // Keeps the video whose client creation time equals the rally's start. If several match,
        // the last one wins; if none does, video stays null and the next assertion throws.
        for (Video v : DBManager.getInstance().queryAllVideos(matchId)) {
            video = v.getClientCreatedTime() == rally.getStartTime() ? v : video;
        }
        // The clip spans the rally: 26 000 − 20 000 = 6 000 ms.
        assertEquals(6_000, video.getLength());
        assertEquals(VideoType.RALLY.getValue(), video.getVideoType());
        // The clip file is looked up by the same type and creation time that the Video row holds.
        File file = new File(VideoPaths.getVideoFilePath(context, video.getVideoType(), video.getClientCreatedTime()));
        assertTrue(file.exists());
        // Once the clip is made, the rally row is marked handled.
        assertTrue(DBManager.getInstance().queryRallyById(rally.get_id()).getIsHandled());

        // Deleting by id must remove both the file on disk and the database row, checked in that
        // order.
        VideoDeleter.getInstance().deleteVideoById(video.get_id(), null);
        assertFalse(file.exists());
        assertNull(DBManager.getInstance().queryVideoById(video.get_id()));
    }
}
