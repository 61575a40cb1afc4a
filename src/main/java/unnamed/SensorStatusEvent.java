package unnamed;

/**
 * The sensor's status report: whether it is charging.
 */
public class SensorStatusEvent {
    public boolean charging;

    public SensorStatusEvent(boolean charging) {
        this.charging = charging;
    }
}
