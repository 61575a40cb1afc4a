/*
 * Robolectric tests that walk a player through the match setup screens. The flows covered are
 * opening setup from Home, starting a singles match once the sensor connects, finding an opponent
 * by server search and placing him in a slot, changing the winning rule and tie-break, and adding
 * a goal. Before each test, signInWithSensorInRange resets app state, registers and signs in a new
 * account, and writes a sensor line to a cache file whose path goes into SensorAir.FILE_PROPERTY.
 * It also starts the BLE manager. After each test, every sensor is disconnected. The static
 * helpers are public so other test classes can reuse them. startMatch and waitFor poll with real
 * sleeps, because background work only shows up after the main looper runs.
 */
package com.ixbetia.tennis.feature.match_setup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.SensorAir;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.tennis.feature.home.HomeFragment;
import com.ixbetia.tennis.feature.match.activity.SelectPlayerActivity;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.ixbetia.loginsystem.request.EmailPwdRequest;
import com.ixbetia.loginsystem.response.SignInRespWrapper;
import com.ixbetia.stubserver.BackendServer;

import unnamed.TestBackend;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.BleConnectionManager;
import unnamed.MatchDataProcessor;
import unnamed.SignInUserParser;
import unnamed.MatchDataManager;
import unnamed.MatchSetupManager;
import unnamed.Goal;
import unnamed.GoalManager;
import unnamed.GoalsManager;
import unnamed.UserSession;

/** Set up a match, its players, rules and goals. */
@RunWith(RobolectricTestRunner.class)
public class MatchSetupJobsTest {

    /** A fresh address each test: the stand-in sensor remembers how far it has sent. */
    public static String sensor;
    /**
     * Counts the sensor addresses handed out in this JVM. It is pre-incremented, so the first test
     * gets last byte 01, the tenth 0A, and so on.
     */
    private static int sensors;
    /**
     * The file sensorSays appends to. It is deleted at each sign-in so no lines from an earlier
     * test remain.
     */
    public static File air;

    /**
     * Runs once per class, but app.host is a JVM-wide property, so every class that checks it
     * shares the first server started.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("app.host") == null) {
            System.setProperty("app.host", "http://localhost:" + BackendServer.start(0) + "/");
        }
    }

    /** Registers an account on the stand-in server and returns its user. */
    public static User register(String first) {
        // The nanoTime suffix makes each address new, so two registrations in one test (Ann, then
        // Bob) or repeated runs never reuse an account. "Bob" becomes "bob" plus digits.
        String email = first.toLowerCase() + System.nanoTime() + "@example.org";
        // Blocks until the registration's first emission, so signIn below runs against an account
        // that already exists.
        AccountManager.getInstance().registerWithHead(new EmailPwdRequest(email, "secret1")).toBlocking().first();
        // Signs in with the same email and password. The user is parsed from that response rather
        // than from the registration.
        SignInRespWrapper in = AccountManager.getInstance().signIn(email, "secret1", 3).toBlocking().first();
        return SignInUserParser.parseSignInUser(in.getSignInResp());
    }

    @Before
    public void signIn() throws Exception {
        // Every test starts from this state: app reset, a new account signed in, the sensor
        // announced and Bluetooth on.
        signInWithSensorInRange();
    }

    /**
     * ButterKnife ignores clicks after one until the clicked view's next frame re-arms it; a screen
     * that closes on the click (or a test's end) never has that frame.
     */
    public static void armClicks() throws Exception {
        // The flag is a static field, so setBoolean(null, ...) sets it for every debounced
        // listener at once. Without it, the first click after a closed screen would be swallowed.
        Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
    }

    /** The player signs in on the server; her sensor is in range and Bluetooth on. */
    public static void signInWithSensorInRange() throws Exception {
        // Runs first, so everything set below lands on a cleared app.
        TestBackend.resetAppState();
        // A match an earlier test left running keeps its sensor pending in the replay, which then waits for its swings.
        MatchDataProcessor.getInstance().reset();
        // Re-armed here so the test's first click is not dropped by the end of a previous test.
        armClicks();
        // Address for this test, e.g. C0:11:22:33:44:01 for the first.
        sensor = String.format("C0:11:22:33:44:%02X", ++sensors);
        // Kept in the app's cache directory, and deleted because sensorSays only appends.
        air = new File(RuntimeEnvironment.getApplication().getCacheDir(), "air.txt");
        air.delete();
        // The file's first line names this test's sensor address. Later sensorSays lines follow it
        // in order.
        sensorSays("sensor " + sensor + " Racket 30 90");
        // Set after the file has its first line, so the path points at a file that already exists.
        System.setProperty(SensorAir.FILE_PROPERTY, air.getPath());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // All four permissions are granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The sensor address is set on the user before login and before the database write, so
        // both hold it.
        User user = register("Ann");
        user.setSensorAddress(sensor);
        UserSession.getInstance().login(user, AppConfig.getInstance().getAccountId());
        // Stored locally as well, so lookups by id, such as the one in
        // setsBestOfFiveAndTogglesTheTieBreak, find this user.
        DBManager.getInstance().insertOrReplaceUser(user);
        // As the main screen under Home does when it opens: swings go to the match data handlers.
        BleConnectionManager.getInstance().init(RuntimeEnvironment.getApplication(), MatchDataManager.getInstance());
    }

    @After
    public void tearDown() {
        // Connections are closed before the next test makes a new sensor. The idle runs whatever
        // the disconnect posted.
        disconnectSensors();
    }

    public static void disconnectSensors() {
        BleConnectionManager.getInstance().disconnectAll();
        idle();
    }

    public static void idle() {
        // Runs only the main-looper tasks already due. It does not move the clock, so delayed
        // tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home -> Compete: the setup screen the app's navigation opens. */
    public static MatchSetupActivity openSetup() {
        // A plain activity is enough to host HomeFragment. Its view tree and started intents are
        // all the test needs.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow makes the fragment's views exist before findViewById below.
        home.getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        View compete = home.findViewById(R.id.layout_compete);
        // A down and an up at (5,5), inside the view, make a tap through touch handling rather
        // than through performClick.
        compete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        compete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // The intent the tap started. Setup is built from it, as the app would launch it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MatchSetupActivity.class, intent).setup().get();
    }

    public static void sensorSays(String line) throws Exception {
        // Opened in append mode and closed each time, so every call adds one line after the
        // previous ones.
        FileWriter writer = new FileWriter(air, true);
        writer.write(line + "\n");
        writer.close();
    }

    /** Sets up a singles match with the player's sensor connected, starts it and returns where it goes. */
    public static Intent startMatch() throws Exception {
        MatchSetupActivity setup = openSetup();
        // Connects the address signInWithSensorInRange announced, then advances the clock 500 ms
        // so delayed connection callbacks run before Next is clicked.
        BleConnectionManager.getInstance().connectSensor(sensor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        setup.findViewById(R.id.tv_next).performClick();
        idle();
        Intent next = null;
        // Up to 200 tries of 50 ms each, about 10 s of real time. It returns null if nothing
        // started, and the test asserts against that.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(setup).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void startsASinglesMatchOnceTheSensorIsConnected() throws Exception {
        Intent next = startMatch();
        assertNotNull("match did not start", next);
        assertEquals(MatchRecordingActivity.class.getName(), next.getComponent().getClassName());
        // The match is looked up by the local id the setup manager kept. Singles with one
        // connected player gives exactly one match user, holding this test's sensor.
        Match match = DBManager.getInstance().queryMatchByLocalId(MatchSetupManager.getInstance().getMatchLocalId());
        assertEquals(1, match.getMatchUsers().size());
        assertEquals(sensor, match.getMatchUsers().get(0).getSensorAddress());
    }

    /** Waits for work on the io scheduler to land on the main thread. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Each try sleeps 50 ms of real time and advances the main looper 50 ms, for up to 200
        // tries. The final assertTrue fails the test if the condition never holds.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    /** The row, with the list's whole window laid out at the screen's size (the list keeps its place in it). */
    public static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only sees rows that layout has bound, so the window is
        // laid out first.
        PlayJobsTest.layOut(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row starts below its page's title bar. */
    static void belowTitleBar(Activity activity, String fragment, View row) {
        // The title text's parent is taken as the bar.
        View bar = (View) in(activity, fragment, R.id.tv_top_title).getParent();
        // Both rectangles are in window coordinates. The fragment tag is the failure message.
        assertTrue(fragment, PlayJobsTest.bounds(row).top >= PlayJobsTest.bounds(bar).bottom);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, as on a device
    public void searchesTheServerForAnOpponentAndPutsHimInTheSlot() throws Exception {
        // Bob must exist on the server before the search below can return him.
        final User bob = register("Bob");
        MatchSetupActivity setup = openSetup();
        // The opponent side's first child is the slot being filled.
        ViewGroup opponentSlot = (ViewGroup) ((ViewGroup) setup.findViewById(R.id.layout_opponent)).getChildAt(0);
        assertEquals(setup.getString(R.string.s_sensor), ((WordImageView) opponentSlot.findViewById(R.id.iv_sensor)).getContentDescription());
        opponentSlot.findViewById(R.id.civ_avatar).performClick();
        idle();
        // The avatar tap starts the player picker for a result. Its intent is reused below to
        // build the picker.
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        final SelectPlayerActivity select = Robolectric.buildActivity(SelectPlayerActivity.class, pick).setup().get();
        ((SearchView) select.findViewById(R.id.search_view)).setQuery("bob", true);
        final RecyclerView list = (RecyclerView) select.findViewById(R.id.recycler_view);
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                // Waits for the search to return exactly one player, Bob.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            }
        });
        item(list, 0).performClick();
        idle();
        assertTrue(select.isFinishing());
        // The picker was built on its own, so its result code and intent are handed back to setup
        // by hand.
        shadowOf(setup).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The slot at index 3 now holds Bob's server id, and he is stored locally under that id.
        assertEquals(bob.getSId(), MatchSetupManager.getInstance().getPlayerAt(3).user.getUserId());
        assertEquals(bob.getSId(), DBManager.getInstance().queryUserById(bob.getSId()).getSId());
        // In doubles a side's two slots share its half of the court: Bob's and Ann's names end before their partners' slots.
        setup.findViewById(R.id.layout_double).performClick();
        // Re-laid out after switching to doubles, so the bounds below reflect the two-slot sides.
        PlayJobsTest.layOut(setup);
        for (int id : new int[] {R.id.layout_opponent, R.id.layout_host}) {
            ViewGroup side = (ViewGroup) setup.findViewById(id);
            // Each side's first slot ends at or before the second begins, and the second ends
            // within the 1080 px width.
            assertTrue(side.getChildAt(0).getRight() <= side.getChildAt(1).getLeft() && side.getChildAt(1).getRight() <= 1080);
        }

        // Picking him again, for another slot, is refused.
        final SelectPlayerActivity again = Robolectric.buildActivity(SelectPlayerActivity.class, pick).setup().get();
        ((SearchView) again.findViewById(R.id.search_view)).setQuery("bob", true);
        // A second picker is built from the same intent, so Bob is offered again.
        final RecyclerView list2 = (RecyclerView) again.findViewById(R.id.recycler_view);
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return list2.getAdapter() != null && list2.getAdapter().getItemCount() == 1;
            }
        });
        // An extra idle before the tap lets the new list settle.
        idle();
        item(list2, 0).performClick();
        idle();
        // A refused pick leaves the picker open and shows the s_player_existed toast.
        assertFalse(again.isFinishing());
        assertEquals(again.getString(R.string.s_player_existed), ShadowToast.getTextOfLatestToast());
    }

    public static View in(Activity activity, String fragment, int id) {
        // The tag must be the one the activity used when it added the fragment, or
        // findFragmentByTag returns null and this throws.
        return activity.getFragmentManager().findFragmentByTag(fragment).getView().findViewById(id);
    }

    @Test
    public void setsBestOfFiveAndTogglesTheTieBreak() {
        MatchSetupActivity setup = openSetup();
        // No sensor connected yet: the match can't be started.
        assertFalse(setup.findViewById(R.id.tv_next).isEnabled());
        // The starting value is read so the checks below hold whichever way the switch began.
        boolean tieBreak = MatchSetupManager.getInstance().isTieBreakEnabled();
        assertEquals(setup.getString(R.string.str_common_header_settings), setup.findViewById(R.id.iv_top_bar_right).getContentDescription());
        // The settings icon starts MatchSettingActivity for a result, and its intent builds that
        // screen.
        setup.findViewById(R.id.iv_top_bar_right).performClick();
        idle();
        Intent intent = shadowOf(setup).getNextStartedActivityForResult().intent;
        MatchSettingActivity settings = Robolectric.buildActivity(MatchSettingActivity.class, intent).setup().get();
        // Winning row, then its second option, then the tie-break switch, then back to the main
        // settings fragment.
        in(settings, "MatchSettingFragment", R.id.rl_winning).performClick();
        idle();
        in(settings, "MatchWinningFragment", R.id.rl_item_2).performClick();
        idle();
        in(settings, "MatchWinningFragment", R.id.sh_switch).performClick();
        idle();
        assertEquals(settings.getString(R.string.s_back), in(settings, "MatchWinningFragment", R.id.iv_top_back).getContentDescription());
        in(settings, "MatchWinningFragment", R.id.iv_top_back).performClick();
        idle();
        assertEquals(settings.getString(R.string.ht_winning_item2),
                ((TextView) in(settings, "MatchSettingFragment", R.id.tv_winning_value)).getText().toString());
        // After the second option, the setup manager reports 1, and the stored user below also has
        // winSet 1.
        assertEquals(1, MatchSetupManager.getInstance().getCurrentSet());
        assertEquals(!tieBreak, MatchSetupManager.getInstance().isTieBreakEnabled());
        // Both choices are saved on the signed-in user's stored row, not only held by the setup
        // manager.
        User stored = DBManager.getInstance().queryUserById(UserSession.getInstance().getCurrentUser().getSId());
        assertEquals(1, stored.getWinSet());
        assertEquals(!tieBreak, stored.getTieBreakEnabled());
    }

    @Test
    public void addsAGoalFromACategory() throws Exception {
        MatchSetupActivity setup = openSetup();
        setup.findViewById(R.id.iv_top_bar_right).performClick();
        idle();
        MatchSettingActivity settings = Robolectric.buildActivity(MatchSettingActivity.class,
                shadowOf(setup).getNextStartedActivityForResult().intent).setup().get();
        in(settings, "MatchSettingFragment", R.id.rl_gaol_setting).performClick();
        idle();
        // With no goals yet, the placeholder is shown.
        assertEquals(View.VISIBLE, in(settings, "MatchGoalSettingFragment", R.id.rl_no_gaol).getVisibility());
        // The top-right action starts AddGoalActivity for a result.
        in(settings, "MatchGoalSettingFragment", R.id.tv_top_right).performClick();
        idle();
        final AddGoalActivity add = Robolectric.buildActivity(AddGoalActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        final RecyclerView categories = (RecyclerView) in(add, "AddGoalCategoryFragment", R.id.recycler_view);
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                // Waits until the category list has loaded all five entries.
                return categories.getAdapter() != null && categories.getAdapter().getItemCount() == 5;
            }
        });
        belowTitleBar(add, "AddGoalCategoryFragment", item(categories, 0));
        // Tapping the first category moves to the item fragment, which has its own list.
        item(categories, 0).performClick();
        idle();
        final RecyclerView goals = (RecyclerView) in(add, "AddGoalItemFragment", R.id.recycler_view);
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return goals.getAdapter() != null && goals.getAdapter().getItemCount() > 0;
            }
        });
        View addButton = in(add, "AddGoalItemFragment", R.id.btn_add);
        // Add stays disabled until a goal is selected.
        assertFalse(addButton.isEnabled());
        belowTitleBar(add, "AddGoalItemFragment", item(goals, 0));
        item(goals, 0).performClick();
        idle();
        assertTrue(addButton.isEnabled());
        addButton.performClick();
        idle();
        assertTrue(add.isFinishing());
        // One add gives the setup manager one goal, shows the list in place of the placeholder,
        // and stores a setting for that goal's type under the user.
        assertEquals(1, MatchSetupManager.getInstance().getGoals().size());
        assertEquals(View.VISIBLE, in(settings, "MatchGoalSettingFragment", R.id.recycler_view).getVisibility());
        long userId = UserSession.getInstance().getCurrentUser().getSId();
        assertNotNull(DBManager.getInstance().queryUserGoalSetting(userId, MatchSetupManager.getInstance().getGoals().get(0).goalType));
    }

    /** A kept goal is read back under the title the catalogue gives its id. */
    @Test
    public void keptGoalsReadBackUnderTheirCatalogueTitles() {
        // Every percentage goal from the catalogue is kept, then each is read back from the kept
        // list.
        GoalsManager kept = new GoalsManager();
        for (Goal goal : GoalManager.getInstance().getPercentageGoals()) {
            kept.addGoal(goal);
        }
        for (Goal goal : kept.getGoalsList()) {
            for (Goal listed : GoalManager.getInstance().getPercentageGoals()) {
                // Titles are compared only where a catalogue id equals the kept goalType. A kept
                // goal with no such entry is not checked.
                if (listed.id == goal.goalType) {
                    assertEquals(listed.titleResId, goal.titleResId);
                }
            }
        }
    }
}
