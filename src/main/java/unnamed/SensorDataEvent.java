package unnamed;

/**
 * A new swing was stored: swingId is its new row id, id its local id. Listeners also read
 * whether the sensor's swing type changed (swingChanged, swingType) and the report type to
 * reload (type).
 */
public class SensorDataEvent {
    public long swingId;
    public long id;
    public boolean hasSwing;
    public boolean is3d;
    public boolean isOnline;
    public boolean swingChanged;
    public int swingType;
    public int type;

    public SensorDataEvent(long swingId, long id, boolean is3d, boolean isOnline) {
        this.swingId = swingId;
        this.id = id;
        this.hasSwing = swingId > 0;
        this.is3d = is3d;
        this.isOnline = isOnline;
    }
}
