package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.feature.match_report.data.MomentOfInterestBean;

import java.util.List;

/**
 * Contract for the match moments screen. The presenter loads the clips of each kind of moment:
 * fastest serve, longest rally, fastest and most-spin forehand and backhand. The view has one show
 * method per kind, and hasRallyVideos reports whether there are rally clips.
 */
public interface MomentsContract {
    interface View extends BaseView<Presenter> {
        void onVideosLoaded(List<Video> videos);

        void showFastestServe(List<MomentOfInterestBean> data);

        void showLongestRally(List<MomentOfInterestBean> data);

        void showFastestForehand(List<MomentOfInterestBean> data);

        void showFastestBackhand(List<MomentOfInterestBean> data);

        void showMostSpinForehand(List<MomentOfInterestBean> data);

        void showMostSpinBackhand(List<MomentOfInterestBean> breakData);
    }

    interface Presenter extends BasePresenter {
        void loadVideos(long matchLocalId);

        boolean hasRallyVideos();

        void showServeSpeedMoments();

        void showRallyStrokeMoments();

        void showForehandSpeedMoments();

        void showBackhandSpeedMoments();

        void showForehandSpinMoments();

        void showBackhandSpinMoments();
    }
}
