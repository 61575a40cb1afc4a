/*
 * Presenter for the profile edit screen that sends changed account fields and a new avatar through
 * ProfileApi and reads the signed-in user from UserSession. Requests run on the io scheduler and
 * report back on the main thread, where they drive the view's loading, success and message
 * callbacks. All requests join one CompositeSubscription, so start must run before updateUserInfo
 * or uploadAvatar, and stop cancels whatever is still pending.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.UpdateUserRequest;
import com.ixbetia.baseapp.net.response.UpdateUserResponse;
import com.ixbetia.loginsystem.response.UpdateAvatarResponse;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.setting.AccountModel;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfileEditPresenterImpl implements ShareAndProfileContracts.ProfileEditPresenter {

    private ShareAndProfileContracts.ProfileEditView view;
    private CompositeSubscription subscriptions;
    private ProfileApi profileApi;

    public ProfileEditPresenterImpl(ShareAndProfileContracts.ProfileEditView view) {
        this.view = view;
        profileApi = new ProfileApi();
    }

    @Override
    public void start() {

        if (subscriptions == null)
            subscriptions = new CompositeSubscription();
    }

    @Override
    public void stop() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        // An unsubscribed CompositeSubscription at once unsubscribes anything added to it later,
        // so the field is cleared to let the next start build a fresh one.
        subscriptions = null;
    }

    /**
     * True when any bit of flag is set in modified: hasFlag(40, 8) and hasFlag(40, 32) are true,
     * and hasFlag(40, 2) is false.
     */
    private boolean hasFlag(int modified, int flag) {
        return (modified & flag) > 0;
    }

    /**
     * Builds a partial update where each bit of modified picks one field: 2 first name, 4 last
     * name, 8 gender, 32 height, 64 weight, and 16 the handed setting. For modified 40, only
     * gender and height are filled.
     */
    @Override
    public void updateUserInfo(AccountModel vm, int modified) {
        view.showLoading();
        UpdateUserRequest request = new UpdateUserRequest();
        UpdateUserRequest.User user = new UpdateUserRequest.User();
        if (hasFlag(modified, 8)) {
            user.gender = vm.getGender();
        }
        if (hasFlag(modified, 32)) {
            user.height = vm.getHeight();
        }
        if (hasFlag(modified, 64)) {
            user.weight = vm.getWeight();
        }
        if (hasFlag(modified, 2)) {
            user.first_name = vm.getFirstName();
        }
        if (hasFlag(modified, 4)) {
            user.last_name = vm.getLastName();
        }


        // The user block is always attached, even when no user bit is on, while the settings block
        // is attached only when bit 16 is set.
        request.setUser(user);
        if (hasFlag(modified, 16)) {
            UpdateUserRequest.Settings settings = new UpdateUserRequest.Settings();
            settings.handed = vm.getHanded();
            request.setSettings(settings);
        }
        subscriptions.add(profileApi.updateUserRemote(vm.getSId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateUserResponse>() {
                    @Override
                    public void call(UpdateUserResponse response) {
                        view.hideLoading();
                        // A null response, or a status other than 200 and 500, only hides the
                        // loading view; only a 500 shows the server message.
                        if (response != null) {
                            if (response.getStatus() == Constants.STATUS_CODE_200) {
                                view.onUpdateSucceeded();
                            } else {
                                if (response.getStatus() == 500) {
                                    view.showMessage(response.getMessage());
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // The cast needs the view to be a Context, or the error path throws
                        // ClassCastException.
                        ErrorHandler.handleError((Context) view, throwable, R.string.str_net_error_hint, R.string.str_retry_later);
                    }
                }));

    }

    /**
     * Wraps the local path in a File on the io scheduler, then starts the upload from that
     * emission; both subscriptions go into the composite captured in subs at call time.
     */
    @Override
    public void uploadAvatar(final long userId, final String key, final String path, final String type) {
        final CompositeSubscription subs = subscriptions;
        subs.add(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onNext(new File(path));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                subs.add(profileApi.uploadAvatar(userId, key, type, file)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UpdateAvatarResponse>() {
                            // This upload is added to subscriptions, so stop cancels
                            // it.
                            @Override
                            public void call(UpdateAvatarResponse s) {
                                view.hideLoading();
                                // Only status 200 shows the returned avatar URL; any other status
                                // shows the server message.
                                if (s.getStatus() == Constants.STATUS_CODE_200) {
                                    view.showAvatar(s.getAvatar_url());
                                } else {
                                    view.showMessage(s.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                ErrorHandler.handleError((Context) view, throwable, R.string.str_net_error_hint, R.string.str_retry_later);
                            }
                        }));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures while building the File are only printed, and the view's loading state
                // is left unchanged.
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    public void loadUserInfo() {
        User user = UserSession.getInstance().getCurrentUser();
        view.showUserInfo(user);
    }
}
