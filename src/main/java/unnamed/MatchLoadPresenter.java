/*
 * Presenter for a single match view that registers itself with the view when built. It keeps a
 * CompositeSubscription that start creates and stop unsubscribes and clears. loadMatch builds a
 * Subscriber that forwards each Match to view.showMatch and prints errors. It adds that subscriber
 * to the composite so stop will unsubscribe it.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MatchLoadPresenter implements MatchInfoContract.Presenter {

    private MatchInfoContract.View view;

    private CompositeSubscription subscriptions;

    private MatchRepository repository;

    public MatchLoadPresenter(MatchInfoContract.View view) {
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
        Subscriber<Match> subscriber = createMatchSubscriber(matchId);
        // Needs start to have run first: subscriptions is null before start and again after stop.
        subscriptions.add(subscriber);
    }

    /**
     * matchId is taken but the returned subscriber does not use it.
     */
    private Subscriber<Match> createMatchSubscriber(long matchId) {
        return new Subscriber<Match>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Match match) {
                onMatch(match);
            }

            private void onMatch(Match match) {
                view.showMatch(match);
            }

        };
    }
}
