/*
 * Routes user operations to a local UserDataSource or a remote UserRepositoryImpl: reads and saves
 * go local, while search, avatar upload and settings updates go remote. updateUserRemote touches
 * both, and stroke statistics bypass the two sources.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.QueryStrokeStatsRequest;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.request.UserSettingRequest;
import com.ixbetia.baseapp.net.response.QueryStrokeStatsResponse;
import com.ixbetia.baseapp.net.response.SearchUserBean;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.baseapp.net.response.UserSettingResponse;
import com.ixbetia.loginsystem.response.UpdateAvatarResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Manages local and remote access for user profile operations and user settings.
 */
public class ProfileApi {

    private UserSource localSource;
    private UserSource remoteSource;

    public ProfileApi() {
        localSource = new UserDataSource();
        remoteSource = new UserRepositoryImpl();
    }

    public void saveUser(User user) {
        localSource.saveUser(user);
    }

    public void updateUser(User user){
        localSource.updateUser(user);
    }

    public User getUser(Long userId) {
        return localSource.getUser(userId);
    }

    public Observable<List<SearchUserBean>> searchUsers(String name){
        return remoteSource.searchUsers(name);
    }

    /**
     * Returns the user as reloaded by the local source after saving.
     */
    public User saveAndReloadUser(User user) {
        return localSource.saveAndReloadUser(user);
    }

    /**
     * Applies the request to the local row before anything else, which relies on localSource being
     * the UserDataSource built in the constructor.
     */
    public Observable<UpdateUserResponse> updateUserRemote(long userSId, UpdateUserRequest request){
        ((UserDataSource)localSource).applyUserUpdate(userSId, request);
        // Only the current session user's changes are sent to the server; for any other user id a
        // response with status 200 is built locally and emitted at once.
        if (userSId != UserSession.getInstance().getCurrentUser().getSId()){
            UpdateUserResponse responce = new UpdateUserResponse();
            responce.setStatus(200);
            return Observable.just(responce);
        }
        return remoteSource.updateUserRemote(userSId, request);
    }

    public Observable<UpdateAvatarResponse> uploadAvatar(long userId, String type, String suffix, File avatar) {
        return remoteSource.uploadAvatar(userId,type,suffix,avatar);
    }

    public float getUserWeight(long userId){
        // getUser must return a stored user for this id, since the weight is read from it
        // directly.
        return getUser(userId).getWeight();
    }

    /**
     * Goes through ApiRepository directly, not through either UserSource.
     */
    public Observable<QueryStrokeStatsResponse> queryStrokeStats(QueryStrokeStatsRequest request) {
        return ApiRepository.getInstance().queryStrokeStats(request);
    }

    public Observable<UserSettingResponse> updateUserSettings(UserSettingRequest request) {
        return remoteSource.updateUserSettings(request);
    }
}
