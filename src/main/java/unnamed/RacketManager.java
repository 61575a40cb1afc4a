/*
 * Chooses between a database-backed and a remote racket source per call: getRackets with local
 * true reads the database one, otherwise the remote one.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Racket;

import java.util.List;

import rx.Observable;

/**
 * This class is responsible for managing the retrieval of rackets.
 */
public class RacketManager {
    private RacketSource localSource;
    private RacketSource remoteSource;

    public RacketManager() {
        localSource = new DbRacketSource();
        remoteSource = new RacketRepositoryImpl();
    }
    public Observable<List<Racket>> getRackets(boolean local){
        return local?localSource.getRackets():remoteSource.getRackets();
    }
}
