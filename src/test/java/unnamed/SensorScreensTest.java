/*
 * Covers the sensor screens against sensors written through SensorTestBase: reconnecting after a
 * lost link, the pairing list, the sensor menu, the set-up steps after sign-up and the racket
 * screen. Each test writes its sensors, builds the screen with Robolectric, idles so that
 * connection work can run, and then checks screen state, results, BleConnectionManager's state or
 * the recorded events. SensorScreen gives the tests an activity class of their own to build.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.bleui.fragment.SensorOperateFragment;
import com.ixbetia.loginsystem.activity.ConnectSensorActivity;
import com.ixbetia.loginsystem.fragment.ActivateSensorFragment;
import com.ixbetia.loginsystem.fragment.SensorConnectedFragment;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.racket.view.RacketAndSensorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sensor set-up, the racket screen, pairing, the sensor menu and the link rules, through the sensor screens and the
 * stand-in sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest extends SensorTestBase {

    /**
     * An empty subclass, so Robolectric has a class of its own to build for the sensor base
     * screen.
     */
    public static class SensorScreen extends MainUserSensorBaseActivity {
    }

    /** Rule: a lost link is reported (DISCONNECTED) and the sensor screen connects it again. */
    @Test
    public void lostConnectionIsReportedAndRetried() throws IOException {
        String c = "C0:FF:EE:00:00:03";
        write("sensor " + c + " Racket3 3 90");
        // The address is set on the session user before the screen is built, so the screen finds
        // it when it starts.
        User user = UserSession.getInstance().getCurrentUser();
        user.setSensorAddress(c);
        ActivityController<SensorScreen> screen = Robolectric.buildActivity(SensorScreen.class).setup();
        // The initial connection has to finish before the lost link is simulated.
        idle(400);
        assertEquals(ConnState.CONNECTED, BleConnectionManager.getInstance().getConnState(c));
        write("lost " + c);
        // After the link is lost, DISCONNECTED appears among the events within 1100 ms, and the
        // link is connected again within a further 3500 ms.
        idle(1100);
        assertTrue(events.contains(ConnState.DISCONNECTED));
        idle(3500);
        assertEquals(ConnState.CONNECTED, BleConnectionManager.getInstance().getConnState(c));
        // The screen is torn down through pause, stop and destroy, in that order.
        screen.pause().stop().destroy();
    }

    /** Pairing lists the sensors in range but not the other player's, and assigns the picked one. */
    @Test
    public void pairingSkipsOtherPlayersSensor() throws IOException {
        String mine = "C0:FF:EE:00:00:04";
        String other = "C0:FF:EE:00:00:05";
        write("sensor " + mine + " Mine 3 70", "sensor " + other + " Other 3 70");
        ArrayList<String> others = new ArrayList<>();
        others.add(other);
        // From match set-up for user 7, with the other player's sensor address passed in the list
        // of addresses to leave out.
        Intent intent = new Intent().putExtra("from_where", SensorManagerActivity.FROM_MATCH_SETUP)
                .putExtra("user_id", 7L).putStringArrayListExtra("device_address_list", others);
        ActivityController<SensorManagerActivity> controller = Robolectric.buildActivity(SensorManagerActivity.class, intent).setup();
        idle(1100);
        ListView list = findList(controller.get().getWindow().getDecorView());
        // Two sensors are in range, but only one row is shown, because the address in the list is
        // left out.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        idle(400);
        // Picking the row closes pairing with RESULT_OK and returns the picked sensor's address.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(mine, shadowOf(controller.get()).getResultIntent().getStringExtra("device_address"));
    }

    /** The own connected sensor opens its menu; forgetting it disconnects it and clears the user's sensor. */
    @Test
    public void forgetSensor() throws IOException {
        String d = "C0:FF:EE:00:00:06";
        SensorOperateFragment menu = openOwnSensorMenu(d, "Racket6 3 70");
        // The menu's click handler is called directly with no view.
        menu.onClick(null);
        idle(500);
        assertTrue(events.contains(ConnState.DISCONNECTED));
        // Forgetting leaves user 7's stored sensor address empty, not null.
        assertEquals("", DBManager.getInstance().queryUserById(7L).getSensorAddress());
    }

    /** A sensor that runs only its firmware loader (version 0) offers the firmware update in its menu. */
    @Test
    public void loaderOnlySensorOffersFirmwareUpdate() throws IOException {
        SensorOperateFragment menu = openOwnSensorMenu("C0:FF:EE:00:00:08", "Loader 0 5");
        ArrayList<View> update = new ArrayList<>();
        // The menu is searched for a view whose text is the firmware update string, and exactly
        // one must be found.
        menu.getView().findViewsWithText(update, menu.getString(R.string.str_common_firmware_update),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, update.size());
    }

    /** Sign-up set-up goes charge -> activate -> pairing (Bluetooth on) -> connected step. */
    @Test
    public void setupAfterSignUp() {
        ActivityController<ConnectSensorActivity> controller = Robolectric.buildActivity(ConnectSensorActivity.class).setup();
        // The next button leaves the first step, and idling lets the activate step's fragment
        // appear.
        controller.get().findViewById(R.id.btn_next).performClick();
        idle(1000);
        ActivateSensorFragment activate = (ActivateSensorFragment) controller.get().getFragmentManager()
                .findFragmentByTag(ActivateSensorFragment.class.getSimpleName());
        // The activate button starts the pairing screen, marked as coming from login.
        activate.onBtnClick(null);
        Intent pairing = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SensorManagerActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals(SensorManagerActivity.FROM_LOGIN, pairing.getIntExtra("from_where", 0));
        // A successful result is fed back to the fragment as if pairing had returned, which moves
        // it on to the connected step.
        activate.onActivityResult(20, Activity.RESULT_OK, null);
        idle(1000);
        assertTrue(controller.get().getFragmentManager().findFragmentByTag(SensorConnectedFragment.class.getSimpleName()) != null);
    }

    /** The racket screen shows the connected sensor and its battery; a restart drops and reconnects it. */
    @Test
    public void racketAndSensorRestart() throws IOException {
        String e = "C0:FF:EE:00:00:07";
        write("sensor " + e + " Racket7 3 80");
        UserSession.getInstance().getCurrentUser().setSensorAddress(e);
        ActivityController<RacketAndSensorActivity> controller = Robolectric.buildActivity(RacketAndSensorActivity.class).setup();
        idle(400);
        RacketAndSensorActivity screen = controller.get();
        // The connection label and battery are read from the views after the 400 ms idle.
        assertEquals(screen.getString(R.string.str_common_connected), ((TextView) screen.findViewById(R.id.ftv_sensor_conn)).getText().toString());
        // 80% matches the last value written for this sensor.
        assertEquals("80%", ((TextView) screen.findViewById(R.id.ftv_battery_level_num)).getText().toString());
        // The screen starts the sensor manager for a result, and that request is answered directly
        // with the restart flag and this sensor's address.
        screen.startSensorManager();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("param_restart_sensor", true).putExtra("device_address", e));
        idle(400);
        // The restart shows up as a DISCONNECTED event, and the sensor is connected again
        // afterwards.
        assertTrue(events.contains(ConnState.DISCONNECTED));
        assertEquals(ConnState.CONNECTED, BleConnectionManager.getInstance().getConnState(e));
    }
}
