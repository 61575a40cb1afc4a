/*
 * Saves racket settings: the sensor address and mount type go to the remote user profile, the
 * chosen racket becomes the head racket, and the mount type is also stored locally. The setters
 * record which remote updates are needed in pendingUpdates. saveChanges sends them and reports
 * success only once every queued request has returned status 200. subscribe() must run before
 * saveChanges, because its requests are added to subscriptions, which is null until then and again
 * after unsubscribe().
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.response.BaseResponse;
import com.ixbetia.tennis.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RacketSettingPresenterImpl implements RacketSettingContract.RacketSettingPresenter {

  private final ProfileApi userRepository;

  private final RacketRepository racketApi;

  private final User user;
  private RacketSettingContract.RacketSettingView view;
  private CompositeSubscription subscriptions;

  private String sensorAddress;

  /**
   * Codes 1, 2 and 3 are sent to the server; any other value, including 4, is only stored locally
   * by persistUser.
   */
  private int mountType;

  /**
   * 0 means no racket was chosen, so no head-racket update is queued.
   */
  private long racketId;

  // key 1: user settings update, key 2: head racket update; value tells whether it has been saved
  private Map<Integer, Boolean> pendingUpdates;

  public RacketSettingPresenterImpl(RacketSettingContract.RacketSettingView view, User user) {
    this.view = view;
    this.view.setPresenter(this);
    this.racketApi = new RacketRepository();
    userRepository = new ProfileApi();
    this.user = user;
    pendingUpdates = new HashMap<>();
  }

  @Override public void subscribe() {
    if (subscriptions == null) {
      subscriptions = new CompositeSubscription();
    }
  }

  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.unsubscribe();
      subscriptions = null;
    }
  }

  /**
   * Builds the rows in the position order that MountTypeAdapter.toMountType expects. Code 4 also
   * marks the third row, so choosing that row again yields 3. For example, 2 marks only the second
   * row and 0 marks none.
   */
  public List<MountTypeAdapter.MountItem> buildMountItems(int mountType) {
    ArrayList<MountTypeAdapter.MountItem> items = new ArrayList<>();

    items.add(new MountTypeAdapter.MountItem(R.drawable.mounttype_flex,
        R.string.s_flex_mount, mountType == 1));

    items.add(new MountTypeAdapter.MountItem(R.drawable.mounttype_pro,
        R.string.s_pro_mount, mountType == 2));

    items.add(new MountTypeAdapter.MountItem(R.drawable.mounttype_insert,
        R.string.s_insert_mount, mountType == 3
        || mountType == 4));
    return items;
  }

  /**
   * A field is filled only when it is set and valid, so an empty address or an invalid mount type
   * is left out of the request.
   */
  @NonNull private UpdateUserRequest buildUpdateRequest() {
    UpdateUserRequest request = new UpdateUserRequest();
    UpdateUserRequest.Settings settings = new UpdateUserRequest.Settings();
    if (!TextUtils.isEmpty(sensorAddress)) {
      settings.sensor_address = sensorAddress;
    }

    if (isValidMountType(mountType)) {
      settings.mount_type = mountType;
    }
    request.setSettings(settings);
    return request;
  }

  public void saveChanges() {
    view.showLoading();
    // Clears the flags so an earlier finished save cannot count toward this one. The keys stay, so
    // an update queued once is sent on every later save.
    resetPending();
    UpdateUserRequest request = buildUpdateRequest();
    // The local save happens first, whatever the remote requests return.
    persistUser();
    if (pendingUpdates.containsKey(1)) {
      subscriptions.add(userRepository.updateUserRemote(user.getSId(), request)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(createSaveSubscriber(1)));
    }

    if (pendingUpdates.containsKey(2)) {
      subscriptions.add(racketApi.setHeadRacket(racketId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(createSaveSubscriber(2)));
    }

    // When nothing is queued, success is reported at once and no request is made.
    if (pendingUpdates.size() == 0) {
      view.onSaveSuccess();
    }
  }

  /**
   * This request is not added to subscriptions, so unsubscribe() does not cancel it and it works
   * before subscribe().
   */
  public void loadRacket(long racketId, final int mountType) {
    view.showLoading();
    racketApi.fetchRacket(racketId, mountType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UserRacket>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
            view.hideLoading();
            view.onRacketLoadFailed();
          }

          @Override public void onNext(UserRacket userRacket) {
            onRacketLoaded(userRacket);
          }

          private void onRacketLoaded(UserRacket userRacket) {
            view.hideLoading();
            view.showRacket(userRacket);
          }
        });
  }

  /**
   * Same lifecycle as loadRacket. A true result shows the mountType passed in; false or an error
   * calls onUpdateFailed.
   */
  public void updateRacket(long sid, final int mountType) {
    racketApi.updateMountType(true, sid, mountType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
            view.hideLoading();
            view.onUpdateFailed();
          }

          @Override public void onNext(Boolean success) {
            onMountUpdated(success);
          }

          private void onMountUpdated(Boolean success) {
            view.hideLoading();
            if (success) {
              view.showMountType(mountType);
            } else {
              view.onUpdateFailed();
            }
          }
        });
  }

  /**
   * type is the pendingUpdates key this response settles. With both keys queued, the first 200
   * response leaves {1: true, 2: false}, so nothing is reported yet; the second makes every flag
   * true and onSaveSuccess fires once. A non-200 status or an error reports failure, and each
   * response hides the loading indicator.
   */
  @NonNull private <T extends BaseResponse> Subscriber<T> createSaveSubscriber(final int type) {
    return new Subscriber<T>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
            view.hideLoading();
            view.onSaveFailed();
          }

          @Override public void onNext(T updateUserResponse) {
            onSaveResponse(updateUserResponse);
          }

          private void onSaveResponse(T updateUserResponse) {
            view.hideLoading();
            if (updateUserResponse.getStatus() == Constants.STATUS_CODE_200) {
              pendingUpdates.put(type, true);
              if (allSaved()) {
                view.onSaveSuccess();
              }
            } else {
              view.onSaveFailed();
            }
          }
        };
  }

  /**
   * Returns true for an empty map.
   */
  private boolean allSaved() {

    Collection<Boolean> flags = pendingUpdates.values();
    for (Boolean flag : flags) {
      if (!flag) {
        return false;
      }
    }
    return true;
  }

  private void persistUser() {
    user.setMountType(mountType);
    userRepository.saveUser(user);
  }

  public void setSensorAddress(String sensorAddress) {
    this.sensorAddress = sensorAddress;
    if (!TextUtils.isEmpty(this.sensorAddress)) {
      pendingUpdates.put(1, false);
    }
  }

  public void setMountType(final int mountType) {
    this.mountType = mountType;
    if (isValidMountType(this.mountType)) {
      pendingUpdates.put(1, false);
    }
  }

  private boolean isValidMountType(int mountType) {
    return mountType == 1
        || mountType == 2
        || mountType == 3;
  }

  public void setRacketId(long racketId) {
    this.racketId = racketId;
    if (this.racketId != 0) {
      pendingUpdates.put(2, false);
    }
  }

  /**
   * Putting a new value under a key that already exists does not change the map's structure, so
   * HashMap allows it while the entries are being iterated.
   */
  private void resetPending() {
    Set<Map.Entry<Integer, Boolean>> entrySet = pendingUpdates.entrySet();
    for (Map.Entry<Integer, Boolean> booleanEntry : entrySet) {
      pendingUpdates.put(booleanEntry.getKey(), false);
    }
  }
}
