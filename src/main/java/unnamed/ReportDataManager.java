/*
 * Singleton that turns stored video and match entities into report data. getInstance creates the
 * one instance lazily, and its constructor seeds a private item list with a LongListItem of type 1
 * holding an empty list, then placeholders of types 2 and 4. toVideoData copies each Video into a
 * VideoData of type 7. toMatchReport parses a Match's JSON stat strings with Gson and assembles a
 * MatchReportData of type 9 holding per-player reports, goals and host or opponent team stats.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.GoalAndPerformance;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchStats;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.MatchUsersSwingStats;
import com.ixbetia.baseapp.data.dbentity.MatchVsStats;
import com.ixbetia.baseapp.data.dbentity.PlayerStats;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.response.GetUserMatchesResponse;
import com.ixbetia.baseapp.net.response.GoalsEntity;
import com.ixbetia.tennis.feature.match_report.data.VideoData;

import java.util.ArrayList;
import java.util.List;

public class ReportDataManager {

    private final String tag = getClass().getSimpleName();

    /**
     * Set by the first getInstance call and never reset by the code here.
     */
    private static ReportDataManager instance;

    private List<BaseItem> items;

    private ReportDataManager() {
        init();
    }

    public static ReportDataManager getInstance() {
        if (instance == null) {
            instance = new ReportDataManager();
        }
        return instance;
    }

    /**
     * Items are appended, not replaced, so the list ends as the type 1 Long item with empty
     * values, then placeholder 2, then placeholder 4.
     */
    private void init() {
        if (items == null) {
            items = new ArrayList<>();
        }
        addLongItems(new ArrayList<Long>());
        items.add(new PlaceholderItem(4));

    }

    /**
     * Adds two entries in a fixed order: the Long list item of type 1, then a placeholder of type
     * 2. The passed list is stored by reference.
     */
    private void addLongItems(List<Long> longList) {
        LongListItem longListItem = new LongListItem(1);
        longListItem.setValues(longList);
        items.add(longListItem);

        PlaceholderItem placeholderItem = new PlaceholderItem(2);
        items.add(placeholderItem);
    }

    /**
     * Returns a new list in input order. A null or empty input gives an empty list, not null, and
     * every copy starts with playing set to false.
     */
    public List<VideoData> toVideoData(List<Video> videoList) {
        List<VideoData> dataList = new ArrayList<>();
        if (videoList != null && videoList.size() > 0) {
            for (Video obj : videoList) {
                VideoData data = new VideoData(7);
                data.set_id(obj.get_id());
                data.setsId(obj.getSId());
                data.setClientCreatedTime(obj.getClientCreatedTime());
                data.setlMatchId(obj.getLMatchId());
                data.setRallySeq(obj.getRallySeq());
                data.setGameSeq(obj.getGameSeq());
                data.setSetSeq(obj.getSetSeq());
                data.setThumbUrl(obj.getThumbUrl());
                data.setMaxIntensityScore(obj.getMaxIntensityScore());
                data.setFastestSwing(obj.getFastestSwing());
                data.setMostSpin(obj.getMostSpin());
                data.setPlaying(false);
                data.setTaggedEventId(obj.getTaggedEventId());
                data.setTaggedUsers(obj.getTaggedUsers());

                dataList.add(data);
            }
        }

        return dataList;
    }


    /**
     * matches must be non-null, and its user list must be non-null whenever the swing stats JSON
     * parses. If the swing stats string is null or empty, Gson yields null and the result holds
     * only an empty player report list, with no users, goals or team stats.
     */
    public MatchReportData toMatchReport(Match matches) {
        MatchReportData matchReport = new MatchReportData(9);
        List<GetUserMatchesResponse.PlayerReports> playerReports = new ArrayList();
        GetUserMatchesResponse.MatchReport matchReportResponse = new GetUserMatchesResponse.MatchReport();
        List<MatchUser> matchUsers = new ArrayList<>();

        String matchUserSwingString = matches.getMatchUsersSwingStats();
        String goalSettingStatsString = matches.getGoalSettingsStats();
        String matchVsStatsString = matches.getMatchVsStats();
        List<MatchUser> matchUsersList = matches.getMatchUsers();

        // These two objects are shared by all users. A later host or guest entry overwrites the
        // fields an earlier one wrote, and the same object is set again on the response.
        GetUserMatchesResponse.TeamStats hostMatchStats = new GetUserMatchesResponse.TeamStats();
        GetUserMatchesResponse.TeamStats guestMatchStats = new GetUserMatchesResponse.TeamStats();

        Gson gson = new Gson();

        MatchUsersSwingStats matchUsersSwingStats = gson.fromJson(matchUserSwingString, MatchUsersSwingStats.class);
        if (matchUsersSwingStats != null) {
            List<DailySwingTypeStats> dailySwingTypeStatses = matchUsersSwingStats.getSwingTypeStatses();
            List<PlayerStats> playerStatses = matchUsersSwingStats.getPlayerStatses();

            // Users are handled by index i, which also picks the i-th entry of the vs stats list
            // below. Both lists must therefore line up in order, and the vs list must be at least
            // as long as the user list.
            for (int i = 0; i < matchUsersList.size(); i++) {
                // There are six slots, one per row position modulo six. Slots with no matching row
                // stay null in the array handed to the report.
                GetUserMatchesResponse.Detail[] details = new GetUserMatchesResponse.Detail[6];
                GetUserMatchesResponse.PlayerReports reports = new GetUserMatchesResponse.PlayerReports();
                GetUserMatchesResponse.Report report = new GetUserMatchesResponse.Report();

                for (int j = 0; j < dailySwingTypeStatses.size(); j++) {
                    DailySwingTypeStats swingTypeStats = dailySwingTypeStatses.get(j);
                    if (swingTypeStats.getUserId() == matchUsersList.get(i).getUserId()) {
                        // Rows come in blocks of six, so every index folds onto 0 to 5.
                        // Example: index 8 lands in slot 2. A later matching row replaces an
                        // earlier one in the same slot.
                        int swing_type = j % 6;

                        details[swing_type] = new GetUserMatchesResponse.Detail();
                        details[swing_type].setSwing_type(swingTypeStats.getSwingType());
                        // Each cast to int drops the fraction, so a speed of 87.9 is stored as 87.
                        details[swing_type].setMax_ball_speed((int) swingTypeStats.getMaxBallSpeed());
                        details[swing_type].setAvg_ball_speed((int) swingTypeStats.getAvgBallSpeed());
                        details[swing_type].setMax_ball_speed((int) swingTypeStats.getAvgSpin());
                        details[swing_type].setForehand_strokes((int) swingTypeStats.getForeHandCnt());
                        details[swing_type].setBackhand_storkes((int) swingTypeStats.getBackHandCnt());
                        details[swing_type].setTotal_strokes((int) swingTypeStats.getTotalSwingCnt());
                    }
                }
                report.setDetails(details);

                // Only the first PlayerStats with the user's id is used, because the break stops
                // the scan. If none matches, the report's totals are left unset.
                for (PlayerStats stats : playerStatses) {
                    if (stats.getUserId() == matchUsersList.get(i).getUserId()) {
                        report.setTotal_strokes((int) stats.getTotalStroke());
                        report.setActive_time((int) stats.getActiveTime());
                        report.setCalorie((int) stats.getCalorie());
                        break;
                    }
                }

                reports.setUser_id((int) matchUsersList.get(i).getUserId());
                reports.setReport(report);
                playerReports.add(reports);

                // The goal JSON is parsed again for every user from the same string, so each pass
                // sets equal goals. Its result must be non-null, since its getters are called
                // directly.
                GoalAndPerformance goalAndPerformance = gson.fromJson(goalSettingStatsString, GoalAndPerformance.class);
                GoalsEntity goalsEntity = new GoalsEntity();
                GoalsEntity.SpeedBean speedBean = new GoalsEntity.SpeedBean();
                speedBean.setForehand(goalAndPerformance.getForehandSpeedGoal());
                speedBean.setBackhand(goalAndPerformance.getBackhandSpeedGoal());
                goalsEntity.setSpeed(speedBean);
                matchReport.setPrimaryGoals(goalsEntity);

                // The performance figures go into the secondary goals slot, using the same
                // forehand and backhand speed shape as the targets.
                GoalsEntity performance = new GoalsEntity();
                GoalsEntity.SpeedBean speedPerf = new GoalsEntity.SpeedBean();
                speedPerf.setForehand(goalAndPerformance.getForehandSpeedPerformace());
                speedPerf.setBackhand(goalAndPerformance.getBackhandSpeedPerformance());
                performance.setSpeed(speedPerf);
                matchReport.setSecondaryGoals(performance);

                // The vs stats JSON is also reparsed on each pass. It must yield a non-null object
                // whose list reaches index i.
                MatchVsStats matchVsStats = gson.fromJson(matchVsStatsString, MatchVsStats.class);

                MatchStats matchStats = matchVsStats.getMatchStatses().get(i);
                // The host flag decides which side this user's stats fill. If two entries are both
                // host, the second overwrites the first.
                if (matchStats.getIsHost()) {
                    hostMatchStats.setIntensity_score((int) matchStats.getIntensityScore());
                    hostMatchStats.setFirst_serve_percentage((int) matchStats.getServe1stPercent());
                    hostMatchStats.setSecond_serve_percentage((int) matchStats.getServe2ndPercent());
                    hostMatchStats.setAce((int) matchStats.getAceCnt());
                    hostMatchStats.setDouble_faults((int) matchStats.getDoubleFaultCnt());
                    hostMatchStats.setFirst_serve_points_win((int) matchStats.getServe1stPointsWinCnt());
                    hostMatchStats.setSecond_serve_points_win((int) matchStats.getServe2ndPointsWinCnt());
                    hostMatchStats.setAvg_first_serve_speed((int) matchStats.getAvgServe1st());
                    hostMatchStats.setAvg_second_serve_speed((int) matchStats.getAvgServe2nd());
                    hostMatchStats.setBreak_points_win((int) matchStats.getBreakPointWinCnt());
                    hostMatchStats.setReturn_points_win((int) matchStats.getReturnPointWinCnt());

                    hostMatchStats.setWinners((int) matchStats.getWinnersCnt());
                    hostMatchStats.setForced_error((int) matchStats.getForcedErrorCnt());
                    hostMatchStats.setUnforce_error((int) matchStats.getUnforcedErrorCnt());

                    matchReportResponse.setHost(hostMatchStats);
                } else {
                    guestMatchStats.setIntensity_score((int) matchStats.getIntensityScore());
                    guestMatchStats.setFirst_serve_percentage((int) matchStats.getServe1stPercent());
                    guestMatchStats.setSecond_serve_percentage((int) matchStats.getServe2ndPercent());
                    guestMatchStats.setAce((int) matchStats.getAceCnt());
                    guestMatchStats.setDouble_faults((int) matchStats.getDoubleFaultCnt());
                    guestMatchStats.setFirst_serve_points_win((int) matchStats.getServe1stPointsWinCnt());
                    guestMatchStats.setSecond_serve_points_win((int) matchStats.getServe2ndPointsWinCnt());
                    guestMatchStats.setAvg_first_serve_speed((int) matchStats.getAvgServe1st());
                    guestMatchStats.setAvg_second_serve_speed((int) matchStats.getAvgServe2nd());
                    guestMatchStats.setBreak_points_win((int) matchStats.getBreakPointWinCnt());
                    guestMatchStats.setReturn_points_win((int) matchStats.getReturnPointWinCnt());

                    guestMatchStats.setWinners((int) matchStats.getWinnersCnt());
                    guestMatchStats.setForced_error((int) matchStats.getForcedErrorCnt());
                    guestMatchStats.setUnforce_error((int) matchStats.getUnforcedErrorCnt());

                    matchReportResponse.setOpponent(guestMatchStats);
                }
                // Set on every pass with the same response object, which by the end holds
                // whichever sides were seen.
                matchReport.setMatchReport(matchReportResponse);

                matchUsers.add(matchUsersList.get(i));

                // Set again each pass, so the report ends with every user processed, in input
                // order.
                matchReport.setMatchUsers(matchUsers);
            }
        }

        // Set outside the null check, so even when no swing stats parse the report gets a
        // non-null, empty player list.
        matchReport.setPlayerReports(playerReports);

        return matchReport;
    }
}
