/*
 * Server-backed data source that reaches ApiRepository for paged session lists and for session
 * details. fetchSessionPage turns each server summary into a PlaySession and also writes it to the
 * local database. It inserts a new row when no local session has that server id, and otherwise
 * updates some fields of the existing row. The returned list is built from the summaries, not from
 * the stored rows.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionSummary;
import com.ixbetia.baseapp.net.request.SessionDetailRequest;
import com.ixbetia.baseapp.net.request.SessionsRequest;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class RemoteSessionDataSource implements PlaySessionDataSource {
  @Override public Observable<PlaySession> createSession(PlaySession session) {
    return null;
  }

  @Override public Observable<PlaySession> updateSession(PlaySession session) {
    return null;
  }

  @Override public Observable<PlaySession> fetchLatestSession() {
    return null;
  }

  @Override public Observable<PlaySession> fetchSession(long sessionId) {
    return null;
  }

  @Override public Observable<List<PlaySession>> fetchSessionsBetween(long from,
      long to) {
    return null;
  }

  @Override public Observable<Void> deleteSession(long sessionId) {
    return null;
  }

  @Override public Observable<List<PlaySession>> fetchSessionsFiltered(int offset, int limit,
      boolean includeRemoved) {
    return null;
  }

  @Override public Observable<List<PlaySession>> fetchSessionPage(int page) {
    // Page 0 builds the request without a page argument; any other value, negative ones included,
    // is passed along as the page.
    SessionsRequest sessionsRequest =
        page == 0 ? new SessionsRequest(1) : new SessionsRequest(1, page);
    return ApiRepository.getInstance().getSessions(sessionsRequest).map(list -> {
      List<TennisEngageSessionSummary> summaryList = list.getSessions();
      List<PlaySession> playSessionList = new ArrayList<>();
      for (TennisEngageSessionSummary summary : summaryList) {
        PlaySession playSession = new PlaySession();
        playSession.setSId(summary.getId());
        playSession.setName(summary.getName());
        playSession.setStartTime(summary.getStarted_at());
        playSession.setEndTime(summary.getEnded_at());
        playSession.setRacket_id(summary.getRacket_id());
        playSession.setUser_racket_id(summary.getUser_racket_id());
        // Only the stroke data is carried over, wrapped as a one-element ReportDetail list and
        // stored as JSON.
        ReportDetail reportDetail = new ReportDetail();
        reportDetail.strokes = summary.getStrokes();
        String jsonStr = ReportDetailConverter.toJson(Collections.singletonList(reportDetail));
        playSession.setJsonDetails(jsonStr);
        playSession.setData_url(summary.getData_url());

        playSessionList.add(playSession);

        // Matches on the server id, so a summary seen again updates its row instead of adding a
        // duplicate.
        PlaySession localSession = DBManager.getInstance().querySessionBySId(summary.getId(), true);
        Observable<PlaySession> sessionCreation;
        if (localSession == null) {
          sessionCreation = DBManager.getInstance().insertPlaySessionRx(playSession);
        } else {
          // An existing row keeps its own start and end times and JSON details; only the name,
          // data url and the two racket ids are refreshed from the server.
          localSession.setName(summary.getName());
          localSession.setData_url(summary.getData_url());
          localSession.setRacket_id(summary.getRacket_id());
          localSession.setUser_racket_id(summary.getUser_racket_id());

          sessionCreation = DBManager.getInstance().updatePlaySessionRx(localSession);
        }
        // Subscribing starts the write right away; the mapped list is returned without waiting for
        // any write to finish.
        sessionCreation.subscribe();
      }
      return playSessionList;
    });
  }

  @Override public Observable<SessionDetailResponse> fetchSessionDetail(int sessionId) {
    SessionDetailRequest request = new SessionDetailRequest(sessionId);
    return ApiRepository.getInstance().getSessionDetail(request);
  }
}
