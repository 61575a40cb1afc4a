package unnamed;

/**
 * Sync state of the sensor at address (its count of swings still to sync).
 */
public class SensorStateEvent {
    public String address;
    public int state;

    public SensorStateEvent(String address, int state) {
        this.address = address;
        this.state = state;
    }
}
