/*
 * Network RacketDataSource built on ApiRepository. fetchFromServer adds a racket for the given
 * hand type and, when the reply succeeds and carries a racket, stores it with DBManager before
 * emitting it. setRacketOnServer forwards to setCurrentRacket.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.request.AddUserRacketResponse;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;
import rx.functions.Func1;

public class RemoteRacketDataSource implements RacketDataSource {

    @Override
    public Observable<UserRacket> fetchFromServer(long racketId, int hand_type) {
        return ApiRepository.getInstance()
                .addRacket(racketId, hand_type)
                .map(new Func1<AddUserRacketResponse, UserRacket>() {
                    @Override
                    public UserRacket call(AddUserRacketResponse addUserRacketResponse) {
                        // A racket is emitted only when the status is STATUS_CODE_200 and the
                        // reply contains one; otherwise map emits null. The database write comes
                        // first, so a stored copy exists by the time subscribers receive the
                        // value.
                        UserRacket racket = null;
                        if (addUserRacketResponse.getStatus() == Constants.STATUS_CODE_200 &&
                                addUserRacketResponse.getUserRacket() != null) {
                            DBManager.getInstance()
                                    .insertOrReplaceUserRacket(addUserRacketResponse.getUserRacket());

                            racket = addUserRacketResponse.getUserRacket();
                        }

                        return racket;
                    }
                });
    }

    @Override
    public Observable<Boolean> updateMountType(long racketId, int mountType) {
        return null;
    }

    @Override
    public UserRacket getById(long racketId) {
        return null;
    }

    @Override
    public Observable<CommonResponse> setRacketOnServer(long racketId, int rankId) {
        return ApiRepository.getInstance().setCurrentRacket(racketId, rankId);
    }


}
