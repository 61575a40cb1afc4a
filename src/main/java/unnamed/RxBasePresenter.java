package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx presenter base: keeps the view and the running subscriptions, which stop() ends.
 */
public abstract class RxBasePresenter<V> implements BasePresenter {

    protected V view;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public RxBasePresenter(V view) {
        this.view = view;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void start() {
    }

    /**
     * Unsubscribes every running subscription; the presenter can be started again.
     */
    @Override
    public void stop() {
        subscriptions.clear();
    }
}
