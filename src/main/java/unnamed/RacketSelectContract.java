/*
 * Declares a view that shows Racket and UserRacket lists. It is paired with actions that return
 * the selected UserRacket, toggle a progress display and set whether confirming is enabled.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

public interface RacketSelectContract {

    interface RacketSelectView extends BaseView<RacketSelectActions> {

        void showRackets(List<Racket> rackets);

        void showUserRackets(List<UserRacket> userRackets);
    }

    interface RacketSelectActions extends BasePresenter {

        UserRacket getSelectedRacket();

        void showProgress(boolean shown);

        void setConfirmEnabled(boolean enable);
    }
}
