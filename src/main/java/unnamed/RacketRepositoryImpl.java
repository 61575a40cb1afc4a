/*
 * Fetches the racket catalogue from the server and returns whatever the local database holds
 * afterwards. A non-empty response is written first through insert-or-replace. A null or empty
 * response leaves the stored rackets untouched, and they are still returned.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.net.response.RacketListResponse;

import java.util.List;

import rx.Observable;

public class RacketRepositoryImpl implements RacketSource {

    @Override
    public Observable<List<Racket>> getRackets() {
        return ApiRepository.getInstance().getRackets().map(this::syncRackets);
    }

    private List<Racket> syncRackets(RacketListResponse racketListResponse) {
        if (racketListResponse != null && racketListResponse.getRackets() != null
                && !racketListResponse.getRackets().isEmpty()) {
            DBManager.getInstance().insertOrReplaceRackets(racketListResponse.getRackets());
        }
        return DBManager.getInstance().queryAll(Racket.class);
    }
}
