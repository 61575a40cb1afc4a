/*
 * Keeps one exercise report open per practice session and gives the view a list of swing entries
 * that can be selected. onExerciseLoaded finds the open report or creates one and stores it in the
 * report field. onReportLoaded, onIdLoaded, onLoad, onRefresh and onReportChanged read that field,
 * so they expect that callback to have run first. Repository work runs in RxJava chains on
 * Schedulers.io, results come back on the Android main thread, and each chain's Subscription goes
 * to addSubscription. swings holds the real swings, swingWrappers the shown entries and
 * currentIndex the selection, which updateView passes to the view.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.remote.StrokeStatsModel;
import com.ixbetia.baseapp.net.request.QueryStrokeStatsRequest;
import com.ixbetia.baseapp.net.response.QueryStrokeStatsResponse;
import com.ixbetia.tennis.feature.train.data.Exercise;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Runs a live exercise session. It reuses or opens a report, collects swings as they arrive, and
 * finalizes the report in onLoad.
 */
public class LiveExercisePresenter extends RxBasePresenter<SwingReportContracts.ExerciseDetailView> implements SwingReportContracts.ExerciseDetailPresenter {
    private static final String TAG = LiveExercisePresenter.class.getSimpleName();

    protected final SwingRepository swingDataManager = new SwingRepository();
    protected final ExerciseReportRepository reportManager = new ExerciseReportRepository();
    private final ExerciseInfoRepository exerciseInfoManager = new ExerciseInfoRepository();
    /**
     * Used only by onScoreChanged to query stroke statistics.
     */
    private ProfileApi strokeStatsManager = new ProfileApi();

    /**
     * Assigned on the main thread when onExerciseLoaded's chain delivers its result, and null
     * until then.
     */
    protected ExerciseReport report;
    /**
     * The list shown in the view, which may end with placeholder entries. currentIndex always
     * points into this list.
     */
    protected List<TrainSwingWrapper> swingWrappers = new ArrayList<>();

    /**
     * Real swings only. Wrappers are rebuilt from this list, so placeholders never survive a
     * rebuild.
     */
    protected List<Swing> swings = new ArrayList<>();
    /**
     * Index of the selected entry in swingWrappers. It is set by onReportLoaded,
     * onSelectionChanged and onIdLoaded, and read by updateView.
     */
    protected int currentIndex;
    /**
     * When true, onReportLoaded always adds a trailing placeholder and onIdLoaded adds one for a
     * non-positive id. When false, a placeholder appears only if the loaded list is empty, and
     * non-positive ids change nothing.
     */
    protected boolean appendPlaceholder;
    /**
     * -1 means no requested start position. A value of 0 or more is used once, guarded by
     * indexApplied.
     */
    protected int initialIndex = -1;
    /**
     * Once set, every later onReportLoaded selects the last entry instead of initialIndex.
     */
    protected boolean indexApplied;
    /**
     * Passed to ExerciseStats to build entries, focus results and the completion rate, and
     * supplies the name and id for the analytics event.
     */
    protected final Exercise exercise;

    /**
     * index becomes initialIndex, so passing -1 means no requested start position. Nothing is
     * loaded here; the view drives loading through the interface methods.
     */
    public LiveExercisePresenter(
            SwingReportContracts.ExerciseDetailView view,
            boolean appendPlaceholder,
            int index,
            Exercise exerciseInfo
    ) {
        super(view);
        this.appendPlaceholder = appendPlaceholder;
        this.initialIndex = index;
        this.exercise = exerciseInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reuses the latest report if it is still open, meaning its end time is 0. Otherwise it
     * creates and saves a new one before showing it.
     */
    @Override
    public void onExerciseLoaded(final Exercise exerciseInfo) {
        // The lookup below runs inside map on the io scheduler. Its result reaches onReport on the
        // main thread, and an error there is only printed, leaving the report field unchanged.
        Subscription s = Observable.just(exerciseInfo)
                .map(new Func1<Exercise, ExerciseReport>() {
                    @Override
                    public ExerciseReport call(Exercise exerciseInfo) {
                        return toReport(exerciseInfo);
                    }

                    // toBlocking().last() takes the final element that Observable.from(list)
                    // emits, which is either the reused open report or the one just appended.
                    private ExerciseReport toReport(final Exercise exerciseInfo) {
                        // The blocking calls in this chain run on the io scheduler set below.
                        ExerciseReport report = reportManager.queryReportsByExerciseId((long) exerciseInfo.getId())
                                .flatMap(new Func1<List<ExerciseReport>, Observable<ExerciseReport>>() {
                                    private Observable<ExerciseReport> ensureReport(List<ExerciseReport> list) {
                                        // Example: for reports ending at times 500 and 900, the
                                        // last one has ended, so a new report is made. If the last
                                        // one's end time is 0, it is emitted again and reused.
                                        if (list.size() == 0 || list.get(list.size() - 1).getEndTime() != 0) { // no report yet, or the last one has ended
                                            ExerciseReport report = new ExerciseReport();
                                            report.setStartTime(System.currentTimeMillis());
                                            report.setExerciseId(exerciseInfo.getId());

                                            // Records the user's current racket id. If no racket
                                            // matches, racket_id is left unset.
                                            long currentRacket = UserSession.getInstance().getCurrentUser().getHead_current_racket();
                                            report.setUser_racket_id(currentRacket);

                                            UserRacket racket = new RacketRepository().getRacketById(currentRacket);
                                            if (racket != null) {
                                                report.setRacket_id(racket.getRacket_id());
                                            }

                                            // Waits for the save to finish, so the report returned
                                            // below is already stored.
                                            reportManager.saveReport(report).toBlocking().subscribe();
                                            // Appending puts the new report last, which is the
                                            // element last() returns above.
                                            list.add(report);
                                        }
                                        return Observable.from(list);
                                    }

                                    @Override
                                    public Observable<ExerciseReport> call(List<ExerciseReport> list) {
                                        return ensureReport(list);
                                    }
                                }).toBlocking().last();

                        return report;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseReport>() {
                    @Override
                    public void call(ExerciseReport report) {
                        onReport(report);
                    }

                    private void onReport(ExerciseReport report) {
                        // Stored before showExercise is called, so any presenter call the view
                        // makes in response already finds the field set.
                        LiveExercisePresenter.this.report = report;
                        view.showExercise(LiveExercisePresenter.this.report);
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
    public void onReportLoaded(ExerciseReport report) {
        // Filled on the io thread and read only in onWrappersBuilt, after the chain has moved to
        // the main thread.
        final List<Swing> loadedSwings = new ArrayList<>();
        Subscription s = Observable.create(new Observable.OnSubscribe<List<Swing>>() {
            @Override
            public void call(Subscriber<? super List<Swing>> subscriber) {
                // Reads the field, not the argument, so onExerciseLoaded must have stored the
                // report first.
                subscriber.onNext(LiveExercisePresenter.this.report.getSwingList());
            }
        })
                .map(new Func1<List<Swing>, List<TrainSwingWrapper>>() {
                    @Override
                    public List<TrainSwingWrapper> call(List<Swing> swingList) {
                        return buildWrappers(swingList);
                    }

                    private List<TrainSwingWrapper> buildWrappers(List<Swing> swingList) {
                        // Keeps a copy of the raw swings. They replace swings on the main
                        // thread, where onIdLoaded later appends to that list.
                        loadedSwings.addAll(swingList);
                        return ExerciseStats.buildStrokeRecords(exercise, swingList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainSwingWrapper>>() {
                    @Override
                    public void call(List<TrainSwingWrapper> trainSwingWrappers) {
                        onWrappersBuilt(trainSwingWrappers);
                    }

                    private void onWrappersBuilt(List<TrainSwingWrapper> trainSwingWrappers) {
                        // Ensures the list is never empty before get(currentIndex) and updateView.
                        if (appendPlaceholder || trainSwingWrappers.size() == 0) {
                            trainSwingWrappers.add(ExerciseStats.createPlaceholderStroke());
                        }

                        // Example: initialIndex 2 selects entry 2 on the first load only; a later
                        // load with three swings and appendPlaceholder selects index 3, the
                        // placeholder. initialIndex must be below the list size, because
                        // get(currentIndex) follows with no bounds check.
                        if (!indexApplied && initialIndex >= 0) {
                            currentIndex = initialIndex;
                            indexApplied = true;

                        } else {
                            currentIndex = trainSwingWrappers.size() - 1;
                        }

                        // Both lists are emptied and refilled in place, so they keep their
                        // identity here. onIdLoaded instead assigns a new list to swingWrappers.
                        swings.clear();
                        swings.addAll(loadedSwings);
                        swingWrappers.clear();
                        swingWrappers.addAll(trainSwingWrappers);

                        Logger.info(TAG, "pGetSwingListByReport mSwingWrappers.size=%d, mCurrSwingIndex=%d",
                                swingWrappers.size(), currentIndex);

                        final TrainSwingWrapper wrapper = trainSwingWrappers.get(currentIndex);
                        // Both flags are true, so the view is asked to scroll to the selected
                        // entry with smooth motion.
                        updateView(true, true);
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
    public void onSelectionChanged(int difference, boolean smooth) {
        // Returning on an empty list keeps the get(currentIndex) below from failing.
        if (swingWrappers == null || swingWrappers.size() == 0) {
            return;
        }

        // The index is clamped only on the side it moved toward. Example: size 5, index 3,
        // difference +4 gives 7, clamped to 4. Index 1, difference -3 gives -2, clamped to 0. A
        // difference of 0 leaves the index as it was.
        currentIndex += difference;
        if (difference > 0) {
            currentIndex = currentIndex >= swingWrappers.size() ? swingWrappers.size() -1 : currentIndex;
        } else if (difference < 0) {
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
        }

        final TrainSwingWrapper wrapper = swingWrappers.get(currentIndex);
        updateView(false, smooth);
    }

    @Override
    public void onItemToggled(int newIndex, boolean smooth) {
        // Turns an absolute index into a step, so out-of-range targets are clamped the same way.
        // Example: newIndex 9 with five entries selects 4.
        final int difference = newIndex - currentIndex;
        onSelectionChanged(difference, smooth);
    }

    @Override
    public void onIdLoaded(final long swingId) {
        // Loads the swing on the io thread and applies it to the lists on the main thread, where
        // every new entry becomes the selection.
        Logger.info(TAG, "pHandleNewSwingEvent, swingId=%d", swingId);
        Subscription s = Observable.create(new Observable.OnSubscribe<Swing>() {
            @Override
            public void call(Subscriber<? super Swing> subscriber) {
                Swing swing = swingDataManager.getSwing(swingId);
                // A positive id is a real swing: it is linked to the current report before saving.
                // Any other id is passed on as returned and treated as a placeholder request in
                // onSwingSaved.
                if (swingId > 0) {
                    swing.setLExerciseReportId(report.get_id());
                    // The save is not awaited, so the view updates before the swing is stored.
                    swingDataManager.saveSwing(swing)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }
                subscriber.onNext(swing);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Swing>() {
                    @Override
                    public void call(Swing swing) {
                        onSwingSaved(swing);
                    }

                    private void onSwingSaved(Swing swing) {
                        TrainSwingWrapper wrapper;
                        // With appendPlaceholder false, a non-positive id returns here, so the
                        // list, the selection and the view are all left as they were.
                        if (swingId <= 0) {
                            if (!appendPlaceholder) {
                                return;
                            }
                            wrapper = ExerciseStats.createPlaceholderStroke();
                            swingWrappers.add(wrapper);

                        } else {
                            swings.add(swing);
                            // Rebuilds the whole list from the real swings. Placeholders added
                            // earlier are dropped, and the field now refers to a new list.
                            swingWrappers = ExerciseStats.buildStrokeRecords(exercise, swings);
                            wrapper = swingWrappers.get(swingWrappers.size() - 1);
                        }
                        // Every new entry, real or placeholder, becomes the selected one.
                        currentIndex = swingWrappers.size() - 1;
                        updateView(true, true);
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
    public void onLoad() {
        // The two maps run in order on the io thread: statistics are logged first, then the report
        // is finalized and saved. The view gets the finished report on the main thread.
        Subscription s = Observable.just(report)
                .map(new Func1<ExerciseReport, ExerciseReport>() {
                    @Override
                    public ExerciseReport call(ExerciseReport report) {
                        return logStats(report);
                    }

                    private ExerciseReport logStats(ExerciseReport report) {
                        // Runs before the other fields are updated below. The stroke count is set
                        // first, so the analytics swing count is this session's.
                        report.setStrokes(swings.size());
                        logReportStats(report);
                        return report;
                    }
                })
                .map(new Func1<ExerciseReport, ExerciseReport>() {
                    @Override
                    public ExerciseReport call(ExerciseReport report) {
                        return finalizeReport(report);
                    }

                    private ExerciseReport finalizeReport(ExerciseReport report) {
                        // A non-zero end time closes the report, so the next onExerciseLoaded
                        // opens a new one instead of reusing it.
                        report.setEndTime(System.currentTimeMillis());
                        // Starts its own chain to read, increment and write the count. This map
                        // does not wait for it to finish.
                        incrementCompleteCount(report.getExerciseId());

                        // update focus result
                        String json = ExerciseStats.buildFocusResultsJson(swings, exercise);
                        report.setFocusResults(json);
                        // The stroke count comes from the real swings only, so placeholders are
                        // never counted.
                        report.setStrokes(swings.size());
                        // The completion rate is computed by ExerciseStats from the exercise and
                        // the real swings, the same list that supplies the stroke count.
                        report.setCompletion_rate(ExerciseStats.calculateAccuracyPercent(exercise, swings));

                        // generate report detail json
                        String detailAsJson = ReportDetailConverter.toJson(ReportDetailConverter.buildReportDetails(swings));
                        // The detail JSON is built from the real swings only, so placeholder
                        // entries never reach it.
                        report.setJsonDetails(detailAsJson);

                        // save the finished report
                        reportManager.updateReport(report).subscribe();

                        // Queued with the id of the field report. The update above is not awaited.
                        BgTaskManager.getInstance().addTask(4, LiveExercisePresenter.this.report.get_id());
                        return report;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseReport>() {
                    @Override
                    public void call(ExerciseReport report) {
                        onSaved(report);
                    }

                    private void onSaved(ExerciseReport report) {
                        view.showReportDetail(report);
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

    /**
     * Sends the end-of-exercise event. completeCnt is the stored count plus one, matching the
     * increment done in incrementCompleteCount. The video list is reset before it is read and
     * counted.
     */
    private void logReportStats(final ExerciseReport report) {
        this.report.resetVideoList();
        // zipWith pairs the one stored ExerciseInfo with the video list, so the event is sent once
        // both are available. Called from onLoad, report and this.report are the same object,
        // because that chain starts from the field.
        exerciseInfoManager.getExerciseInfo(report.getExerciseId())
                .zipWith(Observable.just(this.report.getVideoList()), new Func2<ExerciseInfo, List<Video>, Void>() {
                    @Override
                    public Void call(ExerciseInfo exerciseInfo, List<Video> videos) {
                        // Example: a stored count of 4 is reported as 5, the value
                        // incrementCompleteCount is about to write.
                        int completeCnt = exerciseInfo.getCompleteCnt() + 1;
                        int video_cnt = videos.size();
                        // This reads the stroke count that logStats set from swings.size() just
                        // before this call.
                        int swing_cnt = report.getStrokes();

                        AnalyticsEvents.trackExerciseEnd(
                                LiveExercisePresenter.this.exercise.getExerciseName(),
                                LiveExercisePresenter.this.exercise.getId(),
                                completeCnt,
                                video_cnt,
                                swing_cnt
                        );
                        return null;
                    }
                })
                .subscribe();
    }

    /**
     * Read, add one, write back. The callback does nothing with the saved info.
     */
    private void incrementCompleteCount(long exerciseId) {
        // Runs on the io thread. Its result is ignored on the main thread, and any failure is only
        // printed.
        exerciseInfoManager.getExerciseInfo(exerciseId)
                .flatMap(new Func1<ExerciseInfo, Observable<ExerciseInfo>>() {
                    @Override
                    public Observable<ExerciseInfo> call(ExerciseInfo info) {
                        return increment(info);
                    }

                    private Observable<ExerciseInfo> increment(ExerciseInfo info) {
                        // Example: a count of 4 becomes 5. The update observable is returned so
                        // that flatMap subscribes to it and the write happens within this chain.
                        info.setCompleteCnt(info.getCompleteCnt() + 1);
                        Logger.info(TAG, "exercise id=%d, cnt increment to %d", info.getId(), info.getCompleteCnt());
                        return exerciseInfoManager.updateExerciseInfo(info);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseInfo>() {
                    @Override
                    public void call(ExerciseInfo exerciseInfo) {
                        onInfoSaved(exerciseInfo);
                    }

                    private void onInfoSaved(ExerciseInfo exerciseInfo) {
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

    }

    /**
     * Callers must keep currentIndex within 0 to size-1. The flags mark the first and last item
     * for the view.
     */
    protected void updateView(boolean scroll, boolean smooth) {
        final TrainSwingWrapper wrapper = swingWrappers.get(currentIndex);
        // The view gets the whole list and the index, then the selected entry with first and last
        // flags. Example: with a single entry, both flags are true.
        view.showExerciseItems(swingWrappers, currentIndex, scroll, smooth);
        view.showExerciseItem(wrapper, null, currentIndex == 0,
                currentIndex == swingWrappers.size() -1, currentIndex);
    }

    @Override
    public void onRefresh() {
        // Deletes the current report on the io thread without waiting for the deletion. The map
        // then yields null, so showReportDetail receives null, while the field still holds the
        // deleted report.
        Subscription s = Observable.just(report)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ExerciseReport, ExerciseReport>() {
                    private ExerciseReport deleteReport(ExerciseReport report) {
                        reportManager.deleteReport(report).subscribe();
                        return null;
                    }

                    @Override
                    public ExerciseReport call(ExerciseReport report) {
                        return deleteReport(report);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseReport>() {
                    @Override
                    public void call(ExerciseReport report) {
                        onRefreshed(report);
                    }

                    private void onRefreshed(ExerciseReport report) {
                        view.showReportDetail(report);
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
    public void onReportChanged(ExerciseReport report) {
        // The argument is not used; the stored report supplies the videos.
        Subscription s = Observable.just(this.report)
                .map(new Func1<ExerciseReport, String>() {
                    @Override
                    public String call(ExerciseReport report) {
                        return titleFor(report);
                    }

                    private String titleFor(ExerciseReport report) {
                        String path = null;

                        // The video list is reset before reading, and only the last video's client
                        // creation time is used to derive a small image path.
                        report.resetVideoList();
                        List<Video> videos = report.getVideoList();
                        if (videos != null && videos.size() > 0) {
                            Video lastVideo = videos.get(videos.size() - 1);
                            long time = lastVideo.getClientCreatedTime();
                            path = VideoPaths.getSmallImagePath(ZPApplication.getAppContext(), time);
                        }
                        return path;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        onPathResolved(path);
                    }

                    private void onPathResolved(String path) {
                        // Example: a report with no videos yields a null path, so no title is
                        // shown. The same happens when the derived file does not exist on disk.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            view.showTitle(path);
                        }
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
    public void onScoreChanged(int type, int start, int end) {
        // The request is built from type, start and end. Only the first result's value is shown,
        // and if the query fails the view gets -1 as progress.
        QueryStrokeStatsRequest request = ExerciseStats.buildStrokeStatsQuery(type, start, end);
        Subscription s = strokeStatsManager.queryStrokeStats(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QueryStrokeStatsResponse>() {
                    @Override
                    public void call(QueryStrokeStatsResponse response) {
                        onStrokeStats(response);
                    }

                    private void onStrokeStats(QueryStrokeStatsResponse response) {
                        StrokeStatsModel data = response.getResults().get(0);
                        view.showProgress(data.getValue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showProgress(-1f);
                        throwable.printStackTrace();
                    }
                });
        addSubscription(s);


    }
}
