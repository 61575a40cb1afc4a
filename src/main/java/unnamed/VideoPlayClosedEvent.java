/*
 * An event object carrying one public boolean value, set when it is constructed.
 */
package unnamed;

public class VideoPlayClosedEvent {

    public VideoPlayClosedEvent(boolean value) {
        this.value = value;
    }

    public boolean value;
}
