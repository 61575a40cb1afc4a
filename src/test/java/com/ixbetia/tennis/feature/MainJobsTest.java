/*
 * Opens MainActivity through Navigator.openMain from a plain host activity, using the intent
 * Navigator started so MainActivity gets the same extras, with a user signed in by TestBackend
 * before each test. One test switches the bottom tabs and opens settings from the profile tab. The
 * other stores an unfinished play session and waits for the main screen to open the play screen on
 * its own.
 */
package com.ixbetia.tennis.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.view.PlayTrackActivity;
import com.ixbetia.tennis.feature.setting.view.SettingActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Navigator;
import unnamed.SessionRepository;
import unnamed.TestBackend;

/** The main screen, reached the way Splash and CompleteProfile reach it. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    static MainActivity openMain() {
        // A blank activity serves only as the screen Navigator starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openMain(from, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabsSwitchAndProfileTabOpensSettings() {
        MainActivity main = openMain();
        // The home fragment is looked up by tag and kept, so the same instance can be checked
        // after switching tabs.
        Fragment home = main.getFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(home.isVisible());

        main.findViewById(R.id.rl_bottom_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentByTag("HistoryFragment").isVisible());
        // Switching tabs hides home rather than removing it.
        assertTrue(home.isHidden());

        main.findViewById(R.id.rl_bottom_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentByTag("ProfileFragment").isVisible());
        assertTrue(main.findViewById(R.id.rl_bottom_3).isSelected());
        View settings = main.findViewById(R.id.iv_top_bar_left);
        // On the profile tab the left top-bar icon is shown and leads to settings.
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfinishedPlaySessionIsReopenedOnResume() throws Exception {
        PlaySession open = new PlaySession();
        // Started a minute ago and given no end, so the session counts as unfinished.
        open.setStartTime(System.currentTimeMillis() - 60000);
        // Blocking until the insert is done ensures the session exists before the main screen
        // opens.
        new SessionRepository().insertSession(open).toBlocking().first();

        final MainActivity main = openMain();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place, so repeated polls do not use it up.
                Intent next = shadowOf(main).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(PlayTrackActivity.class.getName());
            }
        }));
    }
}
