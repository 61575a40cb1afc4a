/*
 * Holds the logged-in user as a lazily created singleton. The user id and cookie are kept in
 * PreferenceStore, and the user row is read from the database when the cache is empty. login
 * stores credentials, writes and re-reads the user, applies its unit setting, passes the cookie to
 * the network clients, then updates analytics and the listener. logout clears the same state and
 * notifies the same parties. Static helpers check profile completeness and sensor pairing and
 * split a full name into first and last parts.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.facebook.login.LoginManager;
import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.DBSelector;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.StringTokenizer;

/**
 * User session control, caches the current user.
 */
public class UserSession {
    /**
     * Cached user; null until loaded from storage or set by login, and reset to null by logout.
     */
    private User currentUser;
    private static UserSession instance;
    /**
     * A single listener; setListener replaces any earlier one.
     */
    private SessionListener listener;

    /**
     * Creates the instance on first call and returns that same instance afterwards.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }

        return instance;
    }

    /**
     * A zero handedness, weight or height counts as missing.
     */
    public static boolean isProfileIncomplete(User user) {
        return (user.getHanded() == 0 || user.getWeight() == 0 || user.getHeight() == 0);
    }

    /**
     * The user's stored unit is used only when it equals the ordinal of IMPERIAL or METRIC. A null
     * user or any other value falls back to a locale-based default.
     */
    public static void applyUnitPreference(User currentUser) {
        if (currentUser != null &&
                (currentUser.getUnit() == UnitUtil.UNIT.IMPERIAL.ordinal()
                        || currentUser.getUnit() == UnitUtil.UNIT.METRIC.ordinal())) {
            UnitUtil.setUnitByOrdinal(currentUser.getUnit());
        } else {
            // set default unit based on locale
            if (LocaleUtil.usesImperialUnits()) {
                UnitUtil.setUnit(UnitUtil.UNIT.IMPERIAL);
            } else {
                UnitUtil.setUnit(UnitUtil.UNIT.METRIC);
            }
        }
    }

    /**
     * When nothing is cached, loads the user whose id is saved in preferences, but only if a
     * database session exists. Returns null when no id is stored or the session is absent.
     */
    public User getCurrentUser() {
        if (currentUser == null) {
            String userIdStr = PreferenceStore.getInstance().getString(R.string.pref_current_user_id);
            if (!TextUtils.isEmpty(userIdStr)
                    && DBSelector.getInstance().getCurrDaoSession() != null) {
                long userId = Long.parseLong(userIdStr);
                currentUser = DBManager.getInstance().queryUserById(userId);
            }
        }

        return currentUser;
    }

    /**
     * Reloads only when the id matches the cached user, then pushes the new profile to analytics;
     * any other id is ignored.
     */
    public void refreshUser(long userId) {
        if (currentUser != null && userId == currentUser.getSId()) {
            currentUser = DBManager.getInstance().queryUserById(userId);
            AnalyticsEvents.setUserProfile();
        }
    }

    /**
     * Clears the cache and stored credentials first, then closes the database session, logs out of
     * the social login SDK, tells the listener, and finally logs out analytics.
     */
    public void logout() {
        currentUser = null;
        PreferenceStore.getInstance().putString(R.string.pref_zepp_cookie, "");
        PreferenceStore.getInstance().putString(R.string.pref_current_user_id, "");
        DBSelector.getInstance().onLogout();

        LoginManager.getInstance().logOut();

        if (listener != null) {
            listener.onLogout();
        }

        AnalyticsTracker.logout();
    }

    /**
     * Credentials are saved and DBSelector is notified before the user is written and read back.
     * The cached user is the re-read row, not the object passed in.
     */
    public void login(User user, String cookie) {
        PreferenceStore.getInstance().putString(R.string.pref_zepp_cookie, cookie);
        PreferenceStore.getInstance().putString(R.string.pref_current_user_id, String.valueOf(user.getSId()));
        DBSelector.getInstance().onLogin();
        DBManager.getInstance().insertOrReplaceUser(user);
        currentUser = DBManager.getInstance().queryUserById(user.getSId());
        applyUnitPreference(currentUser);
        PushClient.getInstance().addParam(RequestHeaders.cookie, cookie);
        UploadManager.getInstance().addParam(RequestHeaders.cookie, cookie);

        //set analytics properties data
        if (AnalyticsTracker.getInstance() != null) {
            // The alias runs before setUserProfile, which then reads the user cached just above.
            AnalyticsTracker.getInstance().alias(String.valueOf(user.getSId()), null);
        }

        AnalyticsEvents.setUserProfile();

        if (listener != null) {
            listener.onLogin(user, cookie);
        }

    }

    /**
     * True for a null user or a null or empty sensor address.
     */
    public static boolean isSensorMissing(User user) {
        boolean sensorMissing = false;
        if (user != null && user.getSensorAddress() == null) {
            sensorMissing = true;
        } else if (user != null && TextUtils.isEmpty(user.getSensorAddress())) {
            sensorMissing = true;
        } else if (user == null) {
            sensorMissing = true;
        }
        return sensorMissing;
    }

    /**
     * split the given name into first-name and last-name And return a Pair (<first-name>, <last-name>)
     */
    private static Pair<String, String> splitName(User user) {
        // Keeps the current first and last names when the name field is empty. "Ann Mary Lee"
        // gives ("Ann", "Mary Lee"), "Ann" gives ("Ann", ""), and a name of only spaces has zero
        // tokens, so the current names stay.
        Pair<String, String> output = Pair.create(user.getFirstName(), user.getLastName());
        if (!TextUtils.isEmpty(user.getName())) {
            // split name only if nickname exists.
            int indexOfSpace = user.getName().indexOf(" ");
            StringTokenizer st = new StringTokenizer(user.getName().trim(), " ");
            if (st.countTokens() == 1) {
                output = Pair.create(user.getName(), "");
            } else if (st.countTokens() > 1) {
                output = Pair.create(st.nextToken(), user.getName().substring(indexOfSpace + 1, user.getName().length()));
            }
        }
        return output;
    }

    /**
     * Sets first-name and last-name from the split name,
     * keeping the current ones if no name is set.
     */
    public void normalizeName(User user) {
        Pair<String, String> firstAndLastName = splitName(user);
        user.setFirstName(firstAndLastName.first);
        user.setLastName(firstAndLastName.second);
    }

    /**
     * Passing null removes the listener; callbacks are then skipped.
     */
    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * Called after login or logout has finished updating the stored state.
     */
    public interface SessionListener {
        void onLogout();

        void onLogin(User user, String cookie);
    }
}
