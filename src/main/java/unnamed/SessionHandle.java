package unnamed;

/**
 * Per-sensor sink the BLE layer delivers packets to.
 */
public interface SessionHandle {
    void onInformation(DataMessage msg);

    void onSwingData(DataMessage msg);

    void onEndGame();

    void on3DData(DataMessage msg);
}
