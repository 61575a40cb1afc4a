package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Where downloaded update packages are kept.
 */
public class ApkStorage {

    /** The app's external "apk" folder (internal storage when there is no external), created if missing. */
    public static File getApkDir(Context context) {
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        dir.mkdirs();
        return dir;
    }

    public static String getApkFileName(String packageName, String version) {
        return packageName + "_" + version + ".apk";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
