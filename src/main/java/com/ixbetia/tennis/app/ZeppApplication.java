/*
 * Performs the app's process-wide setup when it starts, in a fixed order. It resolves the backend
 * host, fixes request headers (user agent and device id), configures the app, turns on analytics,
 * builds the REST service, registers the background task handlers, then hands the context to the
 * uploader and the updater. It also serves as the updater's launcher provider, so a tapped update
 * notification opens the main screen with the update flag set. getUserAgent builds the header
 * string once and keeps it in a static field for the rest of the process.
 */
package com.ixbetia.tennis.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.tennis.feature.MainActivity;

import java.util.Arrays;

import unnamed.AnalyticsEvents;
import unnamed.ApiService;
import unnamed.ApiServiceFactory;
import unnamed.AppInfoHelper;
import unnamed.AppConfig;
import unnamed.BgTaskManager;
import unnamed.CoverImageUploadTask;
import unnamed.DailyReportUploadTask;
import unnamed.IntentKeys;
import unnamed.MatchCoverUpdateTask;
import unnamed.MatchReportUploadTask;
import unnamed.PlaySessionUploadTask;
import unnamed.ReportRemoveTask;
import unnamed.RequestHeaders;
import unnamed.SessionRemoveTask;
import unnamed.SessionRenameTask;
import unnamed.StrokeDetailUploadTask;
import unnamed.SwingDogUploadTask;
import unnamed.SwingNameUploadTask;
import unnamed.SwingRemoveTask;
import unnamed.SwingUploadTask;
import unnamed.TrainSessionUploadTask;
import unnamed.UpdateManager;
import unnamed.UploadManager;

/**
 * The app's Application: runs the one-time setup no screen does (request headers, REST service,
 * background task handlers, uploader and updater).
 */
public class ZeppApplication extends ZPApplication implements UpdateManager.LauncherProvider {

    /** Setting that names the backend server; the default is this machine. */
    public static final String HOST_PROPERTY = "app.host";
    /**
     * Used when the host property is unset; it already ends with a slash.
     */
    private static final String DEFAULT_HOST = "http://localhost:8080/";
    /** Setting that names the app's WeChat app id; without it WeChat sign-in is not set up. */
    public static final String WECHAT_APP_ID_PROPERTY = "wechat.appid";
    /**
     * Sport code handed to AppConfig for this app.
     */
    private static final int SPORT_TENNIS = 3;

    /**
     * Cached by getUserAgent on its first call; stays null until then.
     */
    private static String userAgent;

    @Override
    public void onCreate() {
        // Runs first, so the base application is set up before getUserAgent asks for it.
        super.onCreate();
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        // Ensures exactly one trailing slash, so the REST service gets a base ending in "/" and
        // the substring below always strips exactly that slash; an empty property becomes "/" here
        // and "" for the updater.
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        RequestHeaders.getInstance().init(getUserAgent(),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // The WeChat id is null when its property is unset; System.getProperty returns null then.
        AppConfig.getInstance().init(this, host, SPORT_TENNIS, System.getProperty(WECHAT_APP_ID_PROPERTY), null);
        AnalyticsEvents.setTrackingEnabled(true, AppInfoHelper.getChannel(this));
        ApiServiceFactory.getInstance().createService(ApiService.class, host);
        // The handlers are registered in this list order, fourteen in all; a new background task
        // type must be added here to be handled.
        BgTaskManager.getInstance().init(this, Arrays.asList(new SwingUploadTask(), new PlaySessionUploadTask(),
                new SessionRemoveTask(), new TrainSessionUploadTask(), new ReportRemoveTask(), new SwingRemoveTask(),
                new SessionRenameTask(), new SwingNameUploadTask(), new MatchReportUploadTask(),
                new CoverImageUploadTask(), new MatchCoverUpdateTask(), new SwingDogUploadTask(),
                new DailyReportUploadTask(), new StrokeDetailUploadTask()));
        UploadManager.getInstance().setContext(this);
        // Gets the host without its trailing slash; setLauncher(this) makes getLaunchIntent the
        // intent the updater uses.
        UpdateManager.getInstance().init(this, host.substring(0, host.length() - 1)).setLauncher(this);
    }

    /** The main screen, asked to open the update screen (a tapped update notification). */
    @Override
    public Intent getLaunchIntent() {
        // NEW_TASK is needed because the intent may be started from the application context rather
        // than an activity.
        return new Intent(this, MainActivity.class).putExtra(IntentKeys.KEY_OPEN_UPDATE, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Leaves every update request as the updater built it.
     */
    @Override
    public void configure(UpdateManager.UpdateRequest request) {
    }

    /**
     * "<app name>/<version> (Android <release>; <model>)", built once.
     */
    public static String getUserAgent() {
        // The check and assignment are not synchronized, so two first calls at once can each build
        // the same string.
        if (userAgent == null) {
            ZPApplication app = getInstance();
            String version = "";
            // If the package lookup fails the version stays empty, giving "Label/ (Android ...)".
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                version = info.versionName;
            } catch (Exception e) {
                // unknown version stays empty
            }
            userAgent = app.getApplicationInfo().loadLabel(app.getPackageManager()) + "/" + version
                    + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return userAgent;
    }
}
