package com.ixbetia.tennis.feature.practice_serve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.tennis.R;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.play.view.SensorKit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DateUtil;
import unnamed.MotionRepository;
import unnamed.Navigator;
import unnamed.SwingRepository;
import unnamed.TaskInfoStore;

@RunWith(RobolectricTestRunner.class)
public class ServeJobsTest {

    /**
     * Runs once for the class; startServer only starts a server while the app.host property is
     * unset.
     */
    @BeforeClass
    public static void server() throws Exception {
        SensorKit.startServer();
    }

    @Before
    public void signIn() throws Exception {
        // A new sensor address and session per test, so serves from an earlier test are not read
        // again.
        SensorKit.signIn();
    }

    @After
    public void done() {
        SensorKit.done();
    }

    /**
     * Pops the oldest activity intent the app started and not yet read, or null when there is
     * none.
     */
    public static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Each stats tile holds its number in a tv_value child; this fails if the tile id is absent
     * from root.
     */
    public static String text(View root, int tile) {
        return ((TextView) root.findViewById(tile).findViewById(R.id.tv_value)).getText().toString();
    }

    /** Serves two 3D serves on PracticeServeActivity (Home -> Practice serve). */
    public static PracticeServeActivity serve() throws Exception {
        Navigator.openPracticeServe(RuntimeEnvironment.getApplication());
        // Navigator only records the start intent; the activity is built from it here so done()
        // can close it.
        PracticeServeActivity serve = SensorKit.open(PracticeServeActivity.class, next());
        // Lets the screen settle and start polling before the first swing line is written.
        SensorKit.idle(500);
        long now = System.currentTimeMillis();
        // Kind 2 makes 3D serves with 20 motion frames; the first is 9 s old and the second 1 s,
        // so the second is the newest and is the one shown.
        SensorKit.swing(now - 9000, SensorKit.packet(300, 1500, 600, 2));
        SensorKit.swing(now - 1000, SensorKit.packet(200, 1200, 650, 2));
        return serve;
    }

    /** Each serve from the sensor shows on the dashboard and is stored under today's serve day. */
    @Test
    public void practiseServes() throws Exception {
        PracticeServeActivity serve = serve();
        View dashboard = null;
        // Keeps the view of the last DashboardFragment found; it stays null if there is none.
        for (android.app.Fragment f : serve.getFragmentManager().getFragments()) {
            dashboard = f instanceof DashboardFragment ? f.getView() : dashboard;
        }
        // Child 1 of the selector is the label of the serve being shown.
        assertEquals("Serve 2", ((TextView) ((ViewGroup) serve.findViewById(R.id.swing_select_view)).getChildAt(1)).getText().toString());
        assertEquals("34", text(dashboard, R.id.stats_item_ball_speed));
        assertEquals("0.30", text(dashboard, R.id.stats_item_backswing_time)); // the packet's 300 ms backswing
        View threeD = serve.findViewById(R.id.layout_3d).getRootView();
        assertEquals(View.VISIBLE, serve.findViewById(R.id.seekbar_layout).getVisibility());
        assertEquals("34", text(threeD, R.id.stats_item_ball_speed));
        // on a 1080x1920 screen the 3D/Dashboard strip leaves room for the serve selector and the 3D view
        PlayJobsTest.layOut(serve);
        assertTrue(serve.findViewById(R.id.swing_select_view).getHeight() > 0);
        assertTrue(serve.findViewById(R.id.layout_3d).getHeight() > 0);
        assertNotNull(((WordImageView) serve.findViewById(R.id.play_btn)).getContentDescription()); // play or pause
        assertNotNull(serve.findViewById(R.id.play_btn).getBackground()); // its art, which its word is written over

        ((ViewGroup) serve.findViewById(R.id.swing_select_view)).getChildAt(0).performClick();
        // Runs the main looper so the dashboard redraws for the selected serve.
        SensorKit.idle(0);
        // Child 0 steps back to the first serve, whose speed differs from the second's 34.
        assertEquals("43", text(dashboard, R.id.stats_item_ball_speed));

        DayServeStats day = DBManager.getInstance().queryDayServeStatsByDateRx(DateUtil.getTodayAsInt()).toBlocking().first();
        // Both serves land on today's one day row.
        assertEquals(2, day.getSwings());
        for (Swing swing : new SwingRepository().getSwingList(10)) {
            assertEquals((long) day.get_id(), swing.getLDayServeStatsId());
            // The 20 frames match the kind 2 packets.
            assertEquals(20, MotionRepository.getInstance().loadMotions(swing).size());
        }
        dashboard.findViewById(R.id.stats_item_ball_speed).performClick();
        Intent focus = next();
        assertEquals(ServeFocusActivity.class.getName(), focus.getComponent().getClassName());
        // The ball speed tile opens the focus screen with focus 2.
        assertEquals(2, focus.getIntExtra("param_focus", 0));
    }

    /** Turning the phone rebuilds the serve screen with its 3D and dashboard pages once, not a second pair. */
    @Test
    public void serveScreenSurvivesRotation() throws Exception {
        Navigator.openPracticeServe(RuntimeEnvironment.getApplication());
        // Built directly instead of through SensorKit.open, so this test destroys it itself below.
        ActivityController<PracticeServeActivity> serve = Robolectric.buildActivity(PracticeServeActivity.class, next()).setup().visible();
        SensorKit.idle(500);
        // recreate stands in for the rotation, rebuilding the activity from its saved state.
        serve.recreate();
        SensorKit.idle(500);
        // Two children means the 3D and dashboard pages were each added once after the rebuild.
        assertEquals(2, ((ViewGroup) serve.get().findViewById(R.id.fl_frag_container)).getChildCount());
        serve.pause().stop().destroy();
    }

    /** With no sensor: the serve page asks for one, in a colour that reads on the light page. */
    @Test
    public void serveWithNoSensor() throws Exception {
        // Overrides the enabled adapter set by signIn, so the screen finds no sensor.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Navigator.openPracticeServe(RuntimeEnvironment.getApplication());
        PracticeServeActivity serve = SensorKit.open(PracticeServeActivity.class, next());
        SensorKit.idle(500);
        TextView connect = (TextView) serve.findViewById(R.id.tv_connect_sensor);
        assertEquals(serve.getString(R.string.s_connect_sensor).toUpperCase(), connect.getText().toString());
        assertTrue(PlayJobsTest.readable(connect));
    }

    /** A dashboard tile opens its metric across today's serves, step by step. */
    @Test
    public void followOneServeMetric() throws Exception {
        PracticeServeActivity serve = serve();
        for (android.app.Fragment f : serve.getFragmentManager().getFragments()) {
            if (f instanceof DashboardFragment) {
                f.getView().findViewById(R.id.stats_item_ball_spin).performClick();
            }
        }
        // The spin tile's click started the focus screen; open builds it from that intent.
        ServeFocusActivity focus = SensorKit.open(ServeFocusActivity.class, next());
        SensorKit.idle(100);
        // Spin of the newest serve, before stepping back to the earlier one below.
        assertEquals("2400", text(focus.getWindow().getDecorView(), R.id.stats_item));
        ViewGroup select = (ViewGroup) focus.findViewById(R.id.swing_select_view);
        assertEquals("Stroke 2", ((TextView) select.getChildAt(1)).getText().toString());
        select.getChildAt(0).performClick();
        SensorKit.idle(0);
        assertEquals("3000", text(focus.getWindow().getDecorView(), R.id.stats_item));
        assertTrue(PlayJobsTest.readable((TextView) focus.findViewById(R.id.stats_item).findViewById(R.id.tv_value)));
        // The second top-bar button starts the next metric, focus 3.
        focus.findViewById(R.id.iv_top_bar_right_second).performClick();
        assertEquals(3, next().getIntExtra("param_focus", 0));
    }

    /** The more menu renames the shown serve (queued for upload) and removes it from the day. */
    @Test
    public void renameAndRemoveAServe() throws Exception {
        PracticeServeActivity serve = serve();
        View top = serve.findViewById(R.id.layout_top_right);
        // The more menu opens a dialog whose edit-name entry opens SimpleEditDialog.
        PlayJobsTest.click(top, R.id.iv_more);
        PlayJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), serve.getString(R.string.ht_edit_name));
        SimpleEditDialog edit = (SimpleEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) PlayJobsTest.find(edit.getWindow().getDecorView(), EditText.class)).setText("Ace");
        edit.getPositiveButtonView().performClick();
        // The rename is applied on the main looper before the label is read.
        SensorKit.idle(0);
        TextView name = (TextView) ((ViewGroup) serve.findViewById(R.id.swing_select_view)).getChildAt(1);
        assertEquals("Ace", name.getText().toString());
        Swing ace = null;
        // The newest swing by happened time is the second serve, the one on screen.
        for (Swing swing : new SwingRepository().getSwingList(10)) {
            ace = ace == null || swing.getHappenedTime() > ace.getHappenedTime() ? swing : ace;
        }
        assertEquals("Ace", ace.getName());
        // Renaming leaves a task info record under kind 8 for this swing id.
        assertNotNull(TaskInfoStore.getInstance().queryTaskInfo(8, ace.get_id()));

        PlayJobsTest.click(top, R.id.iv_more);
        PlayJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), serve.getString(R.string.ht_remove_from_history));
        // Removal needs the confirm button of the follow-up dialog.
        PlayJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm1);
        assertNull(new SwingRepository().getSwing(ace.get_id()));
        // Removal leaves a task info record under kind 6 for the same id.
        assertNotNull(TaskInfoStore.getInstance().queryTaskInfo(6, ace.get_id()));
        // The day row counts one serve instead of two.
        assertEquals(1, DBManager.getInstance().queryDayServeStatsByDateRx(DateUtil.getTodayAsInt()).toBlocking().first().getSwings());
        assertEquals("", name.getText().toString()); // back to the guide, waiting for a serve
    }
}
