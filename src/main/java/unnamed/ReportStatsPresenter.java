/*
 * Presenter that loads day stats through its own DayStatsManager and pushes converted view models
 * to the view. loadDayReportWithRefresh turns a time into a start and end date range, combines the
 * returned DayStats, shows the statistics and remembers the time in currentTime. loadReports
 * reuses that time to build a share model. loadDayReport uploads ungenerated swings, then either
 * reloads today's stats or shows the empty state. All requests are held in the
 * CompositeSubscription that onStart creates and onStop disposes.
 */
package unnamed;

import android.util.Pair;

import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.util.DateType;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportStatsPresenter implements ReportStaticsContract.Presenter {

    private static final String TAG = ReportStatsPresenter.class.getSimpleName();
    private final DayStatsManager dayStatsManager;
    private final ReportStaticsContract.View view;
    private CompositeSubscription subscriptions;

    /**
     * The date last requested. It starts at 0, is read by loadReports and the swing callback, and
     * that callback may reset it to today.
     */
    private long currentTime;

    public ReportStatsPresenter(ReportStaticsContract.View view) {
        this.dayStatsManager = new DayStatsManager();
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

        if (subscriptions == null) subscriptions = new CompositeSubscription();

    }

    @Override
    public void onStop() {

        // Nulling it lets the next onStart build a new container, because an unsubscribed
        // CompositeSubscription unsubscribes anything added to it.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }


    @Override
    public void loadDayReportWithRefresh(long time, boolean refresh) {
        Subscriber<ReportStaticsViewModel> subscriber = createSubscriber();

        // DateUtil derives the range from the time and its date type; the pair's first and second
        // values are the start and end passed to getDayStats.
        DateType dateType = DateUtil.getDateType(time);
        Pair<Integer, Integer> pair = DateUtil.getStartAndEndDate(time, dateType);
        // map comes after observeOn, so combining the list and building the view model run on the
        // main thread. Only getDayStats is subscribed on the io scheduler.
        Subscription subscription = dayStatsManager.getDayStats(pair.first, pair.second,
                refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<DayStats>, ReportStaticsViewModel>() {
                    @Override
                    public ReportStaticsViewModel call(List<DayStats> dayStatsList) {
                        DayStats totalStats = DayStatsConverter.combineDayStats(dayStatsList);
                        return DayStatsConverter.toStaticsViewModel(totalStats);
                    }
                }).subscribe(subscriber);

        // a new date drops the requests still running for the previous one
        if (currentTime != time) {
            clearSubscriptions();
        }

        currentTime = time;
        // The new subscription is added after the clear, so clearing cancels older requests but
        // never this one. subscriptions must be non-null here, so onStart has to have run.
        subscriptions.add(subscription);
    }

    @Override
    public void loadDayReport(final long swingId) {

        // Before onStart or after onStop, this call does nothing.
        if (subscriptions != null) {
            subscriptions.add(Observable.create(new Observable.OnSubscribe<Swing>() {
                @Override
                public void call(final Subscriber<? super Swing> subscriber) {
                    emitSwing(subscriber);
                }

                public void emitSwing(Subscriber<? super Swing> subscriber) {
                    Logger.d(TAG, "Call handleUnGeneratePracticeSwings in handlePracticeSwings");
                    // The upload runs on the io thread before the swing lookup, even when swingId
                    // is 0.
                    DailyReportManager.getInstance().uploadUngeneratedSwings();
                    // With swingId 0 nothing is emitted, so handleSwing never runs.
                    if (swingId != 0) {
                        Swing insertSwing = SwingRepository.getInstance().getSwing(swingId);
                        subscriber.onNext(insertSwing);
                    }

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            handleSwing((Swing) o);
                        }

                        public void handleSwing(Swing savedSwing) {
                            // A null swing from the repository is ignored. When the stored date is
                            // today, the stats reload with refresh; otherwise the date moves to
                            // today and the view shows empty instead of loading.
                            if (savedSwing != null) {
                                if (currentTime == DateUtil.getTodayAsInt()) {
                                    loadDayReportWithRefresh(currentTime, true);
                                } else {
                                    currentTime = DateUtil.getTodayAsInt();
                                    view.showEmpty();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }));
        }
    }

    @Override
    public void loadReports() {
        // Uses whatever currentTime holds, which is 0 if no day has been loaded yet, and always
        // asks for a refresh.
        DateType dateType = DateUtil.getDateType(currentTime);
        Pair<Integer, Integer> pair = DateUtil.getStartAndEndDate(currentTime, dateType);
        Subscription subscription = dayStatsManager.getDayStats(pair.first, pair.second, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<DayStats>, ShareViewModel>() {
                    @Override
                    public ShareViewModel call(List<DayStats> list) {
                        DayStats totalStats = DayStatsConverter.combineDayStats(list);
                        return DayStatsConverter.toShareViewModel(totalStats);
                    }
                }).subscribe(new Action1<ShareViewModel>() {
                    @Override
                    public void call(ShareViewModel shareViewModel) {
                        handleShare(shareViewModel);
                    }

                    public void handleShare(ShareViewModel result) {
                        view.showShareView(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // subscriptions is used without a null check, so onStart must have run.
        subscriptions.add(subscription);
    }

    private void clearSubscriptions() {
        // clear unsubscribes the members but keeps the container usable, unlike the unsubscribe
        // call in onStop.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }

    /**
     * Errors are only printed, so a failed load leaves the view as it was.
     */
    private Subscriber<ReportStaticsViewModel> createSubscriber() {
        return new Subscriber<ReportStaticsViewModel>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void onNext(ReportStaticsViewModel reportStaticsViewModel) {
                handleStatics(reportStaticsViewModel);
            }

            public void handleStatics(ReportStaticsViewModel reportStaticsViewModel) {
                view.showReportStatics(reportStaticsViewModel);
            }
        };
    }

}
