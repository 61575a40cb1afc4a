package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;

import java.util.List;

/**
 * Contract for accessing video information within this data layer.
 */
public interface VideoSource {

    long saveVideo(Video video);

    List<Video> getVideosByMatch(long matchId);
}
