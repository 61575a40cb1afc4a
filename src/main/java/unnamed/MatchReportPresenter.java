/*
 * Presenter that registers itself with its view on construction and works against the
 * VideoRepository singleton. toggleFavorite reads the stored favorite flag, writes its inverse and
 * reports the new state to the view. checkFavorite deletes the video by id, and when the delete
 * callback finishes it asks the view to show the match detail for that id. onStart and onStop
 * create and dispose a CompositeSubscription.
 */
package unnamed;

import rx.subscriptions.CompositeSubscription;

public class MatchReportPresenter implements MatchReportContract.MatchReportPresenterApi {

    private static final String TAG = MatchReportPresenter.class.getSimpleName();
    private final MatchReportContract.MatchReportView view;
    private CompositeSubscription subscriptions;

    public MatchReportPresenter(MatchReportContract.MatchReportView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
        if (subscriptions == null) subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStop() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Nulling it lets the next onStart build a fresh container, because an unsubscribed
            // CompositeSubscription unsubscribes anything added to it later.
            subscriptions = null;
        }
    }

    @Override
    public void toggleFavorite(long videoId) {
        // Example: a stored flag of true gives toFavorite false, and the view is told false.
        boolean toFavorite = !VideoRepository.getInstance().isFavorite(videoId);
        VideoRepository.getInstance().setVideoFavorite(videoId, toFavorite);
        view.showFavoriteState(toFavorite, videoId);
    }

    @Override
    public void checkFavorite(final long videoId) {
        VideoRepository.getInstance().deleteVideoById(videoId, new VideoDeleteCallback() {
            @Override
            public void onDeleteStart() {
            }

            @Override
            public void onDeleteFinished(boolean isSuccess) {
                // Runs whether or not the delete succeeded, since isSuccess is not checked.
                view.showMatchDetail(videoId);
            }
        });
    }
}
