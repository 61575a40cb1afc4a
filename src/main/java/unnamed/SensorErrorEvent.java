package unnamed;

/**
 * The sensor at address reported errorCode.
 */
public class SensorErrorEvent {
    public String address;
    public int errorCode;

    public SensorErrorEvent(String address, int errorCode) {
        this.address = address;
        this.errorCode = errorCode;
    }
}
