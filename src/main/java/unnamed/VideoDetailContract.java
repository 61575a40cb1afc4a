/*
 * Pairs a view that shows one Video with a presenter that loads it by video local id.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;

public interface VideoDetailContract {
    interface View extends BaseView<Presenter> {
        void showVideo(Video video);
    }

    interface Presenter extends BasePresenter {
        void loadVideos(long videoLocalId);
    }
}
