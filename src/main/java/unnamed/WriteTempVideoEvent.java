package unnamed;

/**
 * Recording state of the match video: status 1 restarts the temp-file timer for clip, status 3
 * means the temp video was written.
 */
public class WriteTempVideoEvent {
    public int status;
    public RecordingSessions.RallyClip clip;

    public WriteTempVideoEvent(int status, RecordingSessions.RallyClip clip) {
        this.status = status;
        this.clip = clip;
    }
}
