/*
 * Outcome of an upload: a success flag plus a map of local paths to their keys, which starts
 * empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class UploadResult {
    public boolean success;
    public Map<String, String>  localPaths;


    public UploadResult() {
        localPaths  = new HashMap<>();
    }


    /**
     * The returned map is empty, so callers can iterate it without a null check.
     */
    public static UploadResult failure() {
        UploadResult result = new UploadResult();
        result.success  = false;
        return result;
    }


    @Override
    public String toString() {
        StringBuffer buf    = new StringBuffer();
        // For example, success true with {a=k1} prints "isSuccess = true, localPath = a k1".
        buf.append("isSuccess = ").append(success);
        for (String key: localPaths.keySet()) {
            buf.append(", localPath = ").append(key)
                    .append(" ").append(localPaths.get(key));
        }
        return buf.toString();
    }
}
