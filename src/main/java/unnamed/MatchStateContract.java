package unnamed;

import com.ixbetia.baseapp.data.dbentity.Match;

/**
 * Contract for starting and stopping a match at a time in ms.
 */
public interface MatchStateContract {
    interface View2 extends BaseView<Presenter> {
        void showMatchState(Match match);
    }

    interface Presenter extends BasePresenter {
        void stopMatch(long timeMs);

        void startMatch(long timeMs);
    }
}
