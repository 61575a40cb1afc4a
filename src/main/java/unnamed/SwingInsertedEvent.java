package unnamed;

/**
 * A swing from the sensor at address, hit at swingTime, was stored from the raw data row
 * originalDataId.
 */
public class SwingInsertedEvent {
    public String address;
    public long originalDataId;
    public long swingTime;

    public SwingInsertedEvent(String address, long originalDataId, long swingTime) {
        this.address = address;
        this.originalDataId = originalDataId;
        this.swingTime = swingTime;
    }
}
