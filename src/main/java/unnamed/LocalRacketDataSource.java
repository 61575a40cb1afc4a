/*
 * Database-backed RacketDataSource in which every lookup and update goes through DBManager by
 * racket id. updateMountType reads a UserRacket, sets its mount type and writes it back, and
 * getById returns the same read.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;

public class LocalRacketDataSource implements RacketDataSource {

    @Override
    public Observable<UserRacket> fetchFromServer(long racketId, int hand_type) {
        return null;
    }

    @Override
    public Observable<CommonResponse> setRacketOnServer(long racketId, int rankId) {
        return null;
    }

    @Override
    public Observable<Boolean> updateMountType(long racketId, int mountType) {
        // The read, the change and the write all run at call time, before anyone subscribes, and
        // the returned Observable then emits true.
        UserRacket userRacket = DBManager.getInstance().queryUserRacketById(racketId);
        userRacket.setMount_type(mountType);
        DBManager.getInstance().updateUserRacket(userRacket);

        return Observable.just(true);
    }

    @Override
    public UserRacket getById(long racketId) {
        return DBManager.getInstance().queryUserRacketById(racketId);
    }
}
