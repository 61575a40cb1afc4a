package unnamed;

import com.ixbetia.baseapp.data.dbentity.DayStats;

import java.util.List;

import rx.Observable;

/**
 * Contract for accessing day stats within this data layer.
 */
public interface DayStatsSource {

    Observable<List<DayStats>> queryDayStats(long start, long end);

    Observable<Long> countDayStats();
}
