package unnamed;

import com.ixbetia.baseapp.net.response.ProfileResponse;
import com.ixbetia.tennis.feature.home.model.ProfileViewModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the career stats of the profile tab from the server. The last loaded profile is shown at
 * once on the next load unless force is set; the view keeps what it shows when loading fails.
 */
public class ProfilePresenter implements ProfileContract.ProfileState {

    private static final String TAG = ProfilePresenter.class.getSimpleName();
    private final ProfileContract.ProfileView view;
    private ProfileViewModel lastModel;

    public ProfilePresenter(ProfileContract.ProfileView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void loadProfile(boolean force) {
        if (!force && lastModel != null) {
            view.onProfileLoaded(lastModel);
        }
        ApiRepository.getInstance().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfileResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(TAG, "loadProfile failed: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(ProfileResponse response) {
                        if (response.getStatus() == Constants.STATUS_CODE_200 && response.getProfile() != null) {
                            lastModel = new ProfileViewModel(response.getProfile());
                            view.onProfileLoaded(lastModel);
                        }
                    }
                });
    }
}
