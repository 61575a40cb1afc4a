/*
 * Presenter for a racket selection screen. It loads the racket catalog through RacketManager and
 * the user's rackets through UserRacketManager, runs each query on the io scheduler and hands
 * results to the view on the Android main thread. Every load registers its subscriber in a
 * CompositeSubscription that start creates and stop cancels, so start must come before any load,
 * and stop drops results still pending. Errors are only printed.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RacketListPresenter implements RacketSelectContract.RacketSelectActions {

    private RacketManager racketRepository = new RacketManager();
    private UserRacketManager userRacketRepository = new UserRacketManager();

    /**
     * This is null until start runs and again after stop; both load methods call add on it.
     */
    private CompositeSubscription subscriptions;

    private RacketSelectContract.RacketSelectView view;

    /**
     * The presenter registers itself with the view here, so the view holds it before start is
     * called.
     */
    public RacketListPresenter(RacketSelectContract.RacketSelectView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Each load builds a fresh subscriber, because an RxJava Subscriber cannot be reused once it
     * has been unsubscribed.
     */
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

    private Subscriber<List<UserRacket>> createUserRacketSubscriber() {
        return new Subscriber<List<UserRacket>>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<UserRacket> rackets) {
                onUserRacketsLoaded(rackets);
            }

            private void onUserRacketsLoaded(List<UserRacket> rackets) {
                view.showUserRackets(rackets);
            }
        };
    }

    /**
     * 拉取球拍列表
     */
    @Override
    public void showProgress(boolean forceLoad) {
        Subscriber<List<Racket>> subscriber = createRacketSubscriber();
        // Adding the subscriber before subscribing lets stop cancel the request while the query is
        // still running.
        subscriptions.add(subscriber);

        racketRepository.getRackets(forceLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void setConfirmEnabled(boolean forceLoad) {
        Subscriber<List<UserRacket>> subscriber = createUserRacketSubscriber();
        subscriptions.add(subscriber);

        userRacketRepository.getUserRackets(forceLoad)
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
        // Clearing the field lets a later start create a new container; an unsubscribed
        // CompositeSubscription would unsubscribe anything added to it straight away.
        subscriptions = null;
    }

    @Override
    public UserRacket getSelectedRacket() {
        return userRacketRepository.getCurrentUserRacket();
    }

}
