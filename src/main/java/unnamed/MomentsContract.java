package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.feature.match_report.data.MomentOfInterestBean;

import java.util.List;

/**
 * Contract for the match moments screen. The presenter loads each category: aces, winners, errors,
 * breaks and sets. The view has one show method per category, and hasMoments reports whether any
 * exist.
 */
public interface MomentsContract {
    interface View2 extends BaseView<Presenter> {
        void showVideos(List<Video> videos);

        void showHighlightMoments(List<MomentOfInterestBean> data);

        void showTopMoments(List<MomentOfInterestBean> data);

        void showWinnerMoments(List<MomentOfInterestBean> data);

        void showErrorMoments(List<MomentOfInterestBean> data);

        void showAceMoments(List<MomentOfInterestBean> data);

        void showBreakMoments(List<MomentOfInterestBean> breakData);
    }

    interface Presenter extends BasePresenter {
        void loadMatchMoments(long matchLocalId);

        boolean hasMoments();

        void loadMoments();

        void loadAceMoments();

        void loadWinnerMoments();

        void loadErrorMoments();

        void loadBreakMoments();

        void loadSetMoments();
    }
}
