/*
 * Reads the duration, width and height of a local video file with MediaMetadataRetriever, and
 * holds constant names of asset files. Each getter returns 0 when the path is empty, the file does
 * not exist, the retriever fails, or the metadata field is missing or not a number. Every
 * exception is caught, and the retriever is released in finally.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public class VideoFileUtils {

    public static final String TAG = VideoFileUtils.class.getSimpleName();

    // 字体文件
    public static String FONT_FILE_NAME = "NotoSansHans-Regular.otf";
    /**
     * The backup names are the same as the primary names.
     */
    public static String FONT_FILE_NAME_BACKUP = "NotoSansHans-Regular.otf";

    // 结束画面视频Logo图片文件
    public static String END_LOGO_FILE_NAME = "video_collection_end_logo_zh.png";
    public static String END_LOGO_FILE_NAME_BACKUP = "video_collection_end_logo_zh.png";

    // 启动画面视频背景图片文件
    public static String START_BG_FILE_NAME = "video_collection_start_bg.png";

    public static long getVideoDuration(String videoPath) {
        Logger.i(TAG, "getVideoLength video path = %s", videoPath);
        long duration = 0;
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(videoPath);
                    // Duration metadata is a decimal string in milliseconds; a null value makes
                    // parseLong throw, and the empty catch leaves 0.
                    duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {

                } finally {
                    // Runs on every path once the retriever exists, including a failing
                    // setDataSource.
                    VideoUtils.release(mmr);
                }
            }
        }
        return duration;
    }

    /**
     * Same pattern as getVideoDuration for the width field, so 0 means the width could not be
     * read.
     */
    public static int getVideoWidth(String videoPath) {
        int videoWidth = 0;
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(videoPath);
                    videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                } catch (Exception e) {
                } finally {
                    VideoUtils.release(mmr);
                }
            }
        }
        return videoWidth;
    }

    /**
     * Same pattern for the height field; a missing or unreadable value gives 0.
     */
    public static int getVideoHeight(String videoPath) {
        int videoHeight = 0;
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(videoPath);
                    videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                } finally {
                    VideoUtils.release(mmr);
                }
            }
        }
        return videoHeight;
    }


}
