/*
 * Shows a stored report stroke by stroke and fetches a single stroke statistic. loadReport reads
 * the report on an io thread, then on the main thread loads its exercise, builds the stroke list
 * from parsed focus results or from the swing list, selects the last stroke and shows it.
 * moveSwing steps through that list with clamping, and loadStrokeStats shows a queried value as
 * progress, or -1 on error. report, swingWrappers and currentIndex are shared, so moveSwing does
 * nothing until loadReport has delivered a list.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.remote.ExerciseReportFocusResults;
import com.ixbetia.baseapp.data.remote.StrokeStatsModel;
import com.ixbetia.baseapp.net.request.QueryStrokeStatsRequest;
import com.ixbetia.baseapp.net.response.QueryStrokeStatsResponse;
import com.ixbetia.tennis.feature.train.data.Exercise;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReportFocusPresenter extends RxBasePresenter<SwingReportContracts.ExerciseListView> implements SwingReportContracts.ExerciseListPresenter {
    private static final String TAG = ReportFocusPresenter.class.getSimpleName();

    private final ExerciseReportRepository reportManager = new ExerciseReportRepository();
    private ProfileApi strokeStatsManager = new ProfileApi();

    private ExerciseReport report;
    private List<TrainSwingWrapper> swingWrappers;
    private int currentIndex;

    public ReportFocusPresenter(SwingReportContracts.ExerciseListView view) {
        super(view);
    }

    public void loadReport(final long reportId) {
        Observable.just(reportId)
                .map(new Func1<Long, ExerciseReport>() {
                    @Override
                    public ExerciseReport call(Long id) {
                        // Blocks the io thread until the repository's first report arrives; if it
                        // emits none, first() throws and the error action runs instead.
                        return reportManager.queryReportById(id).toBlocking().first();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseReport>() {
                    @Override
                    public void call(ExerciseReport report) {
                        ReportFocusPresenter.this.report = report;

                        // The exercise is loaded on the main thread, with the report's exercise id
                        // narrowed to int.
                        Exercise ExerciseInfo = ExerciseManager.getInstance().loadExercise(
                                (int) report.getExerciseId(),
                                true
                        );

                        if (ReportFocusPresenter.this.report.isUseFocusResults()) {
                            swingWrappers = ExerciseStats.parseFocusResults(
                                    FocusResultsSerializer.fromJson(
                                            ReportFocusPresenter.this.report.getFocusResults(),
                                            ExerciseReportFocusResults.class
                                    ),
                                    ReportFocusPresenter.this.report.getStrokes()
                            );

                        } else {
                            swingWrappers = ExerciseStats.buildStrokeRecords(ExerciseInfo, ReportFocusPresenter.this.report.getSwingList());
                        }
                        // Starts on the last stroke; with a single stroke, both the first and last
                        // flags below are true.
                        currentIndex = swingWrappers.size() - 1;
                        view.showExercise(report);
                        // The third and fourth arguments tell the view whether the current stroke
                        // is the first or the last one.
                        view.showExercises(swingWrappers, null, currentIndex == 0, currentIndex == swingWrappers.size() - 1, currentIndex);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void moveSwing(int delta) {
        // Guards against a call before loadReport has filled the list, or on an empty list.
        if (swingWrappers == null || swingWrappers.size() == 0) {
            return;
        }

        // Adds first, then clamps only in the direction moved. Example: with 5 strokes at index 3,
        // a delta of +3 gives 6, clamped to 4; at index 1, a delta of -4 gives -3, clamped to 0.
        currentIndex += delta;

        if (delta > 0) {
            currentIndex = currentIndex >= swingWrappers.size() ? swingWrappers.size() -1 : currentIndex;
        } else if (delta < 0) {
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
        }

        view.showExercises(swingWrappers, null,
                currentIndex == 0, currentIndex == swingWrappers.size() -1, currentIndex);
    }

    public void loadStrokeStats(int strokeType, int startTime, int endTime) {

        QueryStrokeStatsRequest request = ExerciseStats.buildStrokeStatsQuery(strokeType, startTime, endTime);
        strokeStatsManager.queryStrokeStats(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryStrokeStatsResponse>() {
                    @Override
                    public void call(QueryStrokeStatsResponse response) {
                        // Only the first result is used; if results is empty, get(0) throws inside
                        // the success action, RxJava routes that to the error action, and progress
                        // becomes -1.
                        StrokeStatsModel data = response.getResults().get(0);
                        view.showProgress(data.getValue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // -1 tells the view that no value could be loaded.
                        view.showProgress(-1f);
                        throwable.printStackTrace();
                    }
                });


    }
}
