/*
 * Checks that an upload which does not succeed ends as a single failed result and leaves nothing
 * queued or running. The task maps a 64-byte file to a URL on localhost port 1. UploadManager
 * stores the task in TaskStore and starts FileUploaderService. The test then runs that service's
 * handleIntent on its own thread, so every attempt has finished before the assertions run.
 */
package com.ixbetia.simplefileuploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TaskStore;
import unnamed.UploadManager;
import unnamed.UploadResult;
import unnamed.UploadTask;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderServiceTest {

    @Test
    public void queuedUploadIsRetriedToTheLimitThenReportedAsFailedAndDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getFilesDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[64]);
        out.close();
        // Filled by the callback; exactly one entry is expected, so retries must not report
        // results of their own.
        final List<UploadResult> results = new ArrayList<>();
        UploadTask task = new UploadTask();
        task.putValue(clip.getPath(), "http://localhost:1/clip.mp4?signature=1");
        task.setCallback(new UploadManager.UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(UploadResult result) {
                results.add(result);
            }

            @Override
            public void onProgress(long percent) {
            }
        });

        UploadManager.getInstance().setContext(app).upload(task);
        // The file is queued in TaskStore before the service has done any work.
        assertEquals(clip.getPath(), TaskStore.getInstance().getNextTaskFiles().get(0).getLocalPath());
        // The service the manager started is taken from the shadow application and run by hand
        // with the same intent.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(FileUploaderService.class, started).create().handleIntent();

        assertEquals(1, results.size());
        assertFalse(results.get(0).success);
        // After the failure the queue is empty and the manager no longer counts the task as
        // uploading.
        assertEquals(0, TaskStore.getInstance().getNextTaskFiles().size());
        assertFalse(UploadManager.getInstance().isUploading(task));
    }
}
