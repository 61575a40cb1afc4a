/*
 * Builds DayStats lists for a date range by pairing a primary query with the database query in
 * queryDayStats, and schedules background upload tasks per date. The primary query comes from
 * serverSource or localSource, chosen by the fromServer flag. getDayStats zips the two
 * Observables, so each result is one list from each side joined together, primary entries first.
 * On the local path, an upload already in progress makes getDayStats return an empty list at once.
 * uploadDayStats reads every matching row, groups the rows by date and adds one task per date.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.helper.DayStatsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class DayStatsManager {
    private final static String TAG = DayStatsManager.class.getSimpleName();

    /**
     * serverSource holds a DbDayStatsSource and localSource holds a DayStatsRepository;
     * getDayStats picks one of them from its fromServer flag.
     */
    private DayStatsSource serverSource = new DbDayStatsSource();
    private DayStatsSource localSource = new DayStatsRepository();

    public Observable<List<DayStats>> getDayStats(final long start,
                                                  final long end, boolean fromServer) {
        Observable<List<DayStats>> ob;
        if (fromServer) {
            ob = serverSource.queryDayStats(start, end);
        } else {
            // This check runs only on the local path, and its early return also skips the zip with
            // queryDayStats, so no database entries are merged in.
            if (DailyReportUploadTask.isUploading()) {
                // 日报上传任务运行中, 返回空列表
                Logger.info(TAG, "getDayStats, upload dailyReport task is running");
                return Observable.just(new ArrayList<DayStats>());
            }

            ob = localSource.queryDayStats(start, end);
        }

        // zipWith pairs the nth emission of each side, so the result emits only as many lists as
        // the shorter side does, and an error on either side ends the result with that error.
        return ob.zipWith(queryDayStats(start, end),
                new Func2<List<DayStats>, List<DayStats>, List<DayStats>>() {
                    @Override
                    public List<DayStats> call(List<DayStats> uploaded, List<DayStats> unUploaded) {
                        return mergeDayStats(uploaded, unUploaded);
                    }

                    // Either list may be null and is then skipped; for example, a primary list of
                    // 3 and a null second list give 3 entries. Entries are appended as they are,
                    // with no de-duplication by date.
                    private List<DayStats> mergeDayStats(List<DayStats> uploaded,
                                                         List<DayStats> unUploaded) {
                        List<DayStats> list = new ArrayList<>();
                        //将上传的dayStats部分和未上传的部分合并
                        if (uploaded != null) {
                            list.addAll(uploaded);

                            // These swing totals only feed the debug log and do not change the
                            // returned list.
                            int allSwings = 0;
                            for (DayStats dayStats : uploaded) {
                                allSwings += DayStatsHelper.getSwingsCnt(dayStats);
                            }
                            Logger.debug(TAG, "MergeBug: getDayStats, uploaded(db or server) swings cnt=%d", allSwings);
                        }

                        if (unUploaded != null) {
                            list.addAll(unUploaded);

                            int allSwings = 0;
                            for (DayStats dayStats : unUploaded) {
                                allSwings += DayStatsHelper.getSwingsCnt(dayStats);
                            }
                            Logger.debug(TAG, "MergeBug: getDayStats, unUploaded(db) swings cnt=%d", allSwings);
                        }

                        return list;
                    }
                });
    }


    /**
     * Emits whatever serverSource.countDayStats emits; localSource is not consulted.
     */
    public Observable<Long> getLatestDate() {
        return serverSource.countDayStats();
    }


    /**
     * 从数据库查询未上传的dayStats
     */
    public Observable<List<DayStats>> queryDayStats(long start, long end) {
        return DBManager.getInstance().queryDayStatsListByDate(start, end, false);
    }

    private Observable<List<DayStats>> queryAllDayStats() {
        // Covers every date from 0 up to Long.MAX_VALUE and passes the same false flag as
        // queryDayStats.
        return DBManager.getInstance().queryDayStatsListByDate(0, Long.MAX_VALUE, false);
    }

    /**
     * 为db中未上传的数据按日期添加上传任务
     */
    public Observable<Void> uploadDayStats(final boolean delay) {
        // Grouping and task creation happen inside map, so nothing is scheduled until the caller
        // subscribes, and it runs on whatever scheduler that subscription uses; one null Void is
        // emitted per list.
        return queryAllDayStats().map(new Func1<List<DayStats>, Void>() {
            @Override
            public Void call(List<DayStats> dayStats) {
                return uploadByDate(dayStats);
            }

            private Void uploadByDate(List<DayStats> dayStats) {
                // When groupByDate returns null, only a warning is logged. Otherwise one task is
                // added for each date key, and the caller's delay flag is passed through to it.
                Map<Long, List<DayStats>> map = DayStatsConverter.groupByDate(dayStats);
                if (map == null) {
                    Logger.warn(TAG, "No local dayStats need to be uploaded");
                } else {
                    for (Map.Entry<Long, List<DayStats>> entry : map.entrySet()) {
                        Long key = entry.getKey();
                        BgTaskManager.getInstance().addTask(13, key, delay);
                        Logger.debug(TAG, "Add upload daily report task, date=%d, isDelay=%b", key, delay);
                    }
                }

                // map needs a return value, and Void allows only null.
                return null;
            }
        });
    }
}
