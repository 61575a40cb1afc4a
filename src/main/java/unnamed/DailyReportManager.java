/*
 * Folds recorded swings into per-day statistics records, stores them in the local database and
 * starts their upload. Swings are grouped by date. For each date the stored day-stats rows are
 * deleted and merged into one in-memory record, or a fresh record is created. Each swing is added
 * to its swing-type and hand bucket and marked reported, then saveDayStats reinserts the whole
 * tree and uploadDailyReports sends it on an IO thread. The two recording entry points are
 * synchronized on the singleton, so their delete, merge and insert steps do not interleave with
 * each other.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DayStatsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description: repository class for manage all daily data
 */

public class DailyReportManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile DailyReportManager sInstance;
    private static final String TAG = DailyReportManager.class.getSimpleName();

    /**
     * Source of the observable that uploads the stored day stats; every database access in this
     * class goes through DBManager instead.
     */
    private final DayStatsManager repository = new DayStatsManager();

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two racing first callers from each creating an instance.
     */
    public static DailyReportManager getInstance() {
        if (sInstance == null) {
            synchronized (DailyReportManager.class) {
                if (sInstance == null) {
                    sInstance = new DailyReportManager();
                }
            }
        }
        return sInstance;
    }

    private DailyReportManager() {
    }

    /**
     * Handles swings from the practice, training and free-play scenes. It returns early with
     * nothing changed when there are no swings or an upload is already running, so those swings
     * stay unmarked and a later call can pick them up.
     */
    public synchronized void uploadUngeneratedSwings() {
        // find the un-reported swings of the practice scenes
        List<Integer> swingSceneList = new ArrayList<>();
        // Only these three scene values are passed to the repository; swings of any other scene
        // reach the stats through recordNonPracticeSwings instead.
        Collections.addAll(swingSceneList, SwingScene.PRACTICE, SwingScene.TRAINING, SwingScene.FREE_PLAY);
        List<Swing> unGenerateReportSwingList = SwingRepository.getInstance().getSwings(swingSceneList);
        // check args
        if (unGenerateReportSwingList == null || unGenerateReportSwingList.size() == 0) {
            return;
        }
        // This check comes before any stored row is deleted, so a call that bails out here leaves
        // the database as it was.
        if (DailyReportUploadTask.isUploading()) {
            Logger.log(TAG, "handleUnGeneratePracticeSwings, upload dailyReport task is running");
            return;
        }
        Logger.log(TAG, "handleUnGeneratePracticeSwings unGenerateReportSwingList.size=" + unGenerateReportSwingList
                .size());
        // init dayStatsMap, and delete stored day stats
        Map<Long, List<Swing>> dayStatsMap = new HashMap<>();
        Map<Long, DayStats> dayStatsMap2 = new HashMap<>();
        // Fills both maps with the same date keys and, as a side effect, deletes the stored
        // day-stats rows of those dates; their data survives only in the merged records until
        // saveDayStats reinserts them.
        fillDayStatsMap(unGenerateReportSwingList, dayStatsMap, dayStatsMap2);
        // add every swing to new DayStats
        for (Map.Entry<Long, List<Swing>> item : dayStatsMap.entrySet()) {
            Long date = item.getKey();
            List<Swing> newSwingList = item.getValue();
            // Never null, because fillDayStatsMap puts a stats entry for every date key it adds to
            // the swing map.
            DayStats dayStats = dayStatsMap2.get(date);
            for (Swing swingItem : newSwingList) {
                swingItem.setIsDailyReported(true);
                addSwingToStats(swingItem, dayStats);
            }
            // estimate active time && customized calorie
            dayStats.setActiveTime(SwingStats.estimateDayDuration(dayStats));
            // Active time and calorie are replaced by fresh estimates instead of being added to.
            // The calorie estimate uses the user's weight and the day's total swing count, which
            // already includes swings merged in from the deleted rows.
            dayStats.setCalorie(SwingStats.estimateCaloriesFromSwingCount(
                    UserSession.getInstance().getCurrentUser().getWeight(),
                    DayStatsHelper.getSwingsCnt(dayStats)));

            // update swings
            DBManager.getInstance().updateSwingList(newSwingList);
        }
        // save data and upload
        getInstance().saveDayStats(dayStatsMap2.values());
        // Runs once, after the stats of every date have been reinserted; the true flag is passed
        // on to the upload and is the only difference from the call in recordNonPracticeSwings.
        uploadDailyReports(true);
    }

    /**
     * upload the saved day stats
     */
    public void uploadDailyReports(boolean isDaily) {
        // Subscribes on the IO scheduler and returns at once. Errors are only printed and emitted
        // values are ignored, so the caller never learns whether the upload worked.
        repository.uploadDayStats(isDaily)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable cause) {
                        cause.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        onResult(aVoid);
                    }

                    public void onResult(Void result) {
                    }
                });
    }

    /**
     * Groups the swings by their date value, keeping input order within each date. It then builds
     * one stats record per date, either fresh or merged from the stored rows of that date, which
     * it deletes. Example: swings dated A, B, A give A→[s1, s3] and B→[s2].
     */
    private void fillDayStatsMap(List<Swing> unGenerateReportSwingList,
                                 Map<Long, List<Swing>> swingListMap,
                                 Map<Long, DayStats> statsMap) {
        for (int i = 0; i < unGenerateReportSwingList.size(); i++) {
            Swing swing = unGenerateReportSwingList.get(i);
            long swingDate = swing.getDate();
            if (swingListMap.containsKey(swingDate)) {
                List<Swing> swingList = swingListMap.get(swingDate);
                swingList.add(swing);
            } else {
                List<Swing> swingList = new ArrayList<>();
                swingList.add(swing);
                swingListMap.put(swingDate, swingList);
            }
        }

        for (Map.Entry<Long, List<Swing>> item : swingListMap.entrySet()) {
            Long date = item.getKey();
            List<DayStats> dayStatsList = DBManager.getInstance().queryDayStatsListByDate(date, false);
            DayStats dayStats;
            // A date with no stored rows starts from a new record, since combineDayStats would
            // return null for an empty list.
            if (dayStatsList == null || dayStatsList.size() == 0) {
                dayStats = DayStatsHelper.createNewDayStats(date, false);
            } else {
                // delete the stored ones and combine them into one
                DBManager.getInstance().deleteDayStatsList(dayStatsList);
                dayStats = DayStatsConverter.combineDayStats(dayStatsList);
            }
            statsMap.put(date, dayStats);
        }
    }

    /**
     * Adds a batch of swings from other scenes to the stats of the batch's date and then uploads.
     * Only the first swing's date is read, so the whole batch is credited to that day. Unlike
     * uploadUngeneratedSwings, the caller's active time and calorie are added to the stored totals
     * rather than estimated.
     */
    public synchronized void recordNonPracticeSwings(List<Swing> newNonPracticeSwingList,
                                                     long activeTime,
                                                     double calorie) {
        if (newNonPracticeSwingList == null || newNonPracticeSwingList.size() == 0) {
            return;
        }
        Logger.log(TAG, "handleNonPracticeSwings swings.size=" + newNonPracticeSwingList.size()
                + ", activeTime=" + activeTime + ", calories=" + calorie);
        // init dayStats if needed
        long swingDate = newNonPracticeSwingList.get(0).getDate();
        // Same delete-then-merge step as fillDayStatsMap, but for the single date of this batch.
        List<DayStats> dayStatsList = DBManager.getInstance().queryDayStatsListByDate(swingDate, false);
        DayStats dayStats;
        if (dayStatsList == null || dayStatsList.size() == 0) {
            dayStats = DayStatsHelper.createNewDayStats(swingDate, false);
        } else {
            // delete the stored ones and combine them into one
            DBManager.getInstance().deleteDayStatsList(dayStatsList);
            dayStats = DayStatsConverter.combineDayStats(dayStatsList);
        }
        // add every swing to current DayStats
        for (Swing swing : newNonPracticeSwingList) {
            swing.setIsDailyReported(true);
            addSwingToStats(swing, dayStats);
        }
        // add activeTime and calories parameters also
        dayStats.setActiveTime(dayStats.getActiveTime() + activeTime);
        // The sum is cast to long, which drops the fraction: stored 120 plus 35.7 gives 155.
        dayStats.setCalorie((long) (dayStats.getCalorie() + calorie));
        // update swings
        DBManager.getInstance().updateSwingList(newNonPracticeSwingList);
        // save data and upload
        getInstance().saveDayStats(Collections.singleton(dayStats));
        // Passes false, where the practice path passes true.
        uploadDailyReports(false);
    }

    /**
     * add swing into the matching DailySwingTypeStats of the DayStats
     */
    private void addSwingToStats(Swing swing, DayStats dailyReportStatsList) {
        // Finds the first bucket whose swing type and hand type both equal the swing's. If no
        // bucket matches, the swing changes no counts, yet its caller still marks it reported.
        for (DailySwingTypeStats swingTypeStatsItem : dailyReportStatsList.getSwingTypeStatses()) {
            if (swingTypeStatsItem.getSwingType() != swing.getSwingType()
                    || swingTypeStatsItem.getHandType() != swing.getHandType()) {
                continue;
            }
            // The old values are read before any setter runs, because the running averages below
            // need the count and averages from before this swing.
            long originTotalCnt = swingTypeStatsItem.getTotalSwingCnt();
            long originSweetSpotCnt = swingTypeStatsItem.getRegionSwingCnt();
            float originAvgSpeed = swingTypeStatsItem.getAvgBallSpeed();
            float originAvgSpin = swingTypeStatsItem.getAvgSpin();
            float originAvgHeaviness = swingTypeStatsItem.getAvgHeaviness();
            // set total cnt
            swingTypeStatsItem.setTotalSwingCnt(1 + originTotalCnt);
            // set sweet spot cnt
            swingTypeStatsItem.setRegionSwingCnt(originSweetSpotCnt + (swing.getIsRegion() ? 1 : 0));
            // ball speed max
            if (swing.getBallSpeed() > swingTypeStatsItem.getMaxBallSpeed()) {
                swingTypeStatsItem.setMaxBallSpeed(swing.getBallSpeed());
            }
            // spin max
            if (swing.getSpin() > swingTypeStatsItem.getMaxSpin()) {
                swingTypeStatsItem.setMaxSpin(swing.getSpin());
            }
            // heaviness max
            if (swing.getHeaviness() > swingTypeStatsItem.getMaxHeaviness()) {
                swingTypeStatsItem.setMaxHeaviness(swing.getHeaviness());
            }
            // avg info
            float avgSpeed = (originAvgSpeed * originTotalCnt + swing.getBallSpeed()) / (1f + originTotalCnt);
            float avgSpin = (originAvgSpin * originTotalCnt + swing.getSpin()) / (1f + originTotalCnt);
            float avgHeaviness = (originAvgHeaviness * originTotalCnt + swing.getHeaviness()) / (1f + originTotalCnt);
            swingTypeStatsItem.setAvgBallSpeed(avgSpeed);
            swingTypeStatsItem.setAvgSpin(avgSpin);
            swingTypeStatsItem.setAvgHeaviness(avgHeaviness);
            // set spots
            float mPositionX = swing.getPositionX();
            float mPositionY = swing.getPositionY();
            // Each swing adds its own spot with rounded coordinates and a count of 1. Spots at the
            // same position are only merged later, by toIntSpots during upload conversion.
            DailySpot spot = new DailySpot();
            spot.setX(Math.round(mPositionX));
            spot.setY(Math.round(mPositionY));
            spot.setCount(1);
            // A null or empty spot list is replaced by a new ArrayList before the add, so the add
            // never runs on a null list.
            if (swingTypeStatsItem.getSpotList() == null
                    || swingTypeStatsItem.getSpotList().size() == 0) {
                swingTypeStatsItem.tempSetSpotList(new ArrayList<>());
            }
            swingTypeStatsItem.getSpotList().add(spot);

            // Stops after the first match, so a swing is counted in at most one bucket.
            break;
        }
    }

    /**
     * Deletes the given day stats together with their buckets and spots. It calls reset before
     * reading each child list, collects every bucket and spot, and then deletes parents, buckets
     * and spots in three batch calls. A null or empty list does nothing.
     */
    public void deleteDayStats(List<DayStats> dayStatsList) {
        List<DailySwingTypeStats> statsList = new ArrayList<>();
        List<DailySpot> spotList = new ArrayList<>();
        if (dayStatsList == null || dayStatsList.size() == 0) {
            return;
        }
        for (DayStats dayReportStatsItem : dayStatsList) {
            dayReportStatsItem.resetSwingTypeStatses();
            List<DailySwingTypeStats> swingTypeStatsList = dayReportStatsItem.getSwingTypeStatses();
            statsList.addAll(swingTypeStatsList);
            if (statsList.size() > 0) {
                for (DailySwingTypeStats swingTypeStatsItem : statsList) {
                    swingTypeStatsItem.resetSpotList();
                    spotList.addAll(swingTypeStatsItem.getSpotList());
                }
            }
        }
        DBManager.getInstance().deleteDayStatsList(dayStatsList);
        DBManager.getInstance().deleteSwingStatsList(statsList);
        DBManager.getInstance().deleteSpotsList(spotList);
    }

    /**
     * Inserts the tree top-down. The day stats are inserted first, then each bucket is tagged with
     * its parent's id and inserted, then its spots are tagged with the bucket's id. Each id is
     * read right after its own insert, so this order has to be kept.
     */
    public void saveDayStats(Collection<DayStats> dayStatsList) {
        if (dayStatsList == null || dayStatsList.size() == 0) {
            return;
        }
        DBManager.getInstance().insertDayStatsList(dayStatsList);
        for (DayStats dayReportStatsItem : dayStatsList) {
            List<DailySwingTypeStats> swingTypeStatsList = dayReportStatsItem.getSwingTypeStatses();
            for (DailySwingTypeStats swingTypeStatsItem : swingTypeStatsList) {
                swingTypeStatsItem.setLDayStatsId(dayReportStatsItem.getId());
                DBManager.getInstance().insertSwingTypeStats(swingTypeStatsItem);
                List<DailySpot> spotList = swingTypeStatsItem.getSpotList();
                for (DailySpot dailySpotsItem : spotList) {
                    dailySpotsItem.setLDailySwingTypeStatsId(swingTypeStatsItem.getId());
                }
                DBManager.getInstance().insertSpotsList(spotList);
            }
        }
    }

    /**
     * Maps a swing to a category number: slice, flat and topspin give 1 for backhand and 0
     * otherwise; smash 2, serve 3, volley 4; any other swing type falls back to 0. Example: a
     * backhand topspin gives 1, a forehand flat gives 0.
     */
    public static int getSwingCategory(int swingType, int handType) {
        int category = 0;
        if (swingType == SwingType.SLICE.getValue()
                || swingType == SwingType.FLAT.getValue()
                || swingType == SwingType.TOPSPIN.getValue()) {
            if (handType == HandType.BACKHAND.getValue()) {
                category = 1;
            } else {
                category = 0;
            }
        } else if (swingType == SwingType.SMASH.getValue()) {
            category = 2;
        } else if (swingType == SwingType.SERVE.getValue()) {
            category = 3;
        } else if (swingType == SwingType.VOLLEY.getValue()) {
            category = 4;
        }
        return category;
    }

}
