package com.ixbetia.tennis.feature.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Navigator;
import unnamed.TestBackend;
import unnamed.VideoPaths;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    @Test
    public void finishedMatchVideosAreUploadedAndPosted() throws Exception {
        TestBackend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Video video = new Video();
        video.setClientCreatedTime(7000);
        video.setVideoType(1);
        write(VideoPaths.getVideoFilePath(app, 1, 7000));
        write(VideoPaths.getLargeImagePath(app, 7000));
        write(VideoPaths.getSmallImagePath(app, 7000));
        final long id = DBManager.getInstance().insertVideo(video);

        Navigator.onMatchFinished(app);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(UploadVideoService.class.getName()));
        Robolectric.buildIntentService(UploadVideoService.class, started).create().handleIntent();

        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DBManager.getInstance().queryVideoById(id).getSId() != 0;
            }
        }));
        Video posted = DBManager.getInstance().queryVideoById(id);
        // the server serves the uploaded clip at the url it posted back
        InputStream in = new URL(posted.getVideoUrl()).openStream();
        int size = 0;
        while (in.read() >= 0) {
            size++;
        }
        in.close();
        assertEquals(2048, size);
    }

    private static void write(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        out.write(new byte[2048]);
        out.close();
    }
}
