// Stand-in for the Facebook SDK's AppEventsLogger (analytics): records app activations in memory,
// sends nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private static int activations;

    public static synchronized void activateApp(Context context) {
        activations++;
    }
}
