// Stand-in for the analytics SDK behind AnalyticsEvents and UserSession (user identity, profile
// and super properties, tracked events sent to an outside analytics service). This copy keeps
// everything in memory and sends nothing.
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private static boolean enabled;
    private static String distinctId;
    static final List<String> events = new ArrayList<>();
    static final Map<String, Object> profile = new HashMap<>();
    static final Map<String, Object> properties = new HashMap<>();
    private final UserProfile userProfile = new UserProfile();

    /** The people (profile) part of the SDK. */
    public static class UserProfile {
        public void identify(String id) {
            AnalyticsTracker.identify(id);
        }
    }

    public static synchronized void init(Context context, boolean enable, String ch) {
        enabled = enable;
        properties.put("$channel", ch);
        instance = new AnalyticsTracker();
    }

    /** null until init has run. */
    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static synchronized void identify(String id) {
        distinctId = id;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /** Links the anonymous id to the user id; without an original, the current id is used. */
    public synchronized void alias(String alias, String original) {
        profile.put("$alias:" + (original == null ? distinctId : original), alias);
        distinctId = alias;
    }

    public static synchronized void track(String event, JSONObject props) {
        if (enabled) {
            events.add(distinctId + " " + event + " " + (props == null ? "{}" : props.toString()));
        }
    }

    public static void trackEvent(String event) {
        track(event, null);
    }

    public static synchronized void setProfileProperty(String key, Object value) {
        profile.put(key, value);
    }

    public static synchronized void incrementProfileProperty(String key) {
        Object n = profile.get(key);
        profile.put(key, n instanceof Long ? (Long) n + 1 : 1L);
    }

    public static synchronized void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public static void setStringProperty(String key, String value) {
        setProperty(key, value);
    }

    public static void setLongProperty(String key, long value) {
        setProperty(key, value);
    }

    /** Dates are sent as yyyy-MM-dd'T'HH:mm:ss, the SDK's property date format. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** Forgets the signed-in user and the properties kept for them. */
    public static synchronized void logout() {
        distinctId = null;
        profile.clear();
        properties.clear();
    }
}
