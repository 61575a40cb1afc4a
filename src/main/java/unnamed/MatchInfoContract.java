/*
 * Pairs a view that shows one Match with a presenter that loads it by local id.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

public interface MatchInfoContract {
    interface View extends BaseView<Presenter> {
        void showMatch(Match match);
    }

    interface Presenter extends BasePresenter {
        void loadMatch(long matchLocalId);
    }
}
