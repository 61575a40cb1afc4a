/*
 * Implements the match source against the server and keeps the local database in step with the
 * server's results. Starting a match posts the configured players and sensors, then stores the
 * returned server id in a new local match row. Ending a match sends the stored end time and scores
 * and records whether the server accepted them. History listing, report fetch, match removal and
 * video posting each make one ApiRepository call and then update or delete matching local rows,
 * keyed by server id.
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
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.request.PlayerBean;
import com.ixbetia.baseapp.net.request.PostVideoRequest;
import com.ixbetia.baseapp.net.request.UserMatchRequest;
import com.ixbetia.baseapp.net.request.ZeppEndMatchRequest;
import com.ixbetia.baseapp.net.request.ZeppStartMatchRequest;
import com.ixbetia.baseapp.net.response.CommonResponse;
import com.ixbetia.baseapp.net.response.PostVideoResponse;
import com.ixbetia.baseapp.net.response.UserMatchesResponse;
import com.ixbetia.baseapp.net.response.ZeppStartMatchResponse;
import com.ixbetia.baseapp.net.response.ZeppUploadMatchReportResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RemoteMatchDataSource implements MatchSource {

  private static final String TAG = RemoteMatchDataSource.class.getSimpleName();

  /**
   * Builds the start request from the current setup: start time now, the match type, and one
   * PlayerBean per configured match user with user id, position and sensor address. The returned
   * observable emits the local row id from saveStartedMatch after the server responds.
   */
  @Override public Observable<Long> countMatches() {
    final ZeppStartMatchRequest req = new ZeppStartMatchRequest();
    req.setStarted_at(System.currentTimeMillis());
    req.setMatch_type(MatchSetupManager.getInstance().getMatchType());

    List<MatchUser> userList = MatchSetupManager.getInstance().getMatchUsers();
    ArrayList<PlayerBean> players = new ArrayList<>();
    for (MatchUser u : userList) {
      PlayerBean b = new PlayerBean();
      b.setUser_id(u.getUserId());
      b.setPosition(u.getPosition());
      b.setSensor(u.getSensorAddress());
      // A display name is resolved only for users with a sensor address; otherwise sensor_name
      // stays unset.
      if (!TextUtils.isEmpty(u.getSensorAddress())) {
        b.setSensor_name(
            BleConnectionManager.getInstance().resolveDisplayName(u.getSensorAddress()));
      }
      players.add(b);
    }
    req.setPlayers(players);
    return ApiRepository.getInstance()
        .startMatch(req)
        .map(new Func1<ZeppStartMatchResponse, Long>() {
          @Override public Long call(final ZeppStartMatchResponse r) {
            return saveStartedMatch(req, r);
          }
        });
  }

  /**
   * Sends the request at once instead of returning an observable. The local match must exist,
   * since its server id, end time and scores are read straight from it.
   */
  @Override public void endMatch(long matchLocalId) {
    final ZeppEndMatchRequest req = new ZeppEndMatchRequest();

    final Match match = DBManager.getInstance().queryMatchByLocalId(matchLocalId);

    req.setMatch_id(match.getSId());
    req.setEnded_at(match.getEndTime());
    req.setScores(match.getScores());
    ApiRepository.getInstance().endMatch(req).subscribe(new Subscriber<Object>() {
      // The match row is written only here, after onNext has set isServerEnd from the status. On
      // error the flag is changed on the object but not written by this subscriber.
      @Override public void onCompleted() {
        DBManager.getInstance().updateMatch(match);
      }

      @Override public void onError(Throwable e) {
        e.printStackTrace();
        match.setIsServerEnd(false);
      }

      @Override public void onNext(Object response) {
        CommonResponse r = (CommonResponse) response;
        // Only STATUS_CODE_200 counts as ended on the server; any other status marks the match as
        // not ended.
        if (r.getStatus() == Constants.STATUS_CODE_200) {
          match.setIsServerEnd(true);
        } else {
          match.setIsServerEnd(false);
        }
      }
    });
  }

  @Override public void saveMatch(Match currentMatch) {
  }

  @Override public void saveMatchUser(MatchUser matchUser) {
  }

  @Override public long saveSet(Set set) {
    return 0;
  }

  @Override public long saveGame(Game game) {
    return 0;
  }

  @Override public long saveTimelineEvent(TimelineEvent timelineEvent) {
    return 0;
  }

  @Override public long saveVideo(Video video) {
    return 0;
  }

  @Override public Video getVideo(long videoId) {
    return null;
  }

  @Override public void updateVideo(Video video) {

  }

  @Override public Match getMatch(long matchLocalId) {
    return null;
  }

  @Override public List<Set> getSets(long matchId) {
    return null;
  }

  @Override public Match getCurrentMatch() {
    return null;
  }

  @Override public void saveVideoUser(JoinVideoWithUser user) {

  }

  @Override public void clearVideoUsers(long videoId) {

  }

  @Override public Observable<List<Video>> observeVideos(long matchId) {
    return null;
  }

  /**
   * Creates the local row for a started server match. The server id comes from the response, and
   * the type and start time come from the request, so the stored start time equals what was sent.
   * Returns the row id from the insert.
   */
  private Long saveStartedMatch(ZeppStartMatchRequest req, ZeppStartMatchResponse r) {
    Match match = new Match();
    match.setSId(r.getMatch().getId());
    match.setCreatorId(UserSession.getInstance().getCurrentUser().getSId());
    match.setMatchType(req.getMatch_type());
    match.setStartTime(req.getStarted_at());
    return DBManager.getInstance().insertMatch(match);
  }

  /**
   * The upload runs on the io scheduler and is not returned to the caller; errors and completion
   * are ignored.
   */
  @Override public void postVideo(final Video video) {
    Logger.logFormat("upload video", "post video %d", video.get_id());
    ApiRepository.getInstance()
        .postVideo(buildPostVideoRequest(video))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Subscriber<PostVideoResponse>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onNext(PostVideoResponse postVideoResponse) {
            // Server fields are copied only when the response carries a video, but the video is
            // written back to the database on every response.
            if (postVideoResponse != null && postVideoResponse.getVideo() != null) {
              Logger.logFormat("upload video success", "post video sid = %d",
                  postVideoResponse.getVideo().getId());
              applyVideoBean(video, postVideoResponse.getVideo());
            }
            DBManager.getInstance().updateVideo(video);
          }
        });
  }

  @Override public Observable<List<Video>> observeAllVideos() {
    return null;
  }

  @Override public List<Video> getVideos(long matchId) {
    return null;
  }

  @Override public Observable<Video> observeVideo(long videoId) {
    return null;
  }

  @Override public void deleteMatch(long matchId) {

  }

  @Override public List<Swing> getSwings(long userId, long matchId, long set, long game) {
    return null;
  }

  @Override public Match getMatchById(long sId) {
    return null;
  }

  @Override public long insertOrReplaceMatch(Match match1) {
    return 0;
  }

  @Override public MatchUser getMatchUser(long matchId, long userSId) {
    return null;
  }

  /**
   * Fetches the user's matches of the given type from the server and converts them with
   * ReportDataMapper. For each match in turn, any local match user whose user id is absent from
   * the server's list is deleted, with the local match found by server id. At most limit matches
   * pass through and are collected into one list.
   */
  @Override public Observable<List<Match>> observeMatches(final int limit, int type) {
    UserMatchRequest req = new UserMatchRequest();
    req.setMatchType(type);
    return ApiRepository.getInstance()
        .getUserMatches(req)
        .map(new Func1<UserMatchesResponse, List<Match>>() {
          @Override public List<Match> call(UserMatchesResponse response) {
            return ReportDataMapper.toMatches(response.getMatches());
          }
        })
        .flatMap(new Func1<List<Match>, Observable<? extends Match>>() {
          @Override public Observable<? extends Match> call(List<Match> matches) {
            return Observable.from(matches);
          }
        })
        .map(new Func1<Match, Match>() {
          @Override public Match call(Match item) {
            List<MatchUser> remoteMatchUsers = item.getMatchUsers();

            //删除本地遗留的matchUser项
            Match mNew = DBManager.getInstance().queryMatchBySId(item.getSId());
            if (mNew != null) {
              List<MatchUser> localMatchUsers =
                  DBManager.getInstance().queryMatchUsers(mNew.get_id()).toBlocking().first();
              if (remoteMatchUsers != null && localMatchUsers != null) {
                for (MatchUser mu : localMatchUsers) {
                  boolean isExist = false;
                  for (MatchUser nmu : remoteMatchUsers) {
                    // Users are compared by user id only. For example, local users 5 and 7 checked
                    // against server users 5 and 9 delete the row for 7 and keep 5. Nothing is
                    // deleted if either list is null.
                    if (mu.getUserId() == nmu.getUserId()) {
                      isExist = true;
                    }
                  }
                  if (!isExist) {
                    Logger.logFormat(TAG, "Delete match user in match(matchSId=%d), userId=%d", item.getSId(),
                        mu.getUserId());
                    DBManager.getInstance().deleteMatchUser(mu.get_id());
                  }
                }
              }
            }
            return item;
          }
        })
        .limit(limit)
        .toList();
  }

  @Override public List<Match> getMatches() {
    return null;
  }

  /**
   * Fetches the report for a server match id and stores its player reports on the matching local
   * row through applyMatchReport.
   */
  @Override public Observable<Match> observeMatch(final long sId) {
    return ApiRepository.getInstance()
        .getMatchReport(sId)
        .map(new Func1<ZeppUploadMatchReportResponse, Match>() {
          @Override public Match call(ZeppUploadMatchReportResponse response) {
            return applyMatchReport(response);
          }
        });
  }

  /**
   * Asks the server to cancel the match, then for each response deletes the local match with that
   * server id if one exists and passes the response on unchanged. The local delete does not check
   * the response status.
   */
  @Override public Observable<CommonResponse> removeFromMatchHistory(final long matchSId) {
    return ApiRepository.getInstance().cancelMatch(matchSId).map(new Func1<CommonResponse, CommonResponse>() {
      @Override public CommonResponse call(CommonResponse r) {
       final Match match1 =
            DBManager.getInstance().queryMatchBySId(matchSId);
        if (match1 != null) {
          DBManager.getInstance().deleteMatch(match1.get_id());
          Logger.logFormat(TAG, "removeFromMatchHistory, del match in db, match sid=%d",
              matchSId);
        }
        return r;
      }
    });
  }

  /**
   * Serializes the player reports with FocusResultsSerializer into the local match found by the
   * report's server id, and emits null when no local match has that id.
   */
  private Match applyMatchReport(ZeppUploadMatchReportResponse response) {
    Match match = DBManager.getInstance().queryMatchBySId(response.getMatch().getId());
    if (match != null) {
      String matchPlayerReports =
          FocusResultsSerializer.serialize(response.getMatch().getPlayer_reports());
      match.setPlayerReports(matchPlayerReports);
      DBManager.getInstance().updateMatch(match);
    }
    return match;
  }

  /**
   * Copies the server id, the video URL and both thumbnail URLs from the response onto the local
   * video before it is saved.
   */
  private void applyVideoBean(Video video, PostVideoResponse.VideoBean videoBean) {
    video.setSId(videoBean.getId());
    video.setVideoUrl(videoBean.getVideo_url());
    video.setThumbUrl(videoBean.getThumb_url());
    video.setLargeThumbUrl(videoBean.getThumb_url_large());
  }

  /**
   * Builds the upload request from the local video's file key, server match id, tagged users and
   * event, scores, sequence numbers, size, length and stroke statistics, plus the device
   * identifier.
   */
  private PostVideoRequest buildPostVideoRequest(Video video) {
    PostVideoRequest req = new PostVideoRequest();
    req.setFile_key(video.getFileId());
    req.setMatch_id(video.getSMatchId());

    //add user ids
    String userIds = "";
    List<User> users = video.getTaggedUsers();
    if (users != null) {
      for (int i = 0; i < users.size(); i++) {
        // User server ids are joined with commas, so ids 12 and 34 give "12,34". A null
        // user list leaves the field empty.
        if (i > 0) {
          userIds += ",";
        }
        userIds += users.get(i).getSId();
      }
    }
    req.setTagged_user_id(userIds);

    req.setTagged_event_id(video.getTaggedEventId());

    req.setDevice(DeviceIdentifier.getDevice());
    req.setScore_ours(video.getHostGameScore());
    req.setScore_theirs(video.getGuestGameScore());
    req.setRally_number(video.getRallySeq());
    req.setSet_number(video.getSetSeq());
    req.setGame_number(video.getGameSeq());
    req.setIs_collection(video.getIsCollection());
    req.setGenerated_by(video.getGeneratedBy());
    req.setWidth(video.getWidth());
    req.setHeight(video.getHeight());
    req.setLength((long) video.getLength());
    req.setServe_speed(video.getServeSpeed());
    req.setForehand_speed(video.getForehandSpeed());
    req.setBackhand_speed(video.getBackhandSpeed());
    req.setForehand_spin(video.getForehandSpin());
    req.setBackhand_spin(video.getBackhandSpin());
    req.setRally_strokes(video.getRallyStrokes());
    req.setIntensity_score(video.getIntensityScore());
    req.setClient_created(video.getClientCreatedTime());
    return req;
  }
}
