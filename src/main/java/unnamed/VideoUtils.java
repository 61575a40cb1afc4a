/*
 * Reads video properties and single frames with Android's media APIs. getVideoInfo takes width,
 * height and duration from MediaMetadataRetriever. It takes the frame rate from the capture frame
 * rate key where available; otherwise getFps reads it from the first video track that
 * MediaExtractor reports with a frame rate, or falls back to 30. Every retriever is released in a
 * finally block through release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class VideoUtils {

    private static final String TAG = VideoUtils.class.getSimpleName();

    public static VideoInfo getVideoInfo(String videoPath) {
        VideoInfo info = null;
        // An empty path or a missing file gives an all-zero VideoInfo, so callers never get null.
        if(!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()){
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try{
                retriever.setDataSource(videoPath);
                info = new VideoInfo();
                // extractMetadata returns null for an absent key, and parseInt then throws; the
                // catch below replaces every value read so far with zeros.
                info.setWidth(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                info.setHeight(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                info.setDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                String fps = null;
                // The capture frame rate key exists only from API 23.
                if(Build.VERSION.SDK_INT >= 23){
                    fps = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                }

                if(!TextUtils.isEmpty(fps)){
                    try{
                        // A value with a decimal part, such as "29.97", fails parseInt and falls
                        // through to getFps.
                        info.setFps(Integer.parseInt(fps));
                        Logger.d(TAG, "fps by MediaMetadataRetriever : " + fps);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        info.setFps(getFps(videoPath));
                        Logger.d(TAG, "fps by MediaExtractor : " + info.getFps());
                    }
                }else{
                    info.setFps(getFps(videoPath));
                    Logger.d(TAG, "fps by MediaExtractor : " + info.getFps());
                }

            }catch (Exception e){
                // Any failure, including a bad data source, yields zeros instead of an exception.
                info = new VideoInfo(0,0,0,0);
            }finally {
                release(retriever);
            }
        }else{
            info = new VideoInfo(0,0,0,0);
        }
        return info;
    }

    /**
     * timeUs is in microseconds; getFrameAtTime with one argument returns a sync frame near that
     * time, and the result is null when setDataSource rejects the path.
     */
    public static Bitmap getFrame(String videoPath, long timeUs){
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try{
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(timeUs);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }finally {
            release(retriever);
        }
        return bitmap;
    }

    /** Releases the retriever; a failure to release is only printed. */
    static void release(MediaMetadataRetriever retriever){
        try{
            retriever.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks tracks in order and returns the frame rate of the first video track that declares
     * one; it returns 30 when none does or when reading fails, and the finally block releases the
     * extractor even after an early return.
     */
    private static int getFps(String videoPath){
        int defaultFps = 30;
        MediaExtractor extractor = new MediaExtractor();
        try {
            //获取视频文件
            extractor.setDataSource(videoPath);
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
            return defaultFps;
        } catch (IOException e) {
            e.printStackTrace();
            return defaultFps;
        } finally {
            extractor.release();
        }
    }
}
