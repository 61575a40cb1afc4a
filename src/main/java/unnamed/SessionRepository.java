/*
 * Single entry point for session data: local reads and writes go to the database source, and
 * fetchSessions and fetchSessionDetail go to the remote source. On top of plain forwarding it
 * turns a date into a one-day time range, builds a soft delete from a read and an update, and
 * turns page numbers into offset and limit with a fixed page size of 20.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SessionRepository {
  private static final String TAG = SessionRepository.class.getSimpleName();

  private final PlaySessionDataSource localSource = new DbSessionDataSource();
  private final PlaySessionDataSource remoteSource = new RemoteSessionDataSource();

  public Observable<PlaySession> insertSession(PlaySession session) {
    return localSource.createSession(session);
  }

  public Observable<PlaySession> updateSession(PlaySession session) {
    return localSource.updateSession(session);
  }

  public Observable<PlaySession> queryLatestSession() {
    return localSource.fetchLatestSession();
  }

  public Observable<PlaySession> querySessionById(long id) {
    return localSource.fetchSession(id);
  }

  /**
   * The date int is turned into the span from start to end of that day, in milliseconds, and the
   * sessions in that range are returned.
   */
  public Observable<List<PlaySession>> querySessionsByDate(int date) {
    Calendar calendar = DateUtil.dateToCalendar(date);
    DateUtil.setStartOfDay(calendar);
    long from = calendar.getTimeInMillis();
    DateUtil.setEndOfDay(calendar);
    long to = calendar.getTimeInMillis();

    Logger.debug(TAG, "querySessionsByDateRx from=%s to=%s",
        DateUtil.formatDate(DateUtil.FORMAT_DATE_TIME, from),
        DateUtil.formatDate(DateUtil.FORMAT_DATE_TIME, to));

    return localSource.fetchSessionsBetween(from, to);
  }

  public Observable<Void> removeSession(long id) {
    return localSource.deleteSession(id);
  }

  /**
   * Soft delete keeps the row and only sets its removed flag; flatMap makes the update start only
   * after the fetched session is emitted.
   */
  public Observable<PlaySession> softDeleteSession(long id) {
    return localSource.fetchSession(id).flatMap(new Func1<PlaySession, Observable<PlaySession>>() {
      @Override public Observable<PlaySession> call(PlaySession playSession) {
        playSession.setRemoved(true);
        return localSource.updateSession(playSession);
      }
    });
  }

  public Observable<List<PlaySession>> querySessionsByPage(
      int pageNo, boolean includeRemoved) {
    // For example, page 2 gives offset 40 and limit 20, and a negative page is read as page 0.
    int offset = pageNo < 0 ? 0 : pageNo * 20;
    int limit = 20;
    return localSource.fetchSessionsFiltered(offset, limit, includeRemoved);
  }

  public Observable<List<PlaySession>> querySessionsByLimit(
      int limit, boolean includeRemoved) {
    return localSource.fetchSessionsFiltered(0, limit, includeRemoved);
  }

  /**
   * lastId is passed on as the page number for the remote request.
   */
  public Observable<List<PlaySession>> fetchSessions(int lastId) {
    return remoteSource.fetchSessionPage(lastId);
  }

  public Observable<SessionDetailResponse> fetchSessionDetail(int sessionId) {
    return remoteSource.fetchSessionDetail(sessionId);
  }
}
