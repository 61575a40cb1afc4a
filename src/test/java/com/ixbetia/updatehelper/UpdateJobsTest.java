package com.ixbetia.updatehelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.updatehelper.ui.UpdateActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApkStorage;
import unnamed.IntentKeys;
import unnamed.TestBackend;
import unnamed.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    @Test
    public void newVersionFromTheServerIsDownloadedAndOfferedForInstall() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        TestBackend.clearFileProviderRoots();
        // no newer version yet: a check asked for by the user says so
        UpdateManager.getInstance().checkUpdate(true, null, true);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast());
            }
        }));

        byte[] apk = new byte[5000];
        apk[7] = 42;
        HttpURLConnection put = (HttpURLConnection) new URL(TestBackend.host() + "api/app_versions/"
                + app.getPackageName() + "?version_code=9999&version_name=9.9").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        OutputStream out = put.getOutputStream();
        out.write(apk);
        out.close();
        assertEquals(200, put.getResponseCode());

        // tapping the new-version notification checks again and opens the download prompt
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra(IntentKeys.TYPE, 1));
        final Intent[] prompt = new Intent[1];
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                prompt[0] = shadowOf(app).getNextStartedActivity();
                return prompt[0] != null;
            }
        }));
        assertEquals(UpdateActivity.class.getName(), prompt[0].getComponent().getClassName());
        Robolectric.buildActivity(UpdateActivity.class, prompt[0]).setup();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        dialog.findViewsWithText(found, app.getString(R.string.download), View.FIND_VIEWS_WITH_TEXT);
        for (View button : found) {
            if (((TextView) button).getText().toString().equals(app.getString(R.string.download))) {
                button.performClick();
            }
        }

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownLoadService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, UpdateManager.getInstance().getProgress());
        File saved = new File(ApkStorage.getApkDir(app), ApkStorage.getApkFileName(app.getPackageName(), "9.9"));
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
