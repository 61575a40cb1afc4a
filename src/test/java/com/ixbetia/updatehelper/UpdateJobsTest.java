/*
 * Drives the app-update flow under Robolectric against the test backend, which each test talks to
 * through publish(): an HTTP PUT that makes a given APK the server's latest version. One test
 * checks for updates, opens the download prompt from a notification, resumes a partial download,
 * rejects a bad file and hands the finished APK to the installer. The other lets the main screen's
 * check raise the notification and follow it back to the update screen. The tests run services and
 * the main looper by hand, and @After republishes the installed version so later tests see no
 * newer one.
 */
package com.ixbetia.updatehelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.tennis.feature.MainActivity;
import com.ixbetia.updatehelper.ui.UpdateActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApkStorage;
import unnamed.AppInfoHelper;
import unnamed.IntentKeys;
import unnamed.Navigator;
import unnamed.TestBackend;
import unnamed.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    /** Other tests start the app too: the installed version is made the server's latest again. */
    @After
    public void publishInstalledVersion() throws Exception {
        // A one-byte APK under the installed version code; as the last publish wins, the server's
        // latest is then not newer than the app.
        publish(new byte[1], AppInfoHelper.getVersionCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void newVersionFromTheServerIsDownloadedAndOfferedForInstall() throws Exception {
        // Final so the anonymous Callables below can read it.
        final Application app = RuntimeEnvironment.getApplication();
        TestBackend.clearFileProviderRoots();
        // a check that can't reach the server says so, not that the app is up to date
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        UpdateManager.getInstance().init(app, "http://localhost:" + closed.getLocalPort());
        try {
            UpdateManager.getInstance().checkUpdate(true, null, true);
            // waitFor polls the condition; asserting its result makes a timeout fail the test.
            assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            }));
            assertEquals(app.getString(R.string.network_interrupt), ShadowToast.getTextOfLatestToast());
        } finally {
            // host() ends in a slash, as the paths appended to it elsewhere show; the last
            // character is cut so the base URL has the same form as the one above. Being in
            // finally, this restores the real server even when the toast assertion fails.
            UpdateManager.getInstance().init(app, TestBackend.host().substring(0, TestBackend.host().length() - 1));
        }
        // no newer version yet: a check asked for by the user says so
        UpdateManager.getInstance().checkUpdate(true, null, true);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast());
            }
        }));

        // The seed 7 makes the 70000 bytes the same on every run; the length exceeds the
        // 20000-byte partial file written below.
        byte[] apk = new byte[70000];
        new Random(7).nextBytes(apk);
        // 9999 is above the installed version code, so the next check sees a newer version.
        publish(apk, 9999);

        // tapping the new-version notification checks again and opens the download prompt
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra(IntentKeys.TYPE, 1));
        // A one-element array carries the intent out of the Callable, which can't assign a local;
        // getNextStartedActivity consumes the intent, so it must be kept here.
        final Intent[] prompt = new Intent[1];
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                prompt[0] = shadowOf(app).getNextStartedActivity();
                return prompt[0] != null;
            }
        }));
        assertEquals(UpdateActivity.class.getName(), prompt[0].getComponent().getClassName());
        // a download broken off at 20000 bytes is continued from there
        File saved = new File(ApkStorage.getApkDir(app), ApkStorage.getApkFileName(app.getPackageName(), "9.9"));
        // Only the first 20000 bytes exist on disk, as after a broken-off download.
        Files.write(saved.toPath(), Arrays.copyOf(apk, 20000));
        Robolectric.buildActivity(UpdateActivity.class, prompt[0]).setup();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // the loop clicks exact matches only.
        dialog.findViewsWithText(found, app.getString(R.string.download_continue), View.FIND_VIEWS_WITH_TEXT);
        for (View button : found) {
            if (((TextView) button).getText().toString().equals(app.getString(R.string.download_continue))) {
                button.performClick();
            }
        }

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Robolectric doesn't run the IntentService by itself; handleIntent runs the download on
        // this thread.
        Robolectric.buildIntentService(DownLoadService.class, download).create().handleIntent();
        // Runs what the service posted to the main thread, such as the final progress and the
        // install start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, UpdateManager.getInstance().getProgress());
        // The whole file matching means the 20000-byte prefix was kept and the remaining 50000
        // bytes appended.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // a wrong file of the full length fails the check and is dropped, so the next try downloads the apk anew
        Files.write(saved.toPath(), new byte[apk.length]);
        Robolectric.buildIntentService(DownLoadService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.download_file_check_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The same intent again; the bad file was dropped, so this run downloads from byte 0.
        Robolectric.buildIntentService(DownLoadService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void newVersionFoundOnStartIsOpenedFromItsNotification() throws Exception {
        TestBackend.signIn();
        final Application app = RuntimeEnvironment.getApplication();
        publish(new byte[100], 9999);
        // starting the app (its main screen) makes the day's check, which tells of the new version
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openMain(from, 2);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).getNotification(3) != null;
            }
        }));

        // tapped while the app is in the background, it brings back the main screen, which opens the update screen
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        shadowOf(notifications).getNotification(3).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen already exists, so the intent is delivered as a new intent to it, and
        // its handling starts UpdateActivity.
        main.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(UpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Publishes the APK on the server as the app's version with this code; the last one published is the latest. */
    private static void publish(byte[] apk, int versionCode) throws Exception {
        // The version name is always 9.9, the name the saved APK file is derived from in the first
        // test.
        HttpURLConnection put = (HttpURLConnection) new URL(TestBackend.host() + "api/app_versions/"
                + RuntimeEnvironment.getApplication().getPackageName() + "?version_code=" + versionCode
                + "&version_name=9.9").openConnection();
        put.setRequestMethod("PUT");
        // Needed before getOutputStream, or the request can't carry the APK as its body.
        put.setDoOutput(true);
        OutputStream out = put.getOutputStream();
        out.write(apk);
        out.close();
        // getResponseCode sends the request and waits for the reply; 200 confirms the server took
        // the version.
        assertEquals(200, put.getResponseCode());
    }
}
