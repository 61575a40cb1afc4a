package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.ixbetia.baseapp.base.ZPApplication;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * The app's settings in the default SharedPreferences. Every key is a string resource id; the
 * stored key is that resource's text. Absent values read as "", false, the given default, -1
 * (longs), or an empty collection for a collection type.
 */
public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private final Gson gson = new Gson();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return ZPApplication.getAppContext();
    }

    private static String key(int keyResId) {
        return context().getString(keyResId);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    public String getString(int key) {
        return prefs().getString(key(key), "");
    }

    public void putString(int key, String value) {
        prefs().edit().putString(key(key), value).apply();
    }

    public boolean getBoolean(int key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(int key, boolean defValue) {
        return prefs().getBoolean(key(key), defValue);
    }

    public void putBoolean(int key, boolean value) {
        prefs().edit().putBoolean(key(key), value).apply();
    }

    public int getInt(int key, int defValue) {
        return prefs().getInt(key(key), defValue);
    }

    public void putInt(int key, int value) {
        prefs().edit().putInt(key(key), value).apply();
    }

    public long getLong(int key) {
        return prefs().getLong(key(key), -1L);
    }

    public void putLong(int key, long value) {
        prefs().edit().putLong(key(key), value).apply();
    }

    /** The value stored as JSON by put, read back as type. */
    public <T> T get(int key, Type type) {
        String json = prefs().getString(key(key), null);
        if (json == null && Collection.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
            json = "[]";
        }
        return gson.fromJson(json, type);
    }

    public void put(int key, Object value, Type type) {
        putString(key, gson.toJson(value, type));
    }
}
