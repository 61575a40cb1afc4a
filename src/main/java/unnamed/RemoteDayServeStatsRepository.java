/*
 * Fetches serve sessions from the API and reconciles each session's swing count into the local
 * DayServeStats rows, then passes the response on unchanged. queryServeSessions works with
 * ApiRepository and DBManager directly, not through another repository.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.remote.ServeSession;
import com.ixbetia.baseapp.net.request.ServeSessionRequest;
import com.ixbetia.baseapp.net.response.ServeSessionsResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RemoteDayServeStatsRepository implements DayServeStatsRepository {

  private static final String TAG = RemoteDayServeStatsRepository.class.getSimpleName();

  @Override
  public Observable<DayServeStats> insert(DayServeStats stats) {
    return null;
  }

  @Override
  public Observable<DayServeStats> update(DayServeStats stats) {
    return null;
  }

  @Override
  public Observable<DayServeStats> queryByDate(int date) {
    return null;
  }

  @Override
  public Observable<List<DayServeStats>> queryByOffsetLimit(int offset, int limit) {
    return null;
  }

  public Observable<ServeSessionsResponse> queryServeSessions(int lastDate) {
    ServeSessionRequest request;

    // A lastDate of 0 sends the request built without a date; any other value is passed into the
    // request.
    if (lastDate == 0) {
      request = new ServeSessionRequest();
    } else {
      request = new ServeSessionRequest(lastDate);
    }

    return ApiRepository.getInstance()
        .getServeSessions(request)
        .map(new Func1<ServeSessionsResponse, ServeSessionsResponse>() {
          @Override
          public ServeSessionsResponse call(ServeSessionsResponse response) {
            for (ServeSession serveSession : response.getSessions()) {
              // Blocks until the date lookup emits; a null result is taken to mean there is no row
              // for that date.
              DayServeStats dbDayServeStats = DBManager.getInstance()
                  .queryDayServeStatsByDateRx(serveSession.getDate())
                  .toBlocking()
                  .first();

              int swingCnt = serveSession.getSwings();
              // Example: a stored row with 12 swings is updated to 15 when the session reports 15,
              // and a session reporting 12 causes no write.
              if (dbDayServeStats == null) {
                DayServeStats dayServeStats = new DayServeStats();
                dayServeStats.setDate(serveSession.getDate());
                dayServeStats.setSwings(swingCnt);

                Logger.debug(TAG,
                    "queryServeSessions, insert new, date=%d, swingCnt=%d", serveSession.getDate(),
                    swingCnt);

                // The blocking subscribe waits for the insert to terminate before the next session
                // is checked, so the writes happen one after another in session order.
                DBManager.getInstance().insertDayServeStatsRx(dayServeStats).toBlocking().subscribe();
              } else if (dbDayServeStats.getSwings() != swingCnt) {
                Logger.debug(TAG,
                    "queryServeSessions, update db, date=%d, swingCnt from %d to %d",
                    serveSession.getDate(),
                    dbDayServeStats.getSwings(),
                    swingCnt);

                dbDayServeStats.setSwings(swingCnt);
                DBManager.getInstance().updateDayServeStatsRx(dbDayServeStats).toBlocking().subscribe();
              }
            }

            return response;
          }
        });
  }
}
