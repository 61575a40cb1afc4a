/*
 * Declares Observable-based access to play sessions: the latest one, a page, a filtered list, one
 * by id or a time range, plus create, update, delete and a detail lookup.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.List;

import rx.Observable;

public interface PlaySessionDataSource {
  Observable<PlaySession> fetchLatestSession();

  Observable<List<PlaySession>> fetchSessionPage(int page);

  Observable<List<PlaySession>> fetchSessionsFiltered(int numHands, int numSides, boolean isEffective);

  Observable<PlaySession> fetchSession(long sessionId);

  Observable<List<PlaySession>> fetchSessionsBetween(long from, long to);

  Observable<PlaySession> createSession(PlaySession session);

  /**
   * Takes an int id, while the other lookups take long ids.
   */
  Observable<SessionDetailResponse> fetchSessionDetail(int sessionId);

  Observable<Void> deleteSession(long sessionId);

  Observable<PlaySession> updateSession(PlaySession session);
}
