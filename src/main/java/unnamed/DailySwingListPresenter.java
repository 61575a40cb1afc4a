/*
 * Loads one day's practice-serve swings off the main thread, turns them into view models, picks
 * the selected swing and the best swing, and pushes the list to the view. loadSwingsByDate fills
 * swingVMList and sets currentIndex and bestIndex. moveSelection and selectSwing then move
 * currentIndex within the list's bounds. refreshView reports the list, the selection, whether the
 * selection is the best swing, and whether it sits at either end. initialIndex is honoured at most
 * once, on the first load whose list is long enough, and later loads select the last swing.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.tennis.feature.practice_serve.model.PracticeSwingViewModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DailySwingListPresenter extends RxBasePresenter<SwingListContract.SwingListView> implements SwingListContract.SwingListPresenter {
    private static final String TAG = DailySwingListPresenter.class.getSimpleName();

    /**
     * Requested starting selection; the two-argument constructor passes -1, meaning none.
     */
    private int initialIndex = -1;

    /**
     * Set once initialIndex has been used, so every later load falls back to selecting the last
     * swing.
     */
    private boolean initialIndexApplied;

    /**
     * Refilled on the main thread after each load; as a CopyOnWriteArrayList, each iteration over
     * it sees a fixed snapshot.
     */
    private List<PracticeSwingViewModel> swingVMList;
    /**
     * Written on the io thread inside the load pipeline and on the main thread by moveSelection;
     * volatile makes the io write visible on the main thread.
     */
    private volatile int currentIndex;
    /**
     * Index of the swing with the highest stat for statType, or -1; recomputed after each load.
     */
    private int bestIndex;
    private final SwingRepository swingRepo;

    /**
     * Stat code passed to PracticeSwingHelper.getStatValue to rank swings.
     */
    private int statType;

    public DailySwingListPresenter(SwingListContract.SwingListView swingListView, int statType, int initialIndex) {
        super(swingListView);
        swingVMList = new CopyOnWriteArrayList<>();
        swingRepo = new SwingRepository();
        this.initialIndex = initialIndex;
        this.statType = statType;
    }

    public DailySwingListPresenter(SwingListContract.SwingListView swingListView, int statType) {
        this(swingListView, statType, -1);
    }

    public void loadSwingsByDate(final int date) {
        Logger.debug(TAG, "pGetSwingListByDate, date=%d", date);

        Subscription subs = Observable.create(new Observable.OnSubscribe<List<Swing>>() {
            @Override
            public void call(Subscriber<? super List<Swing>> subscriber) {
                // The same date is passed as both bounds, so only that one day's practice-serve
                // swings are fetched.
                List<Swing> swings = swingRepo.getSwingsBetween(
                        date, date, Collections.singleton(SwingScene.PRACTICE_SERVE), true);

                Logger.debug(TAG, "pGetSwingListByDate swingList.size=%d", swings.size());

                // Only onNext is sent, so each call delivers exactly one list to the pipeline.
                subscriber.onNext(swings);
            }
        })
                .map(new Func1<List<Swing>, List<PracticeSwingViewModel>>() {
                    @Override public List<PracticeSwingViewModel> call(List<Swing> swings) {
                        return PracticeSwingHelper.toViewModels(swings);
                    }
                })
                .map(new Func1<List<PracticeSwingViewModel>, List<PracticeSwingViewModel>>() {
                    @Override public List<PracticeSwingViewModel> call(List<PracticeSwingViewModel> viewModels) {
                        // Example: initialIndex 2 with 5 swings selects index 2 on the first load,
                        // while a later load, or initialIndex 7, selects index 4; an empty list
                        // gives currentIndex -1.
                        if (!initialIndexApplied && initialIndex >= 0 && initialIndex < viewModels.size()) {
                            currentIndex = initialIndex;
                            initialIndexApplied = true;
                        } else {
                            currentIndex = viewModels.size() - 1;
                        }

                        // Skipped for an empty list, where currentIndex is -1; only the selected
                        // swing gets its motions, loaded here on the io thread.
                        if (currentIndex >= 0) {
                            PracticeSwingViewModel vm = viewModels.get(currentIndex);
                            vm.motions = MotionRepository.getInstance().loadMotions(vm.swing);
                        }
                        return viewModels;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PracticeSwingViewModel>>() {
                    @Override public void call(List<PracticeSwingViewModel> viewModels) {
                        // Cleared and refilled in place, so the view is always handed the same
                        // list object.
                        swingVMList.clear();
                        swingVMList.addAll(viewModels);

                        // Must follow the refill because it scans swingVMList, and refreshView
                        // below needs the new bestIndex.
                        findBestIndex();

                        Logger.debug(TAG, "pGetSwingListByDate mSwingVMList.size=%d, mCurrSwingIndex=%d", swingVMList.size(), currentIndex);
                        refreshView(true);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        addSubscription(subs);
    }

    public void moveSelection(int offset, boolean forceRefresh) {
        // An empty list has nothing to select, which also keeps a currentIndex of -1 from being
        // shifted.
        if (swingVMList == null || swingVMList.size() == 0) return;

        // Clamped only in the direction of travel: with 4 swings at index 2, offset +5 gives 7,
        // clamped to 3, and offset -5 gives -3, clamped to 0; offset 0 just refreshes.
        currentIndex = currentIndex + offset;
        if (offset > 0) {
            currentIndex = currentIndex >= swingVMList.size() ? swingVMList.size() - 1 : currentIndex;
        } else if (offset < 0) {
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
        }

        refreshView(forceRefresh);
    }

    public void selectSwing(int position, boolean forceRefresh) {
        // Turned into a relative move, so the target is clamped the same way: position 9 in a
        // 4-swing list from index 1 gives offset 8 and ends at 3.
        moveSelection(position - currentIndex, forceRefresh);
    }

    private void refreshView(boolean forceUpdate) {
        // The best flag is true only when a best swing exists and is the selected one.
        view.showSwingList(swingVMList, currentIndex, forceUpdate, bestIndex >= 0 && bestIndex == currentIndex);
        // The summary gets no name, only whether the selection is first or last and its index.
        view.showSessionSummary(null,
                currentIndex == 0, currentIndex == swingVMList.size() - 1, currentIndex);
    }

    /**
     * Only a strictly greater value replaces the best, so the first of equal values wins. If no
     * value is above 0, bestIndex is -1.
     */
    private void findBestIndex() {
        bestIndex = -1;
        if (swingVMList == null || swingVMList.size() == 0) return;

        float best = 0;
        // Example: values 0, 40, 55, 55 give bestIndex 2.
        for (int i = 0; i < swingVMList.size(); i++) {
            PracticeSwingViewModel vm = swingVMList.get(i);
            float value = PracticeSwingHelper.getStatValue(vm, statType);
            if (value > best) {
                bestIndex = i;
                best = value;
            }
        }
    }
}
