package unnamed;

/**
 * A new swing was stored: swingId is its new row id, id its local id.
 */
public class SensorDataEvent {
    public long swingId;
    public long id;
    public boolean hasSwing;
    public boolean is3d;
    public boolean isOnline;

    public SensorDataEvent(long swingId, long id, boolean is3d, boolean isOnline) {
        this.swingId = swingId;
        this.id = id;
        this.hasSwing = swingId > 0;
        this.is3d = is3d;
        this.isOnline = isOnline;
    }
}
