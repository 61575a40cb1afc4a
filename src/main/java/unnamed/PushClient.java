/*
 * Creates one shared map of headers when first asked for it. Writes and reads lock on the same
 * instance, and getParams hands out a copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers sent with every PushManager upload; sign-in adds the session cookie here.
 */
public class PushClient {

    private static PushClient instance;
    private final Map<String, String> params = new HashMap<>();

    public static synchronized PushClient getInstance() {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public synchronized void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * The copy lets PushManager go through the headers without holding the lock while addParam
     * runs.
     */
    synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }
}
