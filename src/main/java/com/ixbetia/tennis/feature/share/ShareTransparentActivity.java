/*
 * Decides whether a video can be shared and reports the answer as the activity result, showing
 * nothing but a loading dialog. onCreate reads the video and location from the intent. When the
 * video has a non-empty file id it checks at once; otherwise it first uploads the local file and
 * checks the url that comes back. Both paths end in finishWithResult. Cancelling the dialog
 * finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.ixbetia.tennis.feature.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.Location;
import com.ixbetia.baseapp.data.dbentity.Video;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.PushResult;
import unnamed.LoadingDialog;
import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.PathUtils;
import unnamed.VideoPaths;
import unnamed.VideoRepository;

/**
 * The type Share transparent activity.
 * 分享透明页
 */
public class ShareTransparentActivity extends BaseActivity {

	private LoadingDialog progressDialog;
	private Video			video;
	private Location		location;
	private Subscription	uploadSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setBackgroundResource(android.R.color.transparent);
		setContentView(frameLayout);

		initDialog();

		Intent intent = getIntent();
		location = (Location) intent.getSerializableExtra("videoLocation");
		video = (Video) intent.getSerializableExtra("video_entity");

		// A null or empty file id sends the video through the upload first; otherwise the stored
		// url is checked and the activity finishes inside onCreate.
		if (TextUtils.isEmpty(video.getFileId())) {
			downloadAndShare();
		} else {
			boolean shareable = checkShareable(video.getVideoUrl(), video.getFileId(), location);
			finishWithResult(shareable);
		}
	}

	private void initDialog() {
		progressDialog = DialogUtils.showLoadingDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		progressDialog.setCancelable(true);
	}

	private void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing keeps the upload callbacks from finishing an activity that is already
		// destroyed, and the dialog is dismissed so it does not outlive its window.
		if (uploadSubscription != null) {
			uploadSubscription.unsubscribe();
		}
		dismissDialog();
		super.onDestroy();
	}


	private void downloadAndShare() {
		String localPath = video.getLocalPath();
		long startTime = video.getClientCreatedTime();
		boolean activitySummary = true;
		boolean isFrontCamera = false;

		uploadSubscription = VideoRepository.getInstance()
				.uploadVideo(localPath, startTime, activitySummary, isFrontCamera)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PushResult>() {
					@Override
					public void call(PushResult uploadResult) {
						// The url is looked up by the same local path that was passed to
						// uploadVideo.
						String videoUrl = uploadResult.videoUrls.get(video.getLocalPath());
						String fileId = uploadResult.fileId;
						boolean shareable = checkShareable(videoUrl, fileId, location);
						finishWithResult(shareable);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
						// Any upload error ends the activity with RESULT_CANCELED.
						finishWithResult(false);
					}
				});
	}

	private void finishWithResult(boolean success) {
		if (success) {
			setResult(Activity.RESULT_OK);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * Returns true only when videoUrl is non-empty and the large image file for the video's
	 * creation time exists. An empty url gives false without checking the file. The large thumb
	 * url is only logged.
	 */
	private boolean checkShareable(String videoUrl, String videoFileId, Location location) {
		String urlL = video.getLargeThumbUrl();
		String path = VideoPaths.getLargeImagePath(this, video.getClientCreatedTime());
		Logger.debug(TAG, "largeThumbUrl=%s, thumbnailAbsPath=%s",
				urlL, path);
		boolean canShare = true;
		if (PathUtils.isNotEmpty(videoUrl)) {
			if (!new File(path).exists()) {
				canShare = false;
			}
		} else {
			canShare = false;
		}

		if (!canShare) {
			Logger.e(TAG, "share fail");
		}
		return canShare;
	}
}
