/*
 * Picks a local UserRacketDataSource or a remote UserRacketRepositoryImpl per call from a boolean
 * flag, returning Observables from either. getCurrentUserRacket always reads the local source
 * synchronously.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

import rx.Observable;

/**
 * This class is responsible for managing the retrieval of user rackets.
 */
public class UserRacketManager {
    private UserRacketSource localSource;
    private UserRacketSource remoteSource;

    public UserRacketManager() {
        localSource = new UserRacketDataSource();
        remoteSource = new UserRacketRepositoryImpl();
    }
    public Observable<List<UserRacket>> getUserRackets(boolean local){
        return local?localSource.getUserRackets():remoteSource.getUserRackets();
    }
    public Observable<UserRacket> getUserRacket(boolean local, int id){
        return local?localSource.getUserRacket(id):remoteSource.getUserRacket(id);
    }
    /**
     * Looks a racket up by its label in whichever source the flag picks.
     */
    public Observable<UserRacket> getUserRacketByName(boolean local, String label){
        return local?localSource.getUserRacketByName(label):remoteSource.getUserRacketByName(label);
    }
    public Observable<Integer> setCurrentRacket(boolean local, long racketSId){
        return local?localSource.removeUserRacket(racketSId):remoteSource.setCurrentRacket(racketSId);
    }
    public Observable<Integer> removeUserRacket(boolean local, long racketSId){
        // The local branch deletes the row through DBManager directly rather than through
        // localSource.
        if (local) {
            DBManager.getInstance().deleteUserRacket(racketSId);
            return null;
        }
        return remoteSource.removeUserRacket(racketSId);
    }
    /**
     * Unlike the other methods this takes no flag and returns the racket directly, without an
     * Observable.
     */
    public UserRacket getCurrentUserRacket() {
        return localSource.getCurrentUserRacket();
    }
}
