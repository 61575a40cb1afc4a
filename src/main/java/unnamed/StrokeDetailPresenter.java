/*
 * Presents a stroke-by-stroke detail screen for one session. updateStroke starts two independent
 * streams. One loads the current user's stroke details, shows the available stroke filters on the
 * first load, keeps the unfiltered list once in allStrokes and replaces displayedStrokes with the
 * filtered strokes. The other looks up the session's racket and shows its image URL.
 * setCrownEnabled and setHighlightEnabled move a clamped cursor through displayedStrokes, and
 * render redraws the screen for that cursor once per focus type, with allStrokes locked on itself
 * because io and main threads share it.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StrokeDetailPresenter
        extends RxBasePresenter<StrokeDetailContract.StrokeDetailView>
        implements StrokeDetailContract.StrokeDetailPresenter {

    private static final String TAG = StrokeDetailPresenter.class.getSimpleName();
    /**
     * One entry per detail panel: render calls showStrokeDetails once for each, and
     * findBestStrokeIndexes returns indexes in the same order.
     */
    private final List<Integer> focusTypes;
    private int currentIndex;
    /**
     * Filled on the io thread and read on the main thread in render, so both sides synchronize on
     * it.
     */
    private List<StrokeDetailViewModel> allStrokes;
    private List<StrokeDetailViewModel> displayedStrokes;
    private int strokeType;
    private int spinType;
    /**
     * Written on the main thread after the first render and read on the io thread, so the filter
     * options are sent to the view until a first result has been shown.
     */
    private volatile boolean loaded;

    public StrokeDetailPresenter(StrokeDetailContract.StrokeDetailView view, List<Integer> focusIndexes) {
        super(view);
        this.allStrokes = new ArrayList<>();
        this.displayedStrokes = new ArrayList<>();
        this.focusTypes = focusIndexes;
    }

    @Override
    public void updateStroke(final int type, final long sessionId, final long sId, int strokeType, int spinType) {
        // Stored before loading begins, because both the filter step and render read them.
        this.strokeType = strokeType;
        this.spinType = spinType;

        Observable.create(new Observable.OnSubscribe<List<StrokeDetailViewModel>>() {
            @Override
            public void call(Subscriber<? super List<StrokeDetailViewModel>> subscriber) {
                subscriber.onNext(StrokeDetailManager.getInstance().loadStrokeDetails(UserSession.getInstance().getCurrentUser().getSId(), type, sessionId, sId));
            }
        })
                .map(new Func1<List<StrokeDetailViewModel>, List<StrokeDetailViewModel>>() {
                    @Override
                    public List<StrokeDetailViewModel> call(List<StrokeDetailViewModel> strokeDetailList) {
                        if (!loaded) {
                            /**
                             * init view at first
                             */
                            List<StrokeSpinOption> availableOptions = StrokeDetailHelper.filterAvailableFilters(StrokeDetailHelper.getStrokeFilters(), strokeDetailList);
                            view.showStrokeTypes(availableOptions);
                        }
                        return strokeDetailList;
                    }
                })
                .map(new Func1<List<StrokeDetailViewModel>, List<StrokeDetailViewModel>>() {
                    @Override
                    public List<StrokeDetailViewModel> call(List<StrokeDetailViewModel> list) {
                        List<StrokeDetailViewModel> newList = null;
                        // A null list passes on as null. Otherwise each stroke's tag is cleared in
                        // place and the same list is returned.
                        if (list == null) {
                            return newList;
                        }

                        for (StrokeDetailViewModel stroke : list) {
                            stroke.clearTag();
                        }

                        return list;
                    }
                })
                .map(new Func1<List<StrokeDetailViewModel>, List<StrokeDetailViewModel>>() {

                    @Override
                    public List<StrokeDetailViewModel> call(List<StrokeDetailViewModel> list) {
                        synchronized (allStrokes) {
                            // Only the first non-empty load is kept, so titles are still built
                            // from that unfiltered list after later calls with another type.
                            if (allStrokes.size() == 0) {
                                allStrokes.addAll(list);
                            }
                        }

                        return StrokeDetailHelper.filterStrokes(list, strokeType, spinType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<StrokeDetailViewModel>>() {

                    @Override
                    public void call(List<StrokeDetailViewModel> list) {
                        displayedStrokes.clear();
                        displayedStrokes.addAll(list);
                        // The cursor resets to the first stroke each time a new filtered list
                        // arrives.
                        currentIndex = 0;
                        render(true);
                        loaded = true;
                    }

                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        Observable.just(sessionId)
                .flatMap(new Func1<Long, Observable<PlaySession>>() {
                    @Override
                    public Observable<PlaySession> call(Long localSessionId) {
                        return DBManager.getInstance().querySessionByIdRx(localSessionId, true);
                    }
                })
                .map(new Func1<PlaySession, Racket>() {
                    @Override
                    public Racket call(PlaySession playSession) {
                        return DBManager.getInstance().queryRacketById((int) playSession.getRacket_id());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Racket>() {
                    @Override
                    public void call(Racket racket) {
                        // Fallback image id used when the racket is missing or has no image id;
                        // the chosen id becomes a PNG file name under a fixed base address.
                        String imageId = "0_0_0";
                        if (racket != null && !TextUtils.isEmpty(racket.getImage_id())) {
                            imageId = racket.getImage_id();
                        }
                        Logger.d(TAG, "pLoadStrokeDetails, image_id=%s", imageId);

                        String url = String.format("%s%s.png", "https://static.example/rackets/", imageId);
                        view.showTag(url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void setCrownEnabled(int delta, boolean scrollBtn) {
        // Moves are ignored while nothing is displayed.
        if (displayedStrokes == null || displayedStrokes.size() == 0) {
            return;
        }

        currentIndex += delta;
        // Clamps only in the direction of travel. With 5 strokes at index 3, delta +4 gives 7,
        // clamped to 4; delta -10 gives 0; delta 0 just re-renders.
        if (delta > 0) {
            currentIndex = currentIndex >= displayedStrokes.size() ? displayedStrokes.size() - 1 : currentIndex;
        } else if (delta < 0) {
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
        }
        render(scrollBtn);
    }

    @Override
    public void setHighlightEnabled(int index, boolean scrollBtn) {
        // Turns an absolute index into a move, so index 2 from index 5 is delta -3; out-of-range
        // targets are clamped the same way.
        int delta = index - currentIndex;
        setCrownEnabled(delta, scrollBtn);
    }

    private void render(boolean animate) {
        long start = System.currentTimeMillis();

        List<Integer> indexes = findBestStrokeIndexes();

        for (int i = 0; i < focusTypes.size() && !displayedStrokes.isEmpty(); i++) {
            // The last flag tells the view whether the current stroke is the best one for this
            // focus type; a null best index counts as not best.
            view.showStrokeDetails(displayedStrokes, currentIndex, animate, indexes.get(i) != null && indexes.get(i) == currentIndex, focusTypes.get(i));
        }
        // Shows a one-based counter, so index 2 of 10 reads "3 / 10", plus flags for the first and
        // last position.
        view.showPlayInfo(String.format(Locale.getDefault(), "%d / %d", currentIndex + 1, displayedStrokes.size()),
                currentIndex == 0, currentIndex == displayedStrokes.size() - 1, currentIndex);
        if (!displayedStrokes.isEmpty()) {
            synchronized (allStrokes) {
                view.showTitle(StrokeDetailHelper.buildStrokeTitle(allStrokes, displayedStrokes.get(currentIndex), strokeType, spinType));
            }
        }
        // The subtitle is set even when no stroke is displayed.
        view.showSubtitle(StrokeTypeUtils.getStrokeSpinDisplayName(spinType, strokeType, false).toUpperCase());

        Logger.d(TAG, "render method cost time=%.2fs", (System.currentTimeMillis() - start) / 1000.f);
    }

    private List<Integer> findBestStrokeIndexes() {
        List<Integer> indexes;
        if (displayedStrokes == null || displayedStrokes.size() == 0) {
            // With no strokes, returns one null per focus type so that render can still index it
            // by focus position.
            indexes = Arrays.asList(new Integer[focusTypes.size()]);
        } else {
            indexes = new ArrayList<>();
            for (int i = 0; i < focusTypes.size(); i++) {
                float metric;
                float maxMetric = 0;
                int index = 0;
                for (int j = 0; j < displayedStrokes.size(); j++) {
                    metric = StrokeDetailHelper.getStrokeMetric(displayedStrokes.get(j), focusTypes.get(i));
                    // The strict comparison from a start of 0 picks the earliest maximum and falls
                    // back to 0 when no metric is positive: metrics 3, 7, 7, 2 give index 1.
                    if (metric > maxMetric) {
                        index = j;
                        maxMetric = metric;
                    }
                }
                indexes.add(index);
            }
        }
        return indexes;
    }
}
