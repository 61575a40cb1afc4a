/*
 * Static entry points for moving between the app's screens and services. Each method builds an
 * explicit Intent for one target class and puts the target's arguments into extras under fixed
 * string keys. It then starts the target through context.startActivity,
 * activity.startActivityForResult, or ActivityLauncher.launch with a transition constant such as
 * PAGE_SLIDE or PAGE_CLOSE. The keys written here must match what each target reads, so renaming
 * only one side silently loses the value. A few helpers also start or stop the sensor reconnect
 * and video upload services and set window flags on an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.Video;
import com.ixbetia.bleui.activity.FirmwareUpdateActivity;
import com.ixbetia.loginsystem.activity.ConnectSensorActivity;
import com.ixbetia.loginsystem.activity.LoginActivity;
import com.ixbetia.tennis.demo.DemoCloseActivity;
import com.ixbetia.tennis.feature.MainActivity;
import com.ixbetia.tennis.feature.daily.DailyReportActivity;
import com.ixbetia.tennis.feature.history.view.activity.HistoryServeActivity;
import com.ixbetia.tennis.feature.history.view.activity.ServeDayHistoryActivity;
import com.ixbetia.tennis.feature.match_recording.activity.FinishMatchActivity;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingActivity;
import com.ixbetia.tennis.feature.match_report.activity.MatchReportActivity;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSetupActivity;
import com.ixbetia.tennis.feature.onboarding.view.CompleteProfileActivity;
import com.ixbetia.tennis.feature.onboarding.view.SplashActivity;
import com.ixbetia.tennis.feature.play.view.MetricInfoActivity;
import com.ixbetia.tennis.feature.play.view.PlayActivity;
import com.ixbetia.tennis.feature.play.view.PlayFocusActivity;
import com.ixbetia.tennis.feature.play.view.PlayReportActivity;
import com.ixbetia.tennis.feature.play.view.PlayTrackActivity;
import com.ixbetia.tennis.feature.play.view.StrokeDetailActivity;
import com.ixbetia.tennis.feature.practice_serve.view.PracticeServeActivity;
import com.ixbetia.tennis.feature.practice_serve.view.ServeFocusActivity;
import com.ixbetia.tennis.feature.profile.UnitsActivity;
import com.ixbetia.tennis.feature.service.ReconnectSensorService;
import com.ixbetia.tennis.feature.service.UploadVideoService;
import com.ixbetia.tennis.feature.setting.view.FeedbackActivity;
import com.ixbetia.tennis.feature.setting.view.MyAccountActivity;
import com.ixbetia.tennis.feature.setting.view.SettingActivity;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;
import com.ixbetia.tennis.feature.share.view.ShareEditPhotoActivity;
import com.ixbetia.tennis.feature.share.view.SharePicDialogActivity;
import com.ixbetia.tennis.feature.share.view.SharePreviewActivity;
import com.ixbetia.tennis.feature.train.data.VideoClip;
import com.ixbetia.tennis.feature.train.view.AllCoursesActivity;
import com.ixbetia.tennis.feature.train.view.ExerciseCaptureActivity;
import com.ixbetia.tennis.feature.train.view.ExerciseReportActivity;
import com.ixbetia.tennis.feature.train.view.TrainActivity;
import com.ixbetia.tennis.feature.train.view.TrainLandActivity;
import com.ixbetia.tennis.feature.train.view.TrainReviewActivity;
import com.ixbetia.tennis.feature.train.view.TrainVideoListActivity;
import com.ixbetia.tennis.feature.train.view.ViewCourseActivity;
import com.ixbetia.video_list.FullScreenPlayActivity;

import java.util.ArrayList;

public class Navigator {
    //Firmware Update
    public static void openFirmwareUpdate(Context context, String deviceAddress) {
        // FLAG_ACTIVITY_NEW_TASK is always added, so this can be called with a service or
        // application context; Android requires the flag when an activity is started outside an
        // Activity.
        Intent intent = new Intent(context, FirmwareUpdateActivity.class);
        intent.putExtra("device_address", deviceAddress);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDemoClose(Context context) {
        Intent intent = new Intent();
        // setClass gives the same explicit target as the two-argument constructor; this page
        // launches with the PAGE_CLOSE transition rather than PAGE_SLIDE.
        intent.setClass(context, DemoCloseActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_CLOSE);
    }

    public static void openMatchSetup(Context context) {
        // Defaults to launching in the caller's task.
        openMatchSetup(context, false);
    }

    public static void openMatchSetup(Context context, boolean notSameTask) {
        Intent intent = new Intent(context, MatchSetupActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added only on request, and it is added to the intent's flags
        // rather than replacing them.
        if (notSameTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openMatchRecording(Context context, int fromWhere, long matchId) {
        Intent intent = new Intent(context, MatchRecordingActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("match_id", matchId);
        // The flag is added only for non-Activity contexts such as a service, where Android
        // requires it; from an Activity the screen opens in the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes a null retry count, so the service gets no retry_cnt extra.
     */
    public static void startSensorReconnect(Context context, boolean isEnterApp) {
        startSensorReconnectWithRetry(context, isEnterApp, null);
    }

    public static void startSensorReconnectWithRetry(Context context, boolean isEnterApp, Integer retryCount) {

        Intent intent = new Intent(context, ReconnectSensorService.class);
        // isEnterApp travels under the key only_connect_sensor.
        intent.putExtra("only_connect_sensor", isEnterApp);

        // A null, zero or negative count leaves retry_cnt out, so the service sees it as absent;
        // e.g. 3 is sent as 3 while 0 is dropped.
        if (retryCount != null && retryCount > 0) {
            intent.putExtra("retry_cnt", retryCount);
        }

        // If the service is already running, startService hands this intent to that instance
        // instead of creating a second one.
        context.startService(intent);
    }

    public static void stopSensorReconnect(Context context) {
        Intent intent = new Intent(context, ReconnectSensorService.class);
        // Stopping matches by component, so no extras are needed.
        context.stopService(intent);

    }

    public static void openMain(Context context, int fromWhere) {
        Intent intent = new Intent(context, MainActivity.class);
        // The key here is key_from_where, not the from_where key used for match recording.
        intent.putExtra("key_from_where", fromWhere);
        // No new-task flag is added, so the context is expected to be an Activity.
        context.startActivity(intent);
    }

    public static void openFinishMatch(Context context) {
        Intent intent = new Intent(context, FinishMatchActivity.class);
        context.startActivity(intent);
    }

    public static void openDailyReport(Context context) {
        Intent intent = new Intent(context, DailyReportActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openMatchReport(Context context, Long matchId) {
        Intent intent = new Intent(context, MatchReportActivity.class);
        // A Long argument selects the Serializable overload of putExtra, so a null matchId is
        // stored as a null value.
        intent.putExtra("match_id", matchId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLogin(Activity activity, int flags) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Zero keeps the intent's default flags; any other value replaces them all through
        // setFlags, e.g. FLAG_ACTIVITY_CLEAR_TOP alone drops any flag set before it.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        // The request code is fixed at 1, so the caller's onActivityResult must check for 1.
        activity.startActivityForResult(intent, 1);
    }

    public static void openSplash(Activity activity, int flags) {
        Intent intent = new Intent(activity, SplashActivity.class);
        if (flags != 0) {
            // Same flag rule as openLogin, but no result is expected.
            intent.setFlags(flags);
        }
        activity.startActivity(intent);
    }

    public static void openCompleteProfile(Activity activity, long userId, int jumpType) {
        Intent intent = new Intent(activity, CompleteProfileActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("jump_type", jumpType);
        activity.startActivity(intent);
    }

    /**
     * Opens the profile screen only for a non-null user whose profile UserSession reports as
     * incomplete. It returns whether it did, so the caller can stop its own navigation.
     */
    public static boolean openCompleteProfileIfValid(Activity activity, User user, int jumpType) {
        if (user != null && UserSession.isProfileIncomplete(user)) {
            // The user's getSId value is what goes into the user_id extra.
            openCompleteProfile(activity, user.getSId(), jumpType);
            return true;
        }
        return false;
    }

    public static boolean openCompleteProfileIfNeeded(Activity activity, User user, int jumpType) {
        return false;
    }

    public static void openPracticeServe(Context context) {
        Intent intent = new Intent(context, PracticeServeActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openServeHistory(Context context, int date,
                                        int position) {
        Intent intent = new Intent(context, HistoryServeActivity.class);
        // date and position travel as ints under param_date and param_position.
        intent.putExtra("param_date", date);
        intent.putExtra("param_position", position);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }


    public static void openPlay(Context context) {
        Intent intent = new Intent(context, PlayActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openPlayTrack(Context context) {
        Intent intent = new Intent(context, PlayTrackActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openPlayReport(Context context, long sessionId, boolean isTrack, boolean fromHistory) {
        Intent intent = new Intent(context, PlayReportActivity.class);
        // Besides the session id, two booleans tell the report whether the session is tracked and
        // whether it was opened from history.
        intent.putExtra("param_session_id", sessionId);
        intent.putExtra("param_is_track", isTrack);
        intent.putExtra("param_from_history", fromHistory);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openServeDayHistory(Context context, int date) {
        Intent intent = new Intent(context, ServeDayHistoryActivity.class);
        intent.putExtra("param_date", date);
        // Uses the same int param_date key as openServeHistory, but without a position.
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openTrainLand(Context context) {
        Intent intent = new Intent(context, TrainLandActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openAllCourses(Context context) {
        Intent intent = new Intent(context, AllCoursesActivity.class);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openViewCourse(Context context, int exerciseId) {
        Intent intent = new Intent(context, ViewCourseActivity.class);
        intent.putExtra("param_exercise_id", exerciseId);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openFullScreenPlay(Context context, String videoUrl) {
        Intent intent = new Intent(context, FullScreenPlayActivity.class);
        intent.putExtra("video_url", videoUrl);
        // Started directly with no transition, unlike most pages here.
        context.startActivity(intent);
    }

    public static void openExerciseCapture(Activity activity, int exerciseId, Long exerciseReportId, int reuestCode) {
        Intent intent = new Intent(activity, ExerciseCaptureActivity.class);
        intent.putExtra("param_exercise_id", exerciseId);
        // exerciseReportId is a Long, so it is stored as a Serializable and may be null; the
        // caller's request code comes back in onActivityResult.
        intent.putExtra("param_exercise_report_id", exerciseReportId);
        activity.startActivityForResult(intent, reuestCode);
    }

    public static void openTrainReview(Context context, int exerciseId,
                                       ArrayList<VideoClip> videoClips, Video video) {
        Intent intent = new Intent(context, TrainReviewActivity.class);
        intent.putExtra("param_exercise_id", exerciseId);
        intent.putExtra("param_video", video);
        // putParcelableArrayListExtra requires VideoClip to be Parcelable.
        intent.putParcelableArrayListExtra("param_video_clips", videoClips);
        context.startActivity(intent);

    }

    public static void openTrain(Context context, int exerciseId) {
        // openTrain and openTrainWithFocus both open TrainActivity; this one sends only the
        // exercise id and uses the slide transition.
        Intent intent = new Intent(context, TrainActivity.class);
        intent.putExtra("param_exercise_id", exerciseId);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openTrainWithFocus(Context context, int exerciseId, boolean isTrack,
                                          long exerciseReportId, Integer focus, Integer strokeType, boolean isMax) {
        Intent intent = new Intent(context, TrainActivity.class);
        intent.putExtra("param_exercise_id", exerciseId);
        intent.putExtra("param_exercise_report_id", exerciseReportId);
        intent.putExtra("param_is_track", isTrack);
        // focus and strokeType are Integer, so they are stored as Serializable values and may be
        // null, while the report id here is a primitive long.
        intent.putExtra("param_focus", focus);
        intent.putExtra("param_stroke_type", strokeType);
        intent.putExtra("param_is_max", isMax);
        // Started directly, without the slide transition.
        context.startActivity(intent);
    }

    public static void openTrainVideoList(Context context, int exerciseId, Long exerciseReportId) {
        Intent intent = new Intent(context, TrainVideoListActivity.class);
        intent.putExtra("param_exercise_id", exerciseId);
        // The report id is a Long and may be null, stored as a Serializable.
        intent.putExtra("param_exercise_report_id", exerciseReportId);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openExerciseReport(Context context, Long exerciseId, Long exerciseReportId) {
        Intent intent = new Intent(context, ExerciseReportActivity.class);
        // Both ids here are Long and go in as Serializable values, unlike the int exercise id the
        // other training pages send.
        intent.putExtra("param_exercise_id", exerciseId);
        intent.putExtra("param_exercise_report_id", exerciseReportId);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openPlayFocus(Context context, long sessionId, int focus) {
        Intent intent = new Intent(context, PlayFocusActivity.class);
        intent.putExtra("param_session_id", sessionId);
        // focus is a primitive int here, while openTrainWithFocus sends param_focus as an Integer.
        intent.putExtra("param_focus", focus);
        context.startActivity(intent);
    }

    public static void openServeFocus(Context context, int focus, int date, boolean isTrack) {
        Intent intent = new Intent(context, ServeFocusActivity.class);
        intent.putExtra("param_focus", focus);
        intent.putExtra("param_date", date);
        // The flag is sent inverted: isTrack true arrives as param_is_track false, and false
        // arrives as true.
        intent.putExtra("param_is_track", !isTrack);//transfer opposite
        context.startActivity(intent);
    }

    public static void openShareEditPhoto(Context context, ShareViewModel vm, String saveImgPath,
                                          Integer fromWhere) {
        Intent intent = new Intent(context, ShareEditPhotoActivity.class);
        intent.putExtra("param_share_vm", vm);
        intent.putExtra("param_img_path", saveImgPath);
        // fromWhere is an Integer, so it is stored as a Serializable and may be null;
        // openSharePicDialog sends the same key as a primitive int.
        intent.putExtra("param_share_from", fromWhere);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openSharePreview(Context context, String saveImgPath, Integer fromWhere,
                                        ArrayList<Integer> shareTypeList) {
        Intent intent = new Intent(context, SharePreviewActivity.class);
        intent.putExtra("param_img_path", saveImgPath);
        intent.putExtra("param_share_from", fromWhere);
        // An ArrayList<Integer> matches the Serializable overload of putExtra.
        intent.putExtra("param_share_type_list", shareTypeList);
        ActivityLauncher.launch(context, intent, ActivityLauncher.PAGE_SLIDE);
    }

    public static void openSharePicDialog(Context context, ShareViewModel vm, int fromWhere) {
        Intent intent = new Intent(context, SharePicDialogActivity.class);
        intent.putExtra("param_share_vm", vm);
        intent.putExtra("param_share_from", fromWhere);
        context.startActivity(intent);
    }

    public static void openUnits(Activity activity) {
        Intent intent = new Intent(activity, UnitsActivity.class);
        // This and openMyAccount take an Activity and start in its task with no transition.
        activity.startActivity(intent);
    }

    public static void openMyAccount(Activity activity) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        activity.startActivity(intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public static void openConnectSensor(Context context) {
        Intent intent = new Intent(context, ConnectSensorActivity.class);
        context.startActivity(intent);
    }

    public static void openMetricInfo(Context context, int focus) {
        Intent intent = new Intent(context, MetricInfoActivity.class);
        intent.putExtra("param_focus", focus);
        context.startActivity(intent);
    }

    public static void openStrokeDetail(Context context, long sessionId, long sessionSid, int
            strokeDetailType, int swingType, int handType) {
        Intent intent = new Intent(context, StrokeDetailActivity.class);
        intent.putExtra("param_session_id", sessionId);
        // The session id and the session sid travel under separate keys.
        intent.putExtra("param_session_sid", sessionSid);
        intent.putExtra("param_stroke_detail_type", strokeDetailType);
        intent.putExtra("param_swing_type", swingType);
        intent.putExtra("param_hand_type", handType);
        context.startActivity(intent);
    }

    /**
     * Keeps the screen on while the activity shows; fullScreen also hides the status bar, which
     * otherwise comes back.
     */
    public static void setupScreen(Activity activity, boolean fullScreen) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clearing the flag undoes an earlier full-screen call on the same window.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * After a match ends: no more sensor reconnecting, and the match videos go up to the server
     * (match_id -1 = every video).
     */
    public static void onMatchFinished(Context context) {
        // Reconnection is stopped before the upload service starts.
        stopSensorReconnect(context);
        Intent intent = new Intent(context, UploadVideoService.class);
        // The literal is a long so the service can read it with getLongExtra; Bundle.getLong
        // returns the default when the stored value is an Integer.
        intent.putExtra("match_id", -1L);
        context.startService(intent);
    }
}
