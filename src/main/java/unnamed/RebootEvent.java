package unnamed;

/**
 * Outcome of a sensor restart.
 */
public class RebootEvent {
    public boolean success;

    public RebootEvent(boolean success) {
        this.success = success;
    }
}
