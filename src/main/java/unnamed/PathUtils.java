package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * String helpers: display casing of labels, counts, e-mail check and file names.
 */
public class PathUtils {

    /** Labels, titles and button texts are shown upper-cased in the user's locale. */
    public static String formatText(CharSequence text) {
        return text == null ? null : text.toString().toUpperCase(Locale.getDefault());
    }

    /** Locale-independent upper case, for keys and values that leave the UI. */
    public static String normalize(String text) {
        return text == null ? null : text.toUpperCase(Locale.ROOT);
    }

    /** First letter upper-cased, the rest lower-cased. */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1).toLowerCase(Locale.getDefault());
    }

    /** The count with the locale's digit grouping, e.g. 12,345. */
    public static String formatCount(long count) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(count);
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** The last path segment: "/a/b/c.zip" gives "c.zip". */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** The file name without directory and extension: "/a/b/c.mp4" gives "c". */
    public static String getFileBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Every character other than letters, digits, '.', '_' and '-' becomes '_'. */
    public static String toSafeFileName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** A local path as a file:// uri string. */
    public static String toUriString(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
