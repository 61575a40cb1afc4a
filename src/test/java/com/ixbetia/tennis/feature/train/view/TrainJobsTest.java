package com.ixbetia.tennis.feature.train.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.view.WordImageView;
import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.baseapp.data.remote.ExerciseReportFocusResults;
import com.ixbetia.baseapp.net.request.SessionDetailRequest;
import com.ixbetia.bg_task_lib.BgTaskService;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.toolbox.util.UnitUtil;
import com.ixbetia.video_list.FullScreenPlayActivity;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.play.view.SensorKit;
import com.ixbetia.tennis.feature.racket.view.RacketAndSensorActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.ApiRepository;
import unnamed.BleConnectionManager;
import unnamed.ExerciseInfoRepository;
import unnamed.DensityUtil;
import unnamed.ExerciseManager;
import unnamed.VideoUtils;
import unnamed.ExerciseStats;
import unnamed.Navigator;
import unnamed.ProgressState;
import unnamed.TestBackend;
import unnamed.TrainSwingWrapper;
import unnamed.UserSession;
import unnamed.VideoRecorder;

/** Training courses from the train landing page on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    /**
     * A stand-in sensor in range, a player registered on the server and signed in, then what the
     * splash screen does: copy the bundled courses and load them.
     */
    @Before
    public void signInAndLoadCourses() throws Exception {
        SensorKit.signIn();
        TestBackend.signIn();
        TestBackend.loadBundledCourses();
    }

    @After
    public void done() {
        SensorKit.done();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The landing page recommends both bundled courses; its list icon shows all, a row opens one. */
    @Test
    public void findCourse() {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openTrainLand(app);
        TrainLandActivity land = open(TrainLandActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(2, land.mVpRecommendCourse.getAdapter().getCount());

        land.mIvRight.performClick();
        idle();
        AllCoursesActivity all = open(AllCoursesActivity.class, next(land));
        RecyclerView list = (RecyclerView) all.findViewById(R.id.xrecyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent course = next(all);
        assertEquals(1, course.getIntExtra("param_exercise_id", 0));
        open(ViewCourseActivity.class, course);
    }

    /** "Add" downloads the course videos from the server, then "Start" needs a paired sensor. */
    @Test
    public void downloadAndStartCourse() {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openViewCourse(app, 1);
        ViewCourseActivity view = open(ViewCourseActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.ht_add_to_exercises), view.mTvAction.getText().toString());

        view.mTvAction.performClick();
        idle();
        assertEquals(app.getString(R.string.ht_start_exercise), view.mTvAction.getText().toString());
        assertTrue(ExerciseManager.getInstance().areAllFilesPresent(1));
        assertTrue(new ExerciseInfoRepository().findExerciseInfoById(1).getIsAdded());

        // no sensor paired yet: sent to pair one
        view.mTvAction.performClick();
        idle();
        assertEquals(RacketAndSensorActivity.class.getName(), next(view).getComponent().getClassName());

        connectSensor();
        view.mTvAction.performClick();
        idle();
        Intent train = next(view);
        assertEquals(TrainActivity.class.getName(), train.getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    /** Pairs the stand-in sensor with the signed-in user and connects it. */
    private static void connectSensor() {
        User user = UserSession.getInstance().getCurrentUser();
        user.setSensorAddress(SensorKit.address);
        DBManager.getInstance().insertOrReplaceUser(user);
        BleConnectionManager.getInstance().connectSensor(SensorKit.address);
        SensorKit.idle(500);
    }

    /** Adds course 1 from its intro page ("Add" downloads its videos); returns that page. */
    private static ViewCourseActivity addCourse() {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openViewCourse(app, 1);
        ViewCourseActivity course = open(ViewCourseActivity.class, shadowOf(app).getNextStartedActivity());
        course.mTvAction.performClick();
        idle();
        return course;
    }

    /** A downloaded demo video of the course plays full screen; a tap keeps its place and closes. */
    @Test
    public void watchVideoFullScreen() {
        addCourse().finish();
        Navigator.openViewCourse(RuntimeEnvironment.getApplication(), 1);
        ViewCourseActivity course = open(ViewCourseActivity.class, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(course.mTvAction.getBackground()); // its white "Start exercise" on the button's green, not on the light page
        ViewGroup bullets = (ViewGroup) course.findViewById(R.id.ll_bullets);
        View video = ((ViewGroup) bullets.getChildAt(0).findViewById(R.id.ll_media)).getChildAt(0);
        assertEquals(course.getString(R.string.ht_play), ((WordImageView) video).getContentDescription());
        video.performClick();
        Intent intent = next(course);
        String local = ExerciseManager.getInstance().getLocalVideoPath("files/exercise/package_1/bullet_0.mp4");
        assertEquals(local, intent.getStringExtra("video_url"));

        FullScreenPlayActivity play = open(FullScreenPlayActivity.class, intent);
        assertEquals(local, shadowOf((VideoView) play.findViewById(R.id.video_view)).getVideoPath());
        ViewGroup controller = (ViewGroup) play.findViewById(R.id.video_controller);
        ViewGroup bar = (ViewGroup) controller.getChildAt(controller.getChildCount() - 1);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals(1, ProgressState.getInstance().getState());
        assertTrue(play.isFinishing());
    }

    /** A course's videos play from the server: a bullet's before the course is added, its picture's right after "Add". */
    @Test
    public void watchCourseVideosFromTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openViewCourse(app, 1);
        ViewCourseActivity course = open(ViewCourseActivity.class, shadowOf(app).getNextStartedActivity());
        ViewGroup bullets = (ViewGroup) course.findViewById(R.id.ll_bullets);
        ((ViewGroup) bullets.getChildAt(0).findViewById(R.id.ll_media)).getChildAt(0).performClick();
        assertEquals(TestBackend.host() + "files/exercise/package_1/bullet_0.mp4", next(course).getStringExtra("video_url"));

        course.mTvAction.performClick();
        idle();
        course.mIvVideoThumbnail.performClick();
        assertEquals(TestBackend.host() + "files/exercise/package_1/intro.mp4", next(course).getStringExtra("video_url"));
    }

    /** Opens course 1's live training with the sensor connected, once its report is open. */
    private static TrainActivity startTraining() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        connectSensor();
        Navigator.openTrain(app, 1);
        TrainActivity train = open(TrainActivity.class, shadowOf(app).getNextStartedActivity());
        // the report opens once the screen's layout has settled
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ZPApplication.getDaoSession().getExerciseReportDao().count() == 1;
            }
        }));
        return train;
    }

    /** Trains course 1 with two forehands and ends it; returns the report screen's intent. */
    private static Intent trainAndEnd() throws Exception {
        TrainActivity train = startTraining();
        assertEquals(train.getString(R.string.s_sensor), train.mIvRight.getContentDescription());
        long now = System.currentTimeMillis();
        SensorKit.swing(now, SensorKit.packet(1000, 500, 0, 1));
        SensorKit.swing(now + 2000, SensorKit.packet(1200, 600, 0, 1));
        // the stroke types' counts show in one row, not one more row per stroke
        assertEquals(1, ((ViewGroup) train.findViewById(R.id.color_type_cnt)).getChildCount());
        train.mIvEndMatch.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        return next(train);
    }

    /** Films one forehand from the training screen; returns the intent the capture screen ends with. */
    private static Intent filmForehand(TrainActivity train) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        train.findViewById(R.id.iv_capture).performClick();
        idle();
        ExerciseCaptureActivity capture = open(ExerciseCaptureActivity.class, next(train));
        long start = System.currentTimeMillis();
        capture.mIvCapture.performClick();
        idle();
        SensorKit.swing(System.currentTimeMillis(), SensorKit.packet(1000, 500, 0, 1));
        SensorKit.idle(1500);
        Thread.sleep(500);
        // the JVM has no media reader: tell it the recording's length, size and a frame each 2 s
        String path = Uri.parse(VideoRecorder.getInstance(app).getOutputPath()).getPath();
        long length = System.currentTimeMillis() - start;
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16");
        for (long ms = 0; ms < length; ms += 2000) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        capture.mIvCapture.performClick();
        final ShadowActivity shadow = shadowOf(capture);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        }));
        assertTrue(capture.isFinishing());
        return next(capture);
    }

    /** The camera films a forehand; the video is stored with the report and its clip reviewed. */
    @Test
    public void filmWhileTraining() throws Exception {
        Intent review = filmForehand(startTraining());
        assertEquals(TrainReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getParcelableArrayListExtra("param_video_clips").size());
        Video video = ZPApplication.getDaoSession().getVideoDao().loadAll().get(0);
        assertEquals(ZPApplication.getDaoSession().getExerciseReportDao().loadAll().get(0).get_id().longValue(),
                video.getLExerciseReportId());
        assertTrue(new File(Uri.parse(video.getLocalPath()).getPath()).length() > 0);
    }

    /** The report's video list opens the filmed video's review with its forehand clip. */
    @Test
    public void reviewVideoWithCoach() throws Exception {
        TrainReviewActivity review = openReview();
        // the clip strip: the forehand's clip between two placeholders, over the filmed video
        assertEquals(3, review.mRecyclerView.getAdapter().getItemCount());
        // on a 1080x1920 screen the video leaves room for the clip strip and the stroke types under it
        PlayJobsTest.layOut(review);
        assertTrue(review.mVideoView.getHeight() > 0 && review.mRecyclerView.getHeight() > 0);
        assertTrue(review.findViewById(R.id.stroke_types).getHeight() > 0);
        assertEquals(review.getString(R.string.ht_play), ((WordImageView) review.findViewById(R.id.iv_play_btn)).getContentDescription());
        assertEquals(review.getString(R.string.s_close), ((WordImageView) review.findViewById(R.id.iv_top_bar_left)).getContentDescription());
        Video video = ZPApplication.getDaoSession().getVideoDao().loadAll().get(0);
        assertEquals(video.getLocalPath(), shadowOf(review.mVideoView).getVideoPath());
    }

    private static TrainReviewActivity openReview() throws Exception {
        addCourse();
        TrainActivity train = startTraining();
        filmForehand(train);
        train.findViewById(R.id.iv_gallery).performClick();
        idle();
        TrainVideoListActivity videos = open(TrainVideoListActivity.class, next(train));
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.xrecyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(videos.getString(R.string.ht_play), ((WordImageView) list.getChildAt(1).findViewById(R.id.iv_video)).getContentDescription());
        list.getChildAt(1).performClick();
        idle();
        return open(TrainReviewActivity.class, next(videos));
    }

    /** Turning the phone rebuilds the report with its dashboard and video tabs once, not a second pair. */
    @Test
    public void reportSurvivesRotation() throws Exception {
        ActivityController<ExerciseReportActivity> report = Robolectric.buildActivity(ExerciseReportActivity.class, trainAndEnd()).setup().visible();
        idle();
        report.recreate();
        idle();
        assertEquals(2, ((ViewGroup) report.get().findViewById(R.id.fl_frag_container)).getChildCount());
    }

    /** Turning the phone on the report's video list keeps one list, not one more per turn. */
    @Test
    public void videoListSurvivesRotation() throws Exception {
        addCourse();
        TrainActivity train = startTraining();
        train.findViewById(R.id.iv_gallery).performClick();
        idle();
        ActivityController<TrainVideoListActivity> videos = Robolectric.buildActivity(TrainVideoListActivity.class, next(train)).setup().visible();
        videos.recreate();
        idle();
        assertEquals(1, ((ViewGroup) videos.get().findViewById(R.id.fl_frag_container)).getChildCount());
    }

    /** Dragging the strip onto the forehand shows Compare; it opens coach and player side by side, the seek bar moves both. */
    @Test
    public void compareWithCoach() throws Exception {
        TrainReviewActivity review = openReview();
        Video video = ZPApplication.getDaoSession().getVideoDao().loadAll().get(0);
        shadowOf(review.mVideoView).setDuration((int) VideoUtils.getVideoInfo(video.getLocalPath()).getDuration());
        String coach = ExerciseManager.getInstance().getExercise(1).getCompareVideoList().get(0).getPath();
        ShadowMediaMetadataRetriever.addMetadata(coach, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(coach, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(coach, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16");
        ShadowMediaMetadataRetriever.addFrame(coach, 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        review.mRecyclerView.scrollBy(DensityUtil.dpToPx(review, 38), 0);
        idle();
        assertEquals(View.VISIBLE, review.findViewById(R.id.tv_compare).getVisibility());
        review.findViewById(R.id.tv_compare).performClick();
        idle();
        TrainCompareFragment compare = (TrainCompareFragment) review.getFragmentManager().findFragmentByTag("TrainCompareFragment");
        assertTrue(compare.mFramePlayerCoach.getDuration() > 0 && compare.mFramePlayerCapture.getDuration() > 0);
        assertNotNull(((WordImageView) compare.mPlayBtn).getContentDescription());
        // the compare area has room on a phone: the coach's video over the controls down to the camera angles
        PlayJobsTest.layOut(review);
        assertTrue(compare.mFramePlayerCoach.getHeight() > 0 && compare.getView().findViewById(R.id.ll_view_types).getHeight() > 0);
        compare.onProgressChanged(compare.mPlaySeekBar, 50);
        idle();
        assertTrue(compare.mFramePlayerCoach.getCurrentPosition() > 0 && compare.mFramePlayerCapture.getCurrentPosition() > 0);
    }

    /** Forehands made with the sensor are counted, End stores the report, uploads it and opens it. */
    @Test
    public void doExerciseWithSensor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent result = trainAndEnd();
        assertEquals(ExerciseReportActivity.class.getName(), result.getComponent().getClassName());
        ExerciseReport report = ZPApplication.getDaoSession().getExerciseReportDao().loadAll().get(0);
        assertEquals(2, report.getStrokes());
        assertTrue(report.getEndTime() > 0);
        // one "stroke type,time,value" entry per swing for each focus of the course
        ExerciseReportFocusResults focus = new Gson().fromJson(report.getFocusResults(), ExerciseReportFocusResults.class);
        assertEquals(2, focus.getSpeed().split(";").length);
        assertEquals(2, focus.getSpin().split(";").length);

        // BG 4 uploads the finished report; the server's id comes back into it
        Intent upload = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(BgTaskService.class, upload).create().handleIntent();
        long sId = ZPApplication.getDaoSession().getExerciseReportDao().load(report.get_id()).getSId();
        assertTrue(sId > 0);
        assertEquals(2, ApiRepository.getInstance().getSessionDetail(new SessionDetailRequest((int) sId))
                .toBlocking().first().getSession().getStrokes());
    }

    /** The report's dashboard shows average and top speed; a tap replays those strokes. */
    @Test
    public void readExerciseReport() throws Exception {
        ExerciseReportActivity report = open(ExerciseReportActivity.class, trainAndEnd());
        PlayJobsTest.layOut(report);
        assertTrue(report.findViewById(R.id.fl_frag_container).getHeight() > 0);
        ExerciseReport stored = ZPApplication.getDaoSession().getExerciseReportDao().loadAll().get(0);
        List<TrainSwingWrapper> strokes = ExerciseStats.getReportStrokes(stored);
        ViewGroup stats = (ViewGroup) report.findViewById(R.id.ll_vertical_stats_container);
        View topSpeed = stats.getChildAt(0).findViewById(R.id.stats_item_right);
        assertEquals(UnitUtil.formatSpeed(ExerciseStats.getTopFocusValue(strokes, TrainFocusType.SPEED.ordinal())),
                ((TextView) topSpeed.findViewById(R.id.tv_value)).getText().toString());
        // a gap between the speed column and the spin column, so their names do not run together
        assertTrue(topSpeed.getRight() < stats.getChildAt(1).getLeft());

        topSpeed.performClick();
        Intent replay = next(report);
        assertFalse(replay.getBooleanExtra("param_is_track", true));
        TrainActivity train = open(TrainActivity.class, replay);
        assertEquals(TrainFocusType.getDisplayName(train, TrainFocusType.SPEED.ordinal()), train.mTvTitle.getText().toString());
        assertTrue(PlayJobsTest.readable((TextView) train.findViewById(R.id.stats_group).findViewById(R.id.tv_value))); // forehand blue
        assertEquals(train.getString(R.string.s_info), train.mIvRight.getContentDescription());
    }

    /** Quit: leaving a live exercise and confirming drops its report; no report opens. */
    @Test
    public void quitDiscardsExercise() throws Exception {
        TrainActivity train = startTraining();
        SensorKit.swing(System.currentTimeMillis(), SensorKit.packet(1000, 500, 0, 1));
        train.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        assertEquals(0, ZPApplication.getDaoSession().getExerciseReportDao().count());
        assertTrue(train.isFinishing());
        assertNull(shadowOf(train).getNextStartedActivity());
    }

    /** More: "Remove from history" flags the uploaded report removed and queues its removal (BG 5). */
    @Test
    public void removeReportFromHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = trainAndEnd();
        Robolectric.buildIntentService(BgTaskService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        ExerciseReportActivity report = open(ExerciseReportActivity.class, intent);
        report.findViewById(R.id.iv_more).performClick();
        ViewGroup more = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more_dialog_container);
        for (int i = 0; i < more.getChildCount(); i++) {
            View child = more.getChildAt(i);
            if (child instanceof TextView && app.getString(R.string.ht_remove_from_history).equals(((TextView) child).getText().toString())) {
                child.performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm1).performClick();
        idle();
        assertTrue(ZPApplication.getDaoSession().getExerciseReportDao().loadAll().get(0).getRemoved());
        assertTrue(report.isFinishing());
        Robolectric.buildIntentService(BgTaskService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        int sId = (int) ZPApplication.getDaoSession().getExerciseReportDao().loadAll().get(0).getSId();
        assertEquals(404, ApiRepository.getInstance().getSessionDetail(new SessionDetailRequest(sId)).toBlocking().first().getStatus());
    }
}
