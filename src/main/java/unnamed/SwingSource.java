/*
 * Lists the swing operations both swing backends provide: single and batch lookups, per-user
 * lists, an observable per-user stream, and saving and updating a swing.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.Collection;
import java.util.List;

import rx.Observable;

/**
 * Contract for accessing swings within this data layer.
 */
public interface SwingSource {

    Swing getSwing(Long id);

    List<Swing> getSwingsBetween(int userId, int matchId, Collection<Integer> videoType);

    List<Swing> getSwings(Collection<Integer> loadVideoId);

    Observable<List<Swing>> observeSwings(int userId);

    Observable<Swing> saveSwing(Swing swing);

    List<Swing> getSwingList(int userId);

    void updateSwing(Swing swing);
}
