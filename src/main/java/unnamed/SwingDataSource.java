/*
 * Reads and writes swings in the local database by passing each call to DBManager, some
 * synchronously and some as observables.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class SwingDataSource implements SwingSource {
  @Override public Swing getSwing(Long swingId) {
    return DBManager.getInstance().querySwing(swingId);
  }

  @Override public List<Swing> getSwings(Collection<Integer> sceneCollection) {
    return DBManager.getInstance().queryUnGenerateReportSwings(sceneCollection);
  }

  @Override public List<Swing> getSwingsBetween(int startDate,
      int endDate, Collection<Integer> scenes) {
    return DBManager.getInstance().querySwingListByDateRange(startDate, endDate, scenes);
  }

  /**
   * The daily query runs when observeSwings is called, not on subscription, because
   * Observable.just receives an already computed list. Only swings in the DAILY scene for that
   * single date are included.
   */
  @Override public Observable<List<Swing>> observeSwings(int date) {
    return Observable.just(
        DBManager.getInstance().querySwingListByDateRange(date, date, Collections.singleton(SwingScene.DAILY)));
  }

  @Override public Observable<Swing> saveSwing(Swing swing) {
    return DBManager.getInstance().updateSwingRx(swing);
  }

  @Override public List<Swing> getSwingList(int swingId) {
    return DBManager.getInstance().getRecentUnUpload3DSwings(swingId);
  }

  /**
   * The swing is written with DBManager.updateSwing.
   */
  @Override public void updateSwing(Swing swing) {
    DBManager.getInstance().updateSwing(swing);
  }
}
