/*
 * Reads the user's rackets and the current racket from the local database and changes which racket
 * is current, each through one DBManager call.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

import rx.Observable;

public class UserRacketDataSource implements UserRacketSource {
  @Override public Observable<List<UserRacket>> getUserRackets() {
    return DBManager.getInstance().queryUserRacketsRx();
  }

  @Override public Observable<UserRacket> getUserRacket(int modelId) {
    return null;
  }

  @Override public Observable<UserRacket> getUserRacketByName(String name) {
    return null;
  }

  @Override public Observable<Integer> removeUserRacket(long modelId) {
    return null;
  }

  /**
   * The observable emits whatever integer updateCurrentRacket yields for the given racket id.
   */
  @Override public Observable<Integer> setCurrentRacket(long racketId) {
    return DBManager.getInstance().updateCurrentRacket(racketId);
  }

  /**
   * Reads the current racket synchronously through queryCurrentModelName, unlike the observable
   * list lookup.
   */
  @Override public UserRacket getCurrentUserRacket() {
    return DBManager.getInstance().queryCurrentModelName();
  }
}
