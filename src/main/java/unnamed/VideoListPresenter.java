/*
 * Streams a match's videos from the repository to the view one Video at a time. start creates a
 * CompositeSubscription, and stop unsubscribes and drops it. loadVideos adds each new subscriber
 * to that composite before subscribing, so stop cancels any stream still running.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Video;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideoListPresenter implements VideoDetailContract.Presenter {

    private VideoDetailContract.View view;

    private CompositeSubscription subscriptions;

    private MatchRepository repository;

    public VideoListPresenter(VideoDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);

        repository = new MatchRepository();
    }

    @Override
    public void start() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void stop() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void loadVideos(long matchId) {
        Subscriber<Video> subscriber = createVideoSubscriber(matchId);
        // Needs start first: subscriptions is null before start and after stop. Adding before
        // subscribing means even a stream that has not yet emitted is cancelled by stop.
        subscriptions.add(subscriber);

        Observable<Video> ob = repository.observeVideo(matchId);
        // Repository work runs on the io scheduler and each Video reaches view.showVideo on the
        // Android main thread; errors are only printed.
        ob.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    private Subscriber<Video> createVideoSubscriber(long matchId) {
        return new Subscriber<Video>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Video video) {
                onVideo(video);
            }

            private void onVideo(Video video) {
                view.showVideo(video);
            }
        };
    }

}
