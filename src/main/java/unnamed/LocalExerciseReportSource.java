/*
 * Serves report operations from the local database by forwarding each call to the DBManager
 * singleton and returning its Observable unchanged. ExerciseReportRepository sends session lists
 * and session details to the remote source rather than here.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.List;

import rx.Observable;

public class LocalExerciseReportSource implements ExerciseReportSource
{
	@Override
	public Observable<ExerciseReport> insertReport(ExerciseReport report)
	{
		return DBManager.getInstance().insertExerciseReportRx(report);
	}

	@Override
	public Observable<ExerciseReport> updateReport(ExerciseReport report)
	{
		return DBManager.getInstance().updateExerciseReportRx(report);
	}

	@Override
	public Observable<List<ExerciseReport>> queryReportsByExerciseId(long exerciseId)
	{
		return DBManager.getInstance().queryExerciseReportByExerciseIdRx(exerciseId);
	}

	@Override
	public Observable<ExerciseReport> queryReportById(long reportId)
	{
		// Looks the report up by its local id, with the flag set to false; the remote source
		// passes true to its lookup by session id.
		return DBManager.getInstance().queryReportByReportIdRx(reportId, false);
	}

	@Override
	public Observable<Void> deleteReport(ExerciseReport report)
	{
		return DBManager.getInstance().deleteExerciseReportRx(report);
	}

	@Override
	public Observable<List<ExerciseReport>> queryReportsByOffset(int offset, int limit, boolean recentFirst)
	{
		// offset and limit come from the repository's paging arithmetic, and recentFirst is passed
		// straight through to choose the order.
		return DBManager.getInstance().queryExerciseReportsByOffsetLimitRx(offset, limit, recentFirst);
	}

	@Override
	public Observable<List<ExerciseReport>> getSessionReports(int offset)
	{
		return null;
	}

	@Override
	public Observable<SessionDetailResponse> getSessionDetail(int sessionId)
	{
		return null;
	}

}
