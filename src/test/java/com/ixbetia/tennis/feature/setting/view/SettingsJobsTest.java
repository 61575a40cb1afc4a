/*
 * Exercises the settings hub and its sub-screens under Robolectric, against a TestBackend hosted
 * once per class, with a sign-in before each test. openSettings reaches SettingActivity through
 * Navigator's own intent. click presses a view and returns whichever start that press caused. Each
 * test builds the next screen from the returned intent, so screens are chained the way the app
 * starts them. The tests cover where each row leads and log-out, sending and refusing feedback,
 * help topics, and saving account edits and an avatar both locally and on the server. The last
 * test checks that row titles stay clear of their values.
 */
package com.ixbetia.tennis.feature.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.onboarding.view.SplashActivity;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.profile.UnitsActivity;
import com.ixbetia.tennis.feature.racket.view.RacketAndSensorActivity;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;
import unnamed.Navigator;
import unnamed.SignInUserParser;
import unnamed.TestBackend;
import unnamed.UserSession;

/** The settings hub, feedback and help topics. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    /**
     * A bare Activity hosts the Navigator call, so SettingActivity is built from the exact intent
     * Navigator started, read back from that activity's shadow.
     */
    private static Activity openSettings() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSettings(from);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * The main looper is drained so posted starts happen first. A start made through this activity
     * wins; otherwise the application's queue is read, for starts made through the application
     * context. The result is null when neither recorded a start. Each call consumes the intent it
     * returns.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Only for explicit intents: getComponent is null on an implicit intent, and this would then
     * throw.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void settingsEntriesOpenTheirScreensAndLogOutSignsOut() {
        Activity settings = openSettings();
        assertEquals(MyAccountActivity.class.getName(), screen(click(settings, R.id.item_account)));
        assertEquals(RacketAndSensorActivity.class.getName(), screen(click(settings, R.id.item_sensor)));
        assertEquals(UnitsActivity.class.getName(), screen(click(settings, R.id.item_units)));
        assertEquals(FeedbackActivity.class.getName(), screen(click(settings, R.id.item_feedback)));
        // Help and terms start VIEW intents rather than screens; help needs only an https address,
        // while terms must equal the head_terms_web_url resource.
        Intent help = click(settings, R.id.item_help);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString().startsWith("https://"));
        assertEquals(settings.getString(R.string.head_terms_web_url), click(settings, R.id.item_terms).getDataString());

        settings.findViewById(R.id.btn_log_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        // No idle follows the confirm click, so the splash start, the cleared session and
        // finishing must all come from the click itself.
        Intent splash = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), screen(splash));
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserSession.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    /**
     * The feedback screen gets the same intent the settings row sends, not a hand-built one.
     */
    private static FeedbackActivity openFeedback() {
        Activity settings = openSettings();
        return Robolectric.buildActivity(FeedbackActivity.class, click(settings, R.id.item_feedback)).setup().get();
    }

    @Test
    public void feedbackIsSentAndClosesThePage() throws Exception {
        final FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The serve speed looks low. Reach me at ana@example.org");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        }));
    }

    @Test
    public void emptyFeedbackCannotBeSentAndBlankIsRefusedByTheServer() throws Exception {
        final FeedbackActivity feedback = openFeedback();
        EditText text = (EditText) feedback.findViewById(R.id.et_feedback);
        View submit = feedback.findViewById(R.id.btn_submit);
        text.setText("x");
        text.setText("");
        assertFalse(submit.isEnabled());

        text.setText("   ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }));
        assertEquals("empty feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void helpTopicsOpenTheHelpPage() {
        Activity help = Robolectric.buildActivity(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
        for (int id : new int[] {R.id.item_1, R.id.item_8}) {
            help.findViewById(id).performClick();
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(help.getString(R.string.head_terms_web_url), page.getDataString());
        }
    }

    @Test
    public void accountEditsAndAvatarAreSavedLocallyAndOnTheServer() throws Exception {
        // The user is read before any edit, so its e-mail can sign in again at the end and fetch
        // the server's copy.
        User me = UserSession.getInstance().getCurrentUser();
        Activity settings = openSettings();
        final MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                click(settings, R.id.item_account)).setup().get();

        ((NameAndArrowWithMsgItem) account.findViewById(R.id.item_first_name)).getEditText().setText("Ana");
        ((NameAndArrowWithMsgItem) account.findViewById(R.id.item_last_name)).getEditText().setText("Ivanova");
        // The gender dialog picks ll_right_view, then done; the height dialog is confirmed with
        // its initial value, and the later height > 0 check depends on that value.
        account.findViewById(R.id.item_gender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.ll_right_view).performClick();
        gender.findViewById(R.id.done).performClick();
        account.findViewById(R.id.item_height).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();

        // the avatar comes from the gallery and goes through the system crop screen
        account.findViewById(R.id.iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more_dialog_container)).getChildAt(0).performClick();
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked content URI is backed by registered bytes, so the app can open it through the
        // content resolver.
        shadowOf(account.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the crop screen by writing the file named by EXTRA_OUTPUT.
        // FileOutputStream creates no folders, so the app must already have made the picked folder
        // in its cache directory.
        FileOutputStream out = new FileOutputStream(new File(account.getCacheDir(), "picked/" + cropped.getLastPathSegment()));
        out.write(new byte[] {4, 5, 6, 7});
        out.close();
        // The crop result carries no data; the app is left to read the output file written above.
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, null);

        // The top bar's right button saves. Finishing comes after the server round trip, so the
        // test waits for it and asserts that it happened.
        account.findViewById(R.id.tv_top_bar_right).performClick();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return account.isFinishing();
            }
        }));

        User local = UserSession.getInstance().getCurrentUser();
        assertEquals("Ana", local.getFirstName());
        assertEquals("Ivanova", local.getLastName());
        assertTrue(local.getHeight() > 0);
        // Signing in again blocks on the first emission and parses the response into a User: the
        // server's stored record, to set beside the local one.
        User server = SignInUserParser.parseSignInUser(AccountManager.getInstance()
                .signIn(me.getEmail(), "secret1", 3).toBlocking().first().getSignInResp());
        assertEquals("Ana", server.getFirstName());
        assertEquals("Ivanova", server.getLastName());
        assertEquals(local.getGender(), server.getGender());
        // Height is compared within 0.01, since it is a floating value.
        assertEquals(local.getHeight(), server.getHeight(), 0.01);
        assertTrue(server.getAvatar().endsWith(".jpg"));
        // Equal avatar values mean the local user took the uploaded .jpg path from the server.
        assertEquals(server.getAvatar(), local.getAvatar());
    }

    /** Settings, my-account and help rows each show a title (CommonItemView takes it from android:text) clear of the value
     *  and arrow beside it (a long e-mail or help topic ran over them on a phone); back has its word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void everyRowHasItsTitle() {
        // Native graphics mode gives real text widths. The help screen is built with no intent,
        // since it needs none to lay out.
        Activity settings = openSettings();
        Activity account = Robolectric.buildActivity(MyAccountActivity.class, click(settings, R.id.item_account)).setup().get();
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        for (Activity screen : new Activity[] {settings, account, help}) {
            PlayJobsTest.layOut(screen);
            // Account rows sit in ll_my_account; settings and help both use ll_settings.
            ViewGroup rows = (ViewGroup) screen.findViewById(screen == account ? R.id.ll_my_account : R.id.ll_settings);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Only NameAndArrowWithMsgItem children are checked; any other child in the
                // container is skipped.
                if (rows.getChildAt(i) instanceof NameAndArrowWithMsgItem) {
                    NameAndArrowWithMsgItem row = (NameAndArrowWithMsgItem) rows.getChildAt(i);
                    // The title is the first child of the left placeholder and the value the first
                    // child of the right. The row's resource entry name is the assertion message,
                    // so a failure names the row.
                    TextView title = (TextView) row.getRlLeftPlaceholder().getChildAt(0);
                    String name = screen.getResources().getResourceEntryName(row.getId());
                    assertTrue(name, title.getText().length() > 0);
                    View value = row.getRlRightPlaceholder().getChildAt(0);
                    // Passes when the title ends at or before the value's left edge and the
                    // value's right edge is at most 1080, with both measured by
                    // PlayJobsTest.bounds.
                    assertTrue(name, PlayJobsTest.bounds(title).right <= PlayJobsTest.bounds(value).left && PlayJobsTest.bounds(value).right <= 1080);
                }
            }
            // The back icon must have a content description.
            assertNotNull(screen.findViewById(R.id.iv_top_bar_left).getContentDescription());
        }
    }
}
