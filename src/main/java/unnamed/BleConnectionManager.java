/*
 * Keeps a fixed pool of four BLE controllers and routes sensor operations to them by address, as a
 * process-wide singleton. Connecting takes the first free controller, after checking that no
 * in-use controller already holds the address in a connected or connecting state. Most other calls
 * look up the controller with a matching address and do nothing when there is none. Connection
 * callbacks post ConnStateEvent objects on EventBus, update SensorRegistry and forward to an
 * optional ConnectionListener. A main-looper Handler carries delayed work: message 1 retries a
 * connection and message 3 reports a forced firmware update. init must run before the context,
 * setup helper, model directory or device type are used.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.ble.data.ConnState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class BleConnectionManager {

    private static BleConnectionManager instance;
    private String tag = BleConnectionManager.class.getSimpleName();

    /**
     * Pool size; the pool is built once, by createControllers in the private constructor.
     */
    private int controllerCount = 4;
    private List<BleController> controllers = new ArrayList<>();
    private boolean running = false;
    public static boolean enabled = false;
    private Handler handler;

    /**
     * Zero until init picks an edition-specific value; it stays zero if neither edition check
     * matches, so a later init can try again.
     */
    private byte deviceType;
    private String algoModelDir;
    private DeviceSetupHelper setupHelper;
    private Context context;
    private ConnectionListener listener;

    public interface ConnectionListener {
        void onSetupStarted(String address);
        void onSensorData(String address, byte[] data);
        void onSensorMessage(String address, byte[] message);
        void onSensorConnected(ZeppSensor sensor);
        void onSensorDisconnected(String address);
        void onSensorError(String address, int errorCode);
        void onOfflineSwingCount(String address, int count);
        void onFirmwareUpdateRequired(String address);
    }

    private BleConnectionManager() {
        // Bound to the main looper, so retries and listener calls from delayed messages run on the
        // UI thread whichever thread posts them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;

                String address;
                switch (what) {
                    case 1: // retry connecting during setup
                        // msg.obj must be the sensor address string; the retry goes through
                        // connectSensor, so nothing happens if that address is already connected
                        // or connecting.
                        address = (String) msg.obj;
                        Logger.debug(tag, "game setup try active next " + address);
                        connectSensor(address);
                        break;

                    default:
                        break;

                    case 3: // forced firmware update
                        if (listener != null) {
                            String connectedAddress = (String) msg.obj;
                            listener.onFirmwareUpdateRequired(connectedAddress);
                        }
                        break;
                }
            }
        };
        createControllers();
    }

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            instance = new BleConnectionManager();
        }
        return instance;
    }

    public void init(Context ctx, DeviceSetupHelper helper) {
        context = ctx;
        setupHelper = helper;
        // The model directory is set only on the first init, as <filesDir>/copyer/algo_models/;
        // later calls with another context keep the first path.
        if (algoModelDir == null) {
            algoModelDir = ctx.getFilesDir() + File.separator + "copyer" + File.separator + "algo_models" + File.separator;
        }
        if (deviceType == 0) {
            if (AppInfoHelper.isPartnerEdition(ctx)) {
                deviceType = (byte) 0x4C;
            } else if (AppInfoHelper.isStandardEdition(ctx)) {
                deviceType = (byte) 0x4A;
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean r) {
        running = r;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public String getAlgoModelDir() {
        return algoModelDir;
    }

    public Context getContext() {
        return context;
    }

    public DeviceSetupHelper getSetupHelper() {
        return setupHelper;
    }

    private void createControllers() {
        for (int i = 0; i < controllerCount; i++) {
            BleController controller = new BleController();
            controllers.add(controller);
        }
    }

    /**
     * Returns the first controller whose isFree() is true, or null when all four are taken;
     * connectSensor relies on that null to skip connecting.
     */
    public BleController findActiveController() {
        for (BleController controller : controllers) {
            if (controller.isFree()) {
                return controller;
            }
        }
        return null;
    }

    /**
     * Collects the controllers that are not free, that is, the ones bound to some sensor;
     * isAddressActive and hasIdleControllerFor scan only these.
     */
    public List<BleController> getIdleControllers() {
        List<BleController> idle = new ArrayList<>();
        for (BleController controller : controllers) {
            if (!controller.isFree()) {
                idle.add(controller);
            }
        }
        return idle;
    }

    public boolean hasIdleControllerFor(String address) {
        List<BleController> idle = getIdleControllers();
        for (BleController c : idle) {
            if (c.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on controller.getAddress(). A null address gives null, and if two controllers share
     * an address the first in pool order wins.
     */
    public BleController findControllerByAddress(String address) {
        if (controllers != null && address != null) {
            for (BleController controller : controllers) {
                if (address.equals(controller.getAddress())) {
                    return controller;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * With no free controller nothing is connected, and only the log records the attempt.
     */
    public void connectSensor(String address) {
        Logger.debug(tag, "match data .. connect with address " + address);
        if (!isAddressActive(address)) {
            BleController ctrl = findActiveController();
            if (ctrl != null) {
                connectControllerToSensor(ctrl, address);
            }
            Logger.info(tag, "connect(), address = " + address + " , bleController = " + (ctrl == null ? "controller is null" : ctrl.getAddress()));
        }
    }

    /**
     * Walks the in-use controllers in pool order. On the controller that matches the address,
     * CONNECTED or CONNECTING means active; any other state releases it and reports inactive, so
     * the caller takes a free slot. Controllers before the match that are DISCONNECTED or ERROR
     * are released along the way, and the break ends that cleanup at the match. Example: with the
     * pool [A:ERROR, B:CONNECTING], checking B releases A and returns true.
     */
    private boolean isAddressActive(String address) {
        List<BleController> idle = getIdleControllers();
        boolean result = false;
        Logger.debug(tag, "game setup running controller size()= " + idle.size() + " check addr " + address);
        for (BleController controller : idle) {
            Logger.debug(tag, "game setup all running controller state " + controller.getConnState() + " " + controller.getAddress());
            if (address.equals(controller.getAddress())) {
                Logger.debug(tag, "game setup is Running state " + controller.getConnState() + " " + controller.getAddress());
                if (controller.getConnState() == ConnState.CONNECTED) {
                    result = true;
                } else if (controller.getConnState() == ConnState.CONNECTING) {
                    result = true;
                } else {
                    controller.release();
                    result = false;
                }
                break;
            }
            if (controller.getConnState() == ConnState.DISCONNECTED || controller.getConnState() == ConnState.ERROR) {
                controller.release();
            }
        }
        return result;
    }

    private void connectControllerToSensor(BleController controller, String address) {
        boolean success = controller.connect(address);
        Logger.debug(tag, "game setup connect sensor with controller " + success + " " + address);
    }

    /**
     * Only asks the controller to disconnect; the registry and listener updates are in
     * onDisconnected.
     */
    public void disconnectSensor(String address) {
        BleController controller = findControllerByAddress(address);
        Logger.debug(tag, "match data .. disConnectSensor " + address + " ,name = " + SensorRegistry.getInstance().getSensorName(address) + " , controller" + controller);
        if (controller != null) {
            controller.disconnect();
        } else {
            Logger.debug(tag, "match data .. disConnect bleController = null && sensorAddress = " + address);
        }
    }

    public void disconnectSensors(List<String> addresses) {
        for (String addr : addresses) {
            disconnectSensor(addr);
        }
    }

    /**
     * Calls disconnect on every controller in the pool, free ones included.
     */
    public void disconnectAll() {
        for (BleController controller : controllers) {
            Logger.debug(tag, "match data .. disConnectAll() " + controller.getAddress());
            controller.disconnect();
        }
    }

    /**
     * True only for a non-empty address that some controller currently reports through
     * getConnectedAddress.
     */
    public boolean isKnownAddress(String address) {
        return !TextUtils.isEmpty(address) && getConnectedAddresses() != null && getConnectedAddresses().contains(address);
    }

    public ConnState getConnState(String address) {
        BleController controller = findControllerByAddress(address);
        // A missing controller is reported as AVAILABLE, so an unknown address and a free sensor
        // look the same to callers.
        return controller != null ? controller.getConnState() : ConnState.AVAILABLE;
    }

    public void onControllerConnected(BleController controller, String address) {
        // Stops scanning and broadcasts CONNECTED; the listener hears of it only if the sensor is
        // in SensorRegistry. After that the method either schedules a forced firmware update or,
        // for a ready controller, reports offline swings or configures it.
        ScanManager.getInstance().stopScan();
        EventBus.getDefault().post(new ConnStateEvent(address, ConnState.CONNECTED));
        ZeppSensor sensor = SensorRegistry.getInstance().getSensor(address);
        if (listener != null && sensor != null) {
            listener.onSensorConnected(sensor);
        }
        int battery = getBattery(address);
        int offCount = controller.getOfflineSwingCount();
        Log.i(tag, "BthManager onConnected offline cnt = " + offCount + ", battery = " + battery);
        // The firmware update takes priority when battery is at least 10, fewer than 30 offline
        // swings are waiting and SensorUtils reports the sensor as needing it. Example: battery 40
        // with 5 swings forces the update, while battery 8 falls through to the ready check.
        // Message 3 is sent after a 200 ms delay and reaches the listener on the main thread.
        if (battery >= 10 && offCount < 30 && SensorUtils.needsFirmwareUpdate(sensor)) {
            Log.i(tag, "BthManager onConnected, force firmware update");
            Message msg = new Message();
            msg.what = 3;
            msg.obj = address;
            handler.sendMessageDelayed(msg, 200L);
        } else if (controller.isReady()) {
            Logger.debug(tag, "onConnected offline swing count: " + offCount);
            // Offline swings go to the listener first; only a controller with none is configured
            // at once, with mode 127 and auto mode off.
            if (offCount > 0) {
                if (listener != null) {
                    listener.onOfflineSwingCount(address, offCount);
                }
            } else {
                configureController(address, 127, false);
            }
        }
    }

    public void configureController(String address, int mode, boolean autoMode) {
        BleController controller = findControllerByAddress(address);
        if (controller != null) {
            controller.configure(mode, autoMode);
        }
    }

    public void onConnectError(String address, int errorCode) {
        Logger.debug(tag, address + " = adr, onError()");
        EventBus.getDefault().post(new ConnStateEvent(address, ConnState.ERROR));
        // Dropping the sensor makes getSensor return null for this address until it is added
        // again.
        SensorRegistry.getInstance().removeSensor(address);
    }

    public void onDisconnected(String address) {
        Logger.debug(tag, "match data .. onDisconnected " + address + " game setup");
        // The listener is told first; then the registry entry is marked AVAILABLE with a fresh
        // last-seen time, and only after that is DISCONNECTED posted.
        if (listener != null) {
            listener.onSensorDisconnected(address);
        }
        SensorRegistry.getInstance().updateConnState(address, ConnState.AVAILABLE);
        EventBus.getDefault().post(new ConnStateEvent(address, ConnState.DISCONNECTED));
    }

    public boolean hasPendingSync(String address) {
        BleController controller = findControllerByAddress(address);
        // False when no controller holds the address.
        return controller != null && controller.getPendingSyncCount() > 0;
    }

    /**
     * The measure controls are ignored for an address that has no controller.
     */
    public void startMeasure(String address) {
        BleController controller = findControllerByAddress(address);
        if (controller != null) {
            controller.startMeasure();
        }
    }

    public void pauseMeasure(String address) {
        BleController controller = findControllerByAddress(address);
        if (controller != null) {
            controller.pauseMeasure();
        }
    }

    public void stopMeasure(String address) {
        BleController controller = findControllerByAddress(address);
        if (controller != null) {
            controller.stopMeasure();
        }
    }

    /**
     * Duplicates are removed, so two controllers reporting the same connected address give one
     * entry. Each call builds a new list.
     */
    public List<String> getConnectedAddresses() {
        List<String> addresses = new ArrayList<>();
        for (BleController controller : controllers) {
            if (controller.getConnectedAddress() != null && !addresses.contains(controller.getConnectedAddress())) {
                addresses.add(controller.getConnectedAddress());
            }
        }
        return addresses;
    }

    /**
     * Unlike getConnectedAddresses, duplicates are kept here; SensorRegistry.getActiveSensors
     * merges this list into its result.
     */
    public List<String> getSensorAddresses() {
        List<String> addresses = new ArrayList<>();
        for (BleController controller : controllers) {
            if (controller.getSensorAddress() != null) {
                addresses.add(controller.getSensorAddress());
            }
        }
        return addresses;
    }

    /**
     * Returns the registry name only for a currently connected address, and the address itself
     * otherwise; getSensorName also falls back to the address for an unknown sensor.
     */
    public String resolveDisplayName(String address) {
        String name = address;
        for (String addr : getConnectedAddresses()) {
            if (addr.equals(name)) {
                name = SensorRegistry.getInstance().getSensorName(name);
                break;
            }
        }
        return name;
    }

    public int getBattery(String address) {
        BleController controller = findControllerByAddress(address);
        // Starts at 0, so an address with no controller reports 0 rather than the registry value.
        int battery = 0;
        if (controller != null) {
            battery = controller.getBattery();
        }
        // A negative controller reading falls back to the registered sensor's battery; for
        // example, controller -1 with sensor 55 gives 55.
        if (battery < 0) {
            ZeppSensor sensor = SensorRegistry.getInstance().getSensor(address);
            if (sensor != null) {
                battery = sensor.getBattery();
            }
        }
        return battery;
    }

    public Byte getDeviceVersion(String address) {
        BleController controller = findControllerByAddress(address);
        // Boxed so callers can tell a missing controller (null) from a real version byte.
        return controller == null ? null : Byte.valueOf(controller.getDeviceVersion());
    }

    public boolean isCharging(String address) {
        BleController controller = findControllerByAddress(address);
        boolean charging = false;
        if (controller != null) {
            charging = controller.isCharging();
        }
        // Uses the same negative-battery test as getBattery to decide whether the registry's
        // charging flag replaces the controller's.
        if (getBattery(address) < 0) {
            ZeppSensor sensor = SensorRegistry.getInstance().getSensor(address);
            if (sensor != null) {
                charging = sensor.isCharging();
            }
        }
        return charging;
    }

    public boolean isSwingActive(String address) {
        boolean active = false;
        // Requires the address to be connected and its controller ready; every other case gives
        // false.
        if (isKnownAddress(address)) {
            BleController controller = findControllerByAddress(address);
            if (controller != null) {
                active = controller.isReady();
            }
        }
        return active;
    }

    public boolean isSensorReady(String address) {
        ZeppSensor sensor = SensorRegistry.getInstance().getSensor(address);
        return sensor != null ? SensorUtils.isSensorReady(sensor) : false;
    }

    public void sendData(String address, byte[] data) {
        BleController controller = findControllerByAddress(address);
        if (controller != null) {
            controller.sendData(data);
        }
    }

    /**
     * The result says whether a controller received the DFU request, not whether the device
     * entered DFU.
     */
    public boolean gotoDfu(String address) {
        BleController controller = findControllerByAddress(address);
        boolean isNull = controller == null;
        Logger.debug(tag, address + " gotoDfu ble controller is null ? " + isNull);
        if (controller != null) {
            controller.gotoDfu();
            return true;
        }
        return false;
    }

    public void resetSensor(String address) {
        BleController controller = findControllerByAddress(address);
        if (controller != null) {
            controller.resetSensor();
        }
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False on a device with no Bluetooth adapter as well as when Bluetooth is switched off.
        return adapter != null && adapter.isEnabled();
    }

    public void disconnectAndClear() {
        // The registry is emptied before the controllers are told to disconnect, so a following
        // onDisconnected finds no entry to mark AVAILABLE.
        SensorRegistry.getInstance().clearSensors();
        getInstance().disconnectAll();
    }

    public void startSetupTask() {
        // Needs init to have supplied the setup helper; does nothing when the helper holds no
        // task.
        if (setupHelper.getSetupTask() != null) {
            setupHelper.getSetupTask().start();
        }
    }

    public void cancelSetupRetry() {
        // Drops pending connection retries (message 1); a queued forced-update message 3 stays
        // queued.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    public ConnectionListener getListener() {
        return listener;
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops the callbacks.
     */
    public void setListener(ConnectionListener l) {
        listener = l;
    }
}
