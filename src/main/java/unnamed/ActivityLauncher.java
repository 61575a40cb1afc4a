package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixbetia.baseapp.R;

/**
 * Starts screens with the entry animation of their page id (the ids BaseActivity.getPageId
 * returns): 10001 slides in from the right, 10002 comes in from the top; other ids keep the
 * system animation.
 */
public final class ActivityLauncher {

    public static final int PAGE_SLIDE = 10001;
    public static final int PAGE_CLOSE = 10002;

    private ActivityLauncher() {
    }

    public static void launch(Context context, Intent intent, int pageId) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        if (pageId == PAGE_SLIDE) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.amin_stay);
        } else if (pageId == PAGE_CLOSE) {
            activity.overridePendingTransition(R.anim.fragment_slide_top_enter, R.anim.amin_stay);
        }
    }

    /**
     * Opens the system settings page of this app (where permissions are granted).
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
