/*
 * Drives LoginActivity through its sign-in, sign-up and password-reset flows under Robolectric,
 * with TestBackend answering the account calls. Each test gets a fresh activity from setUp and
 * taps views by id through click, which drains the main looper so results are delivered before
 * anything is asserted. A test then checks either a toast or the result the activity finishes
 * with. signedInResult checks that finishing intent, and splashRoutesTo hands the same intent back
 * to SplashActivity to see which screen it starts next. Accounts are registered per test with
 * newEmail, so each test works on an address of its own.
 */
package com.ixbetia.loginsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixbetia.loginsystem.fragment.CreateAccountLandingFragment;
import com.ixbetia.loginsystem.fragment.CreateAccountSignupFragment;
import com.ixbetia.loginsystem.fragment.PasswordResetFragment;
import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.view.TitledEditTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.MainActivity;
import com.ixbetia.tennis.feature.onboarding.view.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import unnamed.AccountManager;
import unnamed.LoginFragment;
import unnamed.Navigator;
import unnamed.SignInUserParser;
import unnamed.TestBackend;
import unnamed.UserSession;

/** Sign-in and sign-up jobs on LoginActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Kept so tearDown can destroy the activity that setUp built; activity is its instance.
     */
    private ActivityController<LoginActivity> controller;
    private Activity activity;

    @BeforeClass
    public static void settings() {
        // Runs once for the class, before any activity is built, so the host and the wechat.appid
        // property are in place for every test.
        TestBackend.host();
        System.setProperty("wechat.appid", "wx-app");
    }

    @Before
    public void setUp() {
        // Server calls run at once on the calling thread; results still come via the main looper.
        TestBackend.runIoInPlace();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first tap.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Destroying the activity, resetting RxJavaHooks and clearing the identity properties
        // keeps one test's state out of the next.
        controller.destroy();
        RxJavaHooks.reset();
        System.clearProperty("facebook.identity");
        System.clearProperty("wechat.identity");
    }

    private static String newEmail() {
        // nanoTime makes each address distinct within the run, so register never meets an e-mail
        // that an earlier test already took.
        return "player" + System.nanoTime() + "@example.org";
    }

    private static void idle() {
        // Runs every task already posted to the main looper; results of server calls arrive there,
        // so assertions made before this would still see the old screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View root, int id) {
        // Draining right after the tap means any fragment transaction, toast or dialog the tap
        // causes is in place when click returns.
        root.findViewById(id).performClick();
        idle();
    }

    private static void type(View root, int id, String text) {
        ((TitledEditTextView) root.findViewById(id)).getEditText().setText(text);
    }

    private View fragmentView(Class<? extends Fragment> cls) {
        // Fragments are found by their simple class name used as tag, so this relies on the
        // activity adding each one under that tag; a missing one fails here with a readable
        // message instead of a NullPointerException later.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(cls.getSimpleName());
        assertNotNull(cls.getSimpleName() + " not shown", fragment);
        return fragment.getView();
    }

    /** The result Splash reads: the signed-in user, the cookie, the register flag and the origin. */
    private Intent signedInResult(String expectedEmail, boolean register, int origin) {
        // A successful sign-in must end with the activity finishing, not just with a new fragment.
        assertTrue("login screen still open", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // The default is the opposite of the expected value, so a missing extra fails the check
        // whichever way register is set.
        assertEquals(register, data.getBooleanExtra("return_arg_is_register", !register));
        // The default 0 matches none of the origins the tests expect (1, 3 and 4), so a missing
        // extra fails too.
        assertEquals(origin, data.getIntExtra("return_arg_login_origin", 0));
        assertTrue(data.getStringExtra("return_arg_cookie").startsWith("session="));
        String resp = data.getStringExtra("sign_in_resp_str");
        // The response string must parse to a user with a positive id; the same string is what
        // splashRoutesTo later compares with the session.
        assertTrue(SignInUserParser.parseSignInUser(resp).getSId() > 0);
        // Null skips the e-mail check, as the Facebook and WeChat tests type no address.
        if (expectedEmail != null) {
            assertTrue(resp, resp.contains(expectedEmail));
        }
        return data;
    }

    /** Hands the login result to Splash, which opened the login screen: it signs in and routes. */
    private String splashRoutesTo(Intent result) {
        // Splash is only created, not started or resumed, and serves as the screen that asked for
        // the login result.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Opening login from splash records a started intent, which receiveResult then needs to
        // match the result against.
        Navigator.openLogin(splash, 0);
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK, result);
        // After handling the result, the session's current user must carry the same id as the
        // sign-in response.
        assertEquals(SignInUserParser.parseSignInUser(result.getStringExtra("sign_in_resp_str")).getSId(),
                UserSession.getInstance().getCurrentUser().getSId());
        // Returns the class name of whatever splash started after taking the result.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private View openEmailLogin() {
        click(activity.getWindow().getDecorView(), R.id.tv_login_tip_link);
        return fragmentView(LoginFragment.class);
    }

    private void register(String email, String password) {
        // Registers through AccountManager directly, without the UI, and blocks for the first
        // response; anything but status 200 fails the test before the flow under test starts.
        assertEquals(200, AccountManager.getInstance().registerWithHead(new EmailPwdRequest(email, password))
                .toBlocking().first().getStatus());
    }

    @Test
    public void signInWithFacebookAfterTickingPrivacy() {
        System.setProperty("facebook.identity", "fb" + System.nanoTime());
        View root = activity.getWindow().getDecorView();
        // The Facebook button stays disabled until the privacy box is ticked.
        assertFalse(root.findViewById(R.id.rl_login_by_facebook).isEnabled());
        click(root, R.id.iv_agree_privacy);
        click(root, R.id.rl_login_by_facebook);
        // First Facebook sign-in on this install counts as a registration.
        signedInResult(null, true, 3);
    }

    @Test
    public void signInWithWeChat() {
        System.setProperty("wechat.identity", "wx" + System.nanoTime());
        // The WeChat button stays hidden (no WeChat check here); its handler is what a tap runs.
        click(activity.getWindow().getDecorView(), R.id.rl_login_by_wechat);
        signedInResult(null, false, 4);
    }

    @Test
    public void signInWithEmailOrBeToldTheCredentialsAreWrong() {
        String email = newEmail();
        register(email, "secret1");
        View login = openEmailLogin();
        type(login, R.id.wlet_account, email);
        type(login, R.id.wlet_password, "wrong-one");
        // With both fields filled but privacy unticked, the login button is still disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.iv_agree_privacy);
        click(login, R.id.btn_login);
        assertEquals(activity.getString(R.string.s_account_password_error), ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the screen open with the toast; the same fragment is used for
        // the second try below.
        assertFalse(activity.isFinishing());

        // Only the password changes; the account field and the ticked privacy box carry over from
        // the failed attempt.
        type(login, R.id.wlet_password, "secret1");
        click(login, R.id.btn_login);
        Intent result = signedInResult(email, false, 1);
        // An existing account with no pending set-up is routed by Splash to MainActivity.
        assertEquals(MainActivity.class.getName(), splashRoutesTo(result));
    }

    @Test
    public void createAccount() {
        String email = newEmail();
        click(activity.getWindow().getDecorView(), R.id.btn_login_by_account);
        View landing = fragmentView(CreateAccountLandingFragment.class);
        // the keyboard's Done key, like the disabled button, does not go on with an invalid e-mail
        type(landing, R.id.wlet_email, "not-an-email");
        ((TitledEditTextView) landing.findViewById(R.id.wlet_email)).getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Draining gives any transaction posted by the Done handler the chance to commit, so the
        // null check below really shows that none was made.
        idle();
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("CreateAccountSignupFragment"));
        type(landing, R.id.wlet_email, email);
        click(landing, R.id.btn_login_by_account);

        View signup = fragmentView(CreateAccountSignupFragment.class);
        type(signup, R.id.wlet_first_name, "Ann");
        type(signup, R.id.wlet_last_name, "Smith");
        type(signup, R.id.wlet_password, "secret1");
        // Confirm differs from the password, which must stop sign-up with the mismatch toast.
        type(signup, R.id.wlet_confirm, "secret2");
        click(signup, R.id.iv_agree_privacy);
        click(signup, R.id.btn_sign_up);
        assertEquals(activity.getString(R.string.str_common_passwords_not_match), ShadowToast.getTextOfLatestToast());

        type(signup, R.id.wlet_confirm, "secret1");
        click(signup, R.id.btn_sign_up);
        // A new account comes back flagged as a registration, with origin 1 like the e-mail
        // sign-in.
        Intent result = signedInResult(email, true, 1);
        // After sign-up Splash routes to sensor set-up rather than the main screen.
        assertEquals(ConnectSensorActivity.class.getName(), splashRoutesTo(result));
        // Signing in again with the chosen password shows the account was really created; 3 is
        // passed as is.
        assertEquals(200, AccountManager.getInstance().signIn(email, "secret1", 3).toBlocking().first().getStatus());
    }

    @Test
    public void takenEmailOffersToLogIn() {
        String email = newEmail();
        register(email, "secret1");
        click(activity.getWindow().getDecorView(), R.id.btn_login_by_account);
        View landing = fragmentView(CreateAccountLandingFragment.class);
        type(landing, R.id.wlet_email, email);
        click(landing, R.id.btn_login_by_account);
        // A taken address must not open the sign-up step; a dialog is shown instead.
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("CreateAccountSignupFragment"));
        // "Account exists": log in instead, with the e-mail filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        View login = fragmentView(LoginFragment.class);
        // The login form opened from the dialog is filled with the e-mail typed on the landing
        // step.
        assertEquals(email, ((TitledEditTextView) login.findViewById(R.id.wlet_account)).getEditText().getText().toString());
    }

    @Test
    public void resetForgottenPassword() {
        String email = newEmail();
        register(email, "secret1");
        click(openEmailLogin(), R.id.tv_forgot_pwd);
        View reset = fragmentView(PasswordResetFragment.class);
        type(reset, R.id.wlet_account, email);

        // The stand-in server mails the access code to its output.
        PrintStream out = System.out;
        // System.out is swapped so the access code printed while the request runs can be read
        // back; autoflush keeps the buffer current.
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            click(reset, R.id.tv_get_access_code);
        } finally {
            // Restoring in finally keeps the real output stream even if the click throws.
            System.setOut(out);
        }
        // Takes the digits after "access code is"; the assertion prints the whole captured output
        // if none are found.
        Matcher code = Pattern.compile("access code is (\\d+)").matcher(mail.toString());
        assertTrue(mail.toString(), code.find());

        type(reset, R.id.wlet_password, "newpass1");
        // Prefixing "x" makes the code wrong while keeping the real digits, so the failure is due
        // to the code alone.
        type(reset, R.id.wlet_code, "x" + code.group(1));
        click(reset, R.id.btn_reset_password);
        assertEquals("wrong access code", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.wlet_code, code.group(1));
        click(reset, R.id.btn_reset_password);
        assertEquals(activity.getString(R.string.s_password_reset_done), ShadowToast.getTextOfLatestToast());
        // Signing in with the new password proves the reset reached the account.
        assertEquals(200, AccountManager.getInstance().signIn(email, "newpass1", 3).toBlocking().first().getStatus());
    }

    /** Every button of the login screens has its word and the texts read on the near-black background. */
    private static void assertWordsReadable(View screen, int... ids) {
        // The back icon must carry a content description.
        assertFalse("back has no word", TextUtils.isEmpty(screen.findViewById(R.id.iv_top_bar_left).getContentDescription()));
        for (int id : ids) {
            TextView view = (TextView) screen.findViewById(id);
            assertTrue(view.getResources().getResourceEntryName(id), view.getText().length() > 0);
            int c = view.getCurrentTextColor();
            // Enabled texts must have red, green and blue summing to more than 384: white gives
            // 765 and passes, #808080 gives exactly 384 and fails. Disabled views skip this check.
            assertTrue(view.getResources().getResourceEntryName(id) + " dark on dark",
                    !view.isEnabled() || Color.red(c) + Color.green(c) + Color.blue(c) > 3 * 128);
        }
    }

    @Test
    public void loginScreensButtonsHaveWordsThatRead() {
        View login = openEmailLogin();
        assertWordsReadable(login, R.id.btn_login, R.id.tv_sign_up, R.id.tv_forgot_pwd, R.id.tv_don_not_have_account);
        click(login, R.id.tv_forgot_pwd);
        assertWordsReadable(fragmentView(PasswordResetFragment.class), R.id.btn_reset_password);
        click(activity.getWindow().getDecorView(), R.id.btn_login_by_account);
        View landing = fragmentView(CreateAccountLandingFragment.class);
        // A valid e-mail enables the continue button, so its colour is checked rather than skipped
        // as disabled.
        type(landing, R.id.wlet_email, newEmail());
        assertWordsReadable(landing, R.id.btn_login_by_account, R.id.tv_login_tip, R.id.tv_login_tip_link);
        click(landing, R.id.btn_login_by_account);
        assertWordsReadable(fragmentView(CreateAccountSignupFragment.class), R.id.btn_sign_up, R.id.tv_top_bar_title);
    }
}
