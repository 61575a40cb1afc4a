/*
 * Presents the user's rackets. loadRackets fetches them through UserRacketManager on an io thread,
 * then shows the cached database list, adding a generic current racket when none is marked
 * current. setCurrentRacket asks the manager to change the current racket, refetches the rackets
 * to copy the chosen id and image onto the session user, saves that user, and passes the returned
 * count to the view. Each subscriber is added to the presenter's subscriptions before it
 * subscribes.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RacketPresenter extends RxBasePresenter<RacketContract.RacketView> implements RacketContract.RacketPresenter {

    private final UserRacketManager racketRepository = new UserRacketManager();
    private boolean noRacket;

    public RacketPresenter(RacketContract.RacketView view) {
        super(view);
    }

    @Override
    public void loadRackets(boolean force) {
        // force goes straight to the repository. On both success and error, the subscriber shows
        // the database list.
        Subscriber s = racketsSubscriber();
        subscriptions.add(s);
        racketRepository.getUserRackets(force)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s);
    }

    @Override
    public void setCurrentRacket(boolean force, final long racketId) {
        Subscriber s = currentRacketSubscriber(racketId);
        subscriptions.add(s);

        Observable<Integer> observable = racketRepository.setCurrentRacket(force, racketId);

        // When the repository returns null, nothing is subscribed and the view gets no callback,
        // although the subscriber was already added to subscriptions.
        if (observable != null) {
            // Runs on an io thread because of the subscribeOn below. It starts a second, forced
            // racket fetch as a side effect and passes the count through unchanged.
            observable.map(new Func1() {
                @Override
                public Object call(Object o) {
                    return applyCurrentRacket((Integer)o);
                }

                public Integer applyCurrentRacket(final Integer integer) {
                    new UserRacketManager().getUserRackets(true)
                                           .subscribe(new Action1() {
                                               @Override
                                               public void call(Object o) {
                                                   updateUserRacket((List<UserRacket>)o);
                                               }

                                               public void updateUserRacket(List<UserRacket> rackets) {
                                                   // The new racket id always goes on the session user.
                                                   // The image id is copied only if a fetched racket
                                                   // has that id; otherwise the old image id stays. The
                                                   // user is saved either way.
                                                   User user = UserSession.getInstance().getCurrentUser();
                                                   user.setHead_current_racket(racketId);
                                                   for (UserRacket r : rackets) {
                                                       if (r.getUser_racket_id() == racketId) {
                                                           user.setCurrent_racket_image_id(r.getImage_id());
                                                           break;
                                                       }
                                                   }
                                                   new ProfileApi().saveUser(user);
                                               }
                                           }, new Action1() {
                                               @Override
                                               public void call(Object o) {
                                                   handleError((Throwable)o);
                                               }

                                               public void handleError(Throwable throwable) {
                                                   throwable.printStackTrace();
                                               }
                                           });
                    return integer;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s);
        }
    }


    private Subscriber<List<UserRacket>> racketsSubscriber() {
        return (Subscriber) new Subscriber() {

            @Override
            public void onNext(Object o) {
                showRackets((List<UserRacket>)o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showRackets(null);
            }

            // Builds the list from every UserRacket row in DBManager, on the main thread because
            // observeOn moved delivery there.
            public void showRackets(List<UserRacket> hdbRackets) {
                DBManager db = DBManager.getInstance();
                List<UserRacket> cacheDBRackets = db.queryAll(UserRacket.class);
                boolean hasCurrentRacket = false;
                for (UserRacket racket : cacheDBRackets) {
                    if (racket.getCurrent()) {
                        hasCurrentRacket = true;
                        break;
                    }
                }
                // Example: two stored rackets, neither current, give three entries, the last a
                // "Generic" racket with maker and model 0. An empty table gives just the generic
                // one. Its id is the current time, and it is not saved here.
                if (!hasCurrentRacket) {
                    UserRacket defaultRacket = new UserRacket();
                    defaultRacket.setCurrent(true);
                    defaultRacket.setMaker_id(0);
                    defaultRacket.setModel_id(0);
                    defaultRacket.setModel_name("Generic");
                    defaultRacket.setUser_racket_id(System.currentTimeMillis());
                    cacheDBRackets.add(defaultRacket);
                }
                view.onRacketsLoaded(cacheDBRackets, 0);
            }
        };
    }

    private Subscriber<Integer> currentRacketSubscriber(final long racketId) {
        return (Subscriber)new Subscriber() {

            @Override
            public void onNext(Object o) {
                handleCurrentRacket((Integer)o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; the view is not called.
                e.printStackTrace();
            }

            public void handleCurrentRacket(Integer count) {
                // A count of -1 sets noRacket, and any other value, including 0, clears it. A null
                // count would throw on unboxing. The count is passed to onCurrentRacketSet in both cases.
                if (count == -1) {
                    noRacket = true;
                } else {
                    noRacket = false;
                }
                view.onCurrentRacketSet(count);
            }
        };
    }
}
