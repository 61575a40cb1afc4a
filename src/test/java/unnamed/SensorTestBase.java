package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.SensorAir;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.bleui.fragment.SensorOperateFragment;
import com.ixbetia.tennis.app.ZeppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the sensor tests: a signed-in user, Bluetooth on, and the run's sensor file
 * (com.ixbetia.ble.SensorAir) that the stand-in sensors read.
 */
@Config(application = ZeppApplication.class)
public abstract class SensorTestBase {
    static final long DAY1 = 1767261600000L; // 2026-01-01 10:00 UTC
    static final long DAY2 = DAY1 + 86400000L;
    File file;
    final List<Object> events = new ArrayList<>();
    int before;

    public void onEvent(ConnStateEvent e) { events.add(e.state); }
    public void onEvent(SensorDataEvent e) { events.add(e); }
    public void onEvent(SwingCountEvent e) { events.add(e); }

    /**
     * Points the app at the stand-in server before a test's Application is made: ApiRepository keeps
     * the service of the host it first saw, for every later test in this JVM.
     */
    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    @Before
    public void setUp() throws IOException {
        TestBackend.resetAppState();
        file = File.createTempFile("sensors", ".txt");
        System.setProperty(SensorAir.FILE_PROPERTY, file.getPath());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        User user = new User();
        user.setSId(7);
        user.setHeight(180);
        user.setWeight(75);
        UserSession.getInstance().login(user, "cookie");
        BleConnectionManager.getInstance().init(ZPApplication.getInstance(), MatchDataManager.getInstance());
        SensorRegistry.getInstance().clearSensors();
        EventBus.getDefault().register(this);
        before = ZPApplication.getDaoSession().getSwingDao().loadAll().size();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BleConnectionManager.getInstance().disconnectAll();
        idle(100);
    }

    /** Packet layout of the stand-in engine: angular velocities (deg/s), height (mm), backswing (ms). */
    static String packet(int horizontal, int vertical, int height, int backswing) {
        return String.format("%04x%04x%04x%04x%02x%02x%04x%02x%02x%04x", horizontal & 0xffff, vertical & 0xffff,
                height & 0xffff, backswing, 5, 3, 80, 0, 1, 300);
    }

    void write(String... lines) throws IOException {
        try (FileWriter w = new FileWriter(file, true)) {
            for (String line : lines) {
                w.write(line + "\n");
            }
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Swings stored since the test began. */
    List<Swing> swings() {
        List<Swing> all = ZPApplication.getDaoSession().getSwingDao().loadAll();
        return all.subList(before, all.size());
    }

    void connect(String address) {
        BleConnectionManager.getInstance().connectSensor(address);
        idle(400);
        assertEquals(ConnState.CONNECTED, BleConnectionManager.getInstance().getConnState(address));
    }

    /**
     * Connects the own sensor at address (its name, firmware version and battery as the sensor file
     * has them), opens the sensor list from the racket and sensor screen and taps the sensor, which
     * opens its menu.
     */
    SensorOperateFragment openOwnSensorMenu(String address, String nameVersionBattery) throws IOException {
        write("sensor " + address + " " + nameVersionBattery);
        connect(address);
        Intent intent = new Intent().putExtra("from_where", SensorManagerActivity.FROM_RACKET_SENSOR)
                .putExtra("user_id", 7L).putExtra("device_address", address);
        ActivityController<SensorManagerActivity> controller = Robolectric.buildActivity(SensorManagerActivity.class, intent).setup();
        idle(1100);
        findList(controller.get().getWindow().getDecorView()).performItemClick(null, 0, 0);
        idle(100);
        return (SensorOperateFragment) controller.get().getFragmentManager().getFragments().get(0);
    }

    static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
