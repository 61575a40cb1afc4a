/*
 * Routes report operations to two ExerciseReportSource implementations. Saving, updating,
 * deleting, single lookups and paging go to the local source, while session lists and session
 * details go to the remote source. Each method returns the chosen source's Observable unchanged.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.List;

import rx.Observable;

public class ExerciseReportRepository
{
	private static final String TAG = ExerciseReportRepository.class.getSimpleName();

	private ExerciseReportSource localSource = new LocalExerciseReportSource();
	private ExerciseReportSource remoteSource = new RemoteExerciseReportSource();

	public Observable<ExerciseReport> saveReport(ExerciseReport report)
	{
		return localSource.insertReport(report);
	}

	public Observable<Void> deleteReport(ExerciseReport report)
	{
		return localSource.deleteReport(report);
	}

	public Observable<ExerciseReport> updateReport(ExerciseReport report)
	{
		return localSource.updateReport(report);
	}

	public Observable<List<ExerciseReport>> queryReportsByExerciseId(long id)
	{
		return localSource.queryReportsByExerciseId(id);
	}

	public Observable<ExerciseReport> queryReportById(long id)
	{
		return localSource.queryReportById(id);
	}

	/**
	 * @param page     started from 0
	 */
	public Observable<List<ExerciseReport>> getReportPage(int page, boolean recent)
	{
		int pageSize = 20;
		// Pages hold 20 reports. For example, page 2 starts at offset 40, and a negative page is
		// treated as page 0.
		int offset = page < 0 ? 0 : page * pageSize;
		return localSource.queryReportsByOffset(offset, pageSize, recent);
	}

	public Observable<List<ExerciseReport>> getReportsLimit(int limit, boolean recent) {
		// Same query as a page, but always from offset 0 with a size the caller chooses.
		return localSource.queryReportsByOffset(0, limit, recent);
	}

	public Observable<List<ExerciseReport>> getSessionReports(int offset)
	{
		return remoteSource.getSessionReports(offset);
	}

	public Observable<SessionDetailResponse> getSessionDetail(int sessionId)
	{
		return remoteSource.getSessionDetail(sessionId);
	}

}
