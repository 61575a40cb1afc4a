package unnamed;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.tennis.R;

/**
 * State of the signed-in user's sensor, for screens that need it before they start.
 */
public class SensorStatusHelper {

    private static String address() {
        User user = UserSession.getInstance().getCurrentUser();
        return user == null ? null : user.getSensorAddress();
    }

    private static boolean isSensorConnected() {
        return BleConnectionManager.getInstance().isKnownAddress(address());
    }

    /**
     * Connected but still sending its stored swings.
     */
    public static boolean isBlocked() {
        return isSensorConnected() && BleConnectionManager.getInstance().hasPendingSync(address());
    }

    /**
     * Connected but not measuring: not ready, or charging.
     */
    public static boolean isSensorUnavailable() {
        String address = address();
        return !BleConnectionManager.getInstance().isSwingActive(address) || BleConnectionManager.getInstance().isCharging(address);
    }

    public static String getBlockedMessage() {
        return ZPApplication.getInstance().getString(R.string.sync_offline_data);
    }

    public static String getSyncOfflineDataBlockedText() {
        return getBlockedMessage();
    }

    public static String getSensorNotPairedMessage() {
        return ZPApplication.getInstance().getString(R.string.ht_please_connect_sensor);
    }

    public static String getSensorUnavailableMessage() {
        return ZPApplication.getInstance().getString(BleConnectionManager.getInstance().isCharging(address())
                ? R.string.ht_sensor_is_charging : R.string.str_sensor_unable_connect_tip);
    }
}
