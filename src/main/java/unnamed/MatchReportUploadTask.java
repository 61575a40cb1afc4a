/*
 * Uploads a match's analysis report as task type 9. execute loads the match and builds a request
 * from its type, times, scores, tiebreak flag, players and player reports parsed from stored JSON,
 * then blocks on the upload. On a successful status it saves the server match id and queues task
 * type 10 for the match's first video. Type 10 is the cover image upload in CoverImageUploadTask.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.request.PlayerReport;
import com.ixbetia.baseapp.net.request.UploadMatchReportRequest;
import com.ixbetia.baseapp.net.response.ZeppUploadMatchReportResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传比赛分析数据
 */

public class MatchReportUploadTask extends BgTaskHandler {

    private MatchRepository matchManager;

    public MatchReportUploadTask() {
        matchManager = new MatchRepository();
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void execute(long dataId) throws Exception {
        Match match = matchManager.getMatch(dataId);
        UploadMatchReportRequest request = buildRequest(match);

        ZeppUploadMatchReportResponse response = ApiRepository.getInstance().uploadMatchReport(request).toBlocking().first();
        // The server id is saved and the follow-up is queued only when handleResponse accepts the
        // status.
        if (handleResponse(response.getStatus(), dataId)) {
            match.setSId(response.getMatch().getId());
            matchManager.saveMatch(match);

            List<Video> videos = matchManager.getVideos(match.get_id());
            // Only the first video is queued, and a match with no videos queues nothing.
            if (videos.size() > 0) {
                BgTaskManager.getInstance().addTask(10, videos.get(0).get_id());
            }
        }
    }

    private UploadMatchReportRequest buildRequest(Match match) {
        UploadMatchReportRequest request = new UploadMatchReportRequest();
        request.setMatch_type(match.getMatchType());
        request.setStarted_at(match.getStartTime());
        request.setEnded_at(match.getEndTime());
        request.setScores(match.getScores());
        request.setTiebreak(match.getTieBreakEnabled());

        List<MatchUser> players = match.getMatchUsers();
        ArrayList<UploadMatchReportRequest.UserBean> userBeans = new ArrayList<>();
        // Each player contributes only a position and a user id to the request.
        for (MatchUser player : players) {
            UploadMatchReportRequest.UserBean userBean = new UploadMatchReportRequest.UserBean();
            userBean.setPosition(player.getPosition());
            userBean.setUser_id(player.getUserId());
            userBeans.add(userBean);
        }
        request.setPlayers(userBeans);

        // The anonymous TypeToken subclass captures the full generic type List<PlayerReport>,
        // which is passed to fromJson to describe the stored JSON.
        Type listRatio = new TypeToken<List<PlayerReport>>() {
        }.getType();
        List<PlayerReport> playerReports = FocusResultsSerializer.fromJson(match.getPlayerReports(), listRatio);
        request.setPlayer_reports(playerReports);
        return request;
    }
}
