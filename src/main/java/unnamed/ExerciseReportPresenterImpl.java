/*
 * Loads one exercise report for a view, filling in its results either from swings stored on the
 * device or from the server, and marks reports as removed. In loadReport, a flatMap picks the
 * source. A report that does not use focus results and has swings is recomputed locally and saved.
 * One with no swings, a server session id and a missing field fetches the session detail. Every
 * other case emits null. The following map merges a non-null response into currentReport and saves
 * it. Work runs on the io scheduler, and results reach the view on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.net.response.SessionDetailResponse;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExerciseReportPresenterImpl extends RxBasePresenter<SwingReportContracts.ExerciseReportView> implements SwingReportContracts.ExerciseReportPresenter
{
	private static final String TAG = ExerciseReportPresenterImpl.class.getSimpleName();

	private final ExerciseReportRepository reportRepository = new ExerciseReportRepository();
	/**
	 * Report being loaded. The flatMap sets it, and the map step that follows reads it, so both
	 * steps rely on this field for the same load.
	 */
	private ExerciseReport currentReport;
	/**
	 * Last report that deleteReport flagged as removed.
	 */
	private ExerciseReport deletedReport;

    public ExerciseReportPresenterImpl(SwingReportContracts.ExerciseReportView view)
    {
        super(view);
    }

	public void loadReport(final long reportId)
	{
		// Both the success handler and the error handler hide the loading state again.
		view.showLoading();
		Observable<SessionDetailResponse> reportFeed = reportRepository.queryReportById(reportId)
				.flatMap(new Func1<ExerciseReport, Observable<SessionDetailResponse>>() {
					@Override
					public Observable<SessionDetailResponse> call(ExerciseReport exerciseReport) {
						return syncReportDetail(exerciseReport);
					}

					public Observable<SessionDetailResponse> syncReportDetail(ExerciseReport local)
					{
						currentReport = local;
						currentReport.resetSwingList();
						List<Swing> swings = currentReport.getSwingList();
						// A report set to use its focus results skips both the rebuild and the
						// fetch, and is shown as stored.
						if (!local.isUseFocusResults())
						{
							if (swings != null && swings.size() > 0)
							{
								// rebuild the report's results from the local swings
								String focusResultsJson = ExerciseStats.buildFocusResultsJson(swings,
										ExerciseManager.getInstance().getExercise((int) currentReport.getExerciseId()));
								String reportDetailsJson = ReportDetailConverter.toJson(ReportDetailConverter.buildReportDetails(swings));
								// The swing count goes in as strokes, and the accuracy percent
								// takes the slot where the merge step below passes the server's
								// completion rate.
								ExerciseStats.updateReport(currentReport, focusResultsJson, swings.size(),
										ExerciseStats.calculateAccuracyPercent(ExerciseManager.getInstance()
												.getExercise((int) currentReport.getExerciseId()), swings),
										reportDetailsJson);
								// The save is subscribed without observing its result.
								// currentReport already holds the new values for display.
								reportRepository.updateReport(currentReport).subscribe();
							}
							else
							{
								boolean hasSId = local.getSId() != 0;
								// The fetch happens only for a report with a nonzero session id
								// that is missing at least one of details, focus results,
								// completion rate or strokes.
								if (hasSId && !isReportComplete(local))
								{
									return reportRepository.getSessionDetail((int) local.getSId());
								}
							}
						}
						// Null tells the map step to keep the local report unchanged.
						return Observable.just(null);
					}
				});
		addSubscription(reportFeed.map(new Func1<SessionDetailResponse, ExerciseReport>() {
			@Override
			public ExerciseReport call(SessionDetailResponse sessionDetailResponse) {
				return mergeSessionDetail(sessionDetailResponse);
			}

			public ExerciseReport mergeSessionDetail(SessionDetailResponse remote)
			{
				// Null comes from the local branches. Returning currentReport shows the report
				// already held in memory.
				if(remote == null)
				{
					return currentReport;
				}

				// Focus results and details are turned back into json strings, so the server data
				// is stored in the same form the local rebuild produces.
				String focusResultJson = FocusResultsSerializer.serialize(remote.getSession().getReport().getFocus_results());
				int strokes = remote.getSession().getReport().getTotal_strokes();
				int completionRate = remote.getSession().getCompletion_rate();
				String detailsJson = ReportDetailConverter.toJson(remote.getSession().getReport().getDetails());
				ExerciseStats.updateReport(currentReport, focusResultJson, strokes,
						completionRate, detailsJson);
				reportRepository.updateReport(currentReport).subscribe();
				return currentReport;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<ExerciseReport>() {
							public void call(ExerciseReport exerciseReport) {
								onReportLoaded(exerciseReport);
							}

							private void onReportLoaded(ExerciseReport report) {
								view.showReport(report);
								view.hideLoading();
							}

						},
						new Action1<Throwable>() {
							public void call(Throwable throwable) {
								handleError(throwable);
							}

							private void handleError(Throwable e) {
								e.printStackTrace();
								view.hideLoading();
							}
						}
				));
	}

	/**
	 * Returns true only when both json fields are non-empty and both numbers are nonzero. For
	 * example, a report with details, focus results and strokes 40 but a completion rate of 0
	 * counts as incomplete and triggers a fetch.
	 */
	private boolean isReportComplete(ExerciseReport remote)
	{
		boolean hasDetails = !TextUtils.isEmpty(remote.getJsonDetails());
		boolean hasFocusResults = !TextUtils.isEmpty(remote.getFocusResults());
		boolean hasCompletionRate = remote.getCompletion_rate() != 0;
		boolean hasStrokes = remote.getStrokes() != 0;
		return hasDetails && hasFocusResults && hasCompletionRate && hasStrokes;
	}

	public void deleteReport(long reportId)
	{
		Observable<ExerciseReport> observable = reportRepository.queryReportById(reportId).flatMap(new Func1<ExerciseReport, Observable<ExerciseReport>>() {
			@Override
			public Observable<ExerciseReport> call(ExerciseReport exerciseReport) {
				return markRemoved(exerciseReport);
			}

			public Observable<ExerciseReport> markRemoved(ExerciseReport report)
			{
				boolean hasSessionId = report.getSId() != 0;
				if(hasSessionId) {
					// A report known to the server also gets a background task queued, keyed by
					// its local id.
					BgTaskManager.getInstance().addTask(5, report.get_id().longValue());
				}
				deletedReport = report;
				// The row is kept and flagged as removed rather than deleted. The view shows its
				// empty state after success and after an error alike.
				deletedReport.setRemoved(true);
				return reportRepository.updateReport(report);
			}
		});
		addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
				new Action1<ExerciseReport>() {
					public void call(ExerciseReport exerciseReport) {
						onDeleted(exerciseReport);
					}

					private void onDeleted(ExerciseReport report)
					{
						view.showEmpty();
					}
				},
				new Action1<Throwable>() {
					public void call(Throwable throwable) {
						handleError(throwable);
					}

					private void handleError(Throwable e)
					{
						e.printStackTrace();
						view.showEmpty();
					}

				}
		));
	}
}
