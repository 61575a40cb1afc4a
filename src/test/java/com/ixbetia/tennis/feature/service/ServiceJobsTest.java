/*
 * Runs background upload and sync work against the test backend. Started services are not run
 * automatically in these tests, so each test pulls the started intent from the shadow application
 * and calls handleIntent itself, which runs the service on the test thread. Videos are sent
 * through the upload service that Navigator.onMatchFinished starts. Session work is queued with
 * BgTaskManager.addTask, and runQueue runs one pass of BgTaskService. TaskInfoStore shows which
 * tasks are still queued between passes.
 */
package com.ixbetia.tennis.feature.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.request.SessionDetailRequest;
import com.ixbetia.bg_task_lib.BgTaskService;
import com.ixbetia.simplefileuploader.FileUploaderService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiRepository;
import unnamed.BgTaskManager;
import unnamed.Navigator;
import unnamed.TaskInfoStore;
import unnamed.TestBackend;
import unnamed.VideoPaths;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @BeforeClass
    public static void server() {
        // Starts the backend once; each test signs in against it.
        TestBackend.host();
    }

    @Test
    public void finishedMatchVideosAreUploadedAndPosted() throws Exception {
        TestBackend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Video video = new Video();
        // 7000 is the key VideoPaths uses for this video's clip and images, and type 1 matches the
        // first argument of getVideoFilePath.
        video.setClientCreatedTime(7000);
        video.setVideoType(1);
        // All three files are written before the row is inserted, each holding 2048 zero bytes.
        write(VideoPaths.getVideoFilePath(app, 1, 7000));
        write(VideoPaths.getLargeImagePath(app, 7000));
        write(VideoPaths.getSmallImagePath(app, 7000));
        final long id = DBManager.getInstance().insertVideo(video);

        Navigator.onMatchFinished(app);
        Intent started;
        // Skips past other services that onMatchFinished started until the upload service's intent
        // turns up.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(UploadVideoService.class.getName()));
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(UploadVideoService.class, started).create().handleIntent();

        // A server id of 0 means the video has not been posted yet.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DBManager.getInstance().queryVideoById(id).getSId() != 0;
            }
        }));
        Video posted = DBManager.getInstance().queryVideoById(id);
        // the server serves the uploaded clip at the url it posted back
        InputStream in = new URL(posted.getVideoUrl()).openStream();
        // Counts the bytes one read at a time; 2048 matches the clip that write produced.
        int size = 0;
        while (in.read() >= 0) {
            size++;
        }
        in.close();
        assertEquals(2048, size);
    }

    @Test
    public void queuedSessionTasksSyncTheServerAndItsStrokeFileIsUploaded() throws Exception {
        TestBackend.signIn();
        final PlaySession session = new PlaySession();
        session.setStartTime(1000);
        session.setEndTime(4000);
        session.setName("Morning");
        session.setJsonDetails("[{\"type\":\"serve\",\"strokes\":12}]");
        // The id is the local row id; the server id is only assigned once the upload task runs.
        final long id = DBManager.getInstance().insertPlaySessionRx(session).toBlocking().first().get_id();

        // a rename run before the session has a server id fails and stays queued for a retry
        BgTaskManager.getInstance().addTask(7, id);
        runQueue();
        // The failed rename is still the first stored task, so it will run again on a later pass.
        assertEquals(7, TaskInfoStore.getInstance().loadAllTaskInfos().get(0).getType());
        PlaySession stored = DBManager.getInstance().querySessionByIdRx(id, true).toBlocking().first();
        // The name is changed locally after the failure, so the retried rename carries Evening.
        stored.setName("Evening");
        DBManager.getInstance().updatePlaySessionRx(stored).toBlocking().first();

        // the upload gives it a server id, the rename then goes through, and the stroke file is queued (type 14)
        BgTaskManager.getInstance().addTask(2, id);
        runQueue();
        stored = DBManager.getInstance().querySessionByIdRx(id, true).toBlocking().first();
        final long sId = stored.getSId();
        // The request takes an int, so the server id is narrowed from long.
        assertEquals("Evening", ApiRepository.getInstance().getSessionDetail(new SessionDetailRequest((int) sId))
                .toBlocking().first().getSession().getName());
        // The stroke task is keyed by the server id, not the local one, and appears
        // asynchronously.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TaskInfoStore.getInstance().queryTaskInfo(14, sId) != null;
            }
        }));
        // One more pass runs the stroke task, which starts the file upload rather than finishing.
        runQueue();
        // the stroke task stays queued until its file is on the server
        assertEquals(14, TaskInfoStore.getInstance().loadAllTaskInfos().get(0).getType());
        // The next started service is taken to be the uploader that the stroke task started.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(FileUploaderService.class, upload).create().handleIntent();
        // A 200 at the session's data url shows the stroke file is now on the server.
        assertEquals(200, ((HttpURLConnection) new URL(stored.getData_url()).openConnection()).getResponseCode());
        // The queue drains once the upload has completed.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TaskInfoStore.getInstance().loadAllTaskInfos().isEmpty();
            }
        }));

        // removing it from history removes it on the server
        BgTaskManager.getInstance().addTask(3, id);
        runQueue();
        // After removal, the server answers the detail request with status 404.
        assertEquals(404, ApiRepository.getInstance().getSessionDetail(new SessionDetailRequest((int) sId))
                .toBlocking().first().getStatus());
    }

    /** Runs one pass of the background task service the queue started. */
    private static void runQueue() {
        // Drains every started service and keeps the last BgTaskService intent. Other intents are
        // dropped, so later lookups only see new starts.
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(BgTaskService.class.getName())) {
                started = i;
            }
        }
        Robolectric.buildIntentService(BgTaskService.class, started).create().handleIntent();
    }

    private static void write(String path) throws Exception {
        // Creates any missing parent directories first, because the video paths point into
        // subdirectories.
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        out.write(new byte[2048]);
        out.close();
    }
}
