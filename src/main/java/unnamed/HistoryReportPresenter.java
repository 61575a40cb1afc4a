/*
 * Replays a stored report instead of a live session, reusing the parent presenter's fields and
 * view updates. onExerciseLoaded reads the report for reportId and shows it, onIdLoaded ignores
 * new swing ids, and onReportLoaded builds the stroke list from that report. Strokes come either
 * from the report's focus results or from its swing list, and when restoreIndex is set, index2 is
 * mapped onto the parent's initialIndex. On the main thread the shared swingWrappers list is
 * refilled, currentIndex is chosen and updateView redraws.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.tennis.feature.train.data.Exercise;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HistoryReportPresenter extends LiveExercisePresenter {
    private static final String TAG = HistoryReportPresenter.class.getSimpleName();

    private long reportId;

    private final boolean restoreIndex;
    private final int totalCount;
    /**
     * Keeps the caller's index2; onReportLoaded maps it to initialIndex only when restoreIndex is
     * true.
     */
    private int initialIndex2 = -1;

    public HistoryReportPresenter(
            SwingReportContracts.ExerciseDetailView view,
            boolean appendPlaceholder,
            int index,
            Exercise exerciseInfo,
            long reportId,
            int index2,
            int totalCount,
            boolean restoreIndex
    ) {
        super(view, appendPlaceholder, index, exerciseInfo);
        this.reportId = reportId;
        this.restoreIndex = restoreIndex;
        this.initialIndex2 = index2;
        this.totalCount = totalCount;
    }

    @Override
    public void onExerciseLoaded(Exercise exerciseInfo) {
        Subscription s = reportManager.queryReportById(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseReport>() {
                    @Override
                    public void call(ExerciseReport report) {
                        onReport(report);
                    }

                    private void onReport(ExerciseReport report) {
                        HistoryReportPresenter.this.report = report;
                        view.showExercise(HistoryReportPresenter.this.report);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onError(e);
                    }

                    private void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
        addSubscription(s);
    }

    @Override
    public void onIdLoaded(long id) {
        Logger.debug(TAG, "ignore new swing");
    }

    @Override
    public void onReportLoaded(final ExerciseReport report) {
        // The report field is read here, not the method's argument, so the field must already hold
        // a report, as set by onExerciseLoaded.
        Subscription s = Observable.create(new Observable.OnSubscribe<List<TrainSwingWrapper>>() {
            @Override
            public void call(Subscriber<? super List<TrainSwingWrapper>> subscriber) {
                // Both branches end with exactly one onNext and no onCompleted; the index search
                // runs on the io thread before the list is emitted.
                if (HistoryReportPresenter.this.report.isUseFocusResults()) {
                    List<TrainSwingWrapper> swingWrappers = ExerciseStats.getReportStrokes(HistoryReportPresenter.this.report);
                    if (restoreIndex) {
                        initialIndex = ExerciseStats.findPeakStrokeIndex(swingWrappers, initialIndex2);
                    }
                    subscriber.onNext(swingWrappers);

                } else {
                    HistoryReportPresenter.this.report.resetSwingList();
                    List<Swing> swingList = HistoryReportPresenter.this.report.getSwingList();
                    if (restoreIndex) {
                        initialIndex = ExerciseStats.findBestIndexForSwings(swingList, initialIndex2, exercise);
                    }

                    subscriber.onNext(ExerciseStats.buildStrokeRecords(exercise, swingList));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainSwingWrapper>>() {
                    @Override
                    public void call(List<TrainSwingWrapper> trainSwingWrappers) {
                        onSwingsBuilt(trainSwingWrappers);
                    }

                    private void onSwingsBuilt(List<TrainSwingWrapper> trainSwingWrappers) {
                        // Appending the placeholder when the list is empty ensures
                        // get(currentIndex) below has an element: an empty result becomes one
                        // placeholder with currentIndex 0.
                        if (appendPlaceholder || trainSwingWrappers.size() == 0) {
                            trainSwingWrappers.add(ExerciseStats.createPlaceholderStroke());
                        }

                        // The restored index is applied only once; later loads jump to the last
                        // stroke. Example: five strokes with initialIndex 2 select index 2 first,
                        // and a following load selects index 4.
                        if (!indexApplied && initialIndex >= 0) {
                            currentIndex = initialIndex;
                            indexApplied = true;

                        } else {
                            currentIndex = trainSwingWrappers.size() - 1;
                        }

                        // The list is refilled in place rather than reassigned, so anything
                        // holding the same swingWrappers instance sees the new strokes.
                        swingWrappers.clear();
                        swingWrappers.addAll(trainSwingWrappers);
                        Logger.info(TAG, "pGetSwingListByReport mSwingWrappers.size=%d, mCurrSwingIndex=%d",
                                swingWrappers.size(), currentIndex);

                        TrainSwingWrapper wrapper = trainSwingWrappers.get(currentIndex);
                        // The first argument is false exactly when a restored index is in use.
                        updateView(!restoreIndex, true);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
        addSubscription(s);
    }
}
