/*
 * Routes racket operations between a local and a remote RacketDataSource. Fetching and setting the
 * head racket go to the remote source, lookups by id go to the local one, and mount-type updates
 * go to whichever source a flag selects. setHeadRacket also updates and saves the session user
 * when the server replies with status 200.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;
import rx.functions.Action1;

public class RacketRepository {

    private RacketDataSource localSource = new LocalRacketDataSource();
    private RacketDataSource remoteSource = new RemoteRacketDataSource();

    public Observable<UserRacket> fetchRacket(long racketId, int hand_type) {
        return remoteSource.fetchFromServer(racketId, hand_type);
    }

    public Observable<CommonResponse> setHeadRacket(final long racketId) {
        // doOnNext runs on each response before downstream sees it. The user is saved only for
        // STATUS_CODE_200 and only once the caller subscribes, and every response is passed on
        // unchanged.
        return remoteSource.setRacketOnServer(racketId, 3)
                .doOnNext(new Action1<CommonResponse>() {
                    @Override
                    public void call(CommonResponse commonResponse) {
                        onHeadRacketSet(commonResponse);
                    }

                    private void onHeadRacketSet(CommonResponse commonResponse) {
                        if (commonResponse.getStatus() == Constants.STATUS_CODE_200) {
                            User user = UserSession.getInstance().getCurrentUser();
                            user.setHead_current_racket(racketId);
                            new ProfileApi().saveUser(user);
                        }
                    }
                });
    }

    public Observable<Boolean> updateMountType(boolean isServer, long racketId, int mountType) {
        // When isServer is true the update goes to the remote source; when it is false it goes to
        // the local database source.
        return isServer ? remoteSource.updateMountType(racketId, mountType) :
                localSource.updateMountType(racketId, mountType);
    }

    public UserRacket getRacketById(long racketId) {
        return localSource.getById(racketId);
    }

    /**
     * What the racket screen may do about a failed racket call (RacketContract.RacketView.onError).
     */
    public interface ErrorAction {
    }
}
