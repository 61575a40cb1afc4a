/*
 * Stores and reads users in the local database through DBManager. applyUserUpdate merges a profile
 * and settings update request into the stored user and writes the result back.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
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

public class UserDataSource implements UserSource {
  /**
   * Inserts or replaces the user, then reads it back by the row id the insert returned, so the
   * caller gets the stored row rather than the object passed in.
   */
  @Override public User saveAndReloadUser(User user) {
    long id = DBManager.getInstance().insertOrReplaceUser(user);
    return DBManager.getInstance().queryUserById(id);
  }

  @Override public void updateUser(User user) {
    DBManager.getInstance().updateUser(user);
  }

  @Override public void saveUser(User user) {
    DBManager.getInstance().insertOrReplaceUser(user);
  }

  @Override public User getUser(Long id) {
    return DBManager.getInstance().queryUserById(id);
  }

  /**
   * Only non-null request fields overwrite the stored user, so an update with just first_name set
   * leaves last name, gender, height, weight and all settings as stored. The user row for id must
   * exist.
   */
  public void applyUserUpdate(long id, UpdateUserRequest req) {
    User user = DBManager.getInstance().queryUserById(id);
    UpdateUserRequest.User user2 = req.getUser();
    if (user2 != null) {
      if (user2.first_name != null) {
        user.setFirstName(user2.first_name);
      }
      if (user2.last_name != null) {
        user.setLastName(user2.last_name);
      }
      if (user2.gender != null) {
        user.setGender(user2.gender);
      }
      if (user2.height != null) {
        user.setHeight(user2.height);
      }
      if (user2.weight != null) {
        user.setWeight(user2.weight);
      }
    }
    // Sensor address, mount type and handedness come from the request's settings block and follow
    // the same non-null rule.
    if (req.getSettings() != null) {
      if (req.getSettings().sensor_address != null) {
        user.setSensorAddress(req.getSettings().sensor_address);
      }
      if (req.getSettings().mount_type != null) {
        user.setMountType(req.getSettings().mount_type);
      }
      if (req.getSettings().handed != null) {
        user.setHanded(req.getSettings().handed);
      }
    }
    DBManager.getInstance().insertOrReplaceUser(user);
  }

  @Override public Observable<UserSettingResponse> updateUserSettings(UserSettingRequest req) {
    return null;
  }

  @Override public Observable<List<SearchUserBean>> searchUsers(String term) {
    return null;
  }

  @Override
  public Observable<UpdateUserResponse> updateUserRemote(long id, UpdateUserRequest request) {
    return null;
  }

  @Override public Observable<UpdateAvatarResponse> uploadAvatar(long userId, String avatarUrl,
      String username, File avatarFile) {
    return null;
  }
}
