/*
 * Contract for storing and reading per-date serve statistics as observables: insert, update,
 * lookup by int date, and offset/limit pages.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.DayServeStats;

import java.util.List;

import rx.Observable;

public interface DayServeStatsRepository {
  Observable<DayServeStats> insert(DayServeStats stats);

  Observable<DayServeStats> update(DayServeStats stats);

  Observable<DayServeStats> queryByDate(int date);

  Observable<List<DayServeStats>> queryByOffsetLimit(int offset, int limit);
}
