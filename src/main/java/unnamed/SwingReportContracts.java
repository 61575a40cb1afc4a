/*
 * Groups the view and presenter interfaces for the exercise detail, exercise list, lesson list,
 * exercise report, video list, video clip and playback screens. Each view extends BaseView typed
 * with its paired presenter, and each presenter extends BasePresenter, so one view and one
 * presenter make up a screen. View methods take data to display; presenter methods are on-prefixed
 * callbacks for selection, refresh and loaded data.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.VideoClip;

import java.util.ArrayList;
import java.util.List;

public interface SwingReportContracts {

    /**
     * Offers two ways to show exercise content: one item with a position string and first/last
     * flags, or a list of items with a score and the same flags.
     */
    interface ExerciseDetailView extends BaseView<ExerciseDetailPresenter> {
        void showExerciseItem(TrainSwingWrapper item, String position, boolean isFirst, boolean isLast, int reportType);

        void showExercise(ExerciseReport report);

        void showReportDetail(ExerciseReport report);

        void showTitle(String title);

        void showExerciseItems(List<TrainSwingWrapper> items, int score, boolean isFirst, boolean isLast);

        void showProgress(float v);
    }

    /**
     * Declares both selection, toggle and refresh callbacks and load callbacks for an id, an
     * exercise and a report, so an implementation is called from the view and from data loading.
     */
    interface ExerciseDetailPresenter extends BasePresenter {
        void onSelectionChanged(int pos, boolean enabled);

        void onItemToggled(int pos, boolean isCollected);

        void onIdLoaded(long id);

        void onExerciseLoaded(Exercise exercise);

        void onReportLoaded(ExerciseReport report);

        void onRefresh();

        /**
         * Takes an index plus current and full values as separate ints.
         */
        void onScoreChanged(int index, int current, int full);

        void onReportChanged(ExerciseReport report);

        void onLoad();
    }

    interface ExerciseListView extends BaseView<ExerciseListPresenter> {
        void showProgress(float v);

        void showExercises(List<TrainSwingWrapper> items, String title, boolean isFirst, boolean isLast, int swingSize);

        void showExercise(ExerciseReport report);
    }

    /**
     * Declares no methods beyond BasePresenter; it serves as the type parameter for
     * ExerciseListView.
     */
    interface ExerciseListPresenter extends BasePresenter {
    }


    /**
     * Lessons can be replaced, replaced together with a Y position, or appended at a position.
     */
    interface LessonListView extends BaseView<LessonListPresenter> {
        void showLessons(List<RecommendCourse> courseList);

        void showLessonsAt(List<RecommendCourse> courseList, int positionY);

        void appendLessons(List<RecommendCourse> courseList, int position);
    }


    interface LessonListPresenter extends BasePresenter {
        void onLessonSelected(int pos);

        /**
         * Takes a single boolean flag with each refresh callback.
         */
        void onRefreshed(boolean refresh);
    }

    /**
     * Like the other empty presenters here, it only fixes the type that its view is bound to.
     */
    interface ExerciseReportPresenter extends BasePresenter {
    }

    interface ExerciseReportView extends BaseView<ExerciseReportPresenter> {
        void showReport(ExerciseReport report);

        void showLoading();

        void hideLoading();

        void showEmpty();
    }

    interface VideoListPresenter extends BasePresenter {
    }

    interface VideoListView extends BaseView<VideoListPresenter> {
        void showVideo(Video data);

        void showVideoType(RecordingSessions.AnalyzeParams params);

        void showVideoIndex(int index);

        /**
         * Clips are passed as an ArrayList, unlike the List parameters elsewhere, so callers must
         * supply that concrete type.
         */
        void showVideoWithClips(ArrayList<VideoClip> clips, Video v);
    }

    interface VideoClipPresenter extends BasePresenter {
    }

    interface VideoClipView extends BaseView<VideoClipPresenter> {
        void showVideos(List<Video> ve);

        /**
         * Takes the owning video together with its clips, again as an ArrayList.
         */
        void showClips(Video v, ArrayList<VideoClip> clips);

        void showClipIndex(int pos);
    }

    interface PlaybackPresenter extends BasePresenter {
    }

    interface PlaybackView extends BaseView<PlaybackPresenter> {
        void showEnded();

        void showPlaying(boolean playing);

        /**
         * Combines the playing flag with an int, separate from showPosition, which takes only the
         * int.
         */
        void showPlayingAt(boolean playing, int t);

        void showPosition(int position);

        void showControls(boolean on);
    }
}
