/*
 * Lists racket operations shared by the local and remote backends; all but getCurrentUserRacket
 * return Observables, and removal and selection take a long server id.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

import rx.Observable;

/**
 * Contract for accessing user rackets within this data layer.
 */
public interface UserRacketSource {

    Observable<List<UserRacket>> getUserRackets();

    Observable<UserRacket> getUserRacket(int id);

    UserRacket getCurrentUserRacket();

    Observable<Integer> removeUserRacket(long racketSId);

    Observable<UserRacket> getUserRacketByName(String label);

    Observable<Integer> setCurrentRacket(long racketSId);
}
