/*
 * Saves the chosen UnitUtil.UNIT into the current user record and into UnitUtil on a background
 * thread, with the view showing loading meanwhile. pendingUnit records a save that has not yet
 * reported success or failure, which lets onStart start it over. Once the save reports either
 * success or failure, pendingUnit is cleared, so it is not repeated.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.tennis.R;
import com.ixbetia.toolbox.util.UnitUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UnitSettingPresenter implements UnitSettingContract.UnitSettingActions{

    UnitSettingContract.UnitSettingView view;

    /**
     * Null while stopped; onStart creates it only when it is null.
     */
    private CompositeSubscription subscriptions;

    private final ProfileApi userStore = new ProfileApi();

    /**
     * Set at the start of each setUnit, and cleared in both the success and the error callback.
     */
    private UnitUtil.UNIT pendingUnit;

    public UnitSettingPresenter(UnitSettingContract.UnitSettingView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        if(subscriptions == null) {
            subscriptions = new CompositeSubscription();
            // Re-running happens only when a fresh container was just created, so the re-run save
            // is tracked and repeated onStart calls do not start it twice.
            if(pendingUnit != null) {
                setUnit(pendingUnit);
            }
        }
    }

    @Override
    public void onStop() {
        if(subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    @Override
    public void setUnit(final UnitUtil.UNIT unit) {
        pendingUnit = unit;
        view.showLoading();
        // Work runs on the io scheduler and results arrive on the main thread, so view calls stay
        // on the UI thread. This subscription is added to subscriptions, so onStop cancels it and
        // onStart runs an unfinished save again.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                User user = UserSession.getInstance().getCurrentUser();
                // The user record stores the unit's enum ordinal, so reordering UNIT constants
                // changes what saved records mean.
                user.setUnit(unit.ordinal());
                userStore.saveUser(user);
                UnitUtil.setUnit(unit);
                // Only onNext is emitted; the success action needs no completion signal.
                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clearing before the view calls means a later onStart will not repeat a save that
                // already finished.
                pendingUnit = null;
                view.showUnitSaved();
                view.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                pendingUnit = null;
                view.hideLoading();
                // The view must also be a Context, or this cast throws. The failed unit is not
                // retried, because pendingUnit was cleared above.
                ErrorHandler.handleError((Context) view, error, R.string.str_net_error_hint, R.string.str_retry_later);
            }
        });
        // A setUnit made while stopped still runs but is untracked, so no onStop can cancel it.
        if(subscriptions != null) {
            subscriptions.add(subscription);
        }
    }
}
