package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One upload for PushManager: a type (e.g. "feed_video", "feed_photo"), files each with a label
 * ("video", "screenshot", "thumbnail", "photo"), flags the server stores with the upload, and the
 * listener that hears the outcome.
 */
public class UploadRequest {

    private String type;
    private final Map<String, String> files = new LinkedHashMap<>();
    private final Map<String, String> flags = new LinkedHashMap<>();
    private PushManager.UploadListener callback;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void addFile(String path, String label) {
        files.put(path, label);
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public Map<String, String> getFlags() {
        return flags;
    }

    public void setCacheOnly(boolean cacheOnly) {
        flags.put("cache_only", String.valueOf(cacheOnly));
    }

    public void setEnabled(boolean enabled) {
        flags.put("enabled", String.valueOf(enabled));
    }

    public void setCompress(boolean compress) {
        flags.put("compress", String.valueOf(compress));
    }

    public void setNotify(boolean notify) {
        flags.put("notify", String.valueOf(notify));
    }

    public void setPublic(boolean isPublic) {
        flags.put("public", String.valueOf(isPublic));
    }

    public void setShared(boolean shared) {
        flags.put("shared", String.valueOf(shared));
    }

    public PushManager.UploadListener getCallback() {
        return callback;
    }

    public void setCallback(PushManager.UploadListener callback) {
        this.callback = callback;
    }
}
