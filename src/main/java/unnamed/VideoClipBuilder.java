/*
 * Splits a recorded video into clips every 2000 ms, each with a thumbnail file, and marks the
 * clips in which swings happened. Thumbnails are written from video frames only when the file is
 * missing. Swing times are placed relative to the video's creation time minus swingTimeOffsetMs.
 * An optional ProgressListener gets throttled percentages while clips are built, then a final 100.
 * All the work, sleeps included, runs on the calling thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.feature.train.data.VideoClip;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频片段的合成
 */
public class VideoClipBuilder {

    private static final String TAG = VideoClipBuilder.class.getSimpleName();

    private ProgressListener progressListener;

    /**
     * 打点有滞后现象. 大概的滞后时间
     */
    public static long swingTimeOffsetMs = 300;

    /**
     * Thumbnail size is 77 by 43 dp, converted to pixels once per builder.
     */
    private final int thumbWidth = DensityUtil.dpToPx(ZPApplication.getAppContext(), 77);
    private final int thumbHeight = DensityUtil.dpToPx(ZPApplication.getAppContext(), 43);

    public void setProgressListener(ProgressListener l) {
        progressListener = l;
    }

    public ArrayList<VideoClip> buildVideoClips(Video video, List<Swing> swings) {
        long thumbTimeIntervalMs = 2000;
        int videoLen = video.getLength();
        long videoCreatedTime = video.getClientCreatedTime();
        long now = 0;
        ArrayList<VideoClip> videoClips = new ArrayList<>();

        // splitting into snippets
        for (int offset = 0; offset < videoLen; offset += thumbTimeIntervalMs) {
            // Offsets step by 2000, so a video of length 5000 gives clips at 0, 2000 and 4000.
            String trainThumbnailPath = MediaFiles.getHeadImagePath(video.getLocalPath(), offset);
            VideoClip videoClip = new VideoClip(offset, false, video.getLocalPath());
            videoClip.setThumbnailPath(trainThumbnailPath);
            videoClip.setStrokeTimeList(new ArrayList<Long>());
            videoClip.setStrokeTypeList(new ArrayList<Integer>());
            videoClips.add(videoClip);

            // generate thumb if need
            if (!FileUtils.isFileExists(trainThumbnailPath)) {
                Bitmap bitmap = VideoUtils.getFrame(video.getLocalPath(), offset * 1000);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbWidth, thumbHeight);
                Logger.i(TAG, "trainThumbnailPath=%s", trainThumbnailPath);
                FileUtils.saveBitmap(bitmap, trainThumbnailPath, Bitmap.CompressFormat.JPEG);
            }

            if (progressListener != null) {
                // The first pass only records the time. Later passes sleep so updates are at least
                // 300 ms apart; for example, 120 ms since the last update gives a 180 ms sleep.
                if (now != 0) {
                    long old = now;
                    now = System.currentTimeMillis();
                    // keep at least 300ms between two progress updates
                    sleepMillis(300 - (now - old));
                } else {
                    now = System.currentTimeMillis();
                }
                // With offset 2000 in a video of length 5000, this reports 40.
                progressListener.onProgress(Math.round(100f * offset / videoLen));
            }
        }

        // show the strokes in the corresponding thumbnail
        // 显示打点
        for (int count = 0; count < swings.size(); count++) {
            Swing swing = swings.get(count);
            long happenTime = swing.getHappenedTime();
            // Example: a video created at 1,000,000 and a swing at 1,004,500 give 4,200, which
            // falls in clip 4200 / 2000 = 2.
            long time = happenTime - videoCreatedTime - VideoClipBuilder.swingTimeOffsetMs;
            Logger.i(TAG, "happenTime=%d, videoCreatedTime=%d, relativeTime=%d, %dth swing, videoLen=%d",
                    happenTime, videoCreatedTime, time, count, videoLen);

            int videoIndex = Long.valueOf(time / thumbTimeIntervalMs).intValue();

            // Swings before the video starts, after its length or beyond the last clip are
            // skipped.
            if (time > videoLen || time < 0 ||
                    videoIndex < 0 || videoIndex >= videoClips.size()) {
                Logger.d(TAG, "ignore a VideoClip");
                continue;
            }

            VideoClip vi = videoClips.get(videoIndex);
            vi.setContainStroke(true);
            vi.getStrokeTimeList().add(time);
            vi.getStrokeTypeList().add(StrokeTypeUtils.getStrokeType(swing.getSwingType(), swing.getHandType()));
        }

        if (progressListener != null) {
            progressListener.onProgress(100);
        }

        return videoClips;
    }

    /**
     * Zero or negative durations skip sleeping; an interruption is printed and the method returns.
     */
    private void sleepMillis(long millis) {
        try {
            if (millis > 0) {
                Logger.i(TAG, "sleep time=%dms", millis);
                Thread.sleep(millis);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives percentages from 0 to 100 on the thread running buildVideoClips.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }
}
