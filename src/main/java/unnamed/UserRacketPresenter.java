/*
 * Presenter for the user's racket management screen, running UserRacketManager calls on the io
 * scheduler and delivering results on the main thread. When a racket list arrives, the view is
 * shown a fresh read of every UserRacket row, with a placeholder "Generic" racket appended when no
 * row is current. Removing a racket sends the emitted count to the view. Setting the current
 * racket records whether the emitted position was -1, reloads the rackets and saves the chosen id
 * and its image id on the session user. start must run before any call that adds to subscriptions,
 * and stop cancels those subscriptions.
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
import rx.subscriptions.CompositeSubscription;

public class UserRacketPresenter implements RacketManageContract.RacketManageActions {

    /**
     * createDefaultSubscriber sets this: true when the last setCurrentRacket result was -1 and
     * false otherwise. isEditMode returns it.
     */
    private boolean isDefaultRacket = false;

    private UserRacketManager userRacketRepository = new UserRacketManager();

    private CompositeSubscription subscriptions;

    private RacketManageContract.RacketManageView view;

    public UserRacketPresenter(RacketManageContract.RacketManageView view) {
        this.view = view;
        this.view.setPresenter(this);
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

            // The shown list comes from DBManager.queryAll over all UserRacket rows, not from the
            // rackets argument.
            private void onUserRacketsLoaded(List<UserRacket> rackets) {
                List<UserRacket> list = DBManager.getInstance().queryAll(UserRacket.class);
                boolean hasCurrent = false;

                // The loop stops at the first row flagged current; an empty table leaves
                // hasCurrent false.
                for (UserRacket userRacket : list) {
                    if (userRacket.getCurrent()) {
                        hasCurrent = true;
                        break;
                    }
                }

                /*
                 * 如果当前没有球拍被选中, 就创建Generic默认球拍
                 */
                if (!hasCurrent) {
                    // The placeholder is added only to the in-memory list, with maker and model
                    // ids of 0 and the current time in milliseconds as its user racket id; nothing
                    // here writes it to the database. For example, two stored rackets with neither
                    // current give three rows, the last named "Generic".
                    UserRacket defRacket = new UserRacket();
                    defRacket.setCurrent(true);
                    defRacket.setMaker_id(0);
                    defRacket.setModel_id(0);
                    defRacket.setModel_name("Generic");
                    defRacket.setUser_racket_id(System.currentTimeMillis());
                    list.add(defRacket);
                }

                // The second argument to showRackets is always 0.
                view.showRackets(list, 0);
            }
        };
    }

    private Subscriber<Integer> createUpdateSubscriber(final long id, final int type) {
        return new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer count) {
                onResult(count);
            }

            private void onResult(Integer count) {
                // The Integer emitted by removeUserRacket is shown as the total count.
                view.showTotalCount(count);
            }
        };
    }

    private Subscriber<Integer> createDefaultSubscriber(final long id) {
        return new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer position) {
                onResult(position);
            }

            private void onResult(Integer position) {
                // A position of -1 sets isDefaultRacket to true and any other value, such as 2,
                // sets it to false; the position goes to showEmptyState either way.
                if (position == -1) {
                    isDefaultRacket = true;
                } else {
                    isDefaultRacket = false;
                }

                view.showEmptyState(position);
            }
        };
    }

    @Override
    public boolean isEditMode() {
        return isDefaultRacket;
    }

    @Override
    public void setLoading(boolean forceLoad) {
        Subscriber<List<UserRacket>> subscriber = createUserRacketSubscriber();
        subscriptions.add(subscriber);

        userRacketRepository.getUserRackets(forceLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void setRacketSelectedAt(boolean selected, long id, int position) {
        Subscriber<Integer> subscriber = createUpdateSubscriber(id, position);
        subscriptions.add(subscriber);

        // When removeUserRacket returns null, nothing is subscribed and the view gets no count.
        Observable<Integer> ob = userRacketRepository.removeUserRacket(selected, id);
        if (ob != null) {
            ob.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    @Override
    public void setRacketSelected(boolean selected, final long id) {
        Subscriber<Integer> subscriber = createDefaultSubscriber(id);
        subscriptions.add(subscriber);

        // Same null check as removal. The map step runs on io for each result, starts a reload and
        // user update, and passes the integer on unchanged to the subscriber from
        // createDefaultSubscriber.
        Observable<Integer> ob = userRacketRepository.setCurrentRacket(selected, id);
        if (ob != null) {
            ob.map(new Func1<Integer, Integer>() {
                @Override
                public Integer call(Integer integer) {
                    handleResult(integer);
                    return integer;
                }

                private void handleResult(final Integer integer) {
                    // 重新获取球拍列表, 更新当前用户所使用的球拍
                    UserRacketManager manager = new UserRacketManager();
                    // This inner subscription is not added to subscriptions, so stop does not
                    // cancel it. It sets no schedulers, so it runs on the calling io thread unless
                    // getUserRackets supplies its own.
                    manager.getUserRackets(true).subscribe(new Action1<List<UserRacket>>() {
                        @Override
                        public void call(List<UserRacket> userRackets) {
                            applyRacketToUser(userRackets);
                        }

                        private void applyRacketToUser(List<UserRacket> rackets) {
                            User user = UserSession.getInstance().getCurrentUser();
                            // head_current_racket is set to id even when no reloaded racket
                            // matches it; the image id is copied only from the first match, and
                            // then the user is saved through ProfileApi.
                            user.setHead_current_racket(id);
                            for (UserRacket userRacket : rackets) {
                                if (userRacket.getUser_racket_id() == id) {
                                    user.setCurrent_racket_image_id(userRacket.getImage_id());
                                    break;
                                }
                            }

                            new ProfileApi().saveUser(user);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
        }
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
        subscriptions = null;
    }

    @Override
    public void refresh() {
        // Starts two loads, the first with true and the second with false; each one calls
        // showRackets, so the view may be updated twice, in whichever order the results arrive.
        setLoading(true);
        setLoading(false);
    }

    @Override
    public void setSortType(final int sortType) {
        // This subscription is not added to subscriptions, so it works without start and stop does
        // not cancel it.
        userRacketRepository.getUserRackets(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserRacket>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<UserRacket> rackets) {
                        showSortedRackets(rackets);
                    }

                    private void showSortedRackets(List<UserRacket> list) {
                        // With sortType 1, the view shows the first sorted racket's model name, or
                        // "Generic" when the list is empty or its first entry has no Racket. With
                        // 2, it shows the second entry's name only if that entry exists and has a
                        // Racket. Any other value shows nothing.
                        List<UserRacket> rackets = RacketSorter.sortRackets(list);
                        if (sortType == 1) {
                            if (rackets.size() > 0 && rackets.get(0).getRacket() != null) {
                                view.showMessage(rackets.get(0).getModel_name(), 1);
                            } else {
                                view.showMessage("Generic", 1);
                            }
                        } else if (sortType == 2) {
                            if (rackets.size() > 1 && rackets.get(1).getRacket() != null) {
                                view.showMessage(rackets.get(1).getModel_name(), 2);
                            }
                        }
                    }
                });
    }

}
