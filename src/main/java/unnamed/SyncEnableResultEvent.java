package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Answer of a sensor to "enable data sync": success, and its status code on failure.
 */
public class SyncEnableResultEvent {
    public boolean success;
    public int status;
    public BluetoothDevice device;

    public SyncEnableResultEvent(BluetoothDevice device, boolean success, int status) {
        this.device = device;
        this.success = success;
        this.status = status;
    }
}
