/*
 * Builds the folder tree under the app's internal files directory for videos, temporary
 * recordings, and large and small thumbnails, and names files from a timestamp. Each directory
 * getter works out its path once, caches it in a static field and creates the folder on first use.
 * Nested getters call their parent's getter, so the parent path is built first. File names use the
 * pattern yyyyMMddHHmmss in the default time zone, so two files of the same kind made in the same
 * second get the same name.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.toolbox.video.VideoType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPaths {


    /**
     * The static caches live for the whole process and keep the path from the first context passed
     * in.
     */
    private static String videoDir;
    private static String tempDir;
    private static String thumbDir;
    private static String largeDir;
    private static String smallDir;

    public static String getVideoDir(Context context) {
        if (videoDir == null) {
            // Every directory path ends with a separator, so callers append file names directly.
            videoDir = context.getFilesDir().getAbsolutePath() + File.separator + "video" + File.separator;
            File file = new File(videoDir);
            if (!file.exists()) {
                // The result of mkdirs is not checked; the path is returned even if the folder
                // could not be made.
                file.mkdirs();
            }
        }
        return videoDir;
    }

    public static String getTempDir(Context context) {
        if (tempDir == null) {
            tempDir = getVideoDir(context) + "temp" + File.separator;
            File file = new File(tempDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return tempDir;
    }

    private static String getThumbDir(Context context) {
        if (thumbDir == null) {
            thumbDir = getVideoDir(context) + "thumb" + File.separator;
            File file = new File(thumbDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return thumbDir;
    }

    public static String getLargeDir(Context context) {
        if (largeDir == null) {
            largeDir = getThumbDir(context) + "large" + File.separator;
            File file = new File(largeDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return largeDir;
    }

    public static String getSmallDir(Context context) {
        if (smallDir == null) {
            smallDir = getThumbDir(context) + "small" + File.separator;
            File file = new File(smallDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return smallDir;
    }

    public static String getVideoFileName(int type, long swingTimestamp) {
        // The result is the VideoType name for the id, then 14 timestamp digits, then ".mp4".
        String ctime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(swingTimestamp));
        return VideoType.getNameById(type) + ctime + ".mp4";
    }

    public static String getVideoFilePath(Context context, int type, long swingTimestamp) {
        return getVideoDir(context) + getVideoFileName(type, swingTimestamp);
    }

    public static String getTempFilePath(Context context, long swingTimestamp) {
        // Temporary files carry no type prefix, only the timestamp and ".mp4".
        String ctime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(swingTimestamp));
        return getTempDir(context) + ctime + ".mp4";
    }

    /**
     * Large and small thumbnails share this name and differ only in their directory.
     */
    public static String getImageFileName(long swingTimestamp) {
        String ctime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(swingTimestamp));
        return ctime + ".jpg";
    }

    public static String getLargeImagePath(Context context, long swingTimestamp) {
        return getLargeDir(context) + getImageFileName(swingTimestamp);
    }

    public static String getSmallImagePath(Context context, long swingTimestamp) {
        return getSmallDir(context) + getImageFileName(swingTimestamp);
    }
    
}
