/*
 * Shows an app-update prompt or a download-progress dialog over a transparent layout, for the
 * UpdateInfo passed in the "updateInfo" extra. The int extra under IntentKeys.EXTRA_TYPE picks the
 * dialog, and any other or missing value just closes the activity. While the activity is up,
 * DownLoadService.isShowNotification is false and the UpdateManager notification is cancelled. The
 * progress dialog's dismiss listener sets the flag back to true, while the prompt's buttons finish
 * without touching it. Download work is passed to the UpdateManager singleton, and finish() is
 * overridden so the closing transition is also suppressed.
 */
package com.ixbetia.updatehelper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixbetia.updatehelper.DownLoadService;
import com.ixbetia.updatehelper.R;
import com.ixbetia.updatehelper.pojo.UpdateInfo;

import java.io.File;

import unnamed.ApkStorage;
import unnamed.DialogBuilder;
import unnamed.IntentKeys;
import unnamed.Logger;
import unnamed.UpdateListener;
import unnamed.UpdateManager;

public class UpdateActivity extends Activity {

    private final String tag = "UpdateActivity";

    private Context context;

    private UpdateInfo updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero enter animations, so only the dialog appears over the transparent layout.
        overridePendingTransition(0, 0);
        context = this;
        setContentView(R.layout.activity_transparent);
        // Stays false until bindDismissListener restores it when the progress dialog closes.
        DownLoadService.isShowNotification = false;
        UpdateManager.getInstance().cancelNotification();
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return ;
        }
        // Without an UpdateInfo there is nothing to show, so the activity closes at once.
        updateInfo = (UpdateInfo) intent.getSerializableExtra("updateInfo");
        if (updateInfo == null) {
            finish();
            return ;
        }
        // A missing type defaults to -1 and falls through to finish(), as does any value other
        // than 1 or 3.
        int type = intent.getIntExtra(IntentKeys.EXTRA_TYPE, -1);
        Logger.d(tag, "init UpdateActivity " + type);
        switch (type) {
            case 1:
                showDownloadDialog();
                break;
            case 3:
                showProgressDialog();
                break;
            default:
                finish();
                break;
        }
    }

    private void showDownloadDialog() {
        final DialogBuilder dialog = new DialogBuilder(context);
        int resId;
        // The file name comes from the package name and version name. A file that exists with
        // nonzero length labels the button "continue", and a missing or zero-length file labels it
        // "download".
        File apk = new File(ApkStorage.getApkDir(context), ApkStorage.getApkFileName(updateInfo.getPackage_name(), updateInfo.getVersion_name()));
        if (apk.exists() && apk.length() != 0) {
            resId = R.string.download_continue;
        } else {
            resId = R.string.download;
        }
        dialog.setMessage(updateInfo.getUpdate_tips())
                .setDetail(updateInfo.getChange_log())
                .setPositiveButton
                        (resId, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Downloads the same UpdateInfo, then closes both the dialog and
                                // the activity.
                                UpdateManager.getInstance().startDownload(updateInfo);
                                dialog.dismiss();
                                UpdateActivity.this.finish();
                            }
                        }
                )
                .setCancelable(false);
        // The prompt cannot be cancelled, so a forced update, which gets no negative button, can
        // only be left by starting the download.
        if (!updateInfo.is_force_update()) {
            dialog.setNegativeButton
                    (R.string.download_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            UpdateActivity.this.finish();
                        }
                    }
                    )
            ;
        }
        dialog.show();
    }

    private void showProgressDialog() {
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.software_upgrade);
        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_item, null);
        final TextView progressText = (TextView) view.findViewById(R.id.tv_progress);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        // Seeds the views with the manager's current percentage so they are right before the first
        // onProgress callback.
        progressText.setText(UpdateManager.getInstance().getProgress() + "%");
        progressBar.setProgress(UpdateManager.getInstance().getProgress());
        dialog.setContentView(view);
        dialog.setPositiveButton(R.string.download_stop, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toggle state is read from the button's label. "Stop" pauses and relabels the
                // button "continue"; any other label resumes the download and dismisses, and that
                // dismissal finishes the activity through bindDismissListener.
                if (dialog.getPositiveButtonView().getText().toString().equals(context.getString(R.string.download_stop))) {
                    UpdateManager.getInstance().pauseDownload();
                    dialog.setPositiveButtonText(R.string.download_continue);
                } else {
                    dialog.setPositiveButtonText(R.string.download_stop);
                    UpdateManager.getInstance().startDownload(updateInfo);
                    dialog.dismiss();
                }
            }
        });
        // Sends the download to the background by restarting it and closing the dialog.
        dialog.setNegativeButton(R.string.download_background, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateManager.getInstance().startDownload(updateInfo);
                dialog.dismiss();
            }
        });
        // Replaces the manager's listener so progress drives this dialog's views; reaching exactly
        // 100 dismisses the dialog.
        UpdateManager.getInstance().setListener(new UpdateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                progressText.setText(progress + "%");
                progressBar.setProgress(progress);
                if (progress == 100) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResult(UpdateInfo info) {

            }
        });
        bindDismissListener(dialog);
        // The back key cannot cancel; a touch outside dismisses the dialog unless the update is
        // forced.
        dialog.setCancelable(false);
        if (!updateInfo.is_force_update()) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * Every dismissal of the progress dialog, whether by button, outside touch or reaching 100%,
     * turns notifications back on and finishes the activity.
     */
    private void bindDismissListener(DialogBuilder dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DownLoadService.isShowNotification = true;
                UpdateActivity.this.finish();
            }
        });
    }

    /**
     * Suppresses the exit animation so closing matches the silent entry.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
