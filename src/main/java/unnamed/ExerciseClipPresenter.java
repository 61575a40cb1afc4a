/*
 * loadVideos reads the report on an io thread, keeps its swings in reportSwings and hands its
 * videos to the view. onVideoSelected later filters those stored swings against the exercise and
 * cuts the picked video into clips on an io thread. It posts each clip's progress and the finished
 * list to the main thread. Called before loadVideos has delivered, onVideoSelected works on the
 * empty starting list. Every subscription goes through addSubscription.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.helper.StrokeTypeUtils;
import com.ixbetia.tennis.feature.train.data.CompareVideo;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.VideoClip;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The videos recorded during one exercise report; a picked video is cut into stroke clips (the
 * report's swings that count for the exercise and match its coach clip's stroke), shown for review.
 */
public class ExerciseClipPresenter extends RxBasePresenter<SwingReportContracts.VideoClipView>
        implements SwingReportContracts.VideoClipPresenter {

    /**
     * The list starts empty rather than null, so matchingSwings still works before a report has
     * loaded.
     */
    private List<Swing> reportSwings = new ArrayList<>();

    public ExerciseClipPresenter(SwingReportContracts.VideoClipView view) {
        super(view);
        view.setPresenter(this);
    }

    public void loadVideos(long exerciseReportId) {
        addSubscription(DBManager.getInstance().queryReportByReportIdRx(exerciseReportId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExerciseReport>() {
                    @Override
                    public void call(ExerciseReport report) {
                        // A missing report leaves no swings and null videos. A load error also
                        // shows null videos but keeps the swings from an earlier load.
                        reportSwings = report == null ? new ArrayList<Swing>() : report.getSwingList();
                        view.showVideos(report == null ? null : report.getVideoList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showVideos(null);
                    }
                }));
    }

    public void onVideoSelected(final Video video, final Exercise exercise) {
        addSubscription(Observable.create(new Observable.OnSubscribe<ArrayList<VideoClip>>() {
            @Override
            public void call(Subscriber<? super ArrayList<VideoClip>> subscriber) {
                VideoClipBuilder clipBuilder = new VideoClipBuilder();
                clipBuilder.setProgressListener(new VideoClipBuilder.ProgressListener() {
                    @Override
                    public void onProgress(final int clipSeq) {
                        // Progress arrives on the io thread that runs the clip builder, so each
                        // value is scheduled onto the main thread before it reaches the view.
                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                            @Override
                            public void call() {
                                view.showClipIndex(clipSeq);
                            }
                        });
                    }
                });
                // matchingSwings runs here on the io thread and reads reportSwings as the last
                // loadVideos left it.
                subscriber.onNext(clipBuilder.buildVideoClips(video, matchingSwings(exercise)));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<VideoClip>>() {
                    @Override
                    public void call(ArrayList<VideoClip> clips) {
                        view.showClips(video, clips);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only prints the stack trace, so the view gets neither clips
                        // nor any notice.
                        throwable.printStackTrace();
                    }
                }));
    }

    private List<Swing> matchingSwings(Exercise exercise) {
        List<Swing> matched = new ArrayList<>();
        // Without a coach comparison video there is no stroke to match, so the result is an empty
        // list.
        if (exercise.getCompareVideoList() == null || exercise.getCompareVideoList().isEmpty()) {
            return matched;
        }
        // Only the first comparison video sets the stroke type and the execution filter, even when
        // the exercise has several.
        CompareVideo compareVideo = exercise.getCompareVideoList().get(0);
        // ExerciseStats, called with both flags true, keeps the swings that count for the
        // exercise. Each of those must then match the coach clip's stroke type and its execution.
        List<Swing> counted = ExerciseStats.extractSwings(ExerciseStats.buildStrokeRecords(exercise, reportSwings), true, true);
        for (Swing swing : counted) {
            if (StrokeTypeUtils.getStrokeType(swing) == compareVideo.getStrokeType()
                    && ExerciseStats.matchesSwingFilter(swing, compareVideo.getExecution())) {
                matched.add(swing);
            }
        }
        return matched;
    }
}
