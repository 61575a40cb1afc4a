package unnamed;

/**
 * The sensor at address holds count stored swings to sync.
 */
public class SwingCountEvent {
    public String address;
    public int count;

    public SwingCountEvent(String address, int count) {
        this.address = address;
        this.count = count;
    }
}
