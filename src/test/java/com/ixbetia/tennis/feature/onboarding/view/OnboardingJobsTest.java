/*
 * Robolectric tests for the steps after sign-up: completing the player profile and choosing a
 * sensor mount. Before each test a new account is registered with a unique email and logged in.
 * TestBackend.runIoInPlace is called first, and RxJava hooks are reset afterwards. onServer reads
 * the server's copy by signing in again, and each test checks both the local database and that
 * copy. pick taps a field and confirms its dialog with Done, keeping the dialog's value.
 */
package com.ixbetia.tennis.feature.onboarding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.Navigator;
import unnamed.SignInUserParser;
import unnamed.TestBackend;
import unnamed.UserSession;

/** Completing the player profile and choosing the sensor mount after sign-up. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /**
     * Kept so onServer can sign in as the same account.
     */
    private String email;
    private User user;

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    @Before
    public void signUp() {
        TestBackend.runIoInPlace();
        // The nanoTime part gives each test its own account.
        email = "player" + System.nanoTime() + "@example.org";
        String resp = AccountManager.getInstance().registerWithHead(new EmailPwdRequest(email, "secret1"))
                .toBlocking().first().getSignInResp();
        // The user from the registration response becomes the current user. The tests use its id.
        UserSession.getInstance().login(SignInUserParser.parseSignInUser(resp), AppConfig.getInstance().getAccountId());
        user = UserSession.getInstance().getCurrentUser();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account as the server now has it, read back by signing in again. */
    private User onServer() {
        // Each call signs in anew, so it reflects whatever the server holds at that moment.
        return SignInUserParser.parseSignInUser(AccountManager.getInstance().signIn(email, "secret1", 3)
                .toBlocking().first().getSignInResp());
    }

    /**
     * Done is pressed without changing the dialog, so the field gets the dialog's value.
     */
    private static void pick(Activity screen, int field) {
        ((TitledEditTextView) screen.findViewById(field)).getEditText().performClick();
        idle();
        // The dialog the tap just opened is taken as the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.done).performClick();
        idle();
    }

    @Test
    public void completeProfileAfterSignUp() throws Exception {
        // The pending pair supplies the name. The stored first name "Ann" below comes from it.
        AppConfig.getInstance().setPendingPair(Pair.create("Ann", "Smith"));
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openCompleteProfile(before, user.getSId(), 2);
        Intent intent = shadowOf(before).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CompleteProfileActivity.class, intent).setup().get();
        // Runs whatever the screen posted while starting, before fields are picked.
        idle();

        pick(screen, R.id.et_handed);
        pick(screen, R.id.et_height);
        // With two of the three fields set, Done stays disabled.
        assertFalse("Done before all three are set", screen.findViewById(R.id.btn_done).isEnabled());
        pick(screen, R.id.et_weight);
        assertTrue(screen.findViewById(R.id.btn_done).isEnabled());
        screen.findViewById(R.id.btn_done).performClick();
        idle();

        // Done starts MainActivity and closes the profile screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        User local = DBManager.getInstance().queryUserById(user.getSId());
        // The height dialog's value, accepted unchanged, is stored as 170.
        assertEquals(170, (int) local.getHeight());
        assertEquals("Ann", local.getFirstName());
        // The server call runs on its own thread.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return onServer().getHeight() == 170;
            }
        }));
        // Once the height matches, the other fields are checked on the same server copy.
        User remote = onServer();
        assertTrue(remote.getWeight() > 0);
        assertEquals(local.getHanded(), remote.getHanded());
        // With handedness, height and weight set, the profile no longer counts as incomplete.
        assertFalse(UserSession.isProfileIncomplete(local));
    }

    @Test
    public void chooseSensorMountDuringOnboarding() throws Exception {
        // from_where marks the screen as opened during onboarding.
        Intent intent = new Intent().putExtra("from_where", SelectMountActivity.FROM_ONBOARDING);
        Activity screen = Robolectric.buildActivity(SelectMountActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_mount);
        // Measured unspecified, then laid out at 1000x2000, so the rows exist and child 1 (the
        // second row) can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        final Activity shown = screen;
        // Waits until the screen finishes, then checks what it started.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.isFinishing();
            }
        }));
        // The profile is still incomplete, so set-up goes on to it.
        assertEquals(CompleteProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Whatever mount the second row stands for, it is stored locally with a positive value,
        // and the server holds the same one.
        int chosen = DBManager.getInstance().queryUserById(user.getSId()).getMountType();
        assertTrue(chosen > 0);
        assertEquals(chosen, onServer().getMountType());
    }
}
