package unnamed;

import android.content.Context;

/**
 * What ReconnectSensorService drives while it reconnects match sensors and pulls their swings.
 */
public interface SyncController {
    boolean ensureBluetoothEnabled(Context context);

    void setOnlyReconnectSensor(boolean onlyReconnect);

    void enableDataSyncDelayed(String sensorAddress, int delayMillis);

    int getConnectedSensorCount();

    int getPositionBySensorAddress(String sensorAddress);

    void updateSyncProgress(int progress);

    void setSwingIndex(String sensorAddress, int index);

    void resetTimeout(int msgType);

    void reset();
}
