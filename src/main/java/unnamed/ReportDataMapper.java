/*
 * Static helpers that map swing statistics and uploaded match responses into app data.
 * countSwingTypes folds a day's per-swing-type rows into five totals. toMatches converts server
 * match beans into Match entities with their MatchUser lists, and it saves each player's User
 * through ProfileApi along the way.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.response.ZeppUploadMatchReportResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportDataMapper {


    // counts: 0 forehand, 1 backhand, 2 smash, 3 serve, 4 volley
    public static List<Long> countSwingTypes(DayStats dayStats) {
        // All slots start at 0, so a type with no rows reads 0. Null stats, a null row list or an
        // empty one return five zeros.
        List<Long> longList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            longList.add(0L);
        }

        if (dayStats == null || dayStats.getSwingTypeStatses() == null || dayStats
                .getSwingTypeStatses().size() == 0)
            return longList;

        long forehandDetailCnt = 0;
        long backhandDetailCnt = 0;
        List<DailySwingTypeStats> swingTypeStatses = dayStats.getSwingTypeStatses();
        Iterator iterator = swingTypeStatses.iterator();

        // Rows whose swing type matches none of the branches below are skipped and not counted.
        while (iterator.hasNext()) {
            DailySwingTypeStats swingTypeStats = (DailySwingTypeStats) iterator.next();

            // Slice, flat and topspin rows are summed by hand type. Only the BACKHAND value goes
            // to slot 1, and any other hand value goes to slot 0. Example: FLAT forehand 10,
            // TOPSPIN backhand 4, SLICE forehand 2 and SERVE 3 give 12, 4, 0, 3, 0.
            if (swingTypeStats.getSwingType() == SwingType.SLICE.getValue()
                    || swingTypeStats.getSwingType() == SwingType.FLAT.getValue()
                    || swingTypeStats.getSwingType() == SwingType.TOPSPIN.getValue()) {
                if (swingTypeStats.getHandType() == HandType.BACKHAND.getValue()) {
                    backhandDetailCnt = backhandDetailCnt + swingTypeStats.getTotalSwingCnt();
                } else {
                    forehandDetailCnt = forehandDetailCnt + swingTypeStats.getTotalSwingCnt();
                }

                // Both running totals are written back after each such row, so slots 0 and 1
                // always hold the sums so far.
                longList.set(0, forehandDetailCnt);
                longList.set(1, backhandDetailCnt);

            } else if (swingTypeStats.getSwingType() == SwingType.SMASH.getValue()) {
                long smashCnt = longList.get(2) + swingTypeStats.getTotalSwingCnt();
                longList.set(2, smashCnt);

            } else if (swingTypeStats.getSwingType() == SwingType.SERVE.getValue()) {
                long serveCnt = longList.get(3) + swingTypeStats.getTotalSwingCnt();
                longList.set(3, serveCnt);

            } else if (swingTypeStats.getSwingType() == SwingType.VOLLEY.getValue()) {
                long volleyCnt = longList.get(4) + swingTypeStats.getTotalSwingCnt();
                longList.set(4, volleyCnt);
            }
        }
        return longList;
    }

    /**
     * matchBeans and each bean's player list must be non-null, because both are iterated directly.
     * The output keeps input order, less any skipped beans.
     */
    public static List<Match> toMatches(List<ZeppUploadMatchReportResponse.MatchBean> matchBeans) {
        List<Match> matches = new ArrayList<>();
        for (ZeppUploadMatchReportResponse.MatchBean matchBean : matchBeans) {

            // Skips any match whose end time is 0; the beans after it are still mapped.
            if (matchBean.getEnded_at() == 0) continue;

            Match mainMatch = new Match();

            mainMatch.setSId(matchBean.getId());
            if (matchBean.getCreator() != null)
                mainMatch.setCreatorId(matchBean.getCreator().getId());
            mainMatch.setGenerateReport(true);
            // createdAt takes the start time as a decimal string, so a start of 1500 becomes
            // "1500". updatedAt is converted the same way.
            mainMatch.setCreatedAt(String.valueOf(matchBean.getStarted_at()));
            mainMatch.setStartTime(matchBean.getStarted_at());
            mainMatch.setUpdatedAt(String.valueOf(matchBean.getUpdated_at()));
            mainMatch.setMatchType(matchBean.getMatch_type());
            // An empty or null cover image leaves the Match's own value untouched rather than
            // writing it.
            if (!TextUtils.isEmpty(matchBean.getCover_image()))
                mainMatch.setCoverImage(matchBean.getCover_image());
            // Null or empty scores default to "0:0".
            if (TextUtils.isEmpty(matchBean.getScores())) {
                mainMatch.setScores("0:0");
            } else {
                mainMatch.setScores(matchBean.getScores());
            }

            mainMatch.setStatus(matchBean.getStatus());
            mainMatch.setEndTime(matchBean.getEnded_at());

            List<MatchUser> users = new ArrayList<>();

            for (ZeppUploadMatchReportResponse.MatchPlayersBean playerBeans : matchBean.getPlayers()) {
                MatchUser matchUser = new MatchUser();
                matchUser.setUserId(playerBeans.getUser_id());
                matchUser.setSensorAddress(playerBeans.getSensor_address());
                matchUser.setPosition(playerBeans.getPosition());
                matchUser.setRelationship(playerBeans.getRelationship());
                matchUser.setSMatchId(matchBean.getId());
                User tempUser = new User();
                tempUser.setAvatar(playerBeans.getAvatar_url());
                tempUser.setSId(playerBeans.getUser_id());
                // A null username is stored as an empty string, while the display name is copied
                // as is, null included.
                tempUser.setUserName(playerBeans.getUsername() == null ? "" : playerBeans.getUsername());
                tempUser.setName(playerBeans.getName());
                // Each player is written through ProfileApi while mapping, as a side effect of
                // this call.
                new ProfileApi().saveUser(tempUser);
                matchUser.setUser(tempUser);
                users.add(matchUser);
            }
            mainMatch.tempSetMatchUsers(users);
            matches.add(mainMatch);
        }

        return matches;
    }
}
