/*
 * Pairs a profile view, which receives a loaded ProfileViewModel, with its presenter type.
 */
package unnamed;

import com.ixbetia.tennis.feature.home.model.ProfileViewModel;

public interface ProfileContract  {

    interface ProfileState extends BasePresenter {
    }

    interface ProfileView extends BaseView<ProfileState> {

        void onProfileLoaded(ProfileViewModel profile);
    }
}
