/*
 * Shows a match in the view in one of two ways: once, from a synchronous repository read, or
 * continuously, by subscribing to the repository's match stream. Stream subscriptions are kept in
 * a CompositeSubscription. start creates it, and stop unsubscribes and drops it. So stop ends all
 * live updates, and a later start or refresh begins a fresh set.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchInfoPresenter implements MatchStateContract.Presenter {

    private MatchStateContract.View view;

    private CompositeSubscription subscriptions;

    private MatchRepository repository;

    public MatchInfoPresenter(MatchStateContract.View view) {
        repository = new MatchRepository();

        this.view = view;
        this.view.setPresenter(this);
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
            subscriptions = null;
        }
    }

    @Override
    public void loadMatch(long matchId) {
        Match match = repository.getMatch(matchId);
        // A missing match leaves the view unchanged instead of passing null to it.
        if (match != null) {
            view.showMatch(match);
        }
    }

    @Override
    public void refreshMatch(long matchId) {
        Observable<Match> ob = repository.observeMatchById(matchId);
        // The composite is also created lazily here, so refreshMatch works before start or after
        // stop.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Repository work runs on the io scheduler and each Match reaches the view on the Android
        // main thread; errors and completion are ignored.
        subscriptions.add(ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Match>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Match match) {
                onMatch(match);
            }

            private void onMatch(Match match) {
                view.showMatch(match);
            }
        }));
    }


}
