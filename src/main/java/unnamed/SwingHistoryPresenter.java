/*
 * Shows the swings of one day, newest first, and keeps one row list that the fragment reads back
 * on taps. A local pass reads the day's stats and turns its serves into rows on an IO thread,
 * delivering them on the main thread. A remote pass observes the day's swings through the swing
 * repository and reruns the local pass on each emission and on error. Paging is not supported, so
 * setEmptyState does nothing.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.tennis.feature.history.model.PlayHisItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SwingHistoryPresenter extends RxBasePresenter<ListContract.ListView<PlayHisItemViewModel>>
        implements ListContract.ListPresenterApi<PlayHisItemViewModel> {

    private static final String TAG = SwingHistoryPresenter.class.getSimpleName();
    private final SwingRepository swingRepository = new SwingRepository();
    private final int date;
    /**
     * The same list instance is kept across reloads and is cleared and refilled, so a reference
     * held by the fragment stays current.
     */
    private List<PlayHisItemViewModel> items;

    private DayServeStatsManager statsRepository;

    public SwingHistoryPresenter(ListContract.ListView<PlayHisItemViewModel> view, int date) {
        super(view);
        this.date = date;
        items = new ArrayList<>();
        statsRepository = new DayServeStatsManager();
    }

    @Override
    public void setRefreshing(final boolean local) {
        if (local) {
            // Get swings from local data source
            statsRepository.getDayServeStats(date).flatMap(new Func1<DayServeStats, Observable<List<Swing>>>() {
                @Override
                public Observable<List<Swing>> call(DayServeStats stats) {
                    Observable<List<Swing>> observable;
                    // Stats that came from the server yield no swings locally, so the view shows
                    // an empty list until the remote pass triggers a reload.
                    if (!stats.isFromServer()) {
                        stats.resetServeList();
                        Logger.info(TAG, "pLoadHistoryData, dayServeStats has local swings");
                        observable = Observable.just(stats.getValidServeList());
                    } else {
                        Logger.info(TAG, "pLoadHistoryData, dayServeStats is from server, wait for remote retrieve");
                        observable = Observable.just(Collections.<Swing>emptyList());
                    }
                    return observable;
                }
            }).map(new Func1<List<Swing>, List<PlayHisItemViewModel>>() {
                @Override
                public List<PlayHisItemViewModel> call(List<Swing> swings) {
                    // Rows are built on the IO thread together with the query; only the hand-off
                    // to the view happens on the main thread.
                    return HistoryItemFactory.createSwingItems(swings);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<PlayHisItemViewModel>>() {
                        @Override
                        public void call(List<PlayHisItemViewModel> items) {
                            onItemsLoaded(items);
                        }

                        public void onItemsLoaded(List<PlayHisItemViewModel> items) {
                            SwingHistoryPresenter.this.items.clear();
                            SwingHistoryPresenter.this.items.addAll(items);
                            // The view receives the presenter's own list, not the emitted one.
                            view.showItems(SwingHistoryPresenter.this.items);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            // Errors are only printed, and the view is not updated.
                            logError(t);
                        }

                        public void logError(Throwable t) {
                            t.printStackTrace();
                        }
                    });
        } else {
            // Load the day's swings through the swing repository, then reload the local list
            statsRepository.getDayServeStats(date).flatMap(new Func1<DayServeStats, Observable<? extends List<Swing>>>() {
                @Override
                public Observable<? extends List<Swing>> call(DayServeStats dayServeStats) {
                    // The day stats act only as a trigger, and the swings are observed by date.
                    // This chain sets no schedulers of its own.
                    return swingRepository.observeSwings(date, false);
                }
            }).subscribe(new Action1<List<Swing>>() {
                @Override
                public void call(List<Swing> swings) {
                    onSwingsObserved(swings);
                }

                public void onSwingsObserved(List<Swing> swings) {
                    // Each emission reruns the local pass rather than showing the emitted swings
                    // directly.
                    setRefreshing(true);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable t) {
                    logError(t);
                }

                public void logError(Throwable t) {
                    t.printStackTrace();
                    // Falls back to the local source so the view is refreshed even when the remote fails.
                    setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
    }

    @Override
    public List<PlayHisItemViewModel> getItems() {
        return items;
    }
}
