package unnamed;

/**
 * One packet from a sensor, as the BLE layer hands it to the sensor's SessionHandle.
 */
public class DataMessage {
    public byte[] data;
    /**
     * When the sensor recorded it, epoch ms.
     */
    public long happenedAt;
    public String sensorAddress;
    /**
     * The sensor's own running number for stored swings, 0 for live ones.
     */
    public int swingIndex;
    /**
     * False for swings stored on the sensor and sent on data sync.
     */
    public boolean isOnline;
    public boolean is3DCompressed;
}
