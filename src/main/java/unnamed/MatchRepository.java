/*
 * Fronts two MatchSource implementations, a local one and a remote one, and routes each call to
 * one of them; most persistence and reads go to the local source, while postVideo,
 * observeMatchById, removeFromMatchHistory and the flag-driven count, endMatch and observeMatches
 * may reach the remote one. saveSet, saveGame, saveTimelineEvent and saveScoreState build records
 * from the live TennisScoreHelper and MatchSetupManager singletons, so they capture whatever score
 * and timing those hold at call time and must run after the score has been updated. observeMatches
 * narrows a source's match list to one user's matches.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.TimelineEvent;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.response.CommonResponse;
import com.ixbetia.baseapp.net.response.SearchUserBean;
import com.ixbetia.tennis.feature.match.ScoreEventType;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MatchRepository {
    private MatchSource localSource;
    private MatchSource remoteSource;

    public MatchRepository() {
        localSource = new LocalMatchDataSource();
        remoteSource = new RemoteMatchDataSource();
    }

    public Observable<Long> getMatchCount(boolean remote) {
        return remote ? remoteSource.countMatches() : localSource.countMatches();
    }

    /**
     * The flag picks one source only, so a remote end leaves the local row in place and a local
     * end does the same to the remote one.
     */
    public void endMatch(boolean remote, long matchId){
        if (remote){
            remoteSource.endMatch(matchId);
        }else{
            localSource.endMatch(matchId);
        }
    }

    public void saveMatchUsers(List<MatchUser> players){
        // Each player row is saved to the local source only; nothing here reaches the remote one.
        for (MatchUser userId : players){
            localSource.saveMatchUser(userId);
        }
    }
    public long saveSet(long matchLId){
        Set set = new Set();
        // The match must exist locally, since both its local _id and its server id are copied onto
        // the set.
        Match match = getMatch(matchLId);
        set.setLMatchId(match.get_id());
        set.setSMatchId(match.getSId());
        set.setSetSeq(TennisScoreHelper.getInstance().getSetSeq());
        set.setHostScore(TennisScoreHelper.getInstance().getHomeGames());
        set.setGuestScore(TennisScoreHelper.getInstance().getAwayGames());
        // The set's span runs from the setup manager's resume time to its stop time.
        set.setStartTime(MatchSetupManager.getInstance().getResumeTimeMillis());
        set.setEndTime(MatchSetupManager.getInstance().getStopTimeMillis());

        return localSource.saveSet(set);
    }

    public long saveGame(long matchId){
        Game game = new Game();
        Match match = getMatch(matchId);
        game.setSMatchId(match.getSId());
        game.setLMatchId(match.get_id());
        game.setSetSeq(TennisScoreHelper.getInstance().getSetSeq());
        game.setGameSeq(TennisScoreHelper.getInstance().getGameSeq());
        game.setHostScore(TennisScoreHelper.getInstance().getHomePoints());
        game.setGuestScore(TennisScoreHelper.getInstance().getAwayPoints());
        // Unlike saveSet, the game's span uses the match start time and the match end time from
        // the setup manager.
        game.setStartGame(MatchSetupManager.getInstance().getStartTimeMillis());
        game.setEndGame(MatchSetupManager.getInstance().getMatchEndTime());
        // isHostWin is written only when the helper knows who won the last game; otherwise the
        // entity keeps its default.
        if (TennisScoreHelper.getInstance().getLastGameWonByHome() != null) {
            game.setIsHostWin(TennisScoreHelper.getInstance().getLastGameWonByHome());
        }
        return localSource.saveGame(game);
    }

    public long saveTimelineEvent(ScoreEventType type) {
        TimelineEvent timelineEvent = new TimelineEvent();
        timelineEvent.setHappenedTime(System.currentTimeMillis());
        timelineEvent.setGameSeq(TennisScoreHelper.getInstance().getGameSeq());
        timelineEvent.setSetSeq(TennisScoreHelper.getInstance().getSetSeq());
        // The match id comes from the setup manager, not from any argument, so the event is
        // recorded against whichever match is currently set up.
        timelineEvent.setLMatchId(MatchSetupManager.getInstance().getMatchLocalId());
        timelineEvent.setType(type.getValue());
        timelineEvent.setHostGameScore(TennisScoreHelper.getInstance().getHomePoints());
        timelineEvent.setGuestGameScore(TennisScoreHelper.getInstance().getAwayPoints());
        timelineEvent.setHostSetScore(TennisScoreHelper.getInstance().getHomeGames());
        timelineEvent.setGuestSetScore(TennisScoreHelper.getInstance().getAwayGames());
        // The five HOST_ types listed credit the first team and every other type credits the
        // second team; for example HOST_ACE stores first-team ids, while any type outside that
        // list stores second-team ids.
        timelineEvent.setUserIds(type == ScoreEventType.HOST_ACE
                || type == ScoreEventType.HOST_DOUBLE_FAULT
                || type == ScoreEventType.HOST_WINNER
                || type == ScoreEventType.HOST_FORCED_ERROR
                || type == ScoreEventType.HOST_UNFORCED_ERROR
                ? MatchSetupManager.getInstance().getFirstTeamUserIds() : MatchSetupManager.getInstance().getSecondTeamUserIds());

        return localSource.saveTimelineEvent(timelineEvent);
    }


    public long saveVideo(Video video) {
        return localSource.saveVideo(video);
    }

    public Video getVideo(long id) {
        return localSource.getVideo(id);
    }

    public Observable<Video> observeVideo(long id){
        return localSource.observeVideo(id);
    }

    public void updateVideo(Video video) {
        localSource.updateVideo(video);
    }

    public Match getMatch(long matchId) {
        return localSource.getMatch(matchId);
    }

    public void saveMatch(Match match) {
        localSource.saveMatch(match);
    }

    public List<Set> getSets(long id) {
        return localSource.getSets(id);
    }

    public Match getCurrentMatch() {
        return localSource.getCurrentMatch();
    }

    /**
     * All eight score fields are serialized into the single pref_score_state preference, so each
     * call replaces the previous snapshot.
     */
    public void saveScoreState(long matchLId) {
        ScoreState state = new ScoreState();
        state.setHomeSets(TennisScoreHelper.getInstance().getHomeSets());
        state.setAwaySets(TennisScoreHelper.getInstance().getAwaySets());
        state.setHomePointLabel(TennisScoreHelper.getInstance().getHomePointLabel());
        state.setAwayPointLabel(TennisScoreHelper.getInstance().getAwayPointLabel());
        state.setHomeGames(TennisScoreHelper.getInstance().getHomeGames());
        state.setAwayGames(TennisScoreHelper.getInstance().getAwayGames());
        state.setHomePoints(TennisScoreHelper.getInstance().getHomePoints());
        state.setAwayPoints(TennisScoreHelper.getInstance().getAwayPoints());
        PreferenceStore.getInstance()
                .putString(com.ixbetia.tennis.R.string.pref_score_state, FocusResultsSerializer.serialize(state));
    }

    public void saveVideoUsers(List<Long> players,long videoId){
        // Existing links are cleared first, so the given list replaces the video's user set rather
        // than adding to it; one link row is inserted per list element.
        localSource.clearVideoUsers(videoId);
        for (int i = 0 ; i<players.size(); i++){
            JoinVideoWithUser joinTable = new JoinVideoWithUser();
            joinTable.setUserId(players.get(i));
            joinTable.setVideoId(videoId);
            localSource.saveVideoUser(joinTable);
        }
    }

    public Observable<List<Video>> observeVideoList(long matchId) {
        return localSource.observeVideos(matchId);
    }

    /**
     * Uploading goes only to the remote source; the local video row is not touched here.
     */
    public void postVideo(Video video) {
        remoteSource.postVideo(video);
    }

    public Observable<List<Video>> observeAllVideos() {
        return localSource.observeAllVideos();
    }

    public List<Video> getVideos(long matchId) {
        return localSource.getVideos(matchId);
    }

    public void deleteMatch(long matchId) {
        localSource.deleteMatch(matchId);
    }

    /**
     * Passes the set sequence, game sequence and timestamp straight through to the local source.
     */
    public List<Swing> getSwings(long matchId, long iSetSeq, long iGameSeq, long iTimeStampe) {
        return localSource.getSwings(matchId, iSetSeq, iGameSeq, iTimeStampe);
    }

    public Match getMatchById(long matchId){
        return localSource.getMatchById(matchId);
    }
    /**
     * Delegates to insertOrReplaceMatch on the local source.
     */
    public void updateMatch(Match match) {
        localSource.insertOrReplaceMatch(match);
    }

    public MatchUser getMatchUser(long matchId, long userId){
        return localSource.getMatchUser(matchId,userId);
    }

    public void saveMatchUser(MatchUser matchUser) {
        localSource.saveMatchUser(matchUser);
    }

    public Observable<List<Match>> observeMatches(int userId, int pageSize, int requestSize, boolean useDbLimit) {
        // useDbLimit picks the local or remote source; either is asked with Integer.MAX_VALUE as
        // page index and requestSize passed through, and pageSize later caps the filtered result.
        return filterMatches(useDbLimit?localSource.observeMatches(Integer.MAX_VALUE, requestSize) : remoteSource.observeMatches(Integer.MAX_VALUE, requestSize), userId, pageSize);
    }

    public List<SearchUserBean> searchUsers() {
        // Builds one bean per distinct other player across all local matches, skipping the current
        // user and any id already collected; name and username both receive the same display name.
        List<SearchUserBean> result = new ArrayList<>();

        //搜索本地比赛中的用户
        List<Match> matches = localSource.getMatches();
        for (Match match : matches) {
            for (MatchUser userId : match.getMatchUsers()) {
                if (userId.getUserId() != UserSession.getInstance().getCurrentUser().getSId() && !containsUser(result, userId.getUser())) {
                    SearchUserBean bean = new SearchUserBean();
                    bean.setAvatar_url(userId.getUser().getAvatar());
                    bean.setId(userId.getUserId());
                    bean.setName(userId.getUser().getFirstLastNameInstead());
                    bean.setUsername(userId.getUser().getFirstLastNameInstead());
                    result.add(bean);
                }
            }
        }

        return result;
    }

    /**
     * Linear scan by server id, so searchUsers grows quadratically with the number of distinct
     * players found.
     */
    private boolean containsUser(List<SearchUserBean> result, User user) {
        for (SearchUserBean pair : result) {
            if (pair.getId() == user.getSId()) {
                return true;
            }
        }
        return false;
    }

    public Observable<Match> observeMatchById(long matchId) {
        return remoteSource.observeMatch(matchId);
    }

    public Observable<CommonResponse> removeFromMatchHistory(long matchId) {
        // Only the remote source is asked; local match rows stay in place.
        return remoteSource.removeFromMatchHistory(matchId);
    }

    /**
     * Flattens each emitted list into single matches, keeps those whose players include userId,
     * stops after limitSize matches and gathers them into one list. For instance, 30 matches of
     * which 12 include the user, with limitSize 10, yield the first 10 of those 12; a limitSize of
     * 0 yields an empty list.
     */
    private Observable<List<Match>> filterMatches(Observable<List<Match>> matches, final long userId, final int limitSize){
        return matches
                .flatMap(new Func1<List<Match>, Observable<Match>>() {
                    @Override
                    public Observable<Match> call(List<Match> matchList) {
                        return Observable.from(matchList);
                    }
                })
                .filter(new Func1<Match, Boolean>() {
                    @Override
                    public Boolean call(Match match) {
                        return hasUser(match.getMatchUsers(), userId);
                    }
                })
                .limit(limitSize)
                .toList();
    }

    /**
     * True as soon as any player's user id equals userId; an empty player list gives false.
     */
    private boolean hasUser(List<MatchUser> matchUsers, long userId) {
        for (MatchUser player : matchUsers) {
            if (userId == player.getUserId()) {
                return true;
            }
        }
        return false;
    }
}
