package unnamed;

/**
 * Given to BleConnectionManager.init: tells the BLE layer where each sensor's packets go.
 */
public interface DeviceSetupHelper {
    SessionHandle getCurrentProvider();

    SessionHandle getProviderByKey(String key);

    /**
     * A task run by BleConnectionManager.startSetupTask, or null for none.
     */
    default SetupTask getSetupTask() {
        return null;
    }

    interface SetupTask {
        void start();
    }
}
