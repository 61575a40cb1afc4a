/*
 * Handles taps on update notifications, choosing an action by the integer under IntentKeys.TYPE.
 * Type 1 runs an update check if the app is in the foreground, else opens the launcher intent with
 * FROM 1. Type 2 opens the update screen with FROM 3 and passes on the UpdateInfo extra. Other
 * values, including -1 for a missing extra, do nothing.
 */
package com.ixbetia.updatehelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixbetia.updatehelper.ui.UpdateActivity;

import unnamed.AppInfoHelper;
import unnamed.IntentKeys;
import unnamed.Logger;
import unnamed.UpdateManager;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(IntentKeys.TYPE, -1);
        Logger.d("NotificationReceiver", "notification type : " + type);

        switch (type) {
            // new version notification
            case 1:
                if (AppInfoHelper.isAppInForeground(context)) {
                    UpdateManager.getInstance().checkUpdate(true, null, false);
                } else {
                    Intent mainIntent = UpdateManager.getInstance().getLauncherIntent();
                    mainIntent.putExtra(IntentKeys.FROM, 1);
                    context.startActivity(mainIntent);
                }
                break;
            // install notification
            case 2:
                launchUpdateScreen(context, intent, 3);
                break;
        }
    }

	private void launchUpdateScreen(Context context, Intent intent, int from) {
		Intent launchIntent;
		if (AppInfoHelper.isAppInForeground(context)) {
		    // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
		    // start one from here.
		    launchIntent = new Intent(context, UpdateActivity.class);
		    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
		    launchIntent = UpdateManager.getInstance().getLauncherIntent();
		}
		if (context != null && launchIntent != null) {
			launchIntent.putExtra(IntentKeys.FROM, from);
			// Forwards the notification's serialized UpdateInfo unchanged.
			launchIntent.putExtra("updateInfo", intent
					.getSerializableExtra("updateInfo"));
			context.startActivity(launchIntent);
		}
	}
}
