/*
 * Static file helpers for app storage: locating app folders, reading and writing whole files as
 * UTF-8, copying, deleting, renaming, saving bitmaps and pulling a URL out of text. configure
 * syncs bundled assets into a folder by comparing MD5 digests, so it copies only files that are
 * missing or changed. Every stream opened here is closed in a finally block. Most helpers turn an
 * IOException into a false or null result instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    public static int maxRetries = 2;


    public static String extractUrl(String str) {
        if (str != null) {
            String regex = "http(.+)\\?";
            Pattern ptn = Pattern.compile(regex);
            Matcher matcher = ptn.matcher(str);

            if (matcher.find() && matcher.groupCount() == 1) {
                String url = matcher.group(0);
                String[] arr = url.split("\\?");

                return arr[0];
            }
        }

        return null;
    }


    public static boolean isFileExists(String path) {
        // A null or empty path returns false without touching the file system.
        if (TextUtils.isEmpty(path))
            return false;

        File file   = new File(path);
        return file.exists();
    }

    /**
     * Folder of the app's own files (per-user stroke and motion zips live below it).
     */
    public static String getRootDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Named folder in the app's external files (falls back to internal files), created if needed.
     */
    public static File getStorageDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * The whole file as UTF-8 text; null if it can't be read.
     */
    public static String readFile(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                return new String(readAll(in), "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the text (UTF-8) to the path, creating its folder; false if that fails.
     */
    public static boolean writeFile(String content, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * File.length gives 0 for a missing file, so 0 cannot tell an empty file from an absent one.
     */
    public static long fileLength(String path) {
        return new File(path).length();
    }

    /**
     * Overwrites any existing target and creates its parent folders through copy. Returns false
     * when either file cannot be opened or the copy fails.
     */
    public static boolean copyFile(String from, String to) {
        try {
            InputStream in = new FileInputStream(from);
            try {
                return copy(in, new File(to));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // An empty path short-circuits to false, and File.delete also returns false when nothing
        // was deleted.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    public static boolean renameFile(String dir, String from, String to) {
        // Both names are resolved inside dir, so this renames within one folder.
        return new File(dir, from).renameTo(new File(dir, to));
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 matters only for lossy formats such as JPEG. The result is
                // compress's own success flag.
                return bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the bundled assets listed in checksums (asset path -> MD5, paths start with "copyer/")
     * into dir (the copyer folder), each one only when the copy there is missing or differs.
     */
    public static void configure(Context context, Map<String, String> checksums, String dir) {
        AssetManager assets = context.getAssets();
        for (Map.Entry<String, String> entry : checksums.entrySet()) {
            String assetPath = entry.getKey();
            // The "copyer/" prefix is dropped so the asset tree lands directly under dir. For
            // example, "copyer/a/b.json" becomes dir/a/b.json, while a key without the prefix
            // keeps its full path.
            File dest = new File(dir, assetPath.startsWith("copyer/") ? assetPath.substring("copyer/".length()) : assetPath);
            // md5 returns null for a missing or unreadable file, and equalsIgnoreCase(null) is
            // false, so such files are always copied. The case-insensitive compare lets stored
            // checksums be in upper or lower case, since md5 emits lowercase hex.
            if (entry.getValue().equalsIgnoreCase(md5(dest))) {
                continue;
            }
            try {
                InputStream in = assets.open(assetPath);
                try {
                    copy(in, dest);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // an asset missing from this build is left out
            }
        }
    }

    /**
     * Streams the file in 8 KB chunks into the digest and returns lowercase hex, or null when the
     * file is missing or reading fails.
     */
    private static String md5(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
                // BigInteger with signum 1 keeps the value non-negative, and the zero padding
                // restores the leading zeros it drops, so the result is always 32 characters.
                return String.format("%032x", new BigInteger(1, digest.digest()));
            } finally {
                in.close();
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Truncates an existing target. Closes only the output; the caller owns and closes the input.
     * Returns true whenever no exception is thrown.
     */
    private static boolean copy(InputStream in, File to) throws IOException {
        to.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        return true;
    }

    /**
     * Buffers the whole stream in memory until read returns -1. The caller closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
