/*
 * Keeps a process-wide map from sensor address to ZeppSensor, shared with BleConnectionManager,
 * which reads it for names and for battery and charging fallbacks, and updates it on disconnect
 * and on error. Changes to the map lock on the instance. getActiveSensors combines recency with
 * the controllers' view: a sensor counts as active if it was seen in the last 20 seconds or if a
 * controller reports its address.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.ble.data.ConnState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensorRegistry {

    private static SensorRegistry instance;
    private String tag = SensorRegistry.class.getSimpleName();
    private Map<String, ZeppSensor> sensors = new HashMap<>();

    public static SensorRegistry getInstance() {
        if (instance == null) {
            instance = new SensorRegistry();
        }
        return instance;
    }

    public void addSensor(String address, ZeppSensor sensor) {
        synchronized (this) {
            // A null sensor is rejected with IllegalArgumentException; an existing entry for the
            // address is replaced.
            if (sensor == null) {
                throw new IllegalArgumentException("sensor cannot null !!! ");
            }
            sensors.put(address, sensor);
        }
    }

    public void removeSensor(String address) {
        synchronized (this) {
            // An absent address is ignored.
            if (sensors.containsKey(address)) {
                sensors.remove(address);
            }
        }
    }

    public void clearSensors() {
        synchronized (this) {
            sensors.clear();
        }
    }

    public boolean hasSensor(String address) {
        synchronized (this) {
            boolean contains = sensors.containsKey(address);
            Logger.debug(tag, address + " hasSensor() " + contains);
            return contains;
        }
    }

    public Map<String, ZeppSensor> getActiveSensors() {
        Map<String, ZeppSensor> result = new HashMap<>();
        synchronized (this) {
            Set<String> keys = sensors.keySet();
            long now = System.currentTimeMillis();
            for (String address : keys) {
                ZeppSensor s = sensors.get(address);
                // Example: a sensor last seen 25 s ago fails this time check but is added back if
                // a controller still reports it connected.
                if (now - s.getLastSeenTime() <= 20000L) {
                    result.put(address, sensors.get(address));
                }
            }
            List<String> connected = BleConnectionManager.getInstance().getConnectedAddresses();
            if (connected != null && connected.size() > 0) {
                for (String address : connected) {
                    if (!result.containsKey(address)) {
                        // An address from a controller that has no registry entry is added with a
                        // null value, so users of the result must allow null sensors.
                        result.put(address, sensors.get(address));
                    }
                }
            }
            List<String> active = BleConnectionManager.getInstance().getSensorAddresses();
            if (active != null && active.size() > 0) {
                for (String address : active) {
                    if (!result.containsKey(address)) {
                        result.put(address, sensors.get(address));
                    }
                }
            }
        }
        return result;
    }

    public String getSensorName(String address) {
        String name = address;
        // Falls back to the address itself for an empty or unregistered address.
        if (!TextUtils.isEmpty(address)) {
            ZeppSensor sensor = sensors.get(address);
            if (sensor != null) {
                name = sensor.getName();
            }
        }
        return name;
    }

    public ZeppSensor getSensor(String address) {
        return sensors.get(address);
    }

    public void setSensorName(String address, String name) {
        synchronized (this) {
            if (sensors.get(address) != null) {
                sensors.get(address).setName(name);
            }
        }
    }

    public void updateConnState(String address, ConnState state) {
        synchronized (this) {
            Iterator<Map.Entry<String, ZeppSensor>> it = sensors.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ZeppSensor> entry = it.next();
                if (entry.getKey().equals(address)) {
                    // Besides setting the state, marks the sensor disconnected and stamps
                    // last-seen with the current time, which keeps it in getActiveSensors for
                    // another 20 s. An unknown address changes nothing.
                    entry.getValue().setConnState(state);
                    entry.getValue().setConnected(false);
                    entry.getValue().setLastSeenTime(System.currentTimeMillis());
                }
            }
        }
    }
}
