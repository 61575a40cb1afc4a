/*
 * Checks that BasePresenter routes each lifecycle alias to start or stop by recording calls in
 * anonymous overrides. It also checks that RxBasePresenter's release unsubscribes the
 * subscriptions added to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rx.Observable;
import rx.Subscription;

/**
 * Screens start and stop their presenter under several names; all reach start()/stop(), and an
 * Rx presenter's stop() ends its running work.
 */
public class BasePresenterTest {

    @Test
    public void lifecycleNamesReachStartAndStop() {
        // Each start call appends '+' and each stop call appends '-', so the string records both
        // order and count.
        final StringBuilder calls = new StringBuilder();
        BasePresenter presenter = new BasePresenter() {
            @Override
            public void start() {
                calls.append('+');
            }

            @Override
            public void stop() {
                calls.append('-');
            }
        };
        presenter.subscribe();
        presenter.onStart();
        presenter.unsubscribe();
        presenter.onStop();
        presenter.destroy();
        presenter.release();
        // subscribe and onStart reach start once each. unsubscribe, onStop, destroy and release
        // reach stop once each, giving two pluses followed by four minuses.
        assertEquals("++----", calls.toString());
    }

    @Test
    public void stopEndsSubscriptions() {
        RxBasePresenter<Object> presenter = new RxBasePresenter<Object>(new Object()) {
        };
        // never() neither emits nor completes, so this subscription ends only if release
        // unsubscribes it.
        Subscription running = Observable.never().subscribe();
        presenter.addSubscription(running);
        presenter.release();
        assertTrue(running.isUnsubscribed());
    }
}
