/*
 * Presenter that loads the racket list through RacketManager on the io scheduler and shows it on
 * the main thread. start creates the CompositeSubscription that loadRackets adds each subscriber
 * to, and stop cancels it and clears the field, so loads are valid only between the two.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Racket;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RacketPickPresenter implements RacketPickContract.RacketPickActions {

    private RacketManager racketRepository = new RacketManager();

    private CompositeSubscription subscriptions;

    private RacketPickContract.RacketPickView view;

    public RacketPickPresenter(RacketPickContract.RacketPickView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    private Subscriber<List<Racket>> createRacketSubscriber() {
        return new Subscriber<List<Racket>>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Racket> rackets) {
                onRacketsLoaded(rackets);
            }

            private void onRacketsLoaded(List<Racket> rackets) {
                view.showRackets(rackets);
            }
        };
    }

    /**
     * start must have run first, because the subscriber is added to subscriptions; forceUpdate
     * goes straight to getRackets.
     */
    public void loadRackets(boolean forceUpdate) {
        Subscriber<List<Racket>> subscriber = createRacketSubscriber();
        subscriptions.add(subscriber);

        racketRepository.getRackets(forceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void start() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void stop() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // Clearing the field lets start build a fresh container, since an unsubscribed one would
        // cancel new subscribers at once.
        subscriptions = null;
    }

}
