/*
 * Drives the practice-serve swing screen around a list of one day's swing view models and a
 * current index, showing one swing at a time with its motions, name and first/last flags.
 * setSwingFilter loads the day's swings, following a remote load with a local reload, and may
 * append a sensor-guide placeholder. setSwingType steps the selection. loadSession appends a newly
 * recorded swing and raises that day's count. setSessionName renames the selected swing, while
 * loadData marks it removed, reloads and lowers the count. Motions load off the main thread;
 * swingList changes only in main-thread callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PracticeSwingPresenter extends RxBasePresenter<PracticeServeContract.PracticeSwingView> implements PracticeServeContract.Presenter {
    private static final String TAG = PracticeSwingPresenter.class.getSimpleName();

    private final SwingRepository swingRepo;
    private final DayServeStatsManager dayStatsRepo;

    /**
     * Current day's view models, possibly ending with a guide placeholder.
     */
    private List<PracticeSwingViewModel> swingList;
    /**
     * Selected position in swingList, written on io threads inside pipelines and on the main
     * thread; volatile makes each write visible across them.
     */
    private volatile int currentIndex;
    /**
     * Selection used by loads until loadSession has run; loadData lowers it by one after each
     * removal.
     */
    private int initialIndex = -1;

    /**
     * When true every load appends a guide entry; otherwise one is added only to an empty list.
     */
    private boolean showGuide;
    /**
     * Set by loadSession so later loads select the last entry instead of initialIndex.
     */
    private boolean isNewSwingHandled;
    /**
     * The pending remote load's subscription, kept so setSwingType can cancel it.
     */
    private Subscription subscription;

    /**
     * Date of the last filter, reused when a removal reloads the list and corrects day stats.
     */
    private int currentDate;

    public PracticeSwingPresenter(PracticeServeContract.PracticeSwingView view, boolean showGuide, int initialIndex) {
        super(view);
        this.swingList = new ArrayList<>();
        this.swingRepo = new SwingRepository();
        this.dayStatsRepo = new DayServeStatsManager();
        this.showGuide = showGuide;
        this.initialIndex = initialIndex;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void setSwingFilter(final int date, final boolean local) {
        this.currentDate = date;

        Logger.debug(TAG, "pGetSwingListByDate, date=%d, local=%b", date, local);
        // get swings by date, and update UI
        Subscription subs = swingRepo.observeSwings(date, local)
                .map(new Func1<List<Swing>, List<PracticeSwingViewModel>>() {
                    @Override public List<PracticeSwingViewModel> call(List<Swing> swings) {
                        return PracticeSwingHelper.toViewModels(swings);
                    }
                })
                .map(new Func1<List<PracticeSwingViewModel>, List<PracticeSwingViewModel>>() {
                    @Override public List<PracticeSwingViewModel> call(List<PracticeSwingViewModel> viewModels) {
                        // From here on the list is never empty, so size - 1 is a valid index.
                        if (showGuide || viewModels.size() == 0) {
                            viewModels.add(PracticeSwingHelper.createGuideViewModel());
                        }

                        // Example: initialIndex 1 with 4 entries selects index 1, but once
                        // loadSession has run the last entry, 3, is selected.
                        if (!isNewSwingHandled && initialIndex >= 0) {
                            currentIndex = initialIndex;
                        } else {
                            currentIndex = viewModels.size() - 1;
                        }

                        // Guide entries have no swing, so motions load only for real swings.
                        PracticeSwingViewModel vm = viewModels.get(currentIndex);
                        if (!vm.isSensorGuide) {
                            vm.motions = MotionRepository.getInstance().loadMotions(vm.swing);
                        }
                        return viewModels;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PracticeSwingViewModel>>() {
                    @Override public void call(List<PracticeSwingViewModel> viewModels) {
                        // Remote results never reach swingList or the view; only the local pass
                        // does.
                        if (!local) {
                            // reload from local
                            setSwingFilter(date, true);
                            return;
                        }

                        swingList.clear();
                        swingList.addAll(viewModels);
                        Logger.debug(TAG, "pGetSwingListByDate mSwingVMList.size=%d, mCurrSwingIndex=%d", swingList.size(), currentIndex);

                        // viewModels now holds the same entries as swingList, so this is the
                        // selected entry.
                        PracticeSwingViewModel firstVm = viewModels.get(currentIndex);
                        showSwing(firstVm);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Only the remote subscription is kept, so setSwingType can cancel a remote load without
        // touching local ones.
        if (!local) {
            subscription = subs;
        }

        addSubscription(subs);
    }

    @Override
    public void setSwingType(final int i) {
        // A non-zero step cancels a remote load still pending, so that load won't start its local
        // reload and reset the selection.
        if (i != 0 && subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }

        Observable.create(new Observable.OnSubscribe<PracticeSwingViewModel>() {
            @Override
            public void call(Subscriber<? super PracticeSwingViewModel> subscriber) {
                // With an empty list nothing is emitted and the view stays unchanged.
                if (swingList == null || swingList.size() == 0) {
                    return;
                }

                // Example with 5 entries at index 3: step +4 gives min(7, 4) = 4 and step -9 gives
                // max(0, -6) = 0.
                int index = Math.max(0, Math.min(currentIndex + i, swingList.size() - 1));
                currentIndex = index;

                PracticeSwingViewModel vm = swingList.get(index);
                subscriber.onNext(vm);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<PracticeSwingViewModel, PracticeSwingViewModel>() {
                    // Motions load on io between the two main-thread steps.
                    @Override
                    public PracticeSwingViewModel call(PracticeSwingViewModel vm) {
                        if (!vm.isSensorGuide) {
                            vm.motions = MotionRepository.getInstance().loadMotions(vm.swing);
                        }
                        return vm;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PracticeSwingViewModel>() {
                    @Override
                    public void call(PracticeSwingViewModel item) {
                        showSwing(item);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void setSessionName(final String name) {
        Logger.debug(TAG, "pChangeSwingName %s", name);

        // Ignores a call while the list is empty or the index is out of range.
        if (currentIndex < 0 || currentIndex > swingList.size() - 1) return;

        final PracticeSwingViewModel vm = swingList.get(currentIndex);
        if (vm.isSensorGuide) {
            Logger.error(TAG, "pChangeSwingName can not edit fake swing");
            return;
        }

        // Set on the Swing held by the view model, so the list keeps the new name however the save
        // ends.
        vm.swing.setName(name);
        swingRepo.saveSwing(vm.swing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Swing>() {
                    @Override
                    public void call(Swing swing) {
                        // Reports the saved name with the current first/last flags, then queues
                        // background task code 8 for this swing's id.
                        view.showPracticeResult(swing.getName(),
                                currentIndex == 0, currentIndex == swingList.size() - 1,
                                currentIndex);

                        BgTaskManager.getInstance().addTask(8, swing.get_id());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void loadSession(final long swingId) {
        Logger.debug(TAG, "pHandleNewSwingEvent, swingId=%d", swingId);

        // Set before loading so any later setSwingFilter selects the last entry instead of
        // initialIndex.
        isNewSwingHandled = true;

        Subscription subs = Observable.create(new Observable.OnSubscribe<Swing>() {
            @Override
            public void call(Subscriber<? super Swing> subscriber) {
                Swing swing = swingRepo.getSwing(swingId);

                // Ids at or below 0 skip counting and saving; the map step then yields a guide
                // entry or null.
                if (swingId > 0) {
                    // These blocking calls run on the io thread this pipeline subscribes on.
                    DayServeStats dayStats = dayStatsRepo.getDayServeStats(swing.getDate())
                            .toBlocking().first();
                    if (dayStats == null) {
                        DayServeStats newStats = new DayServeStats();
                        newStats.setDate(swing.getDate());
                        dayStats = dayStatsRepo.saveDayStats(newStats)
                                .toBlocking().first();
                    }

                    // The count is raised on the swing's own day row, fetched or created above.
                    dayStats.setSwings(dayStats.getSwings() + 1);
                    // The update is started but its result is not awaited.
                    dayStatsRepo.updateDayStats(dayStats).subscribe();

                    // Links the swing to its day row, then saves it asynchronously.
                    swing.setLDayServeStatsId(dayStats.get_id());
                    swingRepo.saveSwing(swing)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<Swing>() {
                                @Override
                                public void call(Swing swing) {}
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
                subscriber.onNext(swing);
            }
        })
        .map(new Func1<Swing, PracticeSwingViewModel>() {
            @Override
            public PracticeSwingViewModel call(Swing swing) {
                PracticeSwingViewModel vm = null;
                if (swingId <= 0) {
                    if (showGuide) {
                        vm = PracticeSwingHelper.createGuideViewModel();
                    }
                } else {
                    vm = PracticeSwingHelper.toViewModel(swing);
                    // A swing not dated today yields null, which the subscriber ignores.
                    if (vm == null || vm.swing == null || vm.swing.getDate() != DateUtil.getTodayAsInt()) {
                        return null;
                    }
                    vm.motions = MotionRepository.getInstance().loadMotions(vm.swing);
                }
                return vm;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<PracticeSwingViewModel>() {
            @Override
            public void call(PracticeSwingViewModel viewModel) {
                if (viewModel == null) {
                    return;
                }

                // A trailing guide entry is replaced by the new swing, which becomes selected.
                // Example: [A, guide] becomes [A, B] at index 1, and [A] becomes [A, B].
                if (swingList.size() == 0) {
                    swingList.add(viewModel);
                    currentIndex = 0;
                } else {
                    boolean exists = swingList.get(swingList.size()-1).isSensorGuide;
                    if (exists) {
                        swingList.remove(swingList.size() - 1);
                        swingList.add(viewModel);
                    } else {
                        swingList.add(viewModel);
                    }

                    currentIndex = swingList.size() - 1;
                }

                showSwing(viewModel);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        addSubscription(subs);
    }

    @Override
    public void loadData() {
        // Nothing happens for an out-of-range index, the guide entry or an entry with no swing.
        if (currentIndex < 0 || currentIndex > swingList.size() - 1) return;

        final PracticeSwingViewModel vm = swingList.get(currentIndex);
        if (vm.isSensorGuide || vm.swing == null) {
            Logger.error(TAG, "pRemove can not edit fake swing");
            return;
        }

        // Background task code 6 is queued before the removed flag is saved.
        BgTaskManager.getInstance().addTask(6, vm.swing.get_id());

        // The swing is saved with its removed flag set rather than deleted here.
        vm.swing.setRemoved(true);
        Subscription subs = swingRepo.saveSwing(vm.swing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Swing>() {
                    @Override
                    public void call(Swing swing) {
                        // Example: initialIndex 0 drops to -1 and is raised back to 0 before
                        // reloading; with showGuide false and one entry left it stays lowered and
                        // the view refreshes itself.
                        initialIndex--;
                        if (showGuide) {
                            initialIndex = Math.max(0, initialIndex);
                            setSwingFilter(currentDate, true);
                        } else if (swingList.size() > 1) {
                            initialIndex = Math.max(0, initialIndex);
                            setSwingFilter(currentDate, true);
                        } else {
                            view.refreshView();
                        }

                        // Runs after either branch, lowering currentDate's count by one.
                        updateDayStatsCount(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        addSubscription(subs);
    }

    /**
     * Moves the stored swing count for currentDate up or down by one, floored at 0, on io with the
     * result ignored; example: a count of 0 with forwards false stays 0.
     */
    private void updateDayStatsCount(final boolean forwards) {
        DBManager.getInstance().queryDayServeStatsByDateRx(currentDate)
                .flatMap(new Func1<DayServeStats, Observable<DayServeStats>>() {
                    @Override
                    public Observable<DayServeStats> call(DayServeStats dayStats) {
                        Observable<DayServeStats> statsObs = null;
                        if (dayStats != null) {
                            int swings = dayStats.getSwings();
                            swings = forwards ? swings + 1 : swings - 1;
                            dayStats.setSwings(Math.max(0, swings));

                            Logger.debug(TAG, "correct dayServeStats swings to %d where date is %d",
                                    dayStats.getSwings(), dayStats.getDate());

                            statsObs = dayStatsRepo.updateDayStats(dayStats);
                        }
                        return statsObs;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Sets the entry's 1-based position first, which the fallback name depends on; guide entries
     * get an empty name.
     */
    private void showSwing(PracticeSwingViewModel swingViewModel) {
        assignPosition(swingViewModel);

        String swingName = null;
        if (swingViewModel.isSensorGuide) {
            swingName = "";
        } else {
            if (swingViewModel.swing != null) {
                swingName = swingViewModel.swing.getName();
            }
            // unnamed swings fall back to a numbered serve name
            if (TextUtils.isEmpty(swingName) && swingViewModel.position != 0) {
                swingName = PracticeSwingHelper.getServeName(ZPApplication.getAppContext(), swingViewModel.position);
            }
        }

        view.showSwing(swingViewModel);
        view.updateSwing(swingViewModel);
        // The result line gets the name plus whether the selection is the first or the last entry.
        view.showPracticeResult(swingName,
                currentIndex == 0, currentIndex == swingList.size() - 1,
                currentIndex);
    }

    /**
     * Position is the entry's index in swingList plus 1, so the third entry gets 3; guide entries
     * and entries not found keep their old position.
     */
    private void assignPosition(PracticeSwingViewModel viewModel) {
        if (viewModel.isSensorGuide || swingList == null || swingList.size() == 0) return;

        int index = swingList.indexOf(viewModel);
        if (index != -1) {
            viewModel.position = index + 1;
        }
    }
}
