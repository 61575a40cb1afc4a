/*
 * Drives log-out from SettingActivity under Robolectric, with a TestBackend hosted once for the
 * class and a user signed in. The test clicks the log-out button, then the confirm button of the
 * dialog it opens, draining the main looper after each click. It then checks four things: no
 * current user is left, the cookie preference reads as empty, SplashActivity is the next start
 * with FLAG_ACTIVITY_CLEAR_TASK, and settings is finishing.
 */
package com.ixbetia.tennis.feature.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.onboarding.view.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceStore;
import unnamed.TestBackend;
import unnamed.UserSession;

/** Log out from Settings: the session is cleared and the app starts over at Splash. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    @Test
    public void logOutClearsSessionAndRestarts() {
        TestBackend.signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_log_out).performClick();
        // Draining the main looper runs whatever the click queued on the main thread, so the
        // confirm dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserSession.getInstance().getCurrentUser());
        assertEquals("", PreferenceStore.getInstance().getString(R.string.pref_zepp_cookie));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag is tested by masking, so other flags on the intent don't affect the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }
}
