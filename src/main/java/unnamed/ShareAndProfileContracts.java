/*
 * Groups the presenter and view interfaces for sharing and for profile editing. Each view is a
 * BaseView typed by its presenter, and each presenter drives its view's showLoading, hideLoading,
 * success and showMessage callbacks around a network request.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.tennis.feature.setting.AccountModel;

public interface ShareAndProfileContracts {

    interface SharePresenter extends BasePresenter {

        void share(String message, Context context);
    }

    interface ShareView extends BaseView<SharePresenter> {

        void showLoading();

        void hideLoading();

        void onShareSucceeded();

        void showMessage(String message);
    }

    interface ProfileEditPresenter extends BasePresenter {

        void loadUserInfo();

        /**
         * modified is a bitmask of changed fields, decoded by ProfileEditPresenterImpl.
         */
        void updateUserInfo(AccountModel vm, int modified);

        void uploadAvatar(long id, String key, String path, String type);
    }

    interface ProfileEditView extends BaseView<ProfileEditPresenter> {

        void showAvatar(String url);

        void showLoading();

        void hideLoading();

        void showUserInfo(User user);

        void onUpdateSucceeded();

        void showMessage(String message);
    }
}
