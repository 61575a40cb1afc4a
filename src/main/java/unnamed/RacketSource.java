package unnamed;

import com.ixbetia.baseapp.data.dbentity.Racket;

import java.util.List;

import rx.Observable;

/**
 * Contract for accessing rackets within this data layer.
 */
public interface RacketSource {

    Observable<List<Racket>> getRackets();
}
