/*
 * Immutable event object carrying one final integer value.
 */
package unnamed;

public class UpdateProgressEvent {
    public final int value;

    public UpdateProgressEvent(int value) {
        this.value = value;
    }
}
