package unnamed;

/**
 * Debug timeline of a match's offline sensor sync: the recording start, then when reconnecting
 * and syncing began, each logged with the time since the recording started.
 */
public class SyncDataRecorder {

    private static final String TAG = SyncDataRecorder.class.getSimpleName();
    private static SyncDataRecorder instance;

    private long recordingStart;

    public static synchronized SyncDataRecorder getInstance() {
        if (instance == null) {
            instance = new SyncDataRecorder();
        }
        return instance;
    }

    public void startRecording() {
        recordingStart = System.currentTimeMillis();
        Logger.d(TAG, "recording started at %d", recordingStart);
    }

    public void onConnectStart() {
        Logger.d(TAG, "sensor reconnect started %d ms after recording start", System.currentTimeMillis() - recordingStart);
    }

    public void onSyncStart() {
        Logger.d(TAG, "sensor data sync started %d ms after recording start", System.currentTimeMillis() - recordingStart);
    }
}
