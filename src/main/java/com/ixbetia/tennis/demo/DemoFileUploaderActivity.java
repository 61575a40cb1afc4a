/*
 * Three buttons each build an upload job, attach a callback and hand the job to a singleton
 * manager. The first two build an UploadRequest from fixed sdcard file paths, each paired with a
 * role label, and pass it to PushManager. The third builds an UploadTask and passes it to
 * UploadManager. Every callback only logs: the start, progress when it is a multiple of 1000, and
 * the final result together with the last progress seen. Each click creates a new request and
 * listener, so repeated clicks start independent uploads with separate progress counters.
 */
package com.ixbetia.tennis.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixbetia.tennis.R;

import unnamed.PushManager;
import unnamed.PushResult;
import unnamed.UploadResult;
import unnamed.UploadManager;
import unnamed.UploadRequest;
import unnamed.UploadResult;
import unnamed.UploadTask;
import unnamed.Logger;

public class DemoFileUploaderActivity extends Activity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo_fileuploader);

		findViewById(R.id.btn_demo_fileuploader).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UploadRequest request = new UploadRequest();
				request.setType("feed_video");
				// Each path is paired with a role label; the video request sends three files and
				// the photo request sends two.
				request.addFile("/sdcard/1zepp/test.mp4", "video");
				request.addFile("/sdcard/1zepp/tl.jpg", "screenshot");
				request.addFile("/sdcard/1zepp/ts.jpg", "thumbnail");
				request.setCacheOnly(false);
				request.setEnabled(false);
				request.setCallback(new PushManager.UploadListener() {
					// Holds the latest value from onProgress so that onResult can log how far the
					// upload got; it stays 0 if no progress was ever reported.
					long lastProgress = 0;

					@Override public void onStart() {
						Logger.log("demoupload", "onStart");
					}

					@Override public void onProgress(long current) {
						lastProgress = current;
						// Progress is logged only on exact multiples of 1000. For example, 3000
						// logs and 3500 does not, and a stream of reports that skips every
						// multiple logs nothing.
						if (current % 1000 == 0) {
							Logger.log("demoupload", "onProgress === " + current);
						}
					}

					@Override public void onResult(PushResult result) {
						Logger.log("demoupload", lastProgress + " = size, result === " + result.toString());
					}
				});
				PushManager.getInstance().upload(request);
			}
		});

		findViewById(R.id.btn_demo_fileuploader2).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UploadRequest request = new UploadRequest();
				request.setType("feed_photo");
				request.addFile("/sdcard/1zepp/tl.jpg", "photo");
				request.addFile("/sdcard/1zepp/ts.jpg", "thumbnail");
				request.setCacheOnly(false);
				request.setEnabled(false);
				request.setCallback(new PushManager.UploadListener() {
					long lastProgress = 0;

					@Override public void onStart() {
						Logger.log("demoupload2", "onStart");
					}

					@Override public void onProgress(long current) {
						lastProgress = current;
						if (current % 1000 == 0) {
							Logger.log("demoupload2", "onProgress === " + current);
						}
					}

					@Override public void onResult(PushResult result) {
						Logger.log("demoupload2", lastProgress + " = size, result === " + result.toString());
					}
				});
				PushManager.getInstance().upload(request);
			}
		});

		findViewById(R.id.btn_demo_simple_fileuploader).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The third flow uses the separate UploadTask and UploadManager pair, whose
				// callback receives an UploadResult instead of a PushResult.
				UploadTask request = new UploadTask();
				request.putValue("", "");
				request.setEnabled(false);
				request.setCacheOnly(false);
				request.setCallback(new UploadManager.UploadCallback() {
					long lastProgress = 0;

					@Override public void onStart() {
						Logger.log("demoupload3", "onStart");
					}

					@Override public void onProgress(long current) {
						lastProgress = current;
						if (current % 1000 == 0) {
							Logger.log("demoupload4", "onProgress === " + current);
						}
					}

					@Override public void onResult(UploadResult result) {
						Logger.log("demoupload5", lastProgress + " = size, result === " + result.toString());
					}
				});
				UploadManager.getInstance().upload(request);
			}
		});
	}
}
