package unnamed;

/**
 * An operation on a match video: type 0 deletes the video whose id is value.
 */
public class VideoOperationEvent {
    public int type;
    public long value;

    public VideoOperationEvent(int type, long value) {
        this.type = type;
        this.value = value;
    }
}
