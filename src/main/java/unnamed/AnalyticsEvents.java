/*
 * Turns app events and user data into analytics calls sent through AnalyticsTracker.
 * setUserProfile reads the cached user from UserSession, along with PreferenceStore values,
 * AppInfoHelper and DeviceIdentifier, and writes them as profile and global properties once
 * tracking is enabled. Each track* method builds a JSONObject of event properties, sends it under
 * a fixed event name, and sometimes bumps a profile counter. Private helpers turn numeric codes,
 * share lists and package names into the readable labels stored with events.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.User;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AnalyticsEvents {
    private static String TAG = AnalyticsEvents.class.getSimpleName();

    /**
     * Hands the application context, the on/off flag and the channel to AnalyticsTracker.init;
     * setUserProfile later checks AnalyticsTracker.isEnabled before it sends anything.
     */
    public static void setTrackingEnabled(boolean enable, String channel) {
        AnalyticsTracker.init(ZPApplication.getContext(), enable, channel);
    }

    /**
     * The analytics identity is the current user's server id as a string; there is no null check
     * here, so a current user must exist when this runs.
     */
    public static void identifyUser() {
        AnalyticsTracker.identify(String.valueOf(UserSession.getInstance().getCurrentUser().getSId()));
    }

    /**
     * Does nothing unless tracking is enabled and UserSession has a current user; identifyUser
     * runs first so the properties that follow are set after the identity is set.
     */
    public static void setUserProfile() {
        if (AnalyticsTracker.isEnabled()) {
            if (UserSession.getInstance().getCurrentUser() != null) {
                identifyUser();
                User user = UserSession.getInstance().getCurrentUser();
                trackUserProfile(user);

                // Channel and build are sent twice: as profile properties here and as global
                // properties through setProperty further down.
                String androidChannel = AppInfoHelper.getChannel(ZPApplication.getContext());
                AnalyticsTracker.setProfileProperty("z_user_android_channel", androidChannel);

                String androidBuildVersion = AppInfoHelper.getBuildVersion(ZPApplication.getContext());
                AnalyticsTracker.setProfileProperty("z_user_android_build", androidBuildVersion);

                AnalyticsTracker.setProfileProperty("z_user_login_type", getLoginTypeName(user.getLoginFromType()));

                // Falls back to false when the preference has never been written.
                AnalyticsTracker.setProfileProperty("z_user_has_connected_sensor", PreferenceStore.getInstance().getBoolean(R.string.pref_is_connected_sensor, false));

                // The first-use time is stored in milliseconds and is sent both as a formatted
                // date and as the raw millisecond value.
                long firstTime = PreferenceStore.getInstance().getLong(R.string.pref_first_use_app_time);
                AnalyticsTracker.setStringProperty("z_user_first_app_use_date", AnalyticsTracker.formatDate(firstTime));
                AnalyticsTracker.setLongProperty("z_user_first_app_use_date_ms", firstTime);

                AnalyticsTracker.setProperty("z_user_android_channel", androidChannel);
                AnalyticsTracker.setProperty("z_user_android_build", androidBuildVersion);
                // The vendor build number is added only when DeviceIdentifier reports that vendor,
                // while the generic build number below is sent on every device.
                if (DeviceIdentifier.isHuawei()) {
                    AnalyticsTracker.setProfileProperty("z_huawei_build_number", DeviceIdentifier.getHuaweiBuildNumber());
                    AnalyticsTracker.setProperty("z_huawei_build_number", DeviceIdentifier.getHuaweiBuildNumber());
                }
                AnalyticsTracker.setProfileProperty("z_device_build_number", DeviceIdentifier.getBuildNumber());
                AnalyticsTracker.setProperty("z_device_build_number", DeviceIdentifier.getBuildNumber());
            }
        }
    }

    /**
     * Codes stored on the user (gender, handedness, mount type) go through the label helpers
     * below. Birth year is derived from age, the role is always "Player", and the phone number is
     * reduced to whether it is present.
     */
    private static void trackUserProfile(User user) {
        AnalyticsTracker.setProfileProperty("z_user_name", user.getFirstLastNameInstead());
        AnalyticsTracker.setProfileProperty("z_user_gender", getGenderName(user.getGender()));
        AnalyticsTracker.setProfileProperty("z_user_language", getLanguageName());
        AnalyticsTracker.setProfileProperty("z_user_birth_year", DateUtil.getBirthYear(user.getAge()));
        AnalyticsTracker.setProfileProperty("$first_name", user.getFirstName());
        AnalyticsTracker.setProfileProperty("$last_name", user.getLastName());
        AnalyticsTracker.setProfileProperty("$email",user.getEmail());
        AnalyticsTracker.setProfileProperty("z_user_handed", getHandedName(user.getHanded()));
        AnalyticsTracker.setProfileProperty("z_user_mount_type", getMountTypeName(user.getMountType()));
        AnalyticsTracker.setProfileProperty("z_user_id", user.getSId());
        AnalyticsTracker.setProfileProperty("z_user_role", "Player");
        AnalyticsTracker.setProfileProperty("z_user_has_phone_number", Boolean.valueOf(!TextUtils.isEmpty(user.getPhoneNumber())));
    }

    /**
     * Sends the open event, then adds one to the profile's running use count.
     */
    public static void trackAppOpened() {
        AnalyticsTracker.trackEvent("event.app_opened");
        AnalyticsTracker.incrementProfileProperty("z_user_total_uses");
    }

    /**
     * Switches the profile identity to userId before incrementing the stroke counter, then calls
     * identifyUser to set the identity back to the current user. This keeps the increment on
     * userId's profile.
     */
    public static void trackSwing(long userId) {
        Logger.logFormat(TAG, "trackSwing userId=%d, totalStroke++", userId);
        AnalyticsTracker.getInstance().getUserProfile().identify(String.valueOf(userId));
        AnalyticsTracker.incrementProfileProperty("z_user_total_strokes");
        identifyUser();
    }

    /**
     * Codes 2, 3 and 4 map to named login types; any other code, including 0 and 1, is reported as
     * "Email".
     */
    private static String getLoginTypeName(int type) {
        String typeStr;
        switch (type) {
            case 2:
                typeStr = "Phone Number";
                break;
            case 3:
                typeStr = "Facebook";
                break;
            case 4:
                typeStr = "WeChat";
                break;
            default:
                typeStr = "Email";
                break;
        }
        return typeStr;
    }

    /**
     * Only code 1 gives "Female"; every other value, 0 included, gives "Male".
     */
    private static String getGenderName(int gender) {
        return gender == 1 ? "Female" : "Male";
    }

    /**
     * Only code 1 gives "Left"; every other value gives "Right".
     */
    public static String getHandedName(int handed) {
        return handed == 1 ? "Left" : "Right";
    }

    /**
     * Codes 1 to 4 have names; any other code gives an empty string.
     */
    public static String getMountTypeName(int mountType) {
        String name = "";
        switch (mountType) {
            case 1:
                name = "Flex";
                break;
            case 2:
                name = "Pro";
                break;
            case 3:
                name = "Insert";
                break;
            case 4:
                name = "Head";
                break;
        }
        return name;
    }

    /**
     * Uppercases the default locale's toString, so an en_US locale is reported as "EN_US".
     */
    private static String getLanguageName() {
        return Locale.getDefault().toString() == null ? "" : Locale.getDefault().toString().toUpperCase();
    }

    /**
     * Any value other than the SINGLE_MATCH code is reported as "Doubles".
     */
    private static String getMatchTypeName(int matchType) {
        return matchType == GameMatchType.SINGLE_MATCH.getValue() ? "Singles" : "Doubles";
    }

    /**
     * Codes 1 to 3 have labels; any other code gives an empty string.
     */
    public static String getShareSourceName(int shareFrom) {
        String clickShareFrom = "";
        switch (shareFrom) {
            case 1:
                clickShareFrom = "Single Stroke";
                break;
            case 2:
                clickShareFrom = "Play Report";
                break;
            case 3:
                clickShareFrom = "Daily Report";
                break;
        }
        return clickShareFrom;
    }


    /**
     * Names a data type only when the list holds exactly one code from 1 to 8. Exactly four
     * entries give "All", whatever they are. Any other size, empty included, or an unknown single
     * code gives an empty string.
     */
    private static String getDataTypeName(List<Integer> sharedDataTypes) {
        String dataTypeName = "";
        if (sharedDataTypes.size() == 1) {
            switch (sharedDataTypes.get(0)) {
                case 1:
                    dataTypeName = "Speed";
                    break;
                case 2:
                    dataTypeName = "Spin";
                    break;
                case 3:
                    dataTypeName = "Impact Location";
                    break;
                case 4:
                    dataTypeName = "Heaviness";
                    break;
                case 5:
                    dataTypeName = "Strokes";
                    break;
                case 6:
                    dataTypeName = "Active Time";
                    break;
                case 7:
                    dataTypeName = "Sweet Spot";
                    break;
                case 8:
                    dataTypeName = "Calories";
                    break;

            }
        } else if (sharedDataTypes.size() == 4) {
            dataTypeName = "All";
        }
        return dataTypeName;
    }

    /**
     * shareFrom_dataType
     */

    private static String getShareDataType(int shareFrom, List<Integer> sharedDataTypes) {
        // Joins the source label and the data type label with an underscore. For example, source 2
        // with [1] gives "Play Report_Speed", and source 2 with three types gives "Play Report_",
        // because that list size has no label.
        String shareResult = "";
        shareResult += getShareSourceName(shareFrom);
        shareResult += "_";
        shareResult += getDataTypeName(sharedDataTypes);
        return shareResult;
    }

    /**
     * Matches the shared app's package name exactly against three known packages; any other name,
     * including an empty one, is reported as "Other".
     */
    private static String getSharedPlatformName(String platformPackageName) {
        String sharedPlatform = "";
        switch (platformPackageName) {
            case "com.facebook.katana":
                sharedPlatform = "Facebook";
                break;
            case "com.whatsapp":
                sharedPlatform = "Whatsapp";
                break;
            case "com.instagram.android":
                sharedPlatform = "Instagram";
                break;
            default:
                sharedPlatform = "Other";
                break;
        }
        return sharedPlatform;
    }

    /**
     * Records today as the first-connect date and the whole days since the stored first-use time;
     * both values use the current clock read at the time of the call.
     */
    public static void trackFirstSensorConnect() {
        AnalyticsTracker.setStringProperty("z_user_first_sensor_connect_date", AnalyticsTracker.formatDate(System.currentTimeMillis()));
        long loginTime = PreferenceStore.getInstance().getLong(R.string.pref_first_use_app_time);
        AnalyticsTracker.setLongProperty("z_user_days_to_first_sensor_connect", DurationUtil.toDays(System.currentTimeMillis() - loginTime));
    }

    /**
     * The track call sits inside the try block, so if building the JSON throws, the event is not
     * sent.
     */
    public static void trackSensorConnected(String address, int batteryInfo, String firmwareVersion, String type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_battery_percentage", batteryInfo);
            properties.put("z_sensor_mac_address", address);
            properties.put("z_sensor_firmware_version", firmwareVersion);
            properties.put("z_sensor_type", type);
            AnalyticsTracker.track("event.sensor_connected", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The update result goes in as a JSON boolean, not as 1/0 like the flags in trackMatchStart.
     */
    public static void trackSensorFirmwareUpdate(String macAddress, String currentFirmwareVersion, String expectedFirmwareVersion, boolean success) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_sensor_mac_address", macAddress);
            properties.put("z_current_sensor_firmware_version", currentFirmwareVersion);
            properties.put("z_expected_firmware_version", expectedFirmwareVersion);
            properties.put("z_firmware_update_result", success);
            AnalyticsTracker.track("event.sensor_firmware_update", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boolean options are sent as 1 or 0. Unlike the sensor events, track runs after the try
     * block, so a failed put still sends the event with whatever was added before the failure.
     */
    public static void trackMatchStart(int matchType, boolean smartPointCriteria,
                                       int winningMethodTotalSets,
                                       boolean winningMethodTieBreakWin,
                                       long GoalsGameCount,
                                       boolean tournamentMode) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_match_type", getMatchTypeName(matchType));
            properties.put("z_smart_point_capture_status", smartPointCriteria ? 1 : 0);
            properties.put("z_winning_method_total_sets", getWinningMethodName(winningMethodTotalSets));
            properties.put("z_winning_method_tie_break_win_status", winningMethodTieBreakWin ? 1 : 0);

            properties.put("z_goal_quantity", GoalsGameCount);
            properties.put("z_tournament_mode_status",
                    tournamentMode ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsTracker.track("event.match_start", properties);
    }

    /**
     * A set count of 2 means "Best of 3 Set"; any other count is reported as "Best of 5 Set".
     */
    private static String getWinningMethodName(int winningMethodTotalSets) {
        return winningMethodTotalSets == 2 ? "Best of 3 Set" : "Best of 5 Set";
    }

    /**
     * Sends the end-of-match properties and then adds one to the profile's total match count, even
     * if building the properties failed partway.
     */
    public static void trackMatchEnd(int matchType, boolean userChangedScore, int videoCnt, long duration, int strokeCount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_edited_score", userChangedScore);
            properties.put("z_captured_video_count", videoCnt);
            properties.put("z_match_duration", duration);
            properties.put("z_stroke_count", strokeCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("event.match_end", properties);
        // update user properties
        AnalyticsTracker.incrementProfileProperty("z_user_total_matches");
    }

    /**
     * Sends only whether the score was edited; the event goes out even if the put fails.
     */
    public static void trackMatchSensorSyncComplete(boolean userChangedScore) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_edited_score", userChangedScore);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("event.match_sensor_data_sync_complete", properties);
    }

    /**
     * The three match-report timing events share one shape: a single z_duration value under a
     * "time." event name.
     */
    public static void trackMatchReportVideos(long duration) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_duration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("time.match_report_videos", properties);
    }

    public static void trackMatchReportStats(long duration) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_duration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("time.match_report_stats", properties);
    }

    public static void trackMatchReportGoals(long duration) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_duration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("time.match_report_goals", properties);
    }

    /**
     * Stroke count and session duration go under the same keys that the match and exercise events
     * use, so reports can line up across event types.
     */
    public static void trackPlaySessionEnd(long totalStrokeCount, long sessionDuration) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_stroke_count", totalStrokeCount);
            properties.put("z_duration", sessionDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("event.play_session_end", properties);
    }

    /**
     * The report is sent as a "view." event with where it was opened from, how long it was viewed,
     * and whether the session was renamed.
     */
    public static void trackPlaySessionReport(boolean viewFromHistory, long sessionDuration, boolean sessionRenamed) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_view_from_history", viewFromHistory);
            properties.put("z_duration", sessionDuration);
            properties.put("z_session_renamed", sessionRenamed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("view.play_session_report", properties);
    }

    /**
     * The flag is stored under z_view_from_history, the same key used for play session reports.
     */
    public static void trackMatchReport(boolean viewFrom) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_view_from_history", viewFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("view.match_report", properties);
    }

    /**
     * shareFrom is resolved twice: once as its own label and once as the prefix of the combined
     * data type. The caption flag is sent as 1 or 0.
     */
    public static void trackShareComplete(int shareFrom,
                                          List<Integer> sharedDataTypes,
                                          String sharedPlatform,
                                          boolean sharedCaptionModified) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_click_share_from", getShareSourceName(shareFrom));
            properties.put("z_share_data_type", getShareDataType(shareFrom, sharedDataTypes));
            properties.put("z_shared_platform", getSharedPlatformName(sharedPlatform));
            properties.put("z_share_caption_modified", sharedCaptionModified ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("event.share_complete", properties);
    }

    /**
     * Video length and qualified stroke count are sent unchanged, in whatever units the caller
     * supplies.
     */
    public static void trackExerciseVideoCaptured(long videoLength, long qualifiedStrokeCount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_video_duration", videoLength);
            properties.put("z_qualified_stroke_count", qualifiedStrokeCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("event.exercise_video_captured", properties);
    }

    /**
     * The server id of the exercise is sent next to its name, so events stay comparable when a
     * name changes.
     */
    public static void trackExerciseEnd(String exerciseName,
                                        int exerciseId,
                                        long finishCount,
                                        long videoCount,
                                        long strokeCount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_exercise_name", exerciseName);
            properties.put("z_exercise_server_id", exerciseId);
            properties.put("z_finish_count", finishCount);
            properties.put("z_video_count", videoCount);
            properties.put("z_stroke_count", strokeCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("event.exercise_end", properties);
    }

    /**
     * Sends the day's stroke count as the only property of the daily report view.
     */
    public static void trackDailyReport(long strokCount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("z_stroke_count", strokCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.track("view.daily_report", properties);
    }

}
