/*
 * Uploads a cover image for the match that a video belongs to, as background task type 10. Nothing
 * is uploaded when the match already has a cover path or a server file key. Otherwise the task
 * uses a saved large image, or first extracts a frame from the video and saves it as a JPEG, then
 * passes an upload request to PushManager. On the skip paths notifyResult is called at once;
 * otherwise it is called only from the success callback, which also saves the match and queues
 * task type 11 for it.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Video;

/**
 * Upload the match cover image
 */
public class CoverImageUploadTask extends BgTaskHandler {

    private MatchRepository matchManager;

    public CoverImageUploadTask() {
        matchManager = new MatchRepository();
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void execute(final long dataId) throws Exception {
        Video video = matchManager.getVideo(dataId);
        final Match match = matchManager.getMatch(video.getLMatchId());
        // Both the local cover path and the server file key must be empty; if either one is set,
        // the cover counts as done.
        if (TextUtils.isEmpty(match.getCoverImage()) && TextUtils.isEmpty(match.getCoverImageFileKey())) {
            final String savePath = VideoPaths.getLargeImagePath(ZPApplication.getAppContext(), video.getClientCreatedTime());
            if (!FileUtils.isFileExists(savePath)) {
                String videoPath = VideoPaths.getVideoFilePath(ZPApplication.getAppContext(), video.getVideoType(), video.getClientCreatedTime());
                // With neither a saved image nor the video file there is nothing to upload, so the
                // task is reported finished instead of staying pending.
                if (!FileUtils.isFileExists(videoPath)) {
                    notifyResult(dataId);
                    return;
                }
                // Writes the extracted frame to savePath, so a later run finds it through the
                // existence check above and skips extraction.
                MediaFiles.saveJpeg(VideoUtils.getFrame(videoPath, 500L), savePath);
            }

            UploadRequest request = new UploadRequest();
            request.setType("feed_photo");
            request.addFile(savePath, "photo");
            request.setCacheOnly(true);
            request.setEnabled(false);
            request.setCallback(new PushManager.UploadListener() {
                @Override
                public void onStart() {}

                @Override
                public void onProgress(long currentSize) {}

                @Override
                public void onResult(PushResult result) {
                    // Only success stores the key and path and reports the task; on failure the
                    // result is logged and notifyResult is not called.
                    if (result.success) {
                        Logger.debug(tag, "upload success");
                        match.setCoverImageFileKey(result.fileKey);
                        match.setCoverImage(savePath);
                        matchManager.saveMatch(match);
                        // The follow-up task is keyed by the match's local id, not by the video id
                        // this task received.
                        BgTaskManager.getInstance().addTask(11, match.get_id());
                        notifyResult(dataId);
                    } else {
                        Logger.debug(tag, "upload failed");
                    }
                }
            });

            PushManager.getInstance().upload(request);
        } else {
            notifyResult(dataId);
        }
    }
}
