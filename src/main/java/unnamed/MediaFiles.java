/*
 * Works out where videos, collected videos, heat maps and head images are stored on the device,
 * creating those folders when first asked. The video, collection and head folders are computed
 * once and cached in static fields, so later calls reuse the string without checking that the
 * folder still exists. The heat-map folder is rebuilt and checked on every call. getVideoPath ties
 * the two video locations together, trying the main video folder first and then the collection
 * folder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixbetia.baseapp.base.ZPApplication;

import java.io.File;

/**
 * 视频等文件存放
 */
public class MediaFiles {

    private static final String TAG = MediaFiles.class.getSimpleName();

    /**
     * 视频文件路径 /video
     */
    private static String videoDir;

    /**
     * 视频收藏路径 /video_collection
     */
    private static String videoCollectionDir;

    public static String getCopyerDir(Context context) {
        // Only builds the path string; unlike the other folder getters, it does not create the
        // folder.
        return context.getFilesDir() + "/copyer/";
    }

    public static boolean isAvailable(String force) {
        // Returns false for every argument.
        return false;
    }

    /**
     * 视频的存放路径
     */
    public static String getVideoDir() {
        if (videoDir == null) {
            Context app = ZPApplication.getContext();
            // Internal app storage, so a video with id 42 lives at <files>/video/42.mp4 by
            // buildVideoPath.
            videoDir = app.getFilesDir().getAbsolutePath() + "/video/";
            File file = new File(videoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return videoDir;
    }

    /**
     * 视频收藏路径
     */
    public static String getVideoCollectionDir() {
        if (videoCollectionDir == null) {
            Context app = ZPApplication.getContext();
            // Uses the external cache folder, unlike getVideoDir's internal files folder.
            videoCollectionDir = app.getExternalCacheDir().getAbsolutePath() + "/video_collection/";
            File file = new File(videoCollectionDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return videoCollectionDir;
    }

    public static String getVideoPath(long vid) {
        // For vid 42 this first tries <video dir>/42.mp4 and calls findVideoFile only if that file
        // is absent; the result can then be null.
        String path = buildVideoPath(vid);
        if (!new File(path).exists()) {
            path = findVideoFile(vid);
        }
        return path;
    }

    public static String buildVideoPath(long vid) {
        String path = getVideoDir();
        return path + vid + ".mp4";
    }

    public static String findVideoFile(long vid) {
        String collectionDir = getVideoCollectionDir();
        File file = new File(collectionDir);
        File[] files = file.listFiles();
        if (null != files) {
            for (File file1 : files) {
                String absolutePath = file1.getAbsolutePath();
                // A substring test on the full path: for vid 42, a file named 142.mp4 also
                // matches, and since listFiles order is unspecified, the first match is whichever
                // the file system lists first.
                if (absolutePath.contains(String.valueOf(vid))) {
                    return absolutePath;
                }
            }
        }
        return null;
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        return FileUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    public static String getHeatMapPath(int vid) {
        // For vid 7 the result is <external files>/heat_map/7_heatmap.png.
        String folder =
                ZPApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "heat_map/";
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return folder + vid + "_heatmap.png";
    }

    /**
     * 头像文件的存放路径
     */
    private static String headDir;

    /**
     * 从缓存获取或创建头像文件夹
     */
    public static String getHeadDir(Context context) {
        if (headDir == null) {
            // The path is cached from the first context passed; later contexts do not change it.
            headDir = context.getFilesDir().getAbsolutePath() + File.separator + "head"
                      + File.separator;
            File file = new File(headDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return headDir;
    }


    /**
     * 获取头像文件路径
     */
    public static String getHeadImagePath(String videoPath, int reportId) {
        String dir = MediaFiles.getHeadDir(ZPApplication.getContext());
        int lastSep = videoPath.lastIndexOf(File.separator);
        int lastDot = videoPath.lastIndexOf(".");
        // For /a/b/clip.mp4 and reportId 3 this gives clip_3.jpg in the head folder. videoPath
        // needs a dot after its last separator, or substring throws.
        String fileName = videoPath.substring(lastSep + 1, lastDot);
        String imagePath = fileName + "_" + reportId + ".jpg";
        File head = new File(dir, imagePath);
        return head.getPath();
    }

    public static File getVideoFileDir(Context context) {
        return FileUtils.getStorageDir(context, "video");
    }

    public static File getImageFileDir(Context context) {
        return FileUtils.getStorageDir(context, "image");
    }
}
