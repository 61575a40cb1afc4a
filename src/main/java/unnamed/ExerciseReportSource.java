/*
 * Declares the report operations shared by a database-backed source and a server-backed source,
 * each returning an RxJava Observable. They cover inserting, updating and deleting a report,
 * queries by exercise id, report id or offset, and fetching session lists and session detail.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.List;

import rx.Observable;

public interface ExerciseReportSource
{
	Observable<ExerciseReport> insertReport(ExerciseReport report);

	Observable<ExerciseReport> updateReport(ExerciseReport report);

    /**
     * @param exerciseId the id of the exercise
     */
	Observable<List<ExerciseReport>> queryReportsByExerciseId(long exerciseId);

	Observable<ExerciseReport> queryReportById(long reportId);

	Observable<Void> deleteReport(ExerciseReport report);

	Observable<List<ExerciseReport>> queryReportsByOffset(int offset, int limit, boolean recentFirst);

	Observable<List<ExerciseReport>> getSessionReports(int offset);

	Observable<SessionDetailResponse> getSessionDetail(int sessionId);
}
