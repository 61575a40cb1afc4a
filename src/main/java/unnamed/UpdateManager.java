/*
 * Checks a server for a newer app version, starts the APK download through DownLoadService, and
 * shows progress, download and install notifications. The single instance needs init before
 * checkUpdate. checkUpdate uses values saved in SharedPreferences to decide whether a network
 * check is due, builds a JSON body describing the user, device and app, and runs CheckUpdateTask.
 * That task posts the body and maps the response's check_result object onto UpdateInfo, then hands
 * the result to the listener, saves it to preferences, and either queues a download notification
 * through the handler or opens UpdateActivity or a toast. startDownload records the APK path that
 * installApk and showInstallNotification read later; every notification uses id 3 and the one
 * shared builder.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixbetia.updatehelper.DownLoadService;
import com.ixbetia.updatehelper.NotificationReceiver;
import com.ixbetia.updatehelper.R;
import com.ixbetia.updatehelper.pojo.UpdateInfo;
import com.ixbetia.updatehelper.ui.UpdateActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateManager {

    private String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Created lazily by getInstance and returned by init, so calls can be chained on the same
     * object.
     */
    private static UpdateManager instance;
    private UpdateListener listener;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Holds the keys "APP_NAME" and "APK_PATH", both written by startDownload; installApk and
     * showInstallNotification build a File from "APK_PATH", so startDownload must have run earlier
     * in this process.
     */
    private HashMap<String, String> apkPathCache = new HashMap<>();
    private String userId;
    private String checkUrl;
    private SharedPreferences preferences;
    private LauncherProvider launcher;
    /**
     * Stored by checkUpdate so that onPostExecute can choose between the three-day throttled
     * prompt and the immediate dialog or toast.
     */
    private boolean forceCheck;
    /**
     * Last value passed to setProgress, returned by getProgress.
     */
    private int progress;
    /**
     * When true, a forced check that finds no update or gets no result shows a toast.
     */
    private boolean showLatestToast;

    /**
     * A message with what 5 carries an UpdateInfo in obj; onPostExecute posts it so the download
     * notification is shown from this handler's queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    showDownloadNotification((UpdateInfo) msg.obj);
                    break;
            }
        }
    };

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Stores the context and opens preferences named after the package; registerId is used as the
     * base of the check URL, with the API path appended.
     */
    public UpdateManager init(Context context, String registerId) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.checkUrl = registerId + "/api/2/app_version/check_version";
        return instance;
    }

    @TargetApi(19)
    public void checkUpdate(boolean forceCheck, UpdateListener listener, boolean showToast) {

        // The toast flag and force flag are taken from every call, but a null listener keeps the
        // one registered before.
        this.showLatestToast = showToast;
        this.forceCheck = forceCheck;

        if (listener != null) {
            this.listener = listener;
        }

        // A null context means init has not run or reset cleared it; returning here also avoids
        // reading preferences, which init sets.
        if (context == null) {
            Log.e(tag, "The context must not be null.");
            return;
        }

        // check_update_time is written after every finished check, needUpdate and updateVersion
        // hold the last result, and prompt_update_time starts the three-day prompt window.
        long lastUpdateTime = preferences.getLong("check_update_time", 0);
        boolean hasUpdate = preferences.getBoolean("needUpdate", false);
        String updateVersion = preferences.getString("updateVersion", "");
        long promptUpdateTime = preferences.getLong("prompt_update_time", 0);
        Logger.d(tag, "lastUpdateTime : " + lastUpdateTime + " , " + DateUtil.isSameDay(System.currentTimeMillis(), lastUpdateTime) + " , needUpdate " + hasUpdate + " ,getDifferenceDays " + DateUtil.getDifferenceDays(promptUpdateTime) + " ,updateTime " + promptUpdateTime);
        // Without force, a recorded pending update triggers a request only when its version is
        // missing, not newer than the installed one, or three or more days have passed since
        // prompt_update_time; with no pending update, a request is made at most once per calendar
        // day. Example: needUpdate true, updateVersion "12", installed 10, prompt one day ago
        // gives no request; at three days a request is sent.
        if (forceCheck || (hasUpdate ? TextUtils.isEmpty(updateVersion) || Integer.parseInt(updateVersion) <= DeviceInfo.getVersionCode(context) || DateUtil.getDifferenceDays(promptUpdateTime) >= 3 : !DateUtil.isSameDay(System.currentTimeMillis(), lastUpdateTime))) {
            // The body has three objects, user_info, device_info and app_info; a JSON error is
            // only printed, and whatever was built so far is still sent.
            JSONObject object = new JSONObject();
            try {
                JSONObject userObj = new JSONObject();
                userObj.put("user_id", userId);
                object.put("user_info", userObj);
                JSONObject deviceObj = new JSONObject();
                deviceObj.put("time_zone", DeviceInfo.getTimeZone());
                deviceObj.put("language", Locale.getDefault().getLanguage());
                deviceObj.put("device_model", Build.MODEL);
                deviceObj.put("sdk_version_code", Build.VERSION.SDK);
                deviceObj.put("system_version_name", "Android " + Build.VERSION.RELEASE);
                JSONArray pixels = new JSONArray();
                pixels.put(DeviceInfo.getScreenWidth(context));
                pixels.put(DeviceInfo.getScreenHeight(context));
                deviceObj.put("pixels", pixels);

                object.put("device_info", deviceObj);

                JSONObject appObj = new JSONObject();
                appObj.put("package_name", context.getPackageName());
                appObj.put("version_code", DeviceInfo.getVersionCode(context));
                appObj.put("version_name", DeviceInfo.getVersionName(context));
                appObj.put("channel", DeviceInfo.getChannel(context));
                appObj.put("os_type", "Android");
                object.put("app_info", appObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The constructor argument is the JSON body, and the argument to execute is the URL.
            CheckUpdateTask updateTask = new CheckUpdateTask(object.toString());
            updateTask.execute(checkUrl);
        }
    }

    public void setListener(UpdateListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Shows "N%" with a bar out of 100 under id 3, rewriting the shared builder's title, icon and
     * click intent each call; a click broadcasts type 2 and the UpdateInfo to
     * NotificationReceiver, and at 100 the notification is cancelled right after being posted.
     */
    public void showProgressNotification(UpdateInfo info, int progress) {
        if (context != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            String contentText = new StringBuffer().append(progress).append("%").toString();

            // Stops with an exception when init has not set preferences.
            if (preferences == null) {
                throw new IllegalArgumentException("CallBack can not be null!");
            }

            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("updateInfo", info);
            intent.putExtra(IntentKeys.KEY_TYPE, 2);
            // Request code 0 with FLAG_UPDATE_CURRENT means this PendingIntent and the one in
            // showDownloadNotification share a slot, and each call replaces the other's extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(context);
            }
            notificationBuilder.setContentTitle(context.getString(R.string.software_upgrade))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(context.getApplicationInfo().icon);
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setProgress(100, progress, false);

            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Id 3 is shared with the download and install notifications, so each one replaces the
            // previous one.
            notificationManager.notify(3, notificationBuilder.build());

            if (progress == 100) {
                notificationManager.cancel(3);
            }
        }
    }

    /**
     * @param info
     * @Method showDownloadNotification
     * @Description 显示下载通知栏
     */
    public void showDownloadNotification(UpdateInfo info) {
        // Reached from the handler after a throttled check finds a newer version; a click
        // broadcasts type 1 with the UpdateInfo to NotificationReceiver, and a toast is shown as
        // well.
        if (context != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("updateInfo", info);
            intent.putExtra(IntentKeys.KEY_TYPE, 1);
            PendingIntent penddingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(context);
            }
            notificationBuilder.setContentTitle(context.getString(R.string.software_upgrade))
                    .setContentText(context.getString(R.string.download_app_new_version))
                    .setContentIntent(penddingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(context.getApplicationInfo().icon);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(3, notificationBuilder.build());
            Toast.makeText(context, R.string.download_new_version_hip, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * @return void
     * @Method showInstallNotification
     * @Description 显示安装通知栏
     */
    public void showInstallNotification() {
        // Reuses the builder left by earlier notifications; clicking opens the package installer
        // on the APK recorded by startDownload.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        notificationBuilder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(AppInfoHelper.getAppName(context))
                .setContentText(context.getString(R.string.download_complete_install))
                .setTicker(context.getString(R.string.download_complete));

        //安装apk的pendingintent
        File file = new File(apkPathCache.get("APK_PATH"));
        // FileProvider.getUriForFile throws IllegalArgumentException when the file is not under a
        // path the provider declares.
        Uri apkUri = FileProvider.getUriForFile(context, ApkUriHelper.getFileProviderAuthority(context), file);
        Intent intent = ApkUriHelper.addApkUriFlags(context, file, new Intent(Intent.ACTION_VIEW));
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationBuilder.setContentIntent(pendingIntent);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(3, notificationBuilder.build());
    }

    /**
     * @return void
     * @Method pauseDownload
     * @Description 暂停下载
     */
    public void pauseDownload() {
        // Does not stop the service itself; it only sets DownLoadService's static flags, which
        // startDownload sets back.
        DownLoadService.isShowNotification = false;
        DownLoadService.isCancelDownLoad = true;
    }

    /**
     * @param info
     * @return void
     * @Method startDownload
     * @Description 开始下载
     */
    public void startDownload(UpdateInfo info) {
        DownLoadService.isShowNotification = true;
        DownLoadService.isCancelDownLoad = false;

        // Both cache entries are overwritten on every download; the path is the ApkStorage
        // directory plus a name built from the package name and version name.
        apkPathCache.put("APP_NAME", info.getPackage_name());
        apkPathCache.put("APK_PATH", ApkStorage.getApkDir(context) + "/" + ApkStorage.getApkFileName(info.getPackage_name(), info.getVersion_name()));
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra("updateInfo", info);
        // The UpdateInfo travels under "updateInfo", the same extra key used by the notification
        // and UpdateActivity intents.
        context.startService(intent);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The listener is told before the field is stored, so a listener that calls getProgress still
     * sees the previous value.
     */
    public void setProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
        this.progress = progress;
    }

    /**
     * Returns null when the context is null or the package lookup fails.
     */
    private PackageInfo getCurrentPackageInfo() {
        PackageInfo packageInfo = null;
        if (context != null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return packageInfo;
    }

    /**
     * @return void
     * @Method reset
     * @Description 重置参数
     */
    public void reset() {
        // After this, checkUpdate, showProgressNotification and showDownloadNotification do
        // nothing until init runs again; preferences, the listener and the APK path cache are
        // kept.
        this.cancelNotification();
        context = null;
        notificationManager = null;
        notificationBuilder = null;
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(3);
        }
    }

    /**
     * Needs a non-null context for the toast; it then removes notification id 3.
     */
    public void showNetworkError() {
        Toast.makeText(context, R.string.network_interrupt, Toast.LENGTH_SHORT).show();
        this.cancelNotification();
    }

    /**
     * @return void
     * @Method installApk
     * @Description 安装APK
     */
    public void installApk() {
        // The path comes from the cache that startDownload fills.
        Logger.d(tag, "cache apk path = " + apkPathCache.get("APK_PATH"));
        File file = new File(apkPathCache.get("APK_PATH"));
        Intent apkIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = ApkUriHelper.getApkUri(context, file);
            apkIntent.putExtra(Intent.EXTRA_STREAM, uri);
            ApkUriHelper.addApkUriFlags(context, file, apkIntent);
        } else {
            uri = Uri.fromFile(file);
            apkIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        if (context != null) {
            apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // Activity.
            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(apkIntent);
            if (notificationManager != null) {
                notificationManager.cancel(3);
            }
        } else {
            Log.e(tag, "The context must not be null.");
        }
    }

    /**
     * Optional hook set by setLauncher; getLauncherIntent returns null and configureLauncher does
     * nothing when no hook is set.
     */
    public interface LauncherProvider {
        Intent getLaunchIntent();

        void configure(UpdateRequest request);
    }

    /**
     * Has no members; configureLauncher passes it on to the hook unchanged.
     */
    public interface UpdateRequest {

    }

    public void setLauncher(LauncherProvider launcher) {
        this.launcher = launcher;
    }

    public Intent getLauncherIntent() {
        return launcher != null ? launcher.getLaunchIntent() : null;
    }

    public void configureLauncher(UpdateRequest request) {
        if (launcher != null) {
            launcher.configure(request);
        }
    }

    /**
     * doInBackground runs off the main thread, while onPreExecute and onPostExecute run on it, so
     * listener calls, preference writes and UI actions happen there.
     */
    class CheckUpdateTask extends AsyncTask<String, Void, UpdateInfo> {

        /**
         * Holds the JSON request body, not the URL; doInBackground posts it to params[0].
         */
        String url;

        public CheckUpdateTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected UpdateInfo doInBackground(String... params) {
            UpdateInfo updateInfo = null;
            if (params.length == 0) {
                Log.e(tag, " Url parameter must not be null.");
            } else {
                String checkUrl = params[0];
                // An invalid URL, or any network or parse failure, leaves updateInfo null, which
                // onPostExecute treats as a failed check.
                if (UrlValidator.isValid(checkUrl)) {
                    try {
                        String response = HttpClient.post(checkUrl, url);
                        // Only the response's "check_result" object is mapped onto UpdateInfo by
                        // Gson.
                        JSONObject object = new JSONObject(response).getJSONObject("check_result");
                        updateInfo = new Gson().fromJson(object.toString(), UpdateInfo.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(tag, "The URL is invalid.");
                }
            }
            return updateInfo;
        }

        @Override
        protected void onPostExecute(UpdateInfo info) {
            super.onPostExecute(info);
            if (listener != null) {
                // The listener gets the result, null on failure, before preferences are updated.
                listener.onResult(info);
            }

            // needUpdate and updateVersion are what the next checkUpdate compares; on failure or
            // no update only needUpdate is cleared, and a stale updateVersion is then ignored.
            SharedPreferences.Editor editor = preferences.edit();
            if (info != null && info.is_need_update()) {
                editor.putBoolean("needUpdate", info.is_need_update()).commit();
                editor.putString("updateVersion", info.getVersion_code());
            } else {
                editor.putBoolean("needUpdate", false).commit();
            }

            // Written even when the check failed, so the once-a-day rule also waits after a
            // failure.
            editor.putLong("check_update_time", System.currentTimeMillis()).commit();

            long timeStamp = System.currentTimeMillis();
            // Without force, a notification is queued only for a version newer than the installed
            // one and at least three days after prompt_update_time.
            if (!forceCheck) {
                long promptUpdateTime = preferences.getLong("prompt_update_time", 0);
                if (info != null
                        && !TextUtils.isEmpty(info.getVersion_code())
                        && Integer.parseInt(info.getVersion_code()) > DeviceInfo.getVersionCode(context)
                        && DateUtil.getDifferenceDays(promptUpdateTime) >= 3
                        && info.is_need_update()) {
                    handler.obtainMessage(5, info).sendToTarget();
                }
                // Only a zero value is replaced, so on this path the window counts from the first
                // check and is not moved forward later.
                if (promptUpdateTime == 0) {
                    editor.putLong("prompt_update_time", timeStamp).commit();
                }
            } else {
                // A forced check restarts the three-day window from now.
                editor.putLong("prompt_update_time", timeStamp).commit();
                Logger.d(tag, "save update_time " + timeStamp);
                //检测版本，有新版本弹出框顶部可自定义，底部为下载按钮，无新版本就Toast提示
                if (context != null && info != null) {
                    Log.d(tag, "updateinfo version : " + info.getVersion_code() + " ,package info " + getCurrentPackageInfo().versionCode);
                    // UpdateActivity opens with KEY_FROM 1 when the server reports an update;
                    // otherwise a toast may show.
                    if (info.is_need_update()) {
                        Intent dialogIntent = new Intent(context, UpdateActivity.class);
                        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogIntent.putExtra("updateInfo", info);
                        dialogIntent.putExtra(IntentKeys.KEY_FROM, 1);
                        context.startActivity(dialogIntent);
                    } else {
                        if (showLatestToast) {
                            Toast.makeText(context, R.string.latest_version, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (showLatestToast) {
                        // A null result is shown as a network interruption and any other result as
                        // the latest version.
                        Toast.makeText(context, info == null ? R.string.network_interrupt : R.string.latest_version, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
