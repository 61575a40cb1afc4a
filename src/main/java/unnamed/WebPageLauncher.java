package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web page in the browser.
 */
public final class WebPageLauncher {

    private WebPageLauncher() {
    }

    /**
     * Does nothing for an empty url or when no browser is installed.
     */
    public static void open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d("WebPageLauncher", "no browser for %s", url);
        }
    }
}
