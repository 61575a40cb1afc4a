/*
 * Looks a racket up through UserRacketManager, either by serial number or by QR string, with the
 * lookup on the io scheduler and the result delivered to the view on the main thread. onStart
 * creates the subscription container and onStop cancels and drops it, so each query must be made
 * between onStart and onStop. The constructor registers this presenter with the view.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.dbentity.UserRacket;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RacketAddPresenter implements RacketAddContract.RacketAddActions {

    private RacketAddContract.RacketAddView view;

    private UserRacketManager racketRepository = new UserRacketManager();

    /**
     * Null before the first onStart and after each onStop; both query methods add to it without a
     * null check.
     */
    private CompositeSubscription subscriptions;

    public RacketAddPresenter(RacketAddContract.RacketAddView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
        // A repeated onStart keeps the existing container, so subscribers it already tracks are
        // not lost.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void onStop() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // Dropping the container matters: a CompositeSubscription that has been unsubscribed at
        // once unsubscribes anything added later, so the next onStart must create a fresh one.
        subscriptions = null;
    }

    @Override
    public void queryRacketById(boolean networkOn, final int serial) {
        Subscriber<UserRacket> subscriber = createByIdSubscriber(serial);
        // The subscriber is tracked before it subscribes, so an onStop at any point cancels it and
        // no result reaches a stopped view.
        subscriptions.add(subscriber);

        racketRepository.getUserRacket(networkOn, serial)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private Subscriber<UserRacket> createByIdSubscriber(final int serial) {
        return new Subscriber<UserRacket>() {
            // Completing without an item leaves the view unchanged.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures of the serial lookup are logged and shown as a network error.
                throwable.printStackTrace();
                view.showNetworkError();
            }

            @Override
            public void onNext(UserRacket racket) {
                handleRacket(racket);
            }

            public void handleRacket(UserRacket racket) {
                // Only a non-null racket whose id is not -1 is reported as added. A null racket,
                // or one with id -1, produces no view call at all, not even an error.
                if (racket != null && racket.getUser_racket_id() != -1L) {
                    view.showRacketAdded(serial);
                }
            }
        };
    }

    @Override
    public void queryRacketByQr(boolean networkOn, final String qrCode) {
        Subscriber<UserRacket> subscriber = createByQrSubscriber(qrCode);
        subscriptions.add(subscriber);

        racketRepository.getUserRacketByName(networkOn, qrCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private Subscriber<UserRacket> createByQrSubscriber(final String qrCode) {
        // Each branch of this subscriber's handleRacket calls showError; only the argument
        // differs.
        return new Subscriber<UserRacket>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // As with the serial lookup, a failure here shows the network error.
                view.showNetworkError();
            }

            @Override
            public void onNext(UserRacket racket) {
                handleRacket(racket);
            }

            public void handleRacket(UserRacket racket) {
                // A racket with a non-empty QR code passes the scanned qrCode to showError. A null
                // racket or an empty code passes the literal "error_qr" instead.
                if (racket != null && !TextUtils.isEmpty(racket.getQr_code())) {
                    view.showError(qrCode);
                } else {
                    view.showError("error_qr");
                }
            }
        };
    }
}
