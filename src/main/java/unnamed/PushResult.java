package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of one PushManager upload. fileId and fileKey name the stored upload on the server;
 * videoUrls maps each uploaded local path to the URL it can be read from.
 */
public class PushResult {
    public boolean success;
    public String fileId;
    public String fileKey;
    public Map<String, String> videoUrls = new HashMap<>();

    @Override
    public String toString() {
        return "PushResult{success=" + success + ", fileId='" + fileId + "', fileKey='" + fileKey
                + "', videoUrls=" + videoUrls + '}';
    }
}
