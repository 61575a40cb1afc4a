package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * content:// uris for the app's own files (update packages, shared videos), served by the
 * manifest's FileProvider under "<package>.fileprovider".
 */
public class ApkUriHelper {

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getApkUri(Context context, File file) {
        return FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
    }

    /** Lets the receiving app read the uri. */
    public static Intent addApkUriFlags(Context context, File file, Intent intent) {
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
