/*
 * Serves report operations from the server API. getSessionReports fetches one page of sessions and
 * turns each into an ExerciseReport with ids, times, racket fields and a single-entry stroke
 * detail. It then upserts each into the local database, keyed by server session id.
 * getSessionDetail requests one session's full detail. ExerciseReportRepository sends only these
 * two operations here.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionSummary;
import com.ixbetia.baseapp.net.request.SessionDetailRequest;
import com.ixbetia.baseapp.net.request.SessionsRequest;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;
import com.ixbetia.baseapp.net.response.SessionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RemoteExerciseReportSource implements ExerciseReportSource
{
	@Override
	public Observable<ExerciseReport> insertReport(ExerciseReport report)
	{
		return null;
	}

	@Override
	public Observable<ExerciseReport> updateReport(ExerciseReport report)
	{
		return null;
	}

	@Override
	public Observable<List<ExerciseReport>> queryReportsByExerciseId(long exerciseId)
	{
		return null;
	}

	@Override
	public Observable<ExerciseReport> queryReportById(long reportId)
	{
		return null;
	}

	@Override
	public Observable<Void> deleteReport(ExerciseReport report)
	{
		return null;
	}

	@Override
	public Observable<List<ExerciseReport>> queryReportsByOffset(int offset, int limit, boolean recentFirst)
	{
		return null;
	}

	@Override
	public Observable<List<ExerciseReport>> getSessionReports(final int offset)
	{
		// An offset of 0 uses the constructor without an offset; any other offset is sent with the
		// request.
		SessionsRequest request = offset != 0 ? new SessionsRequest(2, offset) : new SessionsRequest(2);
		return ApiRepository.getInstance().getSessions(request).map(new Func1<SessionsResponse, List<ExerciseReport>>()
		{
			@Override
			public List<ExerciseReport> call(SessionsResponse response)
			{
				List<ExerciseReport> newSessions = new ArrayList<>();
				List<TennisEngageSessionSummary> remoteSessions = response.getSessions();
				for (TennisEngageSessionSummary summary : remoteSessions)
				{
					ExerciseReport newReport = new ExerciseReport();
					newReport.setExerciseId(summary.getExercise_id());
					newReport.setSId(summary.getId());
					newReport.setStartTime(summary.getStarted_at());
					newReport.setEndTime(summary.getEnded_at());
					newReport.setRacket_id(summary.getRacket_id());
					newReport.setUser_racket_id(summary.getUser_racket_id());

					ReportDetail detail = new ReportDetail();
					detail.strokes = summary.getStrokes();
					// A summary carries only a stroke count, so the details json holds one
					// ReportDetail with just strokes set.
					List<ReportDetail> details = Collections.singletonList(detail);
					String json = ReportDetailConverter.toJson(details);
					newReport.setJsonDetails(json);

					newSessions.add(newReport);

					// Blocks on the database lookup by server session id inside the map, so the
					// mapping thread waits for each session in turn.
					ExerciseReport dbReport = DBManager.getInstance().queryReportByReportSIdRx(summary.getId(), true)
							.toBlocking().first();
					// A new session is inserted in full. For a known session only the two racket
					// ids are copied onto the stored row, leaving its other fields as they were.
					if(dbReport == null)
					{
						DBManager.getInstance().insertExerciseReportRx(newReport).subscribe();
					}
					else
					{
						dbReport.setRacket_id(newReport.getRacket_id());
						dbReport.setUser_racket_id(newReport.getUser_racket_id());
						DBManager.getInstance().updateExerciseReportRx(dbReport).subscribe();
					}
				}
				// The list is built from server data, not from the stored rows, so for known
				// sessions it lacks values held only locally.
				return newSessions;
			}
		});
	}

	@Override
	public Observable<SessionDetailResponse> getSessionDetail(int sessionId)
	{
        // The session id is the server's id, which ExerciseReportPresenterImpl reads from the
        // report's sId.
        SessionDetailRequest request = new SessionDetailRequest(sessionId);
		return ApiRepository.getInstance().getSessionDetail(request);
	}
}
