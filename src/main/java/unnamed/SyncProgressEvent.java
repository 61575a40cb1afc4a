package unnamed;

/**
 * The sensor at address still holds count swings to sync.
 */
public class SyncProgressEvent {
    public String address;
    public int count;

    public SyncProgressEvent(String address, int count) {
        this.address = address;
        this.count = count;
    }
}
