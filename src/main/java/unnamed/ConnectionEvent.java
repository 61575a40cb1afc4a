package unnamed;

import com.ixbetia.ble.data.ConnState;

/**
 * A sensor link has started coming up (CONNECTING); ConnStateEvent carries the states it ends in.
 */
public class ConnectionEvent {
    public String address;
    public ConnState state;

    public ConnectionEvent(String address, ConnState state) {
        this.address = address;
        this.state = state;
    }
}
