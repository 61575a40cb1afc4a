/*
 * Shows the videos recorded for one exercise report and opens a review screen for a chosen video.
 * The report and exercise ids arrive in the arguments. onCreate looks up the exercise, and
 * onViewCreated asks ExerciseClipPresenter for the report's videos. The presenter answers through
 * showVideos and, after a click, through showClips. While the list is shown, the fragment measures
 * visible time and sends it to Analytics in seconds.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.history.view.NoHistoryItemView;
import com.ixbetia.tennis.feature.history.view.fragment.BaseHistoryRecyclerFragment;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.VideoClip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExerciseVideoFragment extends BaseHistoryRecyclerFragment implements
        RecyclerAdapter.ItemListener, SwingReportContracts.VideoClipView {

    private static final String TAG = ExerciseVideoFragment.class.getSimpleName();

    private static final String PARAM_EXERCISE_ID = "param_exercise_id";
    private static final String PARAM_EXERCISE_REPORT_ID = "param_exercise_report_id";

    private Exercise exercise;
    private ExerciseClipPresenter presenter;
    /**
     * Kept so clicks and showVideos can reach the adapter directly; set in createAdapter.
     */
    private TrainVideoAdapter adapter2;
    /**
     * Wall-clock millis when the list last became visible; 0 means timing never started.
     */
    private long visibleStartTime;
    private long reportId;

    public static ExerciseVideoFragment newInstance(long reportId, long exerciseId) {
        ExerciseVideoFragment fragment = new ExerciseVideoFragment();
        Bundle args = new Bundle();
        args.putLong(PARAM_EXERCISE_REPORT_ID, reportId);
        args.putLong(PARAM_EXERCISE_ID, exerciseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        reportId = args.getLong(PARAM_EXERCISE_REPORT_ID);
        long exerciseId = args.getLong(PARAM_EXERCISE_ID);
        // The long id is narrowed to int for the lookup.
        exercise = ExerciseManager.getInstance().getExercise((int) exerciseId);

        presenter = new ExerciseClipPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Timing starts when the view is created and stops in onDestroyView or when the fragment
        // is hidden.
        trackViewDuration(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trackViewDuration(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists, so the result can populate the adapter.
        presenter.loadVideos(reportId);
    }

    @Override
    protected RecyclerAdapter createAdapter() {
        HashMap<Integer, Integer> layoutIds = new HashMap<>();
        HashMap<Integer, View> holderMap = new HashMap<>();
        layoutIds.put(1, R.layout.item_train_video);
        // Key 1 picks the video item layout, and key 0 maps to a prebuilt empty-state view.
        holderMap.put(0, new NoHistoryItemView(getActivity(), 4));

        adapter2 = new TrainVideoAdapter(getActivity(), new ArrayList<Video>(), layoutIds, holderMap);
        adapter2.setItemListener(this);

        return adapter2;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected SpacingDecoration createItemDecoration() {
        final int spacing = DensityUtil.dpToPx(getActivity(), 9);
        return new SpacingDecoration(getActivity(), new Rect(spacing, spacing, spacing, spacing));
    }

    @Override
    public void onItemClick(View v, int pos) {
        Logger.i(TAG, "onItemClick position=%d", pos);

        // Click positions are one above adapter indexes. getItem can return null, and then the
        // click does nothing.
        Video video = adapter2.getItem(pos - 1);
        if (video != null) {
            presenter.onVideoSelected(video, exercise);
        }
    }

    //********************** for Presenter ***********************//

    @Override
    public void setPresenter(SwingReportContracts.VideoClipPresenter presenter) {

    }

    @Override
    public void showVideos(List<Video> videos) {
        // null or empty input goes through clearData; otherwise the adapter is cleared before the
        // new list is set.
        if (videos == null || videos.size() == 0) {
            clearData();
        } else {
            adapter2.clear();
            adapter2.setData(videos);
        }
    }

    @Override
    public void showClipIndex(int index) {

    }

    @Override
    public void showClips(Video video, ArrayList<VideoClip> clips) {
        Navigator.openTrainReview(getActivity(), exercise.getId(), clips, video);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i(TAG, "onHiddenChanged, hidden=%b", hidden);
        // Showing restarts the timer; hiding reports the time since the last start.
        trackViewDuration(!hidden);
    }

    /**
     * A stop call reports only if a start was recorded. For example, a start at 10,000 ms and a
     * stop at 75,500 ms sends 65, since the conversion to seconds drops the fraction. The start
     * time is kept after reporting, so a later stop without a new start measures from the same
     * start.
     */
    private void trackViewDuration(boolean start) {
        if (start) {
            visibleStartTime = System.currentTimeMillis();
        } else if (visibleStartTime != 0) {
            Analytics.track("time.exercise_report_video", "z_duration",
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - visibleStartTime));
        }
    }
}
