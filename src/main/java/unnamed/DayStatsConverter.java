/*
 * Converts day statistics between the local database entities, the server's report and upload
 * formats, and the view models for the report and share screens. combineDayStats and
 * combineSwingTypeStats merge several stored records of one date by pairing buckets on swing type
 * and hand. createDayStatsFromReport rebuilds a full bucket list from a server report, while
 * toUploadRequestBody goes the other way, skipping empty buckets and summing stroke totals. Spot
 * positions travel as [x, y, count] integer lists, written by toIntSpots, which merges equal
 * positions, and read back by toDailySpots. All methods are static and keep no state.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.helper.DailySwingTypeStatsHelper;
import com.ixbetia.baseapp.data.helper.DayStatsHelper;
import com.ixbetia.baseapp.data.remote.DailyReport;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.net.request.PlayerReport;
import com.ixbetia.baseapp.net.request.PlayerReportDetailData;
import com.ixbetia.baseapp.net.request.UploadDailyReportRequestBody;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: convert dayStats to other format
 */

public class DayStatsConverter {

    private static final String TAG = DayStatsConverter.class.getSimpleName();

    /**
     * group dayStats by date
     */
    public static Map<Long, List<DayStats>> groupByDate(List<DayStats> dayStatsList) {
        // Returns null, not an empty map, for a null or empty input, so callers must check. Each
        // date's list keeps the input order.
        Map<Long, List<DayStats>> dayStatsMap = null;
        if (dayStatsList == null || dayStatsList.size() == 0) {
        } else {
            dayStatsMap = new HashMap<>();
            for (int i = 0; i < dayStatsList.size(); i++) {
                DayStats item = dayStatsList.get(i);
                if (dayStatsMap.containsKey(item.getDate())) {
                    dayStatsMap.get(item.getDate()).add(item);
                } else {
                    List<DayStats> dayStatsList1 = new ArrayList<>();
                    dayStatsList1.add(item);
                    dayStatsMap.put(item.getDate(), dayStatsList1);
                }
            }
        }
        return dayStatsMap;
    }

    /**
     * combine all sub list({@link DailySwingTypeStats}) of dayStatsList as one DayStats
     *
     * @param dayStatsList entity list, not includes null entity
     */
    public static DayStats combineDayStats(List<DayStats> dayStatsList) {
        // Returns null for a null or empty list. Otherwise it starts from a new bucket list and
        // folds each input into it: active time and calorie are summed, while date and user id
        // come from the last element. Example: rows with 600 and 300 seconds give 900.
        DayStats dayStats = null;
        if (dayStatsList == null || dayStatsList.size() == 0) {
        } else {
            dayStats = new DayStats();
            dayStats.tempSetSwingTypeStatses(DailySwingTypeStatsHelper.createNewSwingTypeStatsList());
            for (DayStats dayStats1 : dayStatsList) {
                dayStats.setDate(dayStats1.getDate());
                dayStats.setUserId(dayStats1.getUserId());
                dayStats.setActiveTime(dayStats1.getActiveTime() + dayStats.getActiveTime());
                dayStats.setCalorie(dayStats1.getCalorie() + dayStats.getCalorie());
                List<DailySwingTypeStats> combineSwingTypeStats
                        = combineSwingTypeStats(dayStats.getSwingTypeStatses(), dayStats1.getSwingTypeStatses());
                // Replaces the running bucket list with the newly combined one on each pass, so
                // each input element is merged exactly once.
                dayStats.tempSetSwingTypeStatses(combineSwingTypeStats);
            }
        }
        return dayStats;
    }

    /**
     * Throws when either list is null or their sizes differ. The result follows statsList1's order
     * and holds one merged entry for each item that finds a partner with the same hand and swing
     * type; an item without a partner is left out.
     */
    public static List<DailySwingTypeStats> combineSwingTypeStats(List<DailySwingTypeStats> statsList1,
            List<DailySwingTypeStats> statsList2) {
        // check args
        if (statsList1 == null || statsList2 == null || statsList1.size() != statsList2.size()) {
            throw new RuntimeException("try combineSwingTypeStats, NPE or not match");
        }
        // combine
        List<DailySwingTypeStats> newStatsList = new ArrayList<>();
        for (DailySwingTypeStats item1 : statsList1) {
            for (DailySwingTypeStats item2 : statsList2) {
                if (item2.getHandType() != item1.getHandType() || item2.getSwingType() != item1.getSwingType()) {
                    continue;
                }
                newStatsList.add(DailySwingTypeStatsHelper.combineDailySwingTypeStates(item1, item2));
                // Only the first matching partner in statsList2 is merged.
                break;
            }
        }
        return newStatsList;
    }

    /**
     * Builds a day record from a server report. It starts from the helper's full bucket list and
     * replaces each bucket with one built from the matching report detail, or from an empty
     * ReportDetail when none matches. The result always has exactly as many buckets as the
     * helper's list.
     */
    public static DayStats createDayStatsFromReport(DailyReport dailyReport, long date, boolean isDaily) {
        DayStats dayStats = DayStatsHelper.createNewDayStats(date, isDaily);
        List<DailySwingTypeStats> newSwingTypeStatsList
                = DailySwingTypeStatsHelper.createNewSwingTypeStatsList();
        // set active time && calorie
        dayStats.setActiveTime(dailyReport.active_time);
        // Calories are rounded to the nearest whole number, so 152.6 becomes 153.
        dayStats.setCalorie((long) Math.round(dailyReport.calories));
        // convert server report.details to local data
        List<ReportDetail> reportStatsList;
        // A missing details list is treated as empty, which gives every bucket the values of a new
        // ReportDetail.
        if (dailyReport.details == null) {
            reportStatsList = new ArrayList<>();
        } else {
            reportStatsList = dailyReport.details;
        }
        for (int i = 0; i < newSwingTypeStatsList.size(); i++) {
            DailySwingTypeStats item = newSwingTypeStatsList.get(i);
            boolean find = false;
            for (ReportDetail detailsItem : reportStatsList) {
                // A detail matches when its type and hand names convert to the bucket's integer
                // values; if two details match, the first one wins.
                if (item.getSwingType() == SwingType.getInt(detailsItem.type) && item.getHandType() == HandType
                        .getInt(detailsItem.hand)) {
                    DailySwingTypeStats newStats = createSwingTypeStatsFromDetail(detailsItem, item.getHandType(), item
                            .getSwingType());
                    newSwingTypeStatsList.set(i, newStats);
                    find = true;
                    break;
                }
            }
            if (!find) {
                DailySwingTypeStats newStats = createSwingTypeStatsFromDetail(
                        new ReportDetail(), item.getHandType(), item.getSwingType());
                newSwingTypeStatsList.set(i, newStats);
            }
        }
        dayStats.tempSetSwingTypeStatses(newSwingTypeStatsList);
        return dayStats;
    }

    /**
     * Copies one detail into a new bucket. The stroke count is stored as the total and again as
     * the backhand or forehand count, chosen by handType. The user id comes from the current
     * session. Spots are set only when the detail has a spot list.
     */
    public static DailySwingTypeStats createSwingTypeStatsFromDetail(ReportDetail detail,
                                                                     int handType, int swingType) {
        DailySwingTypeStats newStats = new DailySwingTypeStats();
        newStats.setMaxBallSpeed(detail.max_ball_speed);
        newStats.setAvgBallSpeed(detail.avg_ball_speed);
        newStats.setAvgSpin(detail.avg_spin);
        newStats.setMaxSpin(detail.max_spin);
        newStats.setMaxHeaviness(detail.max_heaviness);
        newStats.setAvgHeaviness(detail.avg_heaviness);
        newStats.setSwingType(swingType);
        newStats.setHandType(handType);
        newStats.setUserId(UserSession.getInstance().getCurrentUser().getSId());
        newStats.setTotalSwingCnt(detail.strokes);
        newStats.setRegionSwingCnt(detail.sweet_spot_strokes);
        if (handType == HandType.BACKHAND.getValue()) {
            newStats.setBackHandCnt(detail.strokes);
        } else {
            newStats.setForeHandCnt(detail.strokes);
        }
        if (detail.spots != null) {
            newStats.tempSetSpotList(toDailySpots(detail.spots));
        }
        return newStats;
    }

    /**
     * convert local daily reports to server report data
     */
    public static UploadDailyReportRequestBody toUploadRequestBody(DayStats localDayStats) {
        // create requestBody and init
        UploadDailyReportRequestBody uploadData = new UploadDailyReportRequestBody();
        // The date is narrowed from long to int.
        uploadData.date_int = (int) localDayStats.getDate();
        uploadData.report = new DailyReport();
        uploadData.report.details = new ArrayList<>();
        // Added onto the fields of the freshly created report.
        uploadData.report.active_time += localDayStats.getActiveTime();
        uploadData.report.calories += localDayStats.getCalorie();
        // convert DailySwingTypeStats to ReportDetail and add to report.details
        for (DailySwingTypeStats dailySwingTypeStatsItem : localDayStats.getSwingTypeStatses()) {
            // Buckets with no swings are left out of the upload, so a day with only empty buckets
            // sends an empty details list.
            if (dailySwingTypeStatsItem.getTotalSwingCnt() == 0) {
                continue;
            }
            ReportDetail detailItem = toReportDetail(dailySwingTypeStatsItem);
            Logger.logFormat(TAG, "convertDayStatsToUploadRequestBody, add SwingTypeStats(%d-%d) cnt=%d, spots.size=%d",
                    dailySwingTypeStatsItem.getSwingType(), dailySwingTypeStatsItem.getHandType(),
                    dailySwingTypeStatsItem.getTotalSwingCnt(), detailItem.spots.size());
            uploadData.report.details.add(detailItem);
            // Report totals are sums over the uploaded buckets: buckets with 10 and 5 strokes, 4
            // and 1 of them sweet spot, give 15 total and 5 sweet spot.
            uploadData.report.total_strokes += dailySwingTypeStatsItem.getTotalSwingCnt();
            uploadData.report.sweet_spot_strokes += dailySwingTypeStatsItem.getRegionSwingCnt();
        }
        return uploadData;
    }

    /**
     * Builds one server detail from a bucket. The hand is written only for slice, flat, topspin
     * and volley; smash and serve keep whatever a new ReportDetail holds. Spots are merged by
     * position through toIntSpots.
     */
    @NonNull
    public static ReportDetail toReportDetail(DailySwingTypeStats dailySwingTypeStatsItem) {
        ReportDetail detailItem = new ReportDetail();
        detailItem.strokes += dailySwingTypeStatsItem.getTotalSwingCnt();
        detailItem.sweet_spot_strokes += dailySwingTypeStatsItem.getRegionSwingCnt();
        detailItem.type = SwingType.getName(dailySwingTypeStatsItem.getSwingType());
        if (dailySwingTypeStatsItem.getSwingType() == SwingType.SLICE.getValue()
                || dailySwingTypeStatsItem.getSwingType() == SwingType.FLAT.getValue()
                || dailySwingTypeStatsItem.getSwingType() == SwingType.TOPSPIN.getValue()
                || dailySwingTypeStatsItem.getSwingType() == SwingType.VOLLEY.getValue()) {
            detailItem.hand = HandType.getName(dailySwingTypeStatsItem.getHandType());
        }
        detailItem.max_ball_speed = dailySwingTypeStatsItem.getMaxBallSpeed();
        detailItem.max_spin = dailySwingTypeStatsItem.getMaxSpin();
        detailItem.max_heaviness = dailySwingTypeStatsItem.getMaxHeaviness();
        detailItem.avg_ball_speed = dailySwingTypeStatsItem.getAvgBallSpeed();
        detailItem.avg_spin = dailySwingTypeStatsItem.getAvgSpin();
        detailItem.avg_heaviness = dailySwingTypeStatsItem.getAvgHeaviness();
        detailItem.spots = toIntSpots(dailySwingTypeStatsItem.getSpotList());
        return detailItem;
    }

    /**
     * convert server report to local ReportStaticsViewModel
     * @param playerReport server report
     */
    public static ReportStaticsViewModel toReportStaticsViewModel(PlayerReport playerReport) {
        // A null report gives a view model with an empty bucket list and no other fields set.
        // Otherwise calories are cast to long, dropping any fraction, and one bucket is built per
        // server detail; null details give an empty list.
        ReportStaticsViewModel reportStatics;
        if (playerReport == null) {
            reportStatics = new ReportStaticsViewModel();
            reportStatics.setSwingTypeStatses(new ArrayList<>());
        } else {
            reportStatics = new ReportStaticsViewModel();
            DayStats dayStats = new DayStats();
            long userId = playerReport.getUser_id();
            dayStats.setUserId(userId);
            dayStats.setCalorie((long) playerReport.getCalories());
            reportStatics.setCalorie((long) playerReport.getCalories());
            reportStatics.setActiveTime(playerReport.getActive_time());
            dayStats.setActiveTime(playerReport.getActive_time());
            List<DailySwingTypeStats> swingTypeStatsList = new ArrayList<>();
            if (playerReport.getDetails() != null) {
                for (PlayerReportDetailData item : playerReport.getDetails()) {
                    DailySwingTypeStats swingTypeStats = toSwingTypeStats(userId, item);
                    swingTypeStatsList.add(swingTypeStats);
                }
            }
            dayStats.tempSetSwingTypeStatses(swingTypeStatsList);
            reportStatics.setSwingTypeStatses(swingTypeStatsList);
        }
        return reportStatics;
    }

    /**
     * Converts one server detail into a bucket, turning the type and hand names into their integer
     * values. The spot list is always set, and is empty when the detail has no spots.
     */
    public static DailySwingTypeStats toSwingTypeStats(long userId, PlayerReportDetailData item) {
        DailySwingTypeStats swingTypeStats = new DailySwingTypeStats();
        swingTypeStats.setTotalSwingCnt(item.getStrokes());
        swingTypeStats.setRegionSwingCnt(item.getSweet_spot_strokes());
        swingTypeStats.setSwingType(SwingType.getInt(item.getType()));
        swingTypeStats.setHandType(HandType.getInt(item.getHand()));
        swingTypeStats.setUserId(userId);
        swingTypeStats.setMaxBallSpeed(item.getMax_ball_speed());
        swingTypeStats.setMaxSpin(item.getMax_spin());
        swingTypeStats.setAvgBallSpeed(item.getAvg_ball_speed());
        swingTypeStats.setAvgSpin(item.getAvg_spin());
        swingTypeStats.setAvgHeaviness(item.getAvg_heaviness());
        swingTypeStats.setMaxHeaviness(item.getMax_heaviness());
        swingTypeStats.tempSetSpotList(toDailySpots(item.getSpots()));
        return swingTypeStats;
    }

    /**
     * Unlike toReportStaticsViewModel, a null input gives null rather than an empty model. The
     * view model receives the list returned by getSwingTypeStatses and not a rebuilt one.
     */
    public static ReportStaticsViewModel toStaticsViewModel(DayStats dayStats) {
        ReportStaticsViewModel statsData;
        if (dayStats == null) {
            statsData = null;
        } else {
            statsData = new ReportStaticsViewModel();
            statsData.setActiveTime(dayStats.getActiveTime());
            statsData.setCalorie(dayStats.getCalorie());
            statsData.setSwingTypeStatses(dayStats.getSwingTypeStatses());
        }
        return statsData;
    }

    /**
     * convert List<List<Integer>> to List<DailySpot>
     * @return new DailySpot list
     */
    public static List<DailySpot> toDailySpots(List<List<Integer>> srcSpots) {
        // Each inner list is read as x, y and count at indexes 0 to 2, so it needs at least three
        // elements. Example: [[3,5,2]] gives one spot at (3,5) with count 2. A null or empty input
        // gives an empty list.
        List<DailySpot> destSpots = new ArrayList<>();
        if (srcSpots != null && srcSpots.size() != 0) {
            for (List<Integer> srcSpotItem : srcSpots) {
                DailySpot destSpotItem = new DailySpot();
                destSpotItem.setX(srcSpotItem.get(0));
                destSpotItem.setY(srcSpotItem.get(1));
                destSpotItem.setCount(srcSpotItem.get(2));
                destSpots.add(destSpotItem);
            }
        }
        return destSpots;
    }

    /**
     * convert List<DailySpot> to List<List<Integer>>, merge them if position overlap
     * type eg: [[x1,y1,count],...]
     * @param srcSpots will not be changed(all item not be delete(even though position overlap), new list will be
     *                 returned)
     * @return new spot list
     */
    public static List<List<Integer>> toIntSpots(List<DailySpot> srcSpots) {
        // Merges spots that share a position by summing their counts, keeping first-seen order.
        // Example: (3,5,1), (3,5,1), (4,5,1) become [[3,5,2],[4,5,1]]. Each spot is compared with
        // every triple built so far, so the work grows with the square of the list size.
        final List<List<Integer>> destSpots = new ArrayList<>();
        if (srcSpots != null && srcSpots.size() != 0) {
            for (DailySpot item : srcSpots) {
                boolean isOverLap = false;
                for (List<Integer> tmpItem : destSpots) {
                    int x = tmpItem.get(0);
                    int y = tmpItem.get(1);
                    if (item.samePosition(x, y)) {
                        int originCount = tmpItem.get(2);
                        // Only the new triple's count changes; the source spot is left untouched.
                        tmpItem.set(2, originCount + item.getCount());
                        isOverLap = true;
                        break;
                    }
                }
                if (!isOverLap) {
                    List<Integer> integerArray = new ArrayList<>();
                    integerArray.add(item.getX());
                    integerArray.add(item.getY());
                    integerArray.add(item.getCount());
                    destSpots.add(integerArray);
                }
            }
            Logger.log(TAG, "convertDailySpotsToIntSpots, from:\n" + srcSpots + "\nreturn:\n" + destSpots);
        }
        return destSpots;
    }

    /**
     * dayStats must not be null. Calorie and active time are narrowed to int, and the stroke count
     * and sweet-spot percentage come from DayStatsHelper.
     */
    public static ShareViewModel toShareViewModel(DayStats dayStats) {
        ShareViewModel shareStatics = new ShareViewModel();
        shareStatics.setStrokes(DayStatsHelper.getSwingsCnt(dayStats));
        shareStatics.setCalories((int) dayStats.getCalorie());
        shareStatics.setActiveTime((int) dayStats.getActiveTime());
        shareStatics.setSweetSpot(DayStatsHelper.getSweetSpotPercent(dayStats));
        return shareStatics;
    }

}
