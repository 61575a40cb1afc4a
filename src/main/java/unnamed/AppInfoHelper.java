/*
 * Reads facts about the installed package from PackageManager and ActivityManager. Each lookup
 * turns a failure into a default (0, "" or false) instead of throwing. The edition check compares
 * only the running package name.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Facts about the installed app: version, channel, edition and whether it is in front.
 */
public class AppInfoHelper {
    /** Package of the partner-branded edition (this build); any other package is the standard one. */
    private static final String PARTNER_PACKAGE = "com.ixbetia.tennis";
    /** Manifest meta-data that names the distribution channel. */
    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * Shared by the version getters. Returns null when the package manager cannot find this
     * package, which they map to defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The version code as text, shown as the build number. */
    public static String getBuildVersion(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns empty rather than null, so the result can be shown or concatenated directly.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. A numeric value is stored
            // as a number, so toString gives text such as "101".
            Object channel = ai.metaData == null ? null : ai.metaData.get(CHANNEL_KEY);
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** True while one of this app's processes runs in the foreground. */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, so a missing service and a null list both mean
        // false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The prefix test also matches the app's named sub-processes, for example the package
            // name followed by ":sync".
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.startsWith(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPartnerEdition(Context context) {
        return PARTNER_PACKAGE.equals(context.getPackageName());
    }

    public static boolean isStandardEdition(Context context) {
        // Defined as the negation, so exactly one edition check is true for any package.
        return !isPartnerEdition(context);
    }
}
