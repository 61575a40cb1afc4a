/*
 * Closes out the match whose local id MatchSetupManager holds. It writes the final score string
 * and builds a report for each player from the swings recorded between match start and end. It
 * stores those reports as JSON on the match, queues a background task for the match, and sends an
 * end-of-match analytics event. Match id, players, type and times all come from the
 * MatchSetupManager singleton, so that singleton must still describe the finished match when
 * finishMatch runs. Status and progress events are forwarded to the view, and a false enabled flag
 * closes the view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.net.request.PlayerReport;
import com.ixbetia.baseapp.net.request.PlayerReportDetailData;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FinishMatchPresenter implements FinishMatchContract.Presenter {

    private MatchRepository dataManager;
    private FinishMatchContract.View view;
    private static final String TAG = FinishMatchPresenter.class.getSimpleName();

    public FinishMatchPresenter(FinishMatchContract.View view) {
        this.view = view;
        dataManager = new MatchRepository();
        calorieHelper = new ProfileApi();
    }

    public List<Set> getSets() {
        return dataManager.getSets(MatchSetupManager.getInstance().getMatchLocalId());
    }

    /**
     * Reads the current match by id, sets only its score string and saves it back.
     */
    public void saveScores(String scores) {
        Match match = dataManager.getMatch(MatchSetupManager.getInstance().getMatchLocalId());
        match.setScores(scores);
        dataManager.saveMatch(match);
    }

    /**
     * Null events and events whose enabled flag is true are ignored. A false flag hands the names
     * to the view first and only then closes it.
     */
    public void onStatusEvent(NameListParams event) {
        if (event != null) {
            if (!event.enabled) {
                view.showHighlights(event.names);
                view.finishView();
            }
        }
    }

    /**
     * Passes the event value to the view unchanged and drops null events.
     */
    public void onUpdateProgress(UpdateProgressEvent event) {
        if (event != null) {
            Logger.debug(TAG, "debugrally [UpdateProgressEvent] progress = %d", event.value);
            view.showProgress(event.value);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Supplies user weights for the calorie estimate in buildPlayerReport; it is created in the
     * constructor.
     */
    protected ProfileApi calorieHelper;

    /**
     * 清除比分状态
     */
    public void clearScores(long matchLocalId) {
        // Empties the stored score state before handing the match to endMatch with false.
        PreferenceStore.getInstance().putString(R.string.pref_score_state, "");
        dataManager.endMatch(false, matchLocalId);
    }

    public Match getMatch(long matchLocalId) {
        return dataManager.getMatch(matchLocalId);
    }

    public void saveMatch(Match match) {
        dataManager.saveMatch(match);
    }

    /**
     * The order matters. The score preference is cleared and endMatch runs first, then the match
     * is read again so the report flag is set on the row as endMatch left it.
     */
    public void finishMatch(Context context, String scores) {
        long matchLocalId = MatchSetupManager.getInstance().getMatchLocalId();
        clearScores(matchLocalId);
        Match match = dataManager.getMatch(matchLocalId);
        match.setGenerateReport(true);
        saveMatch(match);
        // Manual capture is judged from the scores stored before this call's scores are written: a
        // non-empty string gives true, and an empty or null one gives false.
        boolean manualCapture = !TextUtils.isEmpty(match.getScores());
        saveScores(scores);

        // Uses the end time from the match read above; both the reports and the swing total cover
        // swings up to that time.
        int swingCount = countSwings(match.getEndTime());

        // Runs only after countSwings, which still reads the players, the match id and the start
        // time from the manager.
        MatchSetupManager.getInstance().releaseResources();

        List<Video> videos = dataManager.getVideos(matchLocalId);

        // Duration is in whole seconds by integer division, so a match running from 0 to 95,400 ms
        // reports 95.
        AnalyticsEvents.trackMatchEnd(MatchSetupManager.getInstance().getMatchType(),
                manualCapture, videos.size(), (match.getEndTime() - match.getStartTime()) / 1000, swingCount);
    }

    /**
     * 生成比赛报告，并存储到数据库中
     *
     * @return 本场比赛击球数量
     */
    private int countSwings(long matchEndTime) {
        // Only players with a non-empty sensor address are considered. Their swings are fetched by
        // user id, match id and the span from match start to the given end time.
        List<MatchPlayer> players = MatchSetupManager.getInstance().getAllPlayers();

        List<PlayerReport> playerReports = new ArrayList<>();
        int allSwings = 0;
        for (MatchPlayer player : players) {
            String playerAddress = player.matchUser.getSensorAddress();
            if (!TextUtils.isEmpty(playerAddress)) {
                List<Swing> swings = dataManager.getSwings(player.matchUser.getUserId(),
                        MatchSetupManager.getInstance().getMatchLocalId(),
                        MatchSetupManager.getInstance().getMatchStartTime(),
                        matchEndTime);
                // Every such player adds to the total, but only a player with at least one swing
                // gets a report. For swing counts of 12 and 0 the method returns 12 and builds a
                // single report.
                allSwings = allSwings + swings.size();
                if (swings.size() > 0) {
                    PlayerReport playerReport = buildPlayerReport(player, swings);
                    playerReports.add(playerReport);
                }
            }
        }
        // The match is read again here, so the reports JSON is written onto the row as it is
        // stored at this point.
        Match match = DBManager.getInstance().queryMatchByLocalId(MatchSetupManager.getInstance().getMatchLocalId());
        // All reports, or none, go into one JSON string on the match. The match is saved before
        // the background task is queued with its _id.
        String playerReports2Json = FocusResultsSerializer.serialize(playerReports);
        match.setPlayerReports(playerReports2Json);
        dataManager.saveMatch(match);
        BgTaskManager.getInstance().addTask(9, match.get_id());

        return allSwings;
    }

    /**
     * Identity and racket-id fields are set for every player. The racket's remote id is added only
     * when the local racket id resolves to a stored racket.
     */
    private PlayerReport buildPlayerReport(MatchPlayer player, List<Swing> swings) {
        PlayerReport match_report = new PlayerReport();
        match_report.setUser_id(player.matchUser.getUserId());
        match_report.setUser_name(player.displayName);
        long racketLocalId = player.matchUser.getUser().getHead_current_racket();
        match_report.setUser_racket_id(racketLocalId);
        RacketRepository racketRepository = new RacketRepository();
        UserRacket racket = racketRepository.getRacketById(racketLocalId);
        if (racket != null) {
            match_report.setRacket_id(racket.getRacket_id());
        }

        // Stats and detail rows are filled only for a non-empty list; countSwings calls this only
        // with at least one swing.
        if (swings != null && swings.size() > 0) {
            match_report.setTotal_strokes(swings.size());

            match_report.setSweet_spot_strokes(SwingStats.countRegionSwings(swings));
            match_report.setActive_time(SwingStats.estimateSwingDuration(swings));

            // Calories cover the span from match start to the happened time of the last swing in
            // the list, using the player's weight and the match type.
            long endTime = swings.size() > 0 ? swings.get(swings.size() - 1).getHappenedTime() : MatchSetupManager.getInstance().getMatchEndTime();
            int calories = SwingStats.estimateSessionCalories(MatchSetupManager.getInstance().getMatchType(),
                    calorieHelper.getUserWeight(player.matchUser.getUserId()),
                    MatchSetupManager.getInstance().getMatchStartTime(), endTime);
            Logger.info(TAG, "matchCalories" + calories);
            match_report.setCalories(calories);
            // Builds ten rows in a fixed order: slice, flat and topspin each as forehand then
            // backhand, serve with any hand, volley forehand then backhand, and smash with any
            // hand. A hand of -1 means the hand is not checked.
            ArrayList<PlayerReportDetailData> details = new ArrayList<PlayerReportDetailData>();
            details.add(buildDetailData(swings, SwingType.SLICE.getValue(), HandType.FOREHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.SLICE.getValue(), HandType.BACKHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.FLAT.getValue(), HandType.FOREHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.FLAT.getValue(), HandType.BACKHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.TOPSPIN.getValue(), HandType.FOREHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.TOPSPIN.getValue(), HandType.BACKHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.SERVE.getValue(), -1));
            details.add(buildDetailData(swings, SwingType.VOLLEY.getValue(), HandType.FOREHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.VOLLEY.getValue(), HandType.BACKHAND.getValue()));
            details.add(buildDetailData(swings, SwingType.SMASH.getValue(), -1));

            match_report.setDetails(details);
        }
        // Only the signed-in user's report feeds the daily statistics. That step relies on active
        // time and calories having been set above.
        if (match_report.getUser_id() == UserSession.getInstance().getCurrentUser().getSId()) {
            updateSwingStats(swings, match_report);
        }
        return match_report;
    }

    private void updateSwingStats(List<Swing> swings, PlayerReport match_report) {
        DailyReportManager.getInstance().recordNonPracticeSwings(swings, match_report.getActive_time(), match_report.getCalories());
    }

    /**
     * One pass over all swings keeps those of the given type, and of the given hand unless
     * handType is -1. For each kept swing it adds ball speed, spin and heaviness to running sums
     * and maxima.
     */
    private PlayerReportDetailData buildDetailData(List<Swing> swings, int swingType, int handType) {
        PlayerReportDetailData detailData = new PlayerReportDetailData();
        List<Swing> typedSwings = new ArrayList<>();
        java.util.Set<String> points = new HashSet<>();
        Map<String, Integer[]> spotsMap = new HashMap<>();
        // Maxima start at 0, so a stat whose values are all 0 or below reports a maximum of 0.
        float avgBallSpeed = 0;
        float maxBallSpeed = 0;
        float avgSwing = 0;
        float maxSwing = 0;
        float avgHeavy = 0;
        float maxHeavy = 0;
        for (Swing swing : swings) {
            boolean check = false;
            if (handType == -1) {
                check = swing.getSwingType() == swingType;
            } else {
                check = swing.getSwingType() == swingType && swing.getHandType() == handType;
            }
            if (check) {
                typedSwings.add(swing);
                avgBallSpeed += swing.getBallSpeed();
                if (swing.getBallSpeed() > maxBallSpeed) {
                    maxBallSpeed = swing.getBallSpeed();
                }
                avgSwing += swing.getSpin();
                if (swing.getSpin() > maxSwing) {
                    maxSwing = swing.getSpin();
                }
                avgHeavy += swing.getHeaviness();
                if (swing.getHeaviness() > maxHeavy) {
                    maxHeavy = swing.getHeaviness();
                }
                // Positions are cast to int, which cuts toward zero, and counted per "x,y" cell.
                // For example, positions (1.7, 2.2) and (1.1, 2.9) both land in "1,2" and produce
                // [1, 2, 2].
                int x = (int) swing.getPositionX();
                int y = (int) swing.getPositionY();
                String point = String.valueOf(x + "," + y);
                if (points.contains(point)) {
                    Integer[] array = spotsMap.get(point);
                    array[2]++;
                    spotsMap.put(point, array);
                } else {
                    points.add(point);
                    spotsMap.put(point, new Integer[]{x, y, 1});
                }
            }
        }
        detailData.setStrokes(typedSwings.size());
        detailData.setSweet_spot_strokes(SwingStats.countRegionSwings(typedSwings));
        detailData.setType(SwingType.getName(swingType));
        // Each average is the sum divided by the matched count, or 0 when nothing matched. Ball
        // speeds of 30 and 50 give an average of 40 and a maximum of 50.
        detailData.setAvg_ball_speed(typedSwings.size() != 0 ? avgBallSpeed / typedSwings.size() : 0);
        detailData.setMax_ball_speed(maxBallSpeed);
        detailData.setAvg_spin(typedSwings.size() != 0 ? avgSwing / typedSwings.size() : 0);
        detailData.setMax_spin(maxSwing);
        detailData.setAvg_heaviness(typedSwings.size() != 0 ? avgHeavy / typedSwings.size() : 0);
        detailData.setMax_heaviness(maxHeavy);
        // Spots come out as [x, y, count] lists in HashMap iteration order, not in the order the
        // cells were first seen.
        List<List<Integer>> spotlist = new ArrayList<>();
        Iterator<Map.Entry<String, Integer[]>> iter = spotsMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Integer[]> entry = iter.next();
            Integer[] spotsarray = entry.getValue();
            List<Integer> list = new ArrayList<>();
            if (spotsarray.length > 2) {
                list.add(spotsarray[0]);
                list.add(spotsarray[1]);
                list.add(spotsarray[2]);
                spotlist.add(list);
            }
        }
        detailData.setSpots(spotlist);
        // Serve and smash rows, requested with -1, carry no hand name.
        if (handType != -1) {
            detailData.setHand(HandType.getName(handType));
        }
        return detailData;
    }
}
