/*
 * Saves videos and lists a match's videos by delegating each call to a VideoDataSource created
 * with the manager.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;

import java.util.List;

public class VideoManager {
    private VideoSource videoSource;

    public VideoManager() {
        videoSource = new VideoDataSource();
    }

    public long saveVideo(Video video) {
        return videoSource.saveVideo(video);
    }

    public List<Video> getVideosByMatch(long matchId) {
        return videoSource.getVideosByMatch(matchId);
    }
}
