/*
 * Lists what a match backend provides to MatchRepository: counting and paging matches, ending and
 * deleting them, saving sets, games, timeline events, players and videos, linking videos to users,
 * and reading swings for a slice of a match.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.TimelineEvent;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.response.CommonResponse;

import java.util.List;

import rx.Observable;

/**
 * Contract for accessing match information within this data layer.
 */
public interface MatchSource {

    Observable<Long> countMatches();

    /**
     * MatchRepository calls this with Integer.MAX_VALUE as pageIndex and then filters and caps the
     * list itself.
     */
    Observable<List<Match>> observeMatches(int pageIndex, int requestSize);

    void endMatch(long lMatchId);

    void saveMatchUser(MatchUser user);

    /**
     * Returns a long id that MatchRepository passes straight back to its caller; saveGame and
     * saveTimelineEvent do the same.
     */
    long saveSet(Set set);

    long saveGame(Game game);

    long saveTimelineEvent(TimelineEvent timelineEvent);

    long saveVideo(Video video);

    List<Swing> getSwings(long iMatchId, long i, long i1, long iEndTimeStampe);

    long insertOrReplaceMatch(Match match);

    Match getMatch(long lMatchId);

    void saveMatch(Match match);

    List<Set> getSets(long id);

    Match getCurrentMatch();

    void saveVideoUser(JoinVideoWithUser joinTable);

    /**
     * MatchRepository calls this before saveVideoUser, so the new links replace the old ones.
     */
    void clearVideoUsers(long videoId);

    void deleteMatch(long matchId);

    List<Video> getVideos(long matchId);

    Observable<List<Video>> observeAllVideos();

    void postVideo(Video video);

    Observable<List<Video>> observeVideos(long matchId);

    Video getVideo(long id);

    void updateVideo(Video video);

    Match getMatchById(long matchId);

    List<Match> getMatches();

    Observable<Match> observeMatch(long matchId);

    Observable<CommonResponse> removeFromMatchHistory(long matchId);

    MatchUser getMatchUser(long matchId, long userId);

    Observable<Video> observeVideo(long id);
}
