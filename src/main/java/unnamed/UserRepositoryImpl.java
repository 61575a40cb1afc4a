/*
 * Sends profile, avatar and setting changes to the server and mirrors accepted ones in the local
 * user table, and runs user searches. Profile and avatar updates do their local write in doOnNext,
 * so subscribers still get the raw response. Settings go through map and return the same response
 * after saving. Searches send fixed sport type and context values and return the response's user
 * list unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.SearchUsersRequest;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.request.UserSettingRequest;
import com.ixbetia.baseapp.net.response.SearchUserBean;
import com.ixbetia.baseapp.net.response.SearchUsersResponse;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.baseapp.net.response.UserSettingBean;
import com.ixbetia.baseapp.net.response.UserSettingResponse;
import com.ixbetia.loginsystem.response.UpdateAvatarResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

public class UserRepositoryImpl implements UserSource {
    private final static String TAG = UserRepositoryImpl.class.getSimpleName();
    @Override
    public User getUser(Long aLong) {
        return null;
    }

    @Override
    public void saveUser(User user) {

    }

    @Override
    public User saveAndReloadUser(User user) {
        return null;
    }

    @Override
    public void updateUser(User user) {

    }

    @Override
    public Observable<UpdateUserResponse> updateUserRemote(long userId, UpdateUserRequest request) {
        return ApiRepository.getInstance().updateUser(request)
                .doOnNext(response -> applyProfileUpdate(userId, request, response));
    }

    /**
     * Does nothing unless the request carries a username. On 200 the username is taken over and
     * empty first or last names fall back to the stored ones; the user is written back whatever
     * the status. Example: an empty first name with a new last name keeps the stored first name.
     */
    private void applyProfileUpdate(long userId, UpdateUserRequest request, UpdateUserResponse response) {
        UpdateUserRequest.User userRequest = request.getUser();
        if (userRequest == null || userRequest.username == null) {
            return;
        }

        User localUser = DBManager.getInstance().queryUserById(userId);
        //last network succeeded
        if (response.getStatus() == Constants.STATUS_CODE_200) {
            localUser.setUserName(userRequest.username);

            String firstName = TextUtils.isEmpty(userRequest.first_name) ? localUser.getFirstName()
                    : userRequest.first_name;
            String lastName = TextUtils.isEmpty(userRequest.last_name) ? localUser.getLastName()
                    : userRequest.last_name;
            localUser.setName(firstName, lastName);
        }

        DBManager.getInstance().insertOrReplaceUser(localUser);
    }

    @Override
    public Observable<UpdateAvatarResponse> uploadAvatar(long userId, String remotePath, String filePath, File fileDescriptor) {
        // The auth token comes from the current session user, while userId only picks the local
        // row to update.
        return AccountService.getInstance().updateAvatar(
                UserSession.getInstance().getCurrentUser().getAuthToken(), filePath, fileDescriptor)
                .doOnNext(response -> applyAvatarUpdate(userId, response));
    }

    /**
     * Writes the returned avatar URL only on 200 and only for a user found locally.
     */
    private void applyAvatarUpdate(long userId, UpdateAvatarResponse response) {
        final User localUser = DBManager.getInstance().queryUserById(userId);
        if (response.getStatus() == Constants.STATUS_CODE_200 && localUser != null) {
            localUser.setAvatar(response.getAvatar_url());
            DBManager.getInstance().insertOrReplaceUser(localUser);
        }
    }

    @Override
    public Observable<UserSettingResponse> updateUserSettings(UserSettingRequest userSettingRequest) {
        return ApiRepository.getInstance().updateUserSetting(userSettingRequest).map(this::applyUserSettings);
    }

    /**
     * A missing or empty user list returns the response untouched. Each listed user found locally
     * gets the mount type, height, weight, handedness and three offsets copied over and is saved;
     * users not stored locally are skipped.
     */
    private UserSettingResponse applyUserSettings(UserSettingResponse settingResponse) {
        final UserDataSource manager = new UserDataSource();

        if (settingResponse.getUsers() == null || settingResponse.getUsers().size() <= 0) {
            return settingResponse;
        }

        for (final UserSettingBean bean : settingResponse.getUsers()) {
            final User localUser = manager.getUser(Long.valueOf(bean.getId()));
            if (localUser != null) {
                localUser.setMountType(bean.getMount_type());
                localUser.setHeight(bean.getHeight());
                localUser.setWeight(bean.getWeight());
                localUser.setHanded(bean.getHanded());
                localUser.setServe_offset(bean.getServe_offset());
                localUser.setSmash_offset(bean.getSmash_offset());
                localUser.setVolley_offset(bean.getVolley_offset());

                Logger.logFormat(TAG, "Update user, thread=%s, id=%d, serveOffset=%.2f, smashOffset=%.2f, volleyOffset=%.2f",
                        Thread.currentThread().getName(), localUser.getSId(),
                        bean.getServe_offset(), bean.getSmash_offset(),
                        bean.getVolley_offset());

                manager.saveUser(localUser);
            }
        }

        return settingResponse;
    }

    @Override
    public Observable<List<SearchUserBean>> searchUsers(String query) {
        final SearchUsersRequest request = new SearchUsersRequest();
        request.setInput(query);
        request.setSport_type(3);
        request.setContext("player");

        return ApiRepository.getInstance().searchUsers(request).map(this::extractUsers);
    }

    /**
     * Returns the response's list as it is, with nothing stored locally.
     */
    private List<SearchUserBean> extractUsers(SearchUsersResponse searchUsersResponse) {
        return searchUsersResponse.getUsers();
    }
}
