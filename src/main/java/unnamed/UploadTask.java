/*
 * Describes one upload request: a list of file paths, each with a value, plus flags and an
 * optional callback. getKey derives a stable key from the set of paths, so two tasks with the same
 * paths added in any order share a key. UploadManager uses that key to find matching tasks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadTask {
    private List<String>    paths;
    private Map<String, String> values;
    private String          key;
    private boolean         enabled;
    private boolean         cacheOnly;
    private UploadManager.UploadCallback callback;


    public UploadTask() {
        paths   = new ArrayList<>();
        values  = new HashMap<>();
        enabled = true;
    }

    /**
     * A repeated path is ignored, and its first value is kept.
     */
    public void putValue(String path, String value) {
        if (!paths.contains(path)) {
            paths.add(path);
            values.put(path, value);
        }
    }


    public String getValue(String key) {
        return values.get(key);
    }


    protected List<String> getPaths() {
        return paths;
    }


    public String getKey() {
        if (key == null) {

            // Sorts the paths list in place, which also changes the order getPaths returns. The
            // key is computed once and cached, so paths added after the first call do not change
            // it. For example, adding "b" then "a" hashes "ab".
            Collections.sort(paths);
            StringBuffer buf    = new StringBuffer();

            for (String path: paths) {
                buf.append(path);
            }

            key = HashUtils.hash(buf.toString());
        }

        return key;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled    = enabled;
    }


    public boolean isCacheOnly() {
        return cacheOnly;
    }


    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }


    public UploadManager.UploadCallback getCallback() {
        return callback;
    }


    public void setCallback(UploadManager.UploadCallback callback) {
        this.callback = callback;
    }


    @Override
    public String toString() {
        StringBuffer buf    = new StringBuffer();

        for (String path: paths) {
            buf.append(path).append(", ");
        }

        // Each path is followed by ", ", including the last one.
        return buf.toString();
    }
}
