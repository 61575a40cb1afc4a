package unnamed;

/**
 * The report's video player moved on to the video at index.
 */
public class PlayIndexEvent {
    public int index;

    public PlayIndexEvent(int index) {
        this.index = index;
    }
}
