// Stand-in for the Facebook SDK's FacebookSdk (sign-in/share service, not reachable here): keeps the
// application id and whether the SDK was initialised.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile String applicationId;
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
