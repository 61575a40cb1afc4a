/*
 * Pairs a presenter that toggles and checks a video's favorite state by id with a view that shows
 * that state and a match detail for a video id.
 */
package unnamed;

public interface MatchReportContract {


    interface MatchReportPresenterApi extends BasePresenter {

        void toggleFavorite(long videoId);

        void checkFavorite(final long videoId);
    }

    interface MatchReportView extends BaseView<MatchReportPresenterApi> {

        void showFavoriteState(boolean isFavorite, long videoId);

        void showMatchDetail(long videoId);

    }

}
