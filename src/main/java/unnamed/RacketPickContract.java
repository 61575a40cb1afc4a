/*
 * Declares a view that shows a list of Racket entries, paired with actions that add nothing to
 * BasePresenter.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Racket;

import java.util.List;

public interface RacketPickContract {

    interface RacketPickView extends BaseView<RacketPickActions> {

        void showRackets(List<Racket> rackets);
    }

    interface RacketPickActions extends BasePresenter {

    }
}
