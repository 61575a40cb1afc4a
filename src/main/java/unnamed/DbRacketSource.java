/*
 * Reads the stored rackets from the local database as an observable list, passing the call
 * entirely to DBManager.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Racket;

import java.util.List;

import rx.Observable;

public class DbRacketSource implements RacketSource {
  @Override public Observable<List<Racket>> getRackets() {
    return DBManager.getInstance().queryRackets();
  }
}
