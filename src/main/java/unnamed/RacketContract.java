package unnamed;

import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.List;

/**
 * The onboarding racket step and its presenter: the user's rackets are loaded (from the server or
 * the cache) and the picked one is made current.
 */
public interface RacketContract {

    interface RacketPresenter extends BasePresenter {
        void loadRackets(boolean force);

        void setCurrentRacket(boolean force, long racketId);
    }

    interface RacketView {
        void onError(RacketRepository.ErrorAction errorAction);

        void onRacketsLoaded(List<UserRacket> rackets, int version);

        void onCurrentRacketSet(int status);
    }
}
