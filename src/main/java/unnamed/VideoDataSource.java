/*
 * Stores videos and lists a match's videos in the local database by passing each call to
 * DBManager; saveVideo returns the id the insert yields.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Video;

import java.util.List;

public class VideoDataSource implements VideoSource {
  private static final String TAG = VideoDataSource.class.getSimpleName();

  @Override
  public long saveVideo(Video video) {
    return DBManager.getInstance().insertVideo(video);
  }

  @Override
  public List<Video> getVideosByMatch(long matchId) {
    return DBManager.getInstance().queryAllVideos(matchId);
  }
}
