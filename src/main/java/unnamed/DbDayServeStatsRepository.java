/*
 * Database implementation of the day serve statistics repository. Each method forwards its
 * arguments unchanged to the matching DBManager singleton call and returns that observable as is.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;

import java.util.List;

import rx.Observable;

public class DbDayServeStatsRepository implements DayServeStatsRepository {
  @Override
  public Observable<DayServeStats> insert(DayServeStats stats) {
    return DBManager.getInstance().insertDayServeStatsRx(stats);
  }

  @Override
  public Observable<DayServeStats> update(DayServeStats stats) {
    return DBManager.getInstance().updateDayServeStatsRx(stats);
  }

  @Override
  public Observable<DayServeStats> queryByDate(int date) {
    return DBManager.getInstance().queryDayServeStatsByDateRx(date);
  }

  @Override
  public Observable<List<DayServeStats>> queryByOffsetLimit(int offset, int limit) {
    return DBManager.getInstance().queryDayServeStatsByOffsetLimit(offset, limit);
  }
}
