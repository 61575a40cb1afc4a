package unnamed;

import com.ixbetia.ble.data.ConnState;

/**
 * The sensor at sensorAddress, in state, was picked for the player userId.
 */
public class SensorAssignEvent {
    public long userId;
    public String sensorAddress;
    public ConnState state;

    public SensorAssignEvent(long userId, String sensorAddress, ConnState state) {
        this.userId = userId;
        this.sensorAddress = sensorAddress;
        this.state = state;
    }
}
