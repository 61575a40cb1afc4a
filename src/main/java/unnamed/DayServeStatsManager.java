/*
 * Entry point for day serve statistics. Local reads and writes go to the database repository,
 * while fetchServeSessions goes to the remote repository, whose mapping also writes each returned
 * session's swing count into the database before the response arrives.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.net.response.ServeSessionsResponse;

import java.util.List;

import rx.Observable;

public class DayServeStatsManager {

  private static final String TAG = DayServeStatsManager.class.getSimpleName();
  private final DayServeStatsRepository localRepository;
  private final RemoteDayServeStatsRepository remoteRepository;

  public DayServeStatsManager() {
    this.localRepository = new DbDayServeStatsRepository();
    this.remoteRepository = new RemoteDayServeStatsRepository();
  }

  public Observable<DayServeStats> saveDayStats(DayServeStats dayServeStats) {
    return localRepository.insert(dayServeStats);
  }

  public Observable<DayServeStats> getDayServeStats(int date) {
    return localRepository.queryByDate(date);
  }

  public Observable<List<DayServeStats>> getDayServeStatsPage(int page) {
    int pageSize = 20;
    // The page size is fixed at 20, so page 2 gives offset 40, and a negative page is treated as
    // page 0.
    int offset = page >= 0 ? page * pageSize : 0;
    return localRepository.queryByOffsetLimit(offset, pageSize);
  }

  public Observable<List<DayServeStats>> getRecentDayServeStats(int count) {
    return localRepository.queryByOffsetLimit(0, count);
  }

  public Observable<DayServeStats> updateDayStats(DayServeStats dbDayServeStats) {
    return localRepository.update(dbDayServeStats);
  }

  public Observable<ServeSessionsResponse> fetchServeSessions(int lastDate) {
    return remoteRepository.queryServeSessions(lastDate);
  }
}
