// Stand-in for the sensor's BLE library (com.ixbetia.ble): one link to one sensor. It behaves toward
// the app as the library did: it reports link changes to BleConnectionManager and posts the sync
// events, and hands each packet to the app's sink for the sensor (BleConnectionManager's setup
// helper). What the sensor says and sends comes from SensorAir (the run's sensor file).
package com.ixbetia.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.ixbetia.ble.data.ConnState;

import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.BleConnectionManager;
import unnamed.ConnectionEvent;
import unnamed.DataMessage;
import unnamed.DeviceSetupHelper;
import unnamed.RebootEvent;
import unnamed.SensorNameUpdateEvent;
import unnamed.SensorRegistry;
import unnamed.SessionHandle;
import unnamed.SwingCountEvent;
import unnamed.SyncEnableResultEvent;
import unnamed.SyncProgressEvent;

public class BleController {
    static final long CONNECT_DELAY_MS = 300;
    static final long POLL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String address;
    private ConnState state = ConnState.AVAILABLE;
    private ZeppSensor sensor;
    private boolean measuring;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            pollSensor();
        }
    };

    public boolean isFree() {
        return address == null;
    }

    public String getAddress() {
        return address;
    }

    public ConnState getConnState() {
        return state;
    }

    public boolean isReady() {
        return state == ConnState.CONNECTED;
    }

    public String getConnectedAddress() {
        return state == ConnState.CONNECTED ? address : null;
    }

    public String getSensorAddress() {
        return state == ConnState.CONNECTED || state == ConnState.CONNECTING ? address : null;
    }

    /**
     * False (and ERROR reported) when Bluetooth is off. Otherwise the link comes up (CONNECTED)
     * shortly after if the sensor is in range, or fails (ERROR).
     */
    public boolean connect(final String addr) {
        address = addr;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            state = ConnState.ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleConnectionManager.getInstance().onConnectError(addr, 2);
                }
            });
            return false;
        }
        state = ConnState.CONNECTING;
        EventBus.getDefault().post(new ConnectionEvent(addr, ConnState.CONNECTING));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkUp(addr);
            }
        }, CONNECT_DELAY_MS);
        return true;
    }

    private void linkUp(String addr) {
        if (!addr.equals(address) || state != ConnState.CONNECTING) {
            return;
        }
        sensor = SensorAir.find(addr);
        if (sensor == null) {
            state = ConnState.ERROR;
            BleConnectionManager.getInstance().onConnectError(addr, 1);
            return;
        }
        state = ConnState.CONNECTED;
        ZeppSensor known = SensorRegistry.getInstance().getSensor(addr);
        if (known == null) {
            SensorRegistry.getInstance().addSensor(addr, sensor);
            known = sensor;
        }
        known.setConnState(ConnState.CONNECTED);
        known.setConnected(true);
        known.setLastSeenTime(System.currentTimeMillis());
        BleConnectionManager.getInstance().onControllerConnected(this, addr);
        handler.postDelayed(poll, POLL_MS);
    }

    public void disconnect() {
        if (state == ConnState.CONNECTED || state == ConnState.CONNECTING) {
            linkDown();
        }
    }

    private void linkDown() {
        handler.removeCallbacksAndMessages(null);
        state = ConnState.DISCONNECTED;
        measuring = false;
        BleConnectionManager.getInstance().onDisconnected(address);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        address = null;
        sensor = null;
        state = ConnState.AVAILABLE;
        measuring = false;
    }

    /**
     * Any mode turns live swing sending on.
     */
    public void configure(int mode, boolean autoMode) {
        measuring = true;
    }

    public void startMeasure() {
        measuring = true;
    }

    public void pauseMeasure() {
        measuring = false;
    }

    public void stopMeasure() {
        measuring = false;
    }

    public int getBattery() {
        return sensor == null ? -1 : sensor.getBattery();
    }

    public boolean isCharging() {
        return sensor != null && sensor.isCharging();
    }

    public byte getDeviceVersion() {
        return sensor == null ? 0 : (byte) sensor.getVersion();
    }

    public int getOfflineSwingCount() {
        return address == null ? 0 : SensorAir.stored(address, 127).size();
    }

    public int getOfflineDataCount() {
        return getOfflineSwingCount();
    }

    public int getPendingSyncCount() {
        return getOfflineSwingCount();
    }

    /**
     * Index of the oldest swing still stored, 0 with none.
     */
    public int getStartSwingIndex() {
        int start = 0;
        if (address != null) {
            for (String[] f : SensorAir.stored(address, 127)) {
                int index = Integer.parseInt(f[2]);
                start = start == 0 ? index : Math.min(start, index);
            }
        }
        return start;
    }

    /**
     * Sends the stored swings from this index on (127: all), oldest first, then keeps measuring.
     * Without a link the request fails with status 2 (not connected).
     */
    public void enableDataSyncWithIndex(int index, boolean flag) {
        if (state != ConnState.CONNECTED) {
            EventBus.getDefault().post(new SyncEnableResultEvent(device(), false, 2));
            return;
        }
        final String addr = address;
        final List<String[]> items = SensorAir.stored(addr, index);
        EventBus.getDefault().post(new SyncEnableResultEvent(device(), true, 0));
        EventBus.getDefault().post(new SwingCountEvent(addr, items.size()));
        for (int i = 0; i < items.size(); i++) {
            final String[] f = items.get(i);
            final int remaining = items.size() - i - 1;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != ConnState.CONNECTED || !addr.equals(address) || !SensorAir.markSynced(addr, f[2])) {
                        return;
                    }
                    deliver(SensorAir.hex(f[4]), Long.parseLong(f[3]), Integer.parseInt(f[2]), false);
                    EventBus.getDefault().post(new SyncProgressEvent(addr, remaining));
                }
            });
        }
        measuring = true;
    }

    /**
     * The sensor takes the restart (RebootEvent) and drops the link; the app connects it again.
     */
    public void resetSensor() {
        boolean accepted = state == ConnState.CONNECTED;
        if (accepted) {
            linkDown();
        }
        EventBus.getDefault().post(new RebootEvent(accepted));
    }

    /**
     * The sensor leaves for its firmware loader, so the link drops.
     */
    public void gotoDfu() {
        disconnect();
    }

    /**
     * The app writes the sensor's new name.
     */
    public void sendData(byte[] data) {
        if (state == ConnState.CONNECTED) {
            SensorAir.rename(address, new String(data));
            EventBus.getDefault().post(new SensorNameUpdateEvent());
        }
    }

    private BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    private void pollSensor() {
        if (state != ConnState.CONNECTED) {
            return;
        }
        ZeppSensor now = SensorAir.find(address);
        if (now != null) {
            sensor = now; // battery and charging as the sensor reports them now
        }
        for (String[] item : SensorAir.pending(address)) {
            if (item[1].equals("lost")) {
                SensorAir.sent(address, Integer.parseInt(item[0]));
                linkDown();
                return;
            }
            if (item[1].equals("info") && item.length >= 4) {
                SensorAir.sent(address, Integer.parseInt(item[0]));
                deliver(SensorAir.hex(item[3]), System.currentTimeMillis(), -1, true);
                continue;
            }
            if (!measuring || item.length < 5) {
                break;
            }
            SensorAir.sent(address, Integer.parseInt(item[0]));
            deliver(SensorAir.hex(item[4]), Long.parseLong(item[3]), 0, true);
        }
        handler.postDelayed(poll, POLL_MS);
    }

    private void deliver(byte[] data, long happenedAt, int swingIndex, boolean online) {
        DeviceSetupHelper helper = BleConnectionManager.getInstance().getSetupHelper();
        SessionHandle sink = helper == null ? null : helper.getProviderByKey(address);
        if (sink == null) {
            return;
        }
        DataMessage msg = new DataMessage();
        msg.data = data;
        msg.happenedAt = happenedAt;
        msg.sensorAddress = address;
        msg.swingIndex = swingIndex;
        msg.isOnline = online;
        if (swingIndex < 0) {
            sink.onInformation(msg);
        } else if (data.length > 13 && data[13] == 2) {
            sink.on3DData(msg);
        } else {
            sink.onSwingData(msg);
        }
    }
}
