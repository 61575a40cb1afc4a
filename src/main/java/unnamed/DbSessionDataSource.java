/*
 * Local-database data source: most methods pass their arguments straight to the DBManager
 * singleton's matching Rx call and return that Observable unchanged, so any scheduling and error
 * handling is left to the DBManager call and the caller. SessionRepository uses it for all local
 * session reads and writes.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.List;

import rx.Observable;

public class DbSessionDataSource implements PlaySessionDataSource {
  @Override public Observable<PlaySession> createSession(PlaySession session) {
    return DBManager.getInstance().insertPlaySessionRx(session);
  }

  @Override public Observable<PlaySession> updateSession(PlaySession session) {
    return DBManager.getInstance().updatePlaySessionRx(session);
  }

  @Override public Observable<PlaySession> fetchLatestSession() {
    return DBManager.getInstance().queryLatestPlaySessionRx();
  }

  @Override public Observable<PlaySession> fetchSession(long sessionId) {
    // The second argument is fixed at false for every lookup made through this source.
    return DBManager.getInstance().querySessionByIdRx(sessionId, false);
  }

  @Override public Observable<List<PlaySession>> fetchSessionsBetween(long from,
      long to) {
    return DBManager.getInstance().querySessionByBeginTimeRangeRx(from, to);
  }

  @Override public Observable<Void> deleteSession(long sessionId) {
    return DBManager.getInstance().removeSessionRx(sessionId);
  }

  /**
   * Offset and limit arrive already computed by SessionRepository, for example page 2 as offset 40
   * and limit 20; includeRemoved is forwarded as is.
   */
  @Override public Observable<List<PlaySession>> fetchSessionsFiltered(int offset, int limit,
      boolean includeRemoved) {
    return DBManager.getInstance().querySessionsByOffsetLimitRx(offset, limit, includeRemoved);
  }

  @Override public Observable<List<PlaySession>> fetchSessionPage(int page) {
    return null;
  }

  @Override public Observable<SessionDetailResponse> fetchSessionDetail(int sessionId) {
    return null;
  }
}
