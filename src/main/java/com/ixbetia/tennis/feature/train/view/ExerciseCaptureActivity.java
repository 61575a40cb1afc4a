/*
 * Links the capture screen to ExerciseVideoPresenter. Taps flip the recording flag and timer, each
 * SensorDataEvent swing goes to the presenter, and the presenter calls back through the
 * VideoListView methods in order: saving starts (showVideoType), the video is saved (showVideo),
 * clips are cut (showVideoIndex), and the review opens (showVideoWithClips). exercise and
 * presenter are set together in onCreate, and only when the exercise is found.
 */
package com.ixbetia.tennis.feature.train.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.data.VideoClip;
import com.meg7.widget.CircleImageView;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import unnamed.ExerciseManager;
import unnamed.ExerciseVideoPresenter;
import unnamed.Navigator;
import unnamed.RecordingSessions;
import unnamed.SensorDataEvent;
import unnamed.SwingReportContracts;
import unnamed.VideoPaths;

/**
 * Films a training exercise (extras "param_exercise_id", "param_exercise_report_id"): the capture
 * button starts and stops recording, swings from the sensor meanwhile are kept with the video,
 * then the clips of the matching swings are cut and shown in the review screen. The result
 * carries the video's thumbnail ("param_video_thumbnail").
 */
public class ExerciseCaptureActivity extends BaseActivity implements SwingReportContracts.VideoListView {

    SurfaceView mSurfaceView;
    Chronometer mTimer;
    ImageView mIvSetting;
    ImageView mIvSensor;
    ImageView mIvCapture;
    ImageView mIvRedPoint;
    RelativeLayout mRlRightPanel;
    CircleImageView mIvCloseBg;
    CircleImageView mIvClose;
    CircleImageView mIvSensorBg;
    ImageView mIvLoading;
    RelativeLayout mRlProcessing;
    FontTextView mTvProcessing;
    SectorProgressView mSectorProgressView;

    private Exercise exercise;
    private ExerciseVideoPresenter presenter;
    private boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the lookup gives null, the screen closes before any layout, presenter or event-bus
        // registration.
        exercise = ExerciseManager.getInstance().getExercise(getIntent().getIntExtra("param_exercise_id", 0));
        if (exercise == null) {
            finish();
            return;
        }
        // Read as a boxed Long so that a missing extra shows up as null; it then becomes 0 for the
        // presenter.
        Long reportId = (Long) getIntent().getSerializableExtra("param_exercise_report_id");
        setContentView(R.layout.activity_exercise_capture);
        unbinder = ButterKnife.bind(this);
        mRlProcessing.setVisibility(View.GONE);
        mIvRedPoint.setVisibility(View.INVISIBLE);
        presenter = new ExerciseVideoPresenter(this, reportId != null ? reportId : 0L);
        // Registered last, so swing events arrive only once presenter and exercise are set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // presenter is null only when onCreate returned early, and then the bus was never
        // registered, so both calls are skipped.
        if (presenter != null) {
            EventBus.getDefault().unregister(this);
            presenter.stop();
        }
        super.onDestroy();
    }

    /** A swing recorded by the sensor; kept only while filming. */
    public void onEventMainThread(SensorDataEvent event) {
        presenter.addSwing(event.id, exercise);
    }

    /**
     * The first tap starts the presenter and a timer from zero. The second tap stops both and
     * disables the capture button, which is not re-enabled here because the screen finishes once
     * the clips are shown.
     */
    void onCapture() {
        if (!recording) {
            recording = true;
            presenter.startRecording();
            mTimer.setBase(SystemClock.elapsedRealtime());
            mTimer.start();
            mIvRedPoint.setVisibility(View.VISIBLE);
        } else {
            recording = false;
            mTimer.stop();
            mIvRedPoint.setVisibility(View.INVISIBLE);
            mIvCapture.setEnabled(false);
            presenter.stopRecording();
        }
    }

    void onClose() {
        // A running recording is stopped before finishing, so the presenter is not left recording.
        if (recording) {
            recording = false;
            mTimer.stop();
            presenter.stopRecording();
        }
        finish();
    }

    void onSetting() {
        mRlRightPanel.setVisibility(mRlRightPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Left empty because the presenter is built in onCreate, not handed in.
     */
    @Override
    public void setPresenter(SwingReportContracts.VideoListPresenter presenter) {
    }

    /** Recording stopped; the video is being saved. */
    @Override
    public void showVideoType(RecordingSessions.AnalyzeParams params) {
        mRlProcessing.setVisibility(View.VISIBLE);
    }

    /** The video is saved: it becomes the result, and its clips are cut. */
    @Override
    public void showVideo(Video video) {
        Intent data = new Intent();
        // The thumbnail path is keyed by the video's client creation time. The result is set
        // before clipping starts and stays in place when the screen finishes later.
        data.putExtra("param_video_thumbnail", VideoPaths.getLargeImagePath(this, video.getClientCreatedTime()));
        setResult(Activity.RESULT_OK, data);
        presenter.generateClips(video, exercise);
    }

    @Override
    public void showVideoIndex(int index) {
        mTvProcessing.setText(String.valueOf(index));
    }

    @Override
    public void showVideoWithClips(ArrayList<VideoClip> clips, Video video) {
        // This is the last step: the overlay is hidden, the review opens with the clips, and this
        // screen finishes so Back skips it.
        mRlProcessing.setVisibility(View.GONE);
        Navigator.openTrainReview(this, exercise.getId(), clips, video);
        finish();
    }
}
