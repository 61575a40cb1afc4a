/*
 * Deletes a video on the device only. It looks the record up by id, removes the file at the path
 * built from its type and creation time, then deletes the database row, with the callback called
 * before and after. An unknown id makes no callback at all, and success is always reported as
 * true.
 */
package unnamed;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Video;

public class VideoDeleter {

    public static VideoDeleter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void deleteVideoById(long videoId, VideoDeleteCallback callback) {
        Video video = DBManager.getInstance().queryVideoById(videoId);
        if (video != null) {
            if (callback != null) {
                callback.onDeleteStart();
            }

            String videoFilePath = VideoPaths.getVideoFilePath(ZPApplication.getAppContext(), video.getVideoType(), video.getClientCreatedTime());

            FileUtils.deleteFile(videoFilePath);
            DBManager.getInstance().deleteVideo(video);
            if (callback != null) {
                callback.onDeleteFinished(true);
            }
        }
    }

    static class InstanceHolder {

        public static VideoDeleter INSTANCE = new VideoDeleter();

        private InstanceHolder() {

        }
    }
}
