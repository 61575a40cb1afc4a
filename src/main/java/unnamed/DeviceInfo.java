/*
 * Gathers the version code, name and channel from AppInfoHelper, the screen size from DensityUtil
 * and the time zone from DateUtil, each method only passing the call through to that helper.
 */
package unnamed;

import android.content.Context;

/**
 * App and device facts sent with the update check.
 */
public class DeviceInfo {

    public static int getVersionCode(Context context) {
        return AppInfoHelper.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppInfoHelper.getVersionName(context);
    }

    public static String getChannel(Context context) {
        return AppInfoHelper.getChannel(context);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    public static int getTimeZone() {
        return DateUtil.getTimezone();
    }
}
