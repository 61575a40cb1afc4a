package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

/**
 * Contract for loading a match by local id (stored copy, or refreshed from the server) and
 * showing it.
 */
public interface MatchStateContract {
    interface View extends BaseView<Presenter> {
        void showMatch(Match match);
    }

    interface Presenter extends BasePresenter {
        void refreshMatch(long timeMs);

        void loadMatch(long timeMs);
    }
}
