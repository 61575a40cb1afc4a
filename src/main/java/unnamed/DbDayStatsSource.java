/*
 * Answers day-stats queries straight from the DBManager singleton: a date-range list lookup,
 * passing a fixed true flag, and a row count, both returned as Observables.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayStats;

import java.util.List;

import rx.Observable;

public class DbDayStatsSource implements DayStatsSource {
    @Override
    public Observable<List<DayStats>> queryDayStats(long start, long end) {
        return DBManager.getInstance().queryDayStatsListByDate(start, end, true);
    }

    @Override
    public Observable<Long> countDayStats() {
        return DBManager.getInstance().queryDayStatsCount();
    }
}
