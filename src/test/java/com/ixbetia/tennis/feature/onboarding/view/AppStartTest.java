/*
 * Robolectric tests that launch SplashActivity and check where it routes. With no session it
 * routes to LoginActivity. With a stored version code, the sensor-connected flag and a logged-in
 * user it routes to MainActivity. startAndRoute grants location and storage permissions, shows the
 * splash, then polls for the intent it starts. screenshot lays a window out at 1080x1920, draws it
 * into a bitmap and writes a PNG named after the activity class under target/screens.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.loginsystem.activity.LoginActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.ixbetia.stubserver.BackendServer;

import unnamed.PreferenceStore;
import unnamed.UserSession;

/**
 * The app starts at its launcher, SplashActivity, against the stand-in backend server, and routes by
 * the stored session. The new-user run is also the README's start command: it saves a PNG of each
 * screen reached in target/screens and prints its class and file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // If another test class already set app.host, its server is reused.
        if (System.getProperty("app.host") == null) {
            System.setProperty("app.host", "http://localhost:" + BackendServer.start(0) + "/");
        }
    }

    @Test
    public void newUserIsSentToLogin() throws Exception {
        Intent next = startAndRoute();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        screenshot(Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get());
    }

    @Test
    public void signedInUserWithSensorLandsOnMain() throws Exception {
        // These preferences, the sensor flag and a logged-in user with id 7 are what send the
        // splash to MainActivity.
        PreferenceStore.getInstance().putInt(R.string.pref_version_code, 18);
        PreferenceStore.getInstance().putBoolean(R.string.pref_is_connected_sensor, true);
        User user = new User();
        user.setSId(7L);
        UserSession.getInstance().login(user, "session=abc");
        assertEquals(MainActivity.class.getName(), startAndRoute().getComponent().getClassName());
    }

    /** Launches Splash with its permissions granted and waits for the intent it routes to. */
    private Intent startAndRoute() throws InterruptedException, IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup().visible() attaches the window, so the screenshot below has something to draw.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        screenshot(splash);
        ShadowActivity shadow = shadowOf(splash);
        Intent next = null;
        // Up to 100 tries of 50 ms each, about 5 s. peekNextStartedActivity leaves the intent
        // queued.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadow.peekNextStartedActivity();
        }
        assertNotNull("splash routed nowhere", next);
        return next;
    }

    private static void screenshot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Exact specs force the window to 1080x1920 whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by simple class name, so a later screenshot of the same activity overwrites the
        // file.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + file.getAbsolutePath());
    }
}
