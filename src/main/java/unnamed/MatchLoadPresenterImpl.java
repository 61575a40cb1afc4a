/*
 * Fetches a match id from MatchRepository on an IO thread, then on the Android main thread starts
 * a MatchSetupManager session for it and saves that session's match users. In tournament mode it
 * also disconnects the connected sensors. The view gets onLoadComplete when the stream completes,
 * or onLoadFailed on error.
 */
package unnamed;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchLoadPresenterImpl implements MatchLoadContract.MatchLoadPresenter {
    private MatchLoadContract.MatchLoadView view;
    private MatchRepository matchRepository;

    public MatchLoadPresenterImpl(MatchLoadContract.MatchLoadView view) {
        this.view = view;
        matchRepository = new MatchRepository();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadMatch() {
        // Each emitted item is cast to Long and treated as the local match id.
        matchRepository.getMatchCount(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        Long matchId = (Long) o;
                        applyLoadedMatch(matchId);
                    }

                    @Override
                    public void onCompleted() {
                        view.onLoadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.onLoadFailed();
                    }

                    // startSession must run first: it binds the match id onto each player's
                    // MatchUser, and those objects are what saveMatchUsers stores.
                    public void applyLoadedMatch(Long matchId) {
                        MatchSetupManager.getInstance().startSession(matchId);
                        matchRepository.saveMatchUsers(MatchSetupManager.getInstance().getMatchUsers());

                        if (MatchSetupManager.getInstance().isTournamentMode()) {
                            MatchSetupManager.getInstance().disconnectAllSensors();
                        }
                    }

                });
    }

}
