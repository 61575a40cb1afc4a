package unnamed;

import android.text.TextUtils;

import com.ixbetia.ble.ZeppSensor;

/**
 * Checks on a sensor record from the registry.
 */
public class SensorUtils {
    /**
     * A sensor reporting version 0 runs only its firmware loader.
     */
    public static final int MIN_FIRMWARE_VERSION = 1;

    /**
     * Known address and a reported firmware version, 0 (the firmware loader alone) included.
     */
    public static boolean isValid(ZeppSensor sensor) {
        return sensor != null && !TextUtils.isEmpty(sensor.getAddress()) && sensor.getVersion() >= 0;
    }

    /**
     * Valid, connected and not charging: it can take a firmware update (and measure, from version 1).
     */
    public static boolean isSensorReady(ZeppSensor sensor) {
        return isValid(sensor) && BleConnectionManager.getInstance().isKnownAddress(sensor.getAddress())
                && !BleConnectionManager.getInstance().isCharging(sensor.getAddress());
    }

    public static boolean needsFirmwareUpdate(ZeppSensor sensor) {
        return sensor != null && sensor.getVersion() < MIN_FIRMWARE_VERSION;
    }
}
