/*
 * Event object that carries one public, mutable int value given at construction.
 */
package unnamed;

public class HistoryTitleEvent {
    public int value;

    public HistoryTitleEvent(int value) {
        this.value = value;
    }
}
