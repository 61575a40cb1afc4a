/*
 * Implements the match source against the local database, mostly by passing each call straight to
 * the DBManager singleton. The non-trivial paths are creating a match row from the current match
 * setup and session user, and ending a match. Ending stamps the end time, builds a score string
 * from the stored sets when none is recorded, writes the match back and resets the shared tennis
 * score helper. Setup state comes from MatchSetupManager, so both paths read whatever match is
 * currently configured.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.TimelineEvent;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.response.CommonResponse;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LocalMatchDataSource implements MatchSource {
  /**
   * Creates and inserts a new match row that starts now. The match type and the win-set value come
   * from the current setup, and the creator is the signed-in user's server id. The observable
   * emits whatever insertMatchRx yields.
   */
  @Override public Observable<Long> countMatches() {
    Match match = new Match();
    match.setStartTime(System.currentTimeMillis());
    match.setMatchType(MatchSetupManager.getInstance().getMatchType());
    match.setWinSet(MatchSetupManager.getInstance().getCurrentSet());
    match.setCreatorId(UserSession.getInstance().getCurrentUser().getSId());
    return DBManager.getInstance().insertMatchRx(match);
  }

  /**
   * Does nothing when no match exists for the local id.
   */
  @Override public void endMatch(long matchLocalId) {
    Match match = getMatch(matchLocalId);

    if (match != null) {
      match.setEndTime(System.currentTimeMillis());

      // Scores are rebuilt and saved only when the match has none. If scores already exist, the
      // new end time is set on the object but not written here.
      if (TextUtils.isEmpty(match.getScores())) {
        // The sets are looked up by the local id held in MatchSetupManager, not by the
        // matchLocalId argument.
        List<Set> setList =
            getSets(MatchSetupManager.getInstance().getMatchLocalId());
        ArrayList<SetScore> tennisScores = new ArrayList<SetScore>();
        SetScore setScore;
        if (setList != null) {
          // Each set becomes one SetScore in set order, for example sets 6-4 and 3-6 give host
          // scores "6","3" and guest scores "4","6", which ScoreFormatter then joins into one
          // string. With no sets the list is empty.
          for (int i = 0; i < setList.size(); i++) {
            Set set = setList.get(i);
            setScore = new SetScore();
            setScore.setHostScore(String.valueOf(set.getHostScore()));
            setScore.setGuestScore(String.valueOf(set.getGuestScore()));
            tennisScores.add(setScore);
          }
        }

        String matchScore = ScoreFormatter.format(tennisScores);
        match.setScores(matchScore);
        Logger.log("tennisscore", "final matchScore: " + match.getScores());
        saveMatch(match);
      }

      // The score helper is reset whenever a match was found, whether or not scores were rebuilt.
      TennisScoreHelper.getInstance().reset();
    }
  }

  @Override public void saveMatch(Match currentMatch) {
    DBManager.getInstance().updateMatch(currentMatch);
  }

  @Override public void saveMatchUser(MatchUser matchUser) {
    DBManager.getInstance().insertMatchUser(matchUser);
  }

  @Override public long saveSet(Set set) {
    return DBManager.getInstance().insertSet(set);
  }

  @Override public long saveGame(Game game) {
    return DBManager.getInstance().insertGame(game);
  }

  @Override public long saveTimelineEvent(TimelineEvent timelineEvent) {
    return DBManager.getInstance().insertTimelineEvent(timelineEvent);
  }

  @Override public long saveVideo(Video video) {
    return DBManager.getInstance().insertVideo(video);
  }

  @Override public Video getVideo(long videoId) {
    return DBManager.getInstance().queryVideoById(videoId);
  }

  /**
   * The video is written with DBManager.updateVideo.
   */
  @Override public void updateVideo(Video video) {
    DBManager.getInstance().updateVideo(video);
  }

  @Override public Match getMatch(long matchLocalId) {
    return DBManager.getInstance().queryMatchByLocalId(matchLocalId);
  }

  @Override public List<Set> getSets(long matchId) {
    return DBManager.getInstance().querySetsByMatchId(matchId);
  }

  @Override public Match getCurrentMatch() {
    return DBManager.getInstance().queryUnFinishedMatch();
  }

  @Override public void saveVideoUser(JoinVideoWithUser user) {
    DBManager.getInstance().insertJoinVideoWithUser(user);
  }

  @Override public void clearVideoUsers(long videoId) {
    DBManager.getInstance().removeTagUsersByVideoId(videoId);
  }

  @Override public Observable<List<Video>> observeVideos(long matchId) {
    return DBManager.getInstance().queryUnUploadVideosByMatchId(matchId);
  }

  @Override public void postVideo(Video video) {

  }

  @Override public Observable<List<Video>> observeAllVideos() {
    return DBManager.getInstance().queryAllUnUploadVideos();
  }

  @Override public List<Video> getVideos(long matchId) {
    return DBManager.getInstance().queryAllVideos(matchId);
  }

  @Override public Observable<Video> observeVideo(long videoId) {
    return DBManager.getInstance().queryVideoByVideoId(videoId);
  }

  @Override public void deleteMatch(long matchId) {
    DBManager.getInstance().deleteMatch(matchId);
  }

  @Override
  public List<Swing> getSwings(final long userId, final long matchId, final long set,
      final long game) {
    return DBManager.getInstance().querySwingByUserIdAndMatchId(userId, matchId, set, game);
  }

  @Override public Match getMatchById(long sId) {
    return DBManager.getInstance().queryMatchBySId(sId);
  }

  @Override public long insertOrReplaceMatch(Match match) {
    return DBManager.getInstance().insertOrReplaceMatch(match);
  }

  @Override public MatchUser getMatchUser(long matchId, long userId) {
    return DBManager.getInstance().queryMatchUserByUserId(matchId, userId);
  }

  @Override public Observable<List<Match>> observeMatches(int limit, int type) {
    return DBManager.getInstance().queryGameHistoryByLimit(limit, type);
  }

  @Override public List<Match> getMatches() {
    return DBManager.getInstance().queryAllMatchSortByTimeRx();
  }

  @Override public Observable<Match> observeMatch(long matchId) {
    return null;
  }

  @Override public Observable<CommonResponse> removeFromMatchHistory(long matchId) {
    return null;
  }
}
