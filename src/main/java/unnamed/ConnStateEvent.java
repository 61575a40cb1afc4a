package unnamed;

import com.ixbetia.ble.data.ConnState;

/**
 * A sensor's connection changed. address and sensorAddress both hold the sensor's address.
 */
public class ConnStateEvent {
    public String address;
    public String sensorAddress;
    public ConnState state;
    /** Whether a tournament-mode match was running when the state changed. */
    public boolean tournamentMode;

    public ConnStateEvent(String address, ConnState state) {
        this.address = address;
        this.sensorAddress = address;
        this.state = state;
    }
}
