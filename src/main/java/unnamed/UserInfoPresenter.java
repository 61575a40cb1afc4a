/*
 * Loads one player's profile for display, and sends edits to a player's height, weight, names and
 * handedness to the server. loadPlayers uses the signed-in user directly when the id matches;
 * otherwise it reads the user from ProfileApi on an IO thread. Either way the player is shown on
 * the main thread. Both calls add to subscriptions, so subscribe() must run first, and after
 * unsubscribe() it is null again.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserInfoPresenter implements PlayerSelectContract.PlayerSelectPresenter {

  private final ProfileApi userRepository;

  /**
   * Id of the player to show; loadPlayers compares it with the signed-in user's id.
   */
  private final long userId;

  private PlayerSelectContract.PlayerSelectView view;
  private CompositeSubscription subscriptions;

  public UserInfoPresenter(PlayerSelectContract.PlayerSelectView view, long userId) {
    this.view = view;
    this.view.setPresenter(this);
    userRepository = new ProfileApi();
    this.userId = userId;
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
   * Builds the request from the given user and sends it under that user's own id, not userId.
   */
  @Override public void selectPlayer(User user) {
    UpdateUserRequest userRequest = new UpdateUserRequest();
    UpdateUserRequest.User updateUser = new UpdateUserRequest.User();
    updateUser.height = user.getHeight();
    updateUser.weight = user.getWeight();

    // Names are sent only as a pair; if either one is empty, neither is included.
    if (!TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName())) {
      updateUser.first_name = user.getFirstName();
      updateUser.last_name = user.getLastName();
    }

    UpdateUserRequest.Settings settings = new UpdateUserRequest.Settings();
    settings.handed = user.getHanded();
    userRequest.setSettings(settings);
    userRequest.setUser(updateUser);
    subscriptions.add(userRepository.updateUserRemote(user.getSId(), userRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UpdateUserResponse>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            // A failed update shows the empty state; a response with any status leaves the view
            // unchanged.
            view.showEmpty();
          }

          @Override public void onNext(UpdateUserResponse updateUserResponse) {
            onUpdated(updateUserResponse);
          }

          private void onUpdated(UpdateUserResponse updateUserResponse) {

          }
        }));
    // Runs right after subscribing, so the loading indicator is hidden before the request returns.
    view.hideLoading();
  }

  @Override public void loadPlayers() {
    Observable<User> fetchUser = Observable.create(new Observable.OnSubscribe<User>() {
      @Override public void call(Subscriber<? super User> subscriber) {
        // Skips the repository read when the requested player is the signed-in user.
        if (userId == UserSession.getInstance().getCurrentUser().getSId()) {
          subscriber.onNext(UserSession.getInstance().getCurrentUser());
        } else {
          subscriber.onNext(userRepository.getUser(Long.valueOf(userId)));
        }
        subscriber.onCompleted();
      }
    });

    subscriptions.add(fetchUser.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<User>() {
          @Override public void call(User user) {
            setUser(user);
          }

          private void setUser(User user) {
            view.showPlayer(user);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onError(throwable);
          }

          private void onError(Throwable throwable) {
            throwable.printStackTrace();
            view.showEmpty();
          }
        }));
  }
}
