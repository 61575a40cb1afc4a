/*
 * Defines a player-selection view that shows one user, shows an empty state or hides loading, and
 * a presenter that loads and selects players.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.User;

public interface PlayerSelectContract {

    interface PlayerSelectView extends BaseView<PlayerSelectPresenter>{
        void showPlayer(User user);

        void showEmpty();
        void hideLoading();
    }

    interface PlayerSelectPresenter extends BasePresenter {
        void loadPlayers();
        void selectPlayer(User user);
    }

}
