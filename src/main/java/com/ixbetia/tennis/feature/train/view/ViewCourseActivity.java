/*
 * Shows the intro page for one exercise and lets the user add it, download it and start it. The
 * exercise is looked up by the id in the launching intent and turned into a course detail, which
 * fills the thumbnail and the content list. ExerciseIntroPresenter reports state back through the
 * PlaybackView callbacks, which redraw the single action button and set canStart. canStart decides
 * whether the next tap on the button asks for a readiness check or for a download. A page-view
 * event is logged on create, and the time spent on the page is logged on destroy.
 */
package com.ixbetia.tennis.feature.train.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.Exercise;
import com.ixbetia.tennis.feature.train.view.widget.CourseContentView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.CourseDetailViewModel;
import unnamed.ExerciseIntroPresenter;
import unnamed.ExerciseManager;
import unnamed.ExerciseStats;
import unnamed.ImageLoader;
import unnamed.BleConnectionManager;
import unnamed.Navigator;
import unnamed.RacketNavigator;
import unnamed.SensorStatusHelper;
import unnamed.SwingReportContracts;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class ViewCourseActivity extends BaseActivity implements SwingReportContracts.PlaybackView {

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;
    @BindView(R.id.iv_video_thumbnail)
    ImageView mIvVideoThumbnail;
    @BindView(R.id.iv_video_play)
    ImageView mIvPlay;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.tv_action)
    FontTextView mTvAction;

    /**
     * Built from exercise in onCreate and read by the thumbnail, the content list and the
     * thumbnail tap, so it must be set before any of them run.
     */
    private CourseDetailViewModel courseDetail;
    private Exercise exercise;
    /**
     * Starts false, so a tap that comes before any presenter callback asks for a download.
     * showEnded and showPlaying(true) set it to true; showPlaying(false) and showControls(false)
     * clear it.
     */
    private boolean canStart;
    private ExerciseIntroPresenter presenter;
    private long startTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exercise);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra gives 0. The looked-up exercise is dereferenced below without a null
        // check, so the id must resolve to an exercise.
        int id = intent.getIntExtra("param_exercise_id", 0);
        exercise = ExerciseManager.getInstance().getExercise(id);
        courseDetail = ExerciseStats.toExerciseDetail(exercise);

        // The setup steps need courseDetail, so they must run after it is assigned.
        setupTopBar();
        setupContentView();
        loadThumbnail();
        // Only exercises whose type is 1 show the action button, so the callbacks that restyle it
        // have no visible effect for other types.
        if (exercise.getType() == 1) {
            mTvAction.setVisibility(View.VISIBLE);
        } else {
            mTvAction.setVisibility(View.GONE);
        }

        // The presenter is created after the views are bound, because its callbacks write to
        // mTvAction.
        presenter = new ExerciseIntroPresenter(this);
        presenter.start();
        presenter.loadExerciseState(exercise.getId());

        Analytics.logEvent("view.exercise_intro_page");
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
        // The elapsed milliseconds are truncated to whole seconds, so 65,900 ms is logged as 65.
        Analytics.logEventWithParams("time.exercise_intro_page",
                "z_duration", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()- startTimeMillis));
    }

    private void loadThumbnail() {
        ImageLoader.loadImage(this, mIvVideoThumbnail, courseDetail.getCourse().getThumbnailUrl(), false);
    }

    private void setupContentView() {
        CourseContentView contentView = new CourseContentView(this);
        mRlContainer.addView(contentView);
        // addView gives the child RelativeLayout default params, so getLayoutParams returns an
        // object of that type only after the view is added.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_video_thumbnail);
        contentView.setLayoutParams(layoutParams);
        contentView.setOnContentClickListener(new CourseContentView.OnContentClickListener() {
            @Override
            public void onContentClick(int adapterSectionIndex, int adapterIndex, CourseDetailViewModel viewModel) {
                // The first index picks a bullet and the second picks a video within that bullet.
                // An empty url leaves the tap with no effect.
                String url = viewModel.getBullets().get(adapterSectionIndex).getVideos().get(adapterIndex);
                if (!TextUtils.isEmpty(url)) {
                    Navigator.openFullScreenPlay(ViewCourseActivity.this, ExerciseIntroPresenter.toPlayablePath(url));
                }
            }
        });

        contentView.setDetail(courseDetail);
    }

    protected void setupTopBar() {
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.topnav_back);
        ((View) mIvLeft.getParent().getParent()).setBackgroundResource(R.drawable.transparent);
        mTvTitle.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_video_thumbnail)
    public void onVideoClick() {
        Navigator.openFullScreenPlay(this, ExerciseIntroPresenter.toPlayablePath(courseDetail.getDescription()));
    }

    @OnClick(R.id.tv_action)
    public void onActionClick() {
        // The same button either checks readiness or downloads, depending on the last state the
        // presenter reported.
        if (canStart) {
            presenter.checkExerciseReady(exercise);
        } else {
            presenter.downloadExercise(exercise);
        }
    }

    /**
     * Runs only when showControls(true) arrives, and checks in order. If the user's sensor address
     * is not known to the BLE manager, it shows a toast and opens the racket and sensor screen. If
     * the sensor is unavailable, it only shows a toast. Otherwise it logs the start, opens
     * training and finishes this page, so pressing back does not return here.
     */
    private void checkAndStartExercise() {
        String sensorAddress = UserSession.getInstance().getCurrentUser().getSensorAddress();
        if (!BleConnectionManager.getInstance().isKnownAddress(sensorAddress)) {
            ToastUtil.show(getApplicationContext(), SensorStatusHelper.getSensorNotPairedMessage());
            RacketNavigator.startRacketAndSensorActivity(this);
        } else if (SensorStatusHelper.isSensorUnavailable()) {
            ToastUtil.show(getApplicationContext(), SensorStatusHelper.getSensorUnavailableMessage());
        } else {
            Analytics.logEventWithParams("event.exercise_start", "z_exercise_name", exercise.getExerciseName(), "z_exercise_server_id", exercise.getId());
            Navigator.openTrain(this, exercise.getId());
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(SwingReportContracts.PlaybackPresenter presenter) {

    }

    @Override
    public void showPosition(int percent) {
        // Clamps the percent to 0..100, so -5 shows 0, 130 shows 100, and 42 appends "(42%)" to
        // the downloading text.
        int progress = percent < 0 ? 0 : percent;
        progress = progress < 100 ? progress : 100;
        // The button stays disabled while progress is shown, so taps during a download are
        // ignored.
        mTvAction.setEnabled(false);
        String text = getResources().getString(R.string.str_common_downloading) + String.format(Locale.getDefault(), "(%d%%)", progress);
        mTvAction.setText(text);
        mTvAction.setTextColor(getResources().getColor(R.color.res_text)); // on the disabled button's light grey
    }

    @Override
    public void showEnded() {
        // Re-enables the button and sets canStart, so the next tap goes to the readiness check
        // instead of a download.
        mTvAction.setAlpha(1);
        mTvAction.setEnabled(true);
        canStart = true;
        mTvAction.setText(R.string.ht_start_exercise);
        mTvAction.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void showPlaying(boolean needStart) {
        canStart = needStart;
        if (canStart) {
            showEnded();
        } else {
            showAddState();
        }
    }

    @Override
    public void showPlayingAt(boolean success, int reason) {
        if (success) {
            presenter.addExercise(exercise);
        } else {
            switch (reason) {
                case 1:
                    ToastUtil.show(this, getString(R.string.s_network_error), null);
                    break;
                case 3:
                    ToastUtil.show(this, getString(R.string.s_save_error_no_permission), null);
                    break;
                default:
                    ToastUtil.show(this, getString(R.string.s_save_error_no_storage), null);
                    break;
            }
            presenter.loadExerciseState(exercise.getId());
        }
    }

    @Override
    public void showControls(boolean visibility) {
        if (visibility) {
            checkAndStartExercise();
        } else {
            canStart = false;
            presenter.downloadExercise(exercise);
        }
    }

    @Override
    public int getPageId() {
        // Fixed page id 10001 (PAGE_SLIDE) for this view.
        return PAGE_SLIDE;
    }

    private void showAddState() {
        mTvAction.setAlpha(1);
        mTvAction.setEnabled(true);
        mTvAction.setText(R.string.ht_add_to_exercises);
        // The layout gives the button this background too, so a course opened already added reads.
        mTvAction.setBackgroundResource(R.drawable.selector_grey_theme_rect);
        mTvAction.setTextColor(getResources().getColor(R.color.white));
    }
}
