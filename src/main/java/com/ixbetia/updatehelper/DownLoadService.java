/*
 * Downloads an update APK described by an UpdateInfo extra on the IntentService worker thread. It
 * resumes from the bytes the target file already holds, then checks the file's MD5. downloadApk
 * writes the file and posts message 1 each time the whole percent changes, or 6 on an IOException.
 * onHandleIntent then posts 4 on a hash mismatch or hashing error, or 2 on success. handleMessage
 * turns these codes into UpdateManager calls or a toast. The public static flags isCancelDownLoad
 * and isShowNotification are shared with other code and are reset when the service ends.
 */
package com.ixbetia.updatehelper;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixbetia.updatehelper.pojo.UpdateInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;

import unnamed.AppInfoHelper;
import unnamed.ApkStorage;
import unnamed.Logger;
import unnamed.Md5Util;
import unnamed.UpdateManager;

public class DownLoadService extends IntentService {
    private final String tag = "DownLoadService";

    /**
     * Read on every loop pass in downloadApk, so setting it from outside stops the copy at the
     * next chunk.
     */
    public static boolean isCancelDownLoad = false;
    public static boolean isShowNotification = true;
    private int progress = 0;
    /**
     * Last percent actually posted; compared with progress so message 1 is sent only when the
     * value changes.
     */
    private int tempProgress = 0;

    /**
     * Created with the service object, so handleMessage runs on the Looper of the thread that
     * built the service, not on the onHandleIntent worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // These codes must match the obtainMessage calls below: 1 progress, 2 ready to
            // install, 4 checksum failure, 6 IOException.
            switch (msg.what) {
                // download progress
                case 1:
                    Logger.d(tag, "handler totalProgress : " + msg.arg1 + " ,isShowNotification : "
                            + isShowNotification);
                    // arg1 is the percent from downloadApk and obj the UpdateInfo sent with it.
                    UpdateManager.getInstance().setProgress(msg.arg1);
                    if (isShowNotification) {
                        UpdateManager.getInstance().showProgressNotification((UpdateInfo) msg.obj,
                                msg.arg1);
                    }
                    break;

                // download finished, install
                case 2:
                    // Installs directly only when the app is in the foreground; otherwise it
                    // leaves an install notification.
                    if (AppInfoHelper.isAppInForeground(DownLoadService.this)) {
                        UpdateManager.getInstance().installApk();
                    } else {
                        UpdateManager.getInstance().showInstallNotification();
                    }
                    break;

                // network error
                case 6:
                    UpdateManager.getInstance().showNetworkError();
                    break;

                // md5 check failed
                case 4:
                    Toast.makeText(DownLoadService.this, R.string.download_file_check_fail,
                            Toast.LENGTH_LONG)
                         .show();
                    break;
            }
        }
    };

    /**
     * Public no-argument constructor so the system can create the service; "notification" becomes
     * the worker thread name.
     */
    public DownLoadService() {
        super("notification");
    }

    public DownLoadService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a serialized UpdateInfo under "updateInfo" are ignored.
        UpdateInfo updateInfo = (UpdateInfo) intent.getSerializableExtra("updateInfo");

        if (updateInfo != null) {
            boolean isSucceed = downloadApk(updateInfo);
            if (isSucceed) {
                // Clears the counters so a later intent handled by this instance starts from 0.
                progress = 0;
                tempProgress = 0;
                if (updateInfo != null) {
                    try {
                        File downloadFile = new File(ApkStorage.getApkDir(this),
                                ApkStorage.getApkFileName(updateInfo.getPackage_name(), updateInfo
                                        .getVersion_name()));
                        String downloadMd5 = Md5Util.getMd5(downloadFile);
                        // An exact String.equals compare, so the hash text must match the md5
                        // field character for character; on mismatch the file is deleted so the
                        // next download cannot resume from its bytes.
                        if (!updateInfo.getMd5().equals(downloadMd5)) {
                            downloadFile.delete();
                            handler.obtainMessage(4)
                                   .sendToTarget();
                            return;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        handler.obtainMessage(4)
                               .sendToTarget();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.obtainMessage(4)
                               .sendToTarget();
                        return;
                    }
                }
                handler.obtainMessage(2).sendToTarget();
            } else {
                // downloadApk returns false only after cancellation or an IOException, which has
                // already posted message 6.
                Logger.d(tag, getString(R.string.download_failed) + " isCancelDownLoad " + isCancelDownLoad);
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Restores notifications and resets UpdateManager; isCancelDownLoad is not changed here.
        isShowNotification = true;
        UpdateManager.getInstance().reset();
    }

    /**
     * Returns true when the loop ends without cancellation, even if the stream ended before
     * contentLength bytes (the MD5 check then decides), or when the existing file already counts
     * as 100 percent.
     */
    private boolean downloadApk(UpdateInfo updateInfo) {
        int len;
        long curPosition = 0;
        byte buf[] = new byte[1024];

        RandomAccessFile randomFile = null;
        BufferedInputStream bis = null;
        try {
            int totalProgress = 0;
            URL newUrl = new URL(updateInfo.getApk_url());
            // This connection is used only for the size; getContentLength() returns -1 when
            // unknown, and then the copy loop never runs and the method returns true.
            URLConnection conn = newUrl.openConnection();

            int contentLength = conn.getContentLength();
            URL url = new URL(updateInfo.getApk_url());
            URLConnection connection = url.openConnection();
            connection.setAllowUserInteraction(true);
            File file = ApkStorage.getApkDir(this);
            File outputFile = new File(file,
                    ApkStorage.getApkFileName(updateInfo.getPackage_name(), updateInfo
                            .getVersion_name()));

            // resume from the already downloaded part
            curPosition = outputFile.length();
            if (curPosition != 0) {
                totalProgress = (int) curPosition;
                // Example: 5,000,000 of 10,000,000 bytes gives 50; the int cast truncates, so 99.9
                // stays 99 and only an exact 100 returns early.
                progress = (int) ((totalProgress / (float) contentLength) * 100);

                if (progress == 100) {
                    return true;
                }
            }
            Logger.d(tag, "curPosition : " + curPosition + " ,contentLength " + contentLength);
            // Requests the bytes from curPosition onward; a fresh download asks for
            // bytes=0-contentLength.
            connection.setRequestProperty("Range", "bytes=" + curPosition + "-" + contentLength);
            randomFile = new RandomAccessFile(outputFile, "rw");

            randomFile.seek(outputFile.length());
            bis = new BufferedInputStream(connection.getInputStream());
            // A resume that was not answered with 206 Partial Content is taken to be the whole
            // file: setLength(0) empties it and also moves the file pointer back to 0, and the
            // counters restart.
            if (curPosition != 0 && connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode()
                    != HttpURLConnection.HTTP_PARTIAL) {
                randomFile.setLength(0);
                curPosition = 0;
                totalProgress = 0;
            }

            while (curPosition < contentLength) {
            	if (isCancelDownLoad) {
                    // With tempProgress at 0, the next download posts its first percent even if it
                    // equals the last one sent.
                    tempProgress = 0;
                	break;
                }
                len = bis.read(buf, 0, 1024);
                if (len == -1) {
                    Logger.d(tag, "len = " + len + " ,totalProgress = " + progress);
                    break;
                }

                randomFile.write(buf, 0, len);
                curPosition += len;

                if (curPosition > contentLength) {
                    // Only the part of the read up to contentLength, plus one, is counted; e.g.
                    // contentLength 1000, 900 before a 200-byte read gives 1100 and adds 200 - 100
                    // + 1 = 101, though all 200 bytes are written.
                    totalProgress += len - (curPosition - contentLength) + 1;
                } else {
                    totalProgress += len;
                }
                progress = (int) ((totalProgress / (float) contentLength) * 100);
                // One message per percent step rather than per 1 KB chunk.
                if (tempProgress != progress) {
                    Logger.d(tag, "totalProgress : " + progress + " ,tempProgress : "
                            + tempProgress);
                    handler.obtainMessage(1, progress, -1,
                             updateInfo)
                           .sendToTarget();
                    tempProgress = progress;
                }
            }
            return !isCancelDownLoad;
        } catch (IOException e) {
            e.printStackTrace();
            // Covers malformed URLs, connection failures and write errors alike.
            handler.obtainMessage(6).sendToTarget();
            return false;
        } finally {
            // Runs on every exit, including the early return at 100 percent, where both streams
            // are still null.
            if (bis != null) {
                ApkStorage.closeQuietly(bis);
            }
            if (randomFile != null) {
                ApkStorage.closeQuietly(randomFile);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static flags so the next start begins uncancelled with notifications on.
        isCancelDownLoad = false;
        isShowNotification = true;
    }
}
