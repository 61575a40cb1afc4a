package unnamed;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.response.SearchUserBean;

import java.util.List;

/**
 * The player picker of the match setup: recent opponents from stored matches, or users found by
 * name on the server.
 */
public interface SelectPlayerContract {

    interface Presenter extends BasePresenter {
        void loadRecentPlayers();

        void searchUsers(String name);

        User findLocalUser(long userId);

        void fetchUser(SearchUserBean user);
    }

    interface View extends BaseView<Presenter> {
        void showPlayers(boolean isRecentPlayers, List<SearchUserBean> players);

        void onLoadFinished();

        void onLoadFailed();

        void onUserLoaded(User user);
    }
}
