package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import com.ixbetia.tennis.feature.train.data.Bullet;
import com.ixbetia.tennis.feature.train.data.CompareVideo;
import com.ixbetia.tennis.feature.train.data.Exercise;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The course intro's action button: an exercise is added to the user's exercises once its videos
 * (intro, bullet points, coach comparisons) are downloaded; an added one can be started when all
 * its files are present. Download progress goes to showPosition, the outcome to showPlayingAt
 * (the FileDownloader code: 1 network, 3 storage folder, other storage).
 */
public class ExerciseIntroPresenter implements SwingReportContracts.PlaybackPresenter {

    private final SwingReportContracts.PlaybackView view;
    private final ExerciseInfoRepository exerciseInfoStore = new ExerciseInfoRepository();
    private Subscription download;
    private Subscription adding;

    public ExerciseIntroPresenter(SwingReportContracts.PlaybackView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        if (download != null) {
            download.unsubscribe();
            download = null;
        }
        if (adding != null) {
            adding.unsubscribe();
            adding = null;
        }
    }

    /**
     * Tells the view whether the exercise is added (start) or not (add).
     */
    public void loadExerciseState(long exerciseId) {
        ExerciseInfo info = exerciseInfoStore.findExerciseInfoById(exerciseId);
        view.showPlaying(info != null && info.getIsAdded());
    }

    public void checkExerciseReady(Exercise exercise) {
        view.showControls(ExerciseManager.getInstance().areAllFilesPresent(exercise.getId()));
    }

    public void downloadExercise(final Exercise exercise) {
        stop();
        view.showPosition(0);
        download = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                List<String> urls = getVideoUrls(ExerciseManager.getInstance().loadExercise(exercise.getId(), false));
                int code = 0;
                for (int i = 0; i < urls.size() && code == 0 && !subscriber.isUnsubscribed(); i++) {
                    final int done = i;
                    final int total = urls.size();
                    File dest = new File(ExerciseManager.getInstance().getLocalVideoPath(urls.get(i)));
                    code = new FileDownloader(new FileDownloader.DownloadListener() {
                        @Override
                        public void onProgress(float progress) {
                            subscriber.onNext((int) ((done * 100 + progress) / total));
                        }
                    }).downloadFile(dest.getParent(), toDownloadUrl(urls.get(i)), dest.getName());
                }
                // the outcome is sent as a negative number after the progress values
                subscriber.onNext(-1 - code);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer value) {
                        if (value >= 0) {
                            view.showPosition(value);
                        } else {
                            int code = -1 - value;
                            view.showPlayingAt(code == 0, code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showPlayingAt(false, 4);
                    }
                });
    }

    public void addExercise(Exercise exercise) {
        // getExerciseInfo makes the row first when the exercise has none yet
        adding = exerciseInfoStore.getExerciseInfo(exercise.getId()).flatMap(new Func1<ExerciseInfo, Observable<ExerciseInfo>>() {
            @Override
            public Observable<ExerciseInfo> call(ExerciseInfo info) {
                info.setIsAdded(true);
                return exerciseInfoStore.updateExerciseInfo(info);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ExerciseInfo>() {
            @Override
            public void call(ExerciseInfo exerciseInfo) {
                view.showEnded();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.showPlayingAt(false, 3);
            }
        });
    }

    /** A course video to play: a local file (an added course's) as it is, else its address on the host. */
    public static String toPlayablePath(String path) {
        return new File(path).isAbsolute() ? path : toDownloadUrl(path);
    }

    /** Course files may be named relative to the app's host; a full URL stays as it is. */
    private static String toDownloadUrl(String url) {
        try {
            return new URL(new URL(AppConfig.getInstance().getHostUrl()), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    private static List<String> getVideoUrls(Exercise exercise) {
        List<String> urls = new ArrayList<>();
        urls.add(exercise.getIntroVideoUrl());
        for (Bullet bullet : exercise.getBullets()) {
            urls.addAll(bullet.getVideos());
        }
        for (CompareVideo video : exercise.getCompareVideoList()) {
            urls.add(video.getPath());
        }
        return urls;
    }
}
