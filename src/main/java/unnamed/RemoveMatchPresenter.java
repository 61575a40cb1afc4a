/*
 * Removes a match from the match history on the server and reports a yes/no result to the view. It
 * looks the match up locally, sends the match's server id through the repository, and maps the
 * response status to a boolean. The view field and construction come from RxBasePresenter.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RemoveMatchPresenter
        extends RxBasePresenter<RemoveMatchContract.View>
        implements RemoveMatchContract.Presenter {

    private final MatchRepository repository = new MatchRepository();

    public RemoveMatchPresenter(RemoveMatchContract.View view) {
        super(view);
    }

    /**
     * Fire-and-forget: the subscription is not stored, so nothing here cancels it once started.
     */
    public void removeFromMatchHistory(final long matchId) {
        // getMatch is deferred until subscription, so it runs on the io scheduler together with
        // the flatMap and the network call.
        Observable.defer(new Func0<Observable<Match>>() {
                    @Override
                    public Observable<Match> call() {
                        return Observable.just(repository.getMatch(matchId));
                    }
                })
                .flatMap(new Func1<Match, Observable<CommonResponse>>() {
                    @Override
                    public Observable<CommonResponse> call(Match match) {
                        return sync(match);
                    }

                    public Observable<CommonResponse> sync(Match match) {
                        // The repository receives the match's SId, not the local matchId. A null
                        // match from getMatch makes this throw inside flatMap, which RxJava routes
                        // to onError.
                        return repository.removeFromMatchHistory(match.getSId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the lookup, the flatMap or the network call lands here
                        // and is reported to the view as false.
                        e.printStackTrace();
                        view.onRemoveMatchResult(false);
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        onResponse(commonResponse);
                    }

                    private void onResponse(CommonResponse response) {
                        // Only a status equal to Constants.STATUS_CODE_200 counts as success; any
                        // other status in a normal response also reports false.
                        boolean success = response.getStatus() == Constants.STATUS_CODE_200;
                        view.onRemoveMatchResult(success);
                    }
                });

    }
}
