package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Identifies this phone to the server: a stable per-app device id and the build facts.
 */
public class DeviceIdentifier {

    /** A UUID derived from the app name and the phone's ANDROID_ID; the same on every call. */
    public static String getDeviceId(Context context, String appName) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((appName + ":" + androidId).getBytes()).toString();
    }

    public static String getBuildNumber() {
        return Build.DISPLAY;
    }

    /** EMUI's own build number, from its system property; "" elsewhere. */
    public static String getHuaweiBuildNumber() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.build.display.id", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
