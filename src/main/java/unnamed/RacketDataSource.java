/*
 * Contract shared by the local and remote racket sources: a server fetch, setting the racket on
 * the server and a mount-type update, all returned as Observables, plus a synchronous lookup by
 * id.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.response.CommonResponse;

import rx.Observable;

public interface RacketDataSource {

    Observable<UserRacket> fetchFromServer(final long racketId, final int hand_type);

    Observable<CommonResponse> setRacketOnServer(final long racketId, final int rankId);

    Observable<Boolean> updateMountType(final long racketId, final int mountType);

    UserRacket getById(long racketId);
}
