// Stand-in for the sensor's BLE library scanner: while scanning it looks at the sensors in range
// (com.ixbetia.ble.SensorAir, the run's sensor file) once a second and keeps them in SensorRegistry
// with a fresh last-seen time.
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.ixbetia.ble.SensorAir;
import com.ixbetia.ble.ZeppSensor;

public class ScanManager {
    private static ScanManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            scanOnce();
            handler.postDelayed(this, 1000);
        }
    };

    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    /**
     * False when Bluetooth is off.
     */
    public boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        if (!scanning) {
            scanning = true;
            handler.post(tick);
        }
        return true;
    }

    public void stopScan() {
        scanning = false;
        handler.removeCallbacks(tick);
    }

    private void scanOnce() {
        for (ZeppSensor seen : SensorAir.scan()) {
            ZeppSensor known = SensorRegistry.getInstance().getSensor(seen.getAddress());
            if (known == null) {
                SensorRegistry.getInstance().addSensor(seen.getAddress(), seen);
            } else {
                known.setLastSeenTime(System.currentTimeMillis());
            }
        }
    }
}
