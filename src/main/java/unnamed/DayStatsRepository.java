/*
 * Fetches daily reports for a date range from the server and pairs them with the day stats stored
 * locally for the same range, so that the server copy replaces the local one. The network call and
 * the database query are zipped, and the combining function converts each report, saves the
 * converted list and deletes the local list through DailyReportManager.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.remote.DailyReports;
import com.ixbetia.baseapp.net.request.DownloadDailyReportRequestBody;
import com.ixbetia.baseapp.net.response.DailyReportResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class DayStatsRepository implements DayStatsSource {
  @Override public Observable<List<DayStats>> queryDayStats(long startDate, long endDate) {
    DownloadDailyReportRequestBody requestBody =
        new DownloadDailyReportRequestBody((int) startDate, (int) endDate);
    // zipWith combines one item from each source; if either source completes without emitting, no
    // list is emitted.
    return ApiRepository.getInstance()
        .downloadDailyReport(requestBody)
        .zipWith(
            DBManager.getInstance().queryDayStatsListByDate(startDate, endDate, true),
            new Func2<DailyReportResponse, List<DayStats>, List<DayStats>>() {
              @Override
              public List<DayStats> call(DailyReportResponse response, List<DayStats> localDayStats) {
                List<DayStats> remoteDayStats = null;
                // With a null response or null report list, nothing is saved or deleted and the
                // observer receives null rather than an empty list. An empty report list saves
                // nothing, still deletes the local rows and yields an empty list.
                if (response != null && response.getReports() != null) {
                  final List<DailyReports> reports = response.getReports();
                  remoteDayStats = new ArrayList<>();
                  for (DailyReports v : reports) {
                    DayStats dayStats =
                        DayStatsConverter.createDayStatsFromReport(v.getReport(), v.getDate_int(),
                            true);
                    remoteDayStats.add(dayStats);
                  }
                  DailyReportManager.getInstance().saveDayStats(remoteDayStats);
                  DailyReportManager.getInstance().deleteDayStats(localDayStats);
                }
                return remoteDayStats;
              }
            });
  }

  @Override public Observable<Long> countDayStats() {
    return null;
  }
}
