/*
 * Runs the video-recording screen of a tennis match: camera preview, a running duration clock, the
 * strip of captured rally clips, and pause, resume and end controls. The screen is drawn from the
 * host activity's shared recordingState. onClickPauseButton moves it RECORDING → PAUSING → PAUSED
 * → RECORDING, and updateUiForState redraws after each change. The step from PAUSING to PAUSED
 * waits for a WriteTempVideoEvent from the EventBus. The clip list is rebuilt off the main thread
 * by loadVideoList whenever capture, list or item notifications arrive. Bus registration spans
 * onViewCreated to onDestroyView, the camera is released in onPause and the recorder in onStop.
 */
package com.ixbetia.tennis.feature.match_recording.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;
import com.ixbetia.tennis.feature.match_recording.activity.MatchRecordingActivity;
import com.ixbetia.tennis.feature.match_recording.data.RecordingState;
import com.ixbetia.tennis.feature.match_recording.dialog.EndChooseDialog;
import com.ixbetia.tennis.feature.match_recording.view.MatchUserScoreView;
import com.ixbetia.videorecorder.capture.CameraPreviewView;
import com.ixbetia.videorecorder.grafika.AspectFrameLayout;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BaseFragment;
import unnamed.VideoDeleter;
import unnamed.Navigator;
import unnamed.MatchPlayer;
import unnamed.RallyResult;
import unnamed.SensorConnectionEvent;
import unnamed.VideoCaptureAdapter;
import unnamed.VideoListChangedEvent;
import unnamed.ScoreUpdateEvent;
import unnamed.MatchSetupManager;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.DensityUtil;
import unnamed.RecordingSessions;
import unnamed.VideoCapturedEvent;
import unnamed.VideoOperationEvent;
import unnamed.WriteTempVideoEvent;
import de.greenrobot.event.EventBus;

public class MatchVideoRecordFragment extends BaseFragment implements VideoCaptureAdapter.OnVideoClickListener {
	private static final String logTag = MatchVideoRecordFragment.class.getSimpleName();

	/**
	 * True when setup is manual capture or video only. It is fixed in the constructor and written
	 * back to MatchSetupManager in onViewCreated, so it reflects the setup at the time the
	 * fragment was created.
	 */
	protected boolean manualCaptureMode;
	/**
	 * Set only by enterSmallPauseMode and exitSmallPauseMode; showRecordingUi and showPausedUi
	 * read it to choose the compact or the full pause control.
	 */
	private boolean smallPauseMode = false;
	/**
	 * Position in videoList of the last clicked clip; -1 until onVideoClick runs.
	 */
	private int selectedIndex = -1;
	/**
	 * Host activity captured in onAttach; it owns the shared recordingState and the match recorder
	 * that every recording, list and score call goes through.
	 */
	private MatchRecordingActivity recordingActivity;
	@BindView(R.id.container) AspectFrameLayout mVideoContainer;
	@BindView(R.id.camera_preview_view) CameraPreviewView mCameraPreviewView;
	@BindView(R.id.iv_smart_capture_icon) ImageView mIvSmartCaptureIcon;
	@BindView(R.id.capture_pause_button) LinearLayout mCapturePauseButton;
	@BindView(R.id.capture_pause_button_icon) ImageView mCapturePauseButtonIcon;
	@BindView(R.id.capture_pause_button_text) FontTextView mCapturePauseButtonText;
	@BindView(R.id.smart_capture_rally_view) RelativeLayout mSmartCaptureRallyView;
	@BindView(R.id.rl_recorder_layout) RelativeLayout mRlRecorderLayout;
	@BindView(R.id.video_capture_listview) HListView mHListView;
	@BindView(R.id.capture_bottom_layout) RelativeLayout mCaptureBottomLayout;
	@BindView(R.id.pause_bottom_layout) RelativeLayout mPauseBottomLayout;
	@BindView(R.id.pause_upper_layout) RelativeLayout mPauseLayout;
	@BindView(R.id.tv_auto_catpure_title) FontTextView mTvAutoCaptureTitle;
	@BindView(R.id.tv_prepare_des) FontTextView mTvPrepareDes;
	@BindView(R.id.chronometer) Chronometer mChronometer;
	@BindView(R.id.view_user_score) MatchUserScoreView mMatchUserScoreView;
	@BindView(R.id.btn_end) FontTextView mBtnEnd;
	@BindView(R.id.rl_small_pause) RelativeLayout mRlSmallPause;
	@BindView(R.id.iv_small_pause) ImageView mIvSmallPause;
	private VideoCaptureAdapter videoAdapter;

	/**
	 * Replaced as a whole on the io thread by each loadVideoList run, then handed to the adapter
	 * on the main thread; onVideoClick and setSelectionMode change its items in place.
	 */
	private List<RallyResult> videoList;

	public static MatchVideoRecordFragment newInstance() {
		MatchVideoRecordFragment fragment = new MatchVideoRecordFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Reads the setup singleton at construction time, so a later change to the capture mode is not
	 * seen by this instance.
	 */
	public MatchVideoRecordFragment() {
		manualCaptureMode = MatchSetupManager.getInstance().isManualCapture() || MatchSetupManager.getInstance().isVideoOnly();
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a MatchRecordingActivity; any other host throws
		// ClassCastException here.
		recordingActivity = (MatchRecordingActivity)activity;
		// A match reopened from history skips PREPARE, so the first updateUiForState already shows
		// the recording controls.
		if (recordingActivity.fromHistory) {
			recordingActivity.recordingState = RecordingState.RECORDING;
		}
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_match_video_record, null);
		return view;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		updateUiForState();
		// Pairs with the unregister in onDestroyView; no bus events reach this fragment before
		// this line or after the view is destroyed.
		EventBus.getDefault().register(this);
		loadVideoList();
		MatchSetupManager.getInstance().setManualCapture(manualCaptureMode);
		// The chronometer substitutes its elapsed time for %s, giving text like "<duration label>
		// : 01:30".
		mChronometer.setFormat(getString(R.string.matchrecord_duration) + " : %s");
		if (recordingActivity.fromHistory) {
			Match match = recordingActivity.getMatchRecorder().getMatch(MatchSetupManager.getInstance().getMatchLocalId());
			// Converts wall-clock match age into an elapsed-realtime base. Example: a match
			// started 90000 ms ago gives base = elapsedRealtime - 90000, so the clock resumes at
			// 01:30 instead of 00:00.
			long time = System.currentTimeMillis() - match.getStartTime();
			mChronometer.setBase(SystemClock.elapsedRealtime() - time);
			mChronometer.start();
		} else {
			mChronometer.setBase(SystemClock.elapsedRealtime());
			mChronometer.start();
		}

		mCameraPreviewView.setmSurfaceListener(new CameraPreviewView.PreviewListener() {
			@Override public void onPrepared() {
				// The stored capture length, default 10, is kept only when the manual capture
				// preference is on; otherwise 120 is used.
				int sec = PreferenceStore.getInstance().getInt(R.string.pref_capture_length, 10);

				if (!PreferenceStore.getInstance().getBoolean(R.string.pref_manual_capture)) {
					sec = 120;
				}

				RecordingSessions.getInstance().setCaptureLength(sec);
			}

			@Override public void onPreviewReady() {
				// Starts the match recorder only once the preview is ready, passing whether the
				// recording session currently reports that it is recording.
				recordingActivity.getMatchRecorder().startRecorder(RecordingSessions.getInstance().isRecording());
			}

			@Override public void onSurfaceSizeAvailable(int width, int height) {

			}
		});

		updateUiForState();
	}

	private void loadVideoList() {
		// The work runs on the io scheduler and results are observed on the main thread. onNext
		// carries only a placeholder, so all view updates happen in onCompleted after videoList is
		// set.
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override public void call(Subscriber<? super Object> subscriber) {
				// Smart capture reads getVideoItems; manual capture and video only read
				// getVideoItemsForMatch. Both are keyed by the match's local id.
				if (!MatchSetupManager.getInstance().isManualCapture() && !MatchSetupManager.getInstance().isVideoOnly()) {
					videoList = recordingActivity.getMatchRecorder().getVideoItems(MatchSetupManager.getInstance().getMatchLocalId());
				} else {
					videoList = recordingActivity.getMatchRecorder().getVideoItemsForMatch(MatchSetupManager.getInstance().getMatchLocalId());
				}

				Logger.debug(logTag, "video list matchid %s , setNum %d, gameNum %d", MatchSetupManager.getInstance().getMatchLocalId(),
						TennisScoreHelper.getInstance().getSetSeq(), TennisScoreHelper.getInstance().getGameSeq());
				subscriber.onNext("");
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
			@Override public void onCompleted() {
				// The adapter is built on the first completed load and reused afterwards, so later
				// loads only swap its list and notify. The null checks cover the bound list view
				// being absent when the result arrives.
				if (videoAdapter == null) {
					videoAdapter = new VideoCaptureAdapter(recordingActivity, videoList, MatchVideoRecordFragment.this);
					if (mHListView != null) {
						mHListView.setAdapter(videoAdapter);
					}
				} else {
					videoAdapter.setVideos(videoList);
					videoAdapter.notifyDataSetChanged();
				}

				// Scrolls to the newest clip. Five clips give selection 4; one clip gives 0; an
				// empty list gives -1, which is clamped to 0.
				int selection = videoAdapter.getCount() - 1;
				if (mHListView != null) {
					mHListView.setSelection(selection > 0 ? selection : 0);
				}
			}

			// Errors are only printed; videoList and the adapter keep their previous contents.
			@Override public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override public void onNext(Object o) {

			}
		});

	}

	@Override public void onPause() {
		super.onPause();
		if (mCameraPreviewView != null) {
			mCameraPreviewView.releaseCamera();
		}
	}

	@Override public void onResume() {
		super.onResume();
		// Only the RECORDING state re-applies the smart-capture icon and the sensor reconnect when
		// the fragment returns to the foreground.
		if (recordingActivity.recordingState == RecordingState.RECORDING) {
			applyRecordingUi();
		}
	}

	private void applyRecordingUi() {
		// Video-only matches skip sensors entirely. Manual capture still reconnects sensors but
		// gets no icon animation or smart-capture title.
		if (!MatchSetupManager.getInstance().isVideoOnly()) {
			if (!MatchSetupManager.getInstance().isManualCapture()) {
				animateSmartCaptureIcon(true);
				updateSmartCaptureTitle();
			}

			Navigator.startSensorReconnect(getActivity(), true);
		}
	}

	/**
	 * The title stays the smart-capture description and the icon stays lit only while no sensor is
	 * pending. Otherwise the icon is dimmed and the title becomes the connecting prefix followed
	 * by the bracketed list of names.
	 */
	private void updateSmartCaptureTitle() {
		String title = getString(R.string.ht_smart_capture_des);

		List<MatchPlayer> sensorList = MatchSetupManager.getInstance().getAllPlayers();
		int disconnectedSensorCount = MatchSetupManager.getInstance().countPendingSensors(sensorList);
		if (disconnectedSensorCount == 0) {
			animateSmartCaptureIcon(true);
		} else {
			//dim the icon and list the sensors still connecting
			animateSmartCaptureIcon(false);

			title = getString(R.string.str_connecting_sensors) + buildConnectingSensorList(sensorList);
		}

		mTvAutoCaptureTitle.setText(title);
	}

	/**
	 * Collects the display names of players who are not CONNECTED and have a non-empty sensor
	 * address, then sorts them. Example: pending "Lee" and "Ann" give "(Ann, Lee)"; no matching
	 * player gives "", so only the prefix shows.
	 */
	private String buildConnectingSensorList(List<MatchPlayer> sensorList) {
		String list = "";
		List<String> listString = new ArrayList<>();
		for (int i = 0; i < sensorList.size(); i++) {
			MatchPlayer player = sensorList.get(i);
			if (player.state != ConnState.CONNECTED && !TextUtils.isEmpty(player.user.getSensorAddress())) {
				listString.add(player.displayName);
			}
		}

		Collections.sort(listString);

		int size = listString.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				sb.append("(");
			}

			sb.append(listString.get(i));
			if (i < size - 1) {
				sb.append(", ");
			}

			if (i == size - 1) {
				sb.append(")");
			}
		}

		list = sb.toString();
		return list;
	}

	/**
	 * Sets the light or dim background, then loops two animations indefinitely, each one's end
	 * starting the other. Every call loads fresh Animation objects, and startAnimation replaces
	 * whatever animation the view was running.
	 */
	private void animateSmartCaptureIcon(boolean animate) {
		mIvSmartCaptureIcon.setBackgroundResource(animate ? R.drawable.smartrallyicon_light : R.drawable.smartrallyicon_dim);

		final Animation animationOne = AnimationUtils.loadAnimation(getActivity(), R.anim.smart_capture_icon_anim_01);
		final Animation animationTwo = AnimationUtils.loadAnimation(getActivity(), R.anim.smart_capture_icon_anim_02);

		mIvSmartCaptureIcon.startAnimation(animationOne);
		animationOne.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The finished animation is cleared from the view before its partner starts, so
				// only one animation is attached at a time.
				mIvSmartCaptureIcon.clearAnimation();
				mIvSmartCaptureIcon.setAnimation(null);
				mIvSmartCaptureIcon.startAnimation(animationTwo);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});

		animationTwo.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				mIvSmartCaptureIcon.clearAnimation();
				mIvSmartCaptureIcon.setAnimation(null);
				mIvSmartCaptureIcon.startAnimation(animationOne);
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});

	}

	/**
	 * Also used by pauseRecording; the value goes straight to the shared recording session.
	 */
	public void setCaptureLength(int sec) {
		RecordingSessions.getInstance().setCaptureLength(sec);
	}

	@Override public void onStop() {
		super.onStop();
		// The recorder is released whenever the fragment stops, independently of the camera
		// release in onPause.
		recordingActivity.getMatchRecorder().release();
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Registration from onViewCreated is undone when the view is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	@OnClick({R.id.capture_pause_button, R.id.capture_resume_button})
	public void onClickPauseButton() {
		// Taps during PAUSING are ignored, so stopTempRecording is not called again while the temp
		// file is being written. PREPARE matches no branch and does nothing.
		if (recordingActivity.recordingState == RecordingState.PAUSING) {
			// in pausing state, do nothing
		} else if (recordingActivity.recordingState == RecordingState.PAUSED) { //Resume
			// Resuming only changes the state and redraws; this method makes no recorder call.
			recordingActivity.recordingState = RecordingState.RECORDING;
			updateUiForState();
		} else if (recordingActivity.recordingState == RecordingState.RECORDING) { //Pause
			recordingActivity.recordingState = RecordingState.PAUSING;
			pauseRecording();
		}
	}

	/**
	 * Builds the score list from the stored sets plus one extra set for the set in progress, taken
	 * from TennisScoreHelper. Example: two stored sets and a third at 3–2 games give three
	 * entries, the last being (set 3, 3, 2). A null set list is treated as empty.
	 */
	private void updateScoreView() {
		List<MatchUser> matchUsers = MatchSetupManager.getInstance().getMatchUsers();
		List<Set> list = recordingActivity.getMatchRecorder().getSetList(MatchSetupManager.getInstance().getMatchLocalId());
		if(list == null){
			list = new ArrayList<>();
		}

		Set set = new Set();
		set.setSetSeq(TennisScoreHelper.getInstance().getSetSeq());
		set.setHostScore(TennisScoreHelper.getInstance().getHomeGames());
		set.setGuestScore(TennisScoreHelper.getInstance().getAwayGames());
		list.add(set);

		mMatchUserScoreView.setMatchData(MatchSetupManager.getInstance().getMatchType(), matchUsers, list);
	}

	/**
	 * Any state other than these four leaves the views as they are.
	 */
	private void updateUiForState() {

		if (recordingActivity.recordingState == RecordingState.PREPARE) {
			showPrepareUi();
		} else if (recordingActivity.recordingState == RecordingState.RECORDING) {
			showRecordingUi();
		} else if (recordingActivity.recordingState == RecordingState.PAUSING) {
			showPausingUi();
		} else if (recordingActivity.recordingState == RecordingState.PAUSED) {
			showPausedUi();
		}
	}

	/**
	 * The state stays PAUSING here. It only becomes PAUSED in onTempVideoWritten, after a
	 * WriteTempVideoEvent with status 3, which the encoder posts once it has written the end of the
	 * stream (message 3) to the temp file.
	 */
	private void pauseRecording() {
		setCaptureLength(7);
		// The loading overlay stays up until onTempVideoWritten hides it.
		showLoading();
		recordingActivity.getMatchRecorder().stopTempRecording(3);
	}

	public void onEventMainThread(WriteTempVideoEvent event) {
		Logger.info(logTag, "onEventMainThread(WriteTempVideoEvent status = %s", event.status);
		// Every other status is only logged and leaves the state at PAUSING.
		if (event.status == 3) {
			onTempVideoWritten();
		}
	}

	/**
	 * Finishes the pause: sets PAUSED, hides the overlay from pauseRecording, draws the paused
	 * layout, then refreshes the scores.
	 */
	private void onTempVideoWritten() {
		Logger.info(logTag, "onWriteTempVideoFinish ");
		recordingActivity.recordingState = RecordingState.PAUSED;
		hideLoading();
		updateUiForState();
		updateScoreView();
	}

	/**
	 * A newly captured clip triggers a full reload of the clip list.
	 */
	public void onEventMainThread(final VideoCapturedEvent event) {
		loadVideoList();
	}

	public void onEventMainThread(SensorConnectionEvent event) {
		// The title is refreshed only while recording in smart capture mode.
		if (recordingActivity.recordingState == RecordingState.RECORDING && !MatchSetupManager.getInstance().isVideoOnly()
				&& !MatchSetupManager.getInstance().isManualCapture()) {
			updateSmartCaptureTitle();
		}
	}

	/**
	 * Before recording starts, the pause button and the clip strip are hidden and the preparation
	 * text is shown. The title names the capture mode.
	 */
	private void showPrepareUi() {
		mCapturePauseButton.setVisibility(View.GONE);
		if (manualCaptureMode) {
			mTvAutoCaptureTitle.setText(R.string.matchrecord_capture_mode_manual);
		} else {
			mTvAutoCaptureTitle.setText(R.string.matchrecord_capture_mode_auto);
		}
		mPauseLayout.setVisibility(View.GONE);
		mCaptureBottomLayout.setVisibility(View.VISIBLE);
		mPauseBottomLayout.setVisibility(View.GONE);
		mTvPrepareDes.setVisibility(View.VISIBLE);
		mHListView.setVisibility(View.GONE);
	}

	/**
	 * PAUSING reuses this layout, so the pause control keeps its pause icon until the temp file
	 * has been written.
	 */
	private void showRecordingUi() {
		if (smallPauseMode) {
			mCapturePauseButton.setVisibility(View.GONE);
			mRlSmallPause.setVisibility(View.VISIBLE);
			mIvSmallPause.setImageResource(R.drawable.videocapture_pause);
		} else {
			mCapturePauseButton.setVisibility(View.VISIBLE);
			mRlSmallPause.setVisibility(View.GONE);
			mCapturePauseButtonText.setText(getString(R.string.matchrecord_pause));
			mCapturePauseButtonIcon.setImageResource(R.drawable.videocapture_pause);
		}

		if (manualCaptureMode) {
			mIvSmartCaptureIcon.setVisibility(View.GONE);
			mTvAutoCaptureTitle.setText(R.string.matchrecord_capture_mode_manual);
		} else {
			mIvSmartCaptureIcon.setVisibility(View.VISIBLE);
			mTvAutoCaptureTitle.setText(R.string.ht_smart_capture_des);
		}
		mPauseLayout.setVisibility(View.GONE);
		mCaptureBottomLayout.setVisibility(View.VISIBLE);
		mPauseBottomLayout.setVisibility(View.GONE);
		mTvPrepareDes.setVisibility(View.GONE);
		mHListView.setVisibility(View.VISIBLE);

	}

	private void showPausingUi() {
		showRecordingUi();
	}

	/**
	 * Small pause mode hides the score view. The full layout shows it, which is also the condition
	 * onEventMainThread(ScoreUpdateEvent) checks before refreshing scores. INVISIBLE keeps the
	 * preparation text's space in the layout.
	 */
	private void showPausedUi() {
		if (smallPauseMode) {
			mRlSmallPause.setVisibility(View.VISIBLE);
			mCapturePauseButton.setVisibility(View.GONE);
			mIvSmallPause.setImageResource(R.drawable.videocapture_resume);
			mMatchUserScoreView.setVisibility(View.GONE);
		} else {
			mRlSmallPause.setVisibility(View.GONE);
			mCapturePauseButton.setVisibility(View.VISIBLE);
			mCapturePauseButtonText.setText(getString(R.string.matchrecord_resume));
			mCapturePauseButtonIcon.setImageResource(R.drawable.videocapture_resume);
			mMatchUserScoreView.setVisibility(View.VISIBLE);
		}
		mPauseLayout.setVisibility(View.VISIBLE);
		mCaptureBottomLayout.setVisibility(View.GONE);
		mPauseBottomLayout.setVisibility(View.VISIBLE);
		mTvPrepareDes.setVisibility(View.INVISIBLE);
		mHListView.setVisibility(View.GONE);
	}

	/**
	 * The end button's label and background depend on whether the match is over; the text colour
	 * is white in both cases.
	 */
	private void updateEndButton() {
		if (TennisScoreHelper.getInstance().isMatchOver()) {
			mBtnEnd.setText(ZPApplication.getInstance().getString(R.string.endgame_actionbutton_endmatch));
			mBtnEnd.setBackground(ZPApplication.getInstance().getDrawable(R.drawable.selector_grey_theme_rect));
			mBtnEnd.setTextColor(ZPApplication.getInstance().getResources().getColor(R.color.white));
		} else {
			mBtnEnd.setText(ZPApplication.getInstance().getString(R.string.matchrecord_end));
			mBtnEnd.setBackground(ZPApplication.getInstance().getDrawable(R.drawable.common_dialog_button_bg_5));
			mBtnEnd.setTextColor(ZPApplication.getInstance().getResources().getColor(R.color.white));
		}
	}

	/**
	 * Switches to the compact layout: the end button is shown and the recorder area is animated to
	 * 104 dp over 50 ms. updateUiForState then redraws with smallPauseMode already set.
	 */
	public void enterSmallPauseMode() {
		smallPauseMode = true;
		mBtnEnd.setVisibility(View.VISIBLE);
		mCapturePauseButton.setVisibility(View.GONE);
		mRlSmallPause.setVisibility(View.VISIBLE);
		updateEndButton();
		// ObjectAnimator reaches HeightWrapper's getHeight and setHeight through the property name
		// "height". With a single target value it starts from the current height read by the
		// getter.
		ObjectAnimator animator = ObjectAnimator.ofInt(new HeightWrapper(mRlRecorderLayout), "height", DensityUtil.dpToPx(recordingActivity, 104.0F));
		animator.setDuration(50L).start();
		updateUiForState();
	}

	/**
	 * Reverses enterSmallPauseMode, animating the recorder area back to 214 dp and hiding the end
	 * button.
	 */
	public void exitSmallPauseMode() {
		smallPauseMode = false;
		mBtnEnd.setVisibility(View.GONE);
		mCapturePauseButton.setVisibility(View.VISIBLE);
		mRlSmallPause.setVisibility(View.GONE);
		ObjectAnimator animator = ObjectAnimator.ofInt(new HeightWrapper(mRlRecorderLayout), "height", DensityUtil.dpToPx(recordingActivity, 214.0F));
		animator.setDuration(50L).start();
		updateUiForState();
	}

	/**
	 * Marks the clicked clip as selected, writes it back at its position, refreshes the adapter,
	 * then asks the activity to play the clip by id. setSelectionMode(false) clears the flag
	 * later.
	 */
	@Override public void onVideoClick(RallyResult rallyResult) {
		if (videoList != null) {
			selectedIndex = videoList.indexOf(rallyResult);
			rallyResult.selected = true;
			videoList.set(selectedIndex, rallyResult);
			videoAdapter.setVideos(videoList);
			videoAdapter.notifyDataSetChanged();
		}
		recordingActivity.showVideoPlay(rallyResult.id);
	}

	public void onEventMainThread(VideoOperationEvent event) {
		// Only type 0 is handled here: it deletes the clip whose id is event.value. Other types
		// are ignored.
		if (event.type == 0) {
			VideoDeleter.getInstance().deleteVideoById(event.value, null);
		}
	}

	public void onVideoItemChanged(RallyResult rallyResult) {
		loadVideoList();
	}

	/**
	 * Exposes a view's layout-params height as a property that ObjectAnimator can drive.
	 */
	static class HeightWrapper {

		private View view;

		public HeightWrapper(View view) {
			this.view = view;
		}

		// Accessors for the "height" property animated by ObjectAnimator
		public int getHeight() {
			return view.getLayoutParams().height;
		}

		public void setHeight(int height) {
			// Changing the layout params alone does not resize the view; requestLayout makes the
			// new height take effect on the next layout pass.
			view.getLayoutParams().height = height;
			view.requestLayout();
		}

	}

	/**
	 * Once the match is over, the button goes straight to the match-end confirmation. Otherwise a
	 * dialog offers to end the game, set or match, and each choice dismisses the dialog before
	 * forwarding to the activity.
	 */
	@OnClick(R.id.btn_end) public void onClickBtnEnd() {
		if (TennisScoreHelper.getInstance().isMatchOver()) {
			recordingActivity.confirmEndMatch();
		} else {
			final EndChooseDialog endChooseDialog = new EndChooseDialog(recordingActivity);
			endChooseDialog.setListener(new EndChooseDialog.EndChooseListener() {
				@Override public void onEndGameClicked() {
					endChooseDialog.dismiss();
					recordingActivity.confirmEndGame();
				}

				@Override public void onEndSetClicked() {
					endChooseDialog.dismiss();
					recordingActivity.confirmEndSet();
				}

				@Override public void onEndMatchClicked() {
					endChooseDialog.dismiss();
					recordingActivity.confirmEndMatch();
				}

				@Override public void onCancelClicked() {
					endChooseDialog.dismiss();
				}
			});
			endChooseDialog.show();
		}
	}

	/**
	 * Entering selection reloads the list from the recorder. Leaving it clears every selected flag
	 * in place and refreshes the adapter without reloading.
	 */
	public void setSelectionMode(boolean isSelecting) {
		if (isSelecting) {
			loadVideoList();
		} else {
			for (int i = 0; i < videoList.size(); i++) {
				if (videoList.get(i).selected) {
					videoList.get(i).selected = false;
				}
			}

			videoAdapter.setVideos(videoList);
			videoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A list change reported elsewhere triggers a full reload of the clips.
	 */
	public void onEventMainThread(final VideoListChangedEvent event ) {
		loadVideoList();
	}

	public void onEventMainThread(ScoreUpdateEvent event) {
		// Scores are redrawn only while paused with the score view visible, which excludes small
		// pause mode. The end button is updated on every score change, so its label switches as
		// soon as the match is over.
		if (recordingActivity.recordingState == RecordingState.PAUSED && mMatchUserScoreView.getVisibility() == View.VISIBLE) {
			updateScoreView();
		}

		updateEndButton();
	}
}
