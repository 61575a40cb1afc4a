/*
 * Lists user operations shared by the local and remote backends: synchronous reads and saves of
 * User rows, and Observable-returning server calls for updates, avatar upload, search and
 * settings.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.request.UserSettingRequest;
import com.ixbetia.baseapp.net.response.SearchUserBean;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.baseapp.net.response.UserSettingResponse;
import com.ixbetia.loginsystem.response.UpdateAvatarResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Contract for accessing user information within this data layer.
 */
public interface UserSource {

    User getUser(Long userId);

    void saveUser(User user);

    void updateUser(User user);

    User saveAndReloadUser(User user);

    /**
     * ProfileApi reaches this only for the current session user, after updating the local copy.
     */
    Observable<UpdateUserResponse> updateUserRemote(long userSId, UpdateUserRequest request);

    Observable<UpdateAvatarResponse> uploadAvatar(long userId, String type, String suffix, File avatar);

    Observable<List<SearchUserBean>> searchUsers(String name);

    Observable<UserSettingResponse> updateUserSettings(UserSettingRequest request);
}
