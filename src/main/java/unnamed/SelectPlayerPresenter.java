package unnamed;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.response.SearchUserBean;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Recent players come from the stored matches, searched ones from the server. A searched user is
 * stored locally (id, names, avatar) before it is handed to the view, as match players are.
 */
public class SelectPlayerPresenter implements SelectPlayerContract.Presenter {

    private final SelectPlayerContract.View view;
    private final MatchRepository matchRepository = new MatchRepository();
    private final ProfileApi profileApi = new ProfileApi();

    public SelectPlayerPresenter(SelectPlayerContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRecentPlayers() {
        view.showPlayers(true, matchRepository.searchUsers());
    }

    @Override
    public void searchUsers(String name) {
        profileApi.searchUsers(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchUserBean>>() {
                    @Override
                    public void onCompleted() {
                        view.onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailed();
                    }

                    @Override
                    public void onNext(List<SearchUserBean> users) {
                        view.showPlayers(false, users);
                    }
                });
    }

    @Override
    public User findLocalUser(long userId) {
        return profileApi.getUser(userId);
    }

    @Override
    public void fetchUser(SearchUserBean bean) {
        User user = profileApi.getUser(bean.getId());
        if (user == null) {
            user = new User();
            user.setSId(bean.getId());
            user.setAvatar(bean.getAvatar_url());
            user.setUserName(bean.getUsername() == null ? "" : bean.getUsername());
            user.setName(bean.getName());
            profileApi.saveUser(user);
        }
        view.onUserLoaded(user);
    }
}
