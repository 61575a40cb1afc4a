/*
 * Walks ConnectSensorActivity from sign-up through pairing a sensor, adding a first racket by
 * scanning its barcode and moving on to CompleteProfileActivity. Before each test a temp file
 * describing one sensor in range is written and its path set in the SensorAir.FILE_PROPERTY system
 * property, Bluetooth is switched on through its shadow and TestBackend signs a user in. idle
 * advances the main looper's clock as well as draining it, so tasks posted with a delay, such as
 * the waits during pairing, get to run. tearDown disconnects every sensor and clears the property
 * so the next test starts without a connection.
 */
package com.ixbetia.loginsystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.SensorAir;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.loginsystem.fragment.ActivateSensorFragment;
import com.ixbetia.loginsystem.fragment.AddRacketFragment;
import com.ixbetia.loginsystem.fragment.EnableBluetoothFragment;
import com.ixbetia.loginsystem.fragment.SensorConnectedFragment;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.onboarding.view.CompleteProfileActivity;
import com.ixbetia.tennis.feature.onboarding.view.SplashActivity;
import com.ixbetia.tennis.feature.racket.view.AddRacketEntryActivity;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import unnamed.ApiRepository;
import unnamed.BleConnectionManager;
import unnamed.PreferenceStore;
import unnamed.TestBackend;
import unnamed.UserSession;

/** Sensor set-up after sign-up and the first racket, on ConnectSensorActivity. */
@RunWith(RobolectricTestRunner.class)
public class SensorSetupJobsTest {

    /**
     * Static, so it keeps counting across the tests of the class and each test gets a different
     * sensor address.
     */
    private static int count;
    private String address;
    private User user;

    @BeforeClass
    public static void server() {
        TestBackend.host();
    }

    @Before
    public void signedUpUserWithSensorInRange() throws Exception {
        TestBackend.runIoInPlace();
        // The counter is formatted as two hex digits: the third test gets C0:5E:70:00:00:03.
        address = String.format("C0:5E:70:00:00:%02X", ++count);
        File air = File.createTempFile("sensor", ".txt");
        air.deleteOnExit();
        FileWriter w = new FileWriter(air);
        // MySensor is the name the pairing test later expects to see on the connected step.
        w.write("sensor " + address + " MySensor 12 85\n");
        w.close();
        System.setProperty(SensorAir.FILE_PROPERTY, air.getPath());
        // Bluetooth starts on; only the pairing test turns it off to go through the enable step.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Kept so a test can attach the sensor address to this user.
        user = TestBackend.signIn();
    }

    @After
    public void tearDown() {
        BleConnectionManager.getInstance().disconnectAll();
        // Draining after disconnecting lets the disconnect callbacks run before hooks and
        // properties are reset.
        idle(0);
        RxJavaHooks.reset();
        System.clearProperty(SensorAir.FILE_PROPERTY);
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward by ms, running tasks that fall due; the following
        // idle runs whatever those tasks posted. With 0 this is a plain drain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(Activity activity, Class<? extends Fragment> cls) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(cls.getSimpleName());
        assertNotNull(cls.getSimpleName() + " not shown", fragment);
        return fragment.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    /** Splash with the user signed in but no sensor yet, as after sign-up: it opens sensor set-up. */
    private Activity startFromSplash() throws Exception {
        // Stored before Splash is built, so the value is already in place when Splash starts.
        PreferenceStore.getInstance().putInt(R.string.pref_version_code, 18);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds of 50 ms sleep and a drain, about five seconds, stopping as soon as
        // Splash has started something; real time has to pass here, not just looper time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle(0);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash routed nowhere", next);
        assertEquals(ConnectSensorActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent Splash started, so the activity gets the same extras Splash gave
        // it.
        return Robolectric.buildActivity(ConnectSensorActivity.class, next).setup().get();
    }

    @Test
    public void pairSensorAfterSignUp() throws Exception {
        Activity setup = startFromSplash();
        click(setup.findViewById(R.id.container_login), R.id.btn_next);           // charged: continue
        // Bluetooth off: the user is asked to turn it on first, then comes back to connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(shown(setup, ActivateSensorFragment.class), R.id.btn_next);
        click(shown(setup, EnableBluetoothFragment.class), R.id.btn_next);
        // Bluetooth is switched back on before the result is delivered, so the activity finds it
        // enabled when it handles the result.
        Intent askBluetooth = shadowOf(setup).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, askBluetooth.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(setup).receiveResult(askBluetooth, Activity.RESULT_OK, null);
        idle(0);
        // Once Bluetooth is on, the enable step has been removed and the activate step is showing
        // again.
        assertNull(setup.getFragmentManager().findFragmentByTag("EnableBluetoothFragment"));
        click(shown(setup, ActivateSensorFragment.class), R.id.btn_next);       // connect

        Intent pairing = shadowOf(setup).getNextStartedActivity();
        assertEquals(SensorManagerActivity.class.getName(), pairing.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(SensorManagerActivity.class, pairing).setup().get();
        // 1100 ms of looper time lets the sensor list fill from the scan.
        idle(1100);
        ListView list = (ListView) PlayJobsTest.find(manager.getWindow().getDecorView(), ListView.class);
        // Exactly one row: the single sensor written to the file in setup.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle(1000);
        assertTrue(manager.isFinishing());
        // The manager's result is handed back by hand, as Robolectric does not pass results
        // between separately built activities.
        shadowOf(setup).receiveResult(pairing, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        idle(0);

        View connected = shown(setup, SensorConnectedFragment.class);
        assertEquals("MySensor", ((TextView) connected.findViewById(R.id.tv_desc)).getText().toString());
        // Pairing also records in preferences that a sensor is connected.
        assertTrue(PreferenceStore.getInstance().getBoolean(R.string.pref_is_connected_sensor, false));
        click(connected, R.id.btn_next);
        shown(setup, AddRacketFragment.class);
    }

    @Test
    public void addFirstRacketByScanThenCompleteProfile() throws Exception {
        // A sensor already connected skips pairing: activate goes straight to "connected".
        user.setSensorAddress(address);
        // The user is stored with the address and the session reloaded from it, so the activity
        // reads a user that already has a sensor.
        com.ixbetia.baseapp.data.DBManager.getInstance().insertOrReplaceUser(user);
        UserSession.getInstance().refreshUser(user.getSId());
        BleConnectionManager.getInstance().connectSensor(address);
        // 1000 ms of looper time for the connection to complete before set-up starts.
        idle(1000);

        // The controller is kept because the racket step is later refreshed by pausing and
        // resuming the activity.
        ActivityController<ConnectSensorActivity> controller = Robolectric.buildActivity(ConnectSensorActivity.class).setup();
        Activity setup = controller.get();
        click(setup.findViewById(R.id.container_login), R.id.btn_next);
        click(shown(setup, ActivateSensorFragment.class), R.id.btn_next);
        click(shown(setup, SensorConnectedFragment.class), R.id.btn_next);
        View add = shown(setup, AddRacketFragment.class);
        click(add, R.id.btn_next);                                                // "Add now": scanner

        Intent scan = shadowOf(setup).getNextStartedActivity();
        assertEquals(AddRacketEntryActivity.class.getName(), scan.getComponent().getClassName());
        final Activity scanner = Robolectric.buildActivity(AddRacketEntryActivity.class, scan).setup().get();
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The decode callback is a private field, read by reflection; calling it reports a scanned
        // code without a camera.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(
                new BarcodeResult(new Result("IXC100-00042", null, null, BarcodeFormat.CODE_128), null));
        // Server calls run on their own threads.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanner.isFinishing();
            }
        }));

        // Back on the racket step: the scanned racket shows and becomes current.
        controller.pause().resume();
        final TextView model = (TextView) add.findViewById(R.id.tv_desc_2);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Court 100".equals(model.getText().toString())
                        && ApiRepository.getInstance().getUserRackets().toBlocking().first().getRackets().get(0).getCurrent();
            }
        }));
        click(add, R.id.btn_next);                                                // "Complete profile"
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is opened with jump_type 2, and set-up finishes behind it.
        assertEquals(2, next.getIntExtra("jump_type", 0));
        assertTrue(setup.isFinishing());
    }

    /** Each step is added over the last: its root hides the steps beneath and takes their taps; back has its word. */
    @Test
    public void eachStepCoversTheStepsBeneath() {
        Activity setup = Robolectric.buildActivity(ConnectSensorActivity.class).setup().get();
        click(setup.findViewById(R.id.container_login), R.id.btn_next);
        View step = shown(setup, ActivateSensorFragment.class);
        assertTrue(step.isClickable());
        // Alpha 255 means the background is fully opaque; the cast fails if the background is not
        // a plain colour.
        assertEquals(255, Color.alpha(((ColorDrawable) step.getBackground()).getColor()));
        assertNotNull(step.findViewById(R.id.iv_top_bar_left).getContentDescription());
        assertTrue(((TextView) step.findViewById(R.id.btn_next)).getText().length() > 0);
    }
}
