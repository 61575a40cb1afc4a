/*
 * Hosts the three-tab home screen. Bottom tab views switch among lazily created fragments, and the
 * top bar's title, logo and side icons change per tab. onCreate binds views, wires the tabs, shows
 * tab 0, starts the background task service, fetches user settings, and starts report upload and
 * the update check. Every onResume checks stored data for an unfinished session, exercise or match
 * and navigates to the screen that resumes it. onDestroy tears down sensor connections, scanning,
 * the sensor registry and analytics.
 */
package com.ixbetia.tennis.feature;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.net.request.UserSettingRequest;
import com.ixbetia.baseapp.net.response.UserSettingResponse;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.debugtool.DebugTennisSensorAlgoActivity;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.home.HistoryFragment;
import com.ixbetia.tennis.feature.home.HomeFragment;
import com.ixbetia.tennis.feature.home.ProfileFragment;
import com.ixbetia.updatehelper.ui.UpdateActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.Analytics;
import unnamed.BleConnectionManager;
import unnamed.BgTaskManager;
import unnamed.DailyReportManager;
import unnamed.ExerciseReportRepository;
import unnamed.HistoryTitleEvent;
import unnamed.IntentKeys;
import unnamed.LoadMoreView;
import unnamed.Logger;
import unnamed.MatchRepository;
import unnamed.MatchSetupManager;
import unnamed.Navigator;
import unnamed.RacketNavigator;
import unnamed.ScanManager;
import unnamed.SensorRegistry;
import unnamed.SessionRepository;
import unnamed.ProfileApi;
import unnamed.UpdateManager;
import unnamed.UserSession;

public class MainActivity extends MainUserSensorBaseActivity {

	/**
	 * Index of the tab on screen. It is -1 until the first selectTab, which tells selectTab there
	 * is no fragment to hide yet.
	 */
	protected int currentTab = -1;

	protected View[] tabViews;

	/**
	 * Indexed in step with tabViews and the branches of updateTopBar: position 0 is home, 1 is
	 * history and 2 is profile.
	 */
	protected Class[] fragmentClasses;

	@BindView(R.id.iv_top_bar_left) protected ImageView mIvLeft;

	@BindView(R.id.iv_top_bar_right) protected ImageView mIvRight;

	@BindView(R.id.tv_top_bar_title) protected TextView mTvTitle;

	@BindView(R.id.layout_top_header)
	RelativeLayout mLayoutTopBar;

	@BindView(R.id.bottom) protected LinearLayout mBottom;

	@BindView(R.id.iv_3) protected ImageView mRecordTab;

	private ImageView headLogo;

	/**
	 * Fragments already created, keyed by tab position, so a revisited tab is shown again rather
	 * than rebuilt.
	 */
	private final Map<Integer, Fragment> fragments = new HashMap<>();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Order matters here. ButterKnife needs the inflated layout. selectTab needs tabViews from
		// initViews and fragmentClasses from initFragmentClasses, and updateTopBar inside it uses
		// the bound views.
		ButterKnife.bind(this);
		initViews();
		initFragmentClasses();
		selectTab(0);
		initData();
		loadUserSettings();

		DailyReportManager.getInstance().uploadDailyReports(true);
		UpdateManager.getInstance().checkUpdate(false, null, false);
	}

	private void loadUserSettings() {
		User user = UserSession.getInstance().getCurrentUser();
		// With no logged-in user, no request is made. Otherwise settings are requested for that
		// user's id alone, and both callbacks run on an io thread.
		if (user != null) {
			UserSettingRequest request = new UserSettingRequest();
			request.setUser_ids(Collections.singletonList(user.getSId()));
			ProfileApi um = new ProfileApi();
			um.updateUserSettings(request)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribe(new Action1<UserSettingResponse>() {
						@Override public void call(UserSettingResponse userSettingResponse) {
							handleSettingResponse(userSettingResponse);
						}

						private void handleSettingResponse(UserSettingResponse userSettingResponse) {

						}

					}, new Action1<Throwable>() {
						@Override public void call(Throwable throwable) {
							handleSettingError(throwable);
						}

						private void handleSettingError(Throwable throwable) {
							throwable.printStackTrace();
						}
					});
		}
	}

	private void initData() {
		BgTaskManager.getInstance().startBgTaskService();
	}

	// 对未结束的会话进行恢复
	private void restoreUnfinishedSessions() {
		// 恢复最后一次未结束的训练
		SessionRepository repository = new SessionRepository();
		// This runs on every onResume, so a session still open (end time 0) reopens its tracking
		// screen each time the user returns here. The query runs on io and the result is handled
		// on the main thread.
		repository.queryLatestSession()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PlaySession>() {
					@Override public void call(PlaySession playSession) {
						handleSession(playSession);
					}

					private void handleSession(PlaySession session) {
						if (session != null && session.getEndTime() == 0) {
							Navigator.openPlayTrack(MainActivity.this);
						}
					}
				}, new Action1<Throwable>() {
					@Override public void call(Throwable throwable) {
						handleSessionError(throwable);
					}

					private void handleSessionError(Throwable throwable) {
						throwable.printStackTrace();
					}
				});

		// 恢复当前未结束训练
		ExerciseReportRepository repository1 = new ExerciseReportRepository();
		// Only the single latest report is fetched. It counts as unfinished when its end time is
		// 0, and its exercise id is narrowed to int for Navigator.openTrain.
		repository1.getReportsLimit(1, false)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<ExerciseReport>>() {

					@Override public void call(List<ExerciseReport> reports) {
						handleReports(reports);
					}

					private void handleReports(List<ExerciseReport> reports) {
						if (reports != null && reports.size() == 1) {
							ExerciseReport report = reports.get(0);
							long exerciseId = report.getExerciseId();
							long endTime = report.getEndTime();
							if (endTime == 0) {
								Logger.logf(tag, "try restore exercise, exerciseId=%d", exerciseId);
								Navigator.openTrain(MainActivity.this, (int) exerciseId);
							}
						}
					}

				}, new Action1<Throwable>() {
					@Override public void call(Throwable throwable) {
						handleReportsError(throwable);
					}

					private void handleReportsError(Throwable throwable) {
						throwable.printStackTrace();
					}
				});

		// 恢复未结束的比赛
		Match match = new MatchRepository().getCurrentMatch();
		// The match lookup is synchronous, so its navigation is issued before either asynchronous
		// callback above can run, because those callbacks are posted to the main thread. A match
		// with an end time is loaded into MatchSetupManager and sent to the finish screen; a match
		// without one goes back to recording.
		if (match != null) {
			if (match.getEndTime() > 0) {
				MatchSetupManager.getInstance().loadMatchById(match.get_id());
				Navigator.openFinishMatch(MainActivity.this);
			} else {
				Navigator.openMatchRecording(MainActivity.this, 2, match.get_id());
			}
		}
	}

	private void openUpdateActivity(Intent intent) {
		Intent i = new Intent(MainActivity.this, UpdateActivity.class);

		// The update type defaults to -1 when the incoming intent lacks it. The updateInfo extra
		// is passed through as is, and is null if absent.
		int updateType = intent.getIntExtra(IntentKeys.KEY_UPDATE_TYPE, -1);
		i.putExtra(IntentKeys.KEY_UPDATE_TYPE, updateType);

		i.putExtra("updateInfo", intent.getSerializableExtra("updateInfo"));

		startActivity(i);
	}

	@Override public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.log(tag, "onNewIntent()");
		if (intent != null) {
			// Only intents carrying KEY_OPEN_UPDATE set to true open the update screen; any other
			// intent is just logged.
			boolean needOpenUpdate = intent.getBooleanExtra(IntentKeys.KEY_OPEN_UPDATE, false);
			if (needOpenUpdate) {
				openUpdateActivity(intent);
			}
		}
	}

	protected void initFragmentClasses() {
		fragmentClasses = new Class[] { HomeFragment.class, HistoryFragment.class, ProfileFragment.class };
	}

	protected void initViews() {
		mIvRight.setVisibility(View.VISIBLE);
		initTopBarRight();

		tabViews = new View[] { findViewById(R.id.rl_bottom_1), findViewById(R.id.rl_bottom_2), findViewById(R.id.rl_bottom_3) };

		for (int i = 0; i < tabViews.length; i++) {
			// The loop index is copied into a final local so that each listener selects its own
			// tab, matching fragmentClasses by position.
			final int index = i;
			tabViews[i].setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					selectTab(index);
				}
			});
		}

		mIvLeft.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Navigator.openSettings(MainActivity.this);
			}
		});

	}

	private void initTopBarRight() {
		// Binds the right icon through the base activity's bindSensorView; updateTopBar calls this
		// again on every tab switch.
		bindSensorView(mIvRight);
	}

	@Override public void onSensorViewClick() {
		super.onSensorViewClick();
		RacketNavigator.startRacketAndSensorActivity(this);
	}

	protected void updateTopBar(int index) {
		// Positions outside 0 to 2 match no branch and leave the top bar as it was. Only the
		// history tab makes the title clickable, which onClickTopbarTitle relies on.
		if (index == 0) {
			mTvTitle.setText(R.string.ht_home);

			// On the home tab the text title is hidden and the logo takes its place.
			mTvTitle.setVisibility(View.GONE);

			mIvRight.setVisibility(View.VISIBLE);
			showHeadLogo();
			initTopBarRight();
			mIvLeft.setVisibility(View.GONE);
			mTvTitle.setClickable(false);
		} else if (index == 1) {
			mTvTitle.setText(R.string.str_common_history);
			mTvTitle.setVisibility(View.VISIBLE);

			mIvRight.setVisibility(View.VISIBLE);
			initTopBarRight();
			mIvLeft.setVisibility(View.GONE);
			hideHeadLogo();
			mTvTitle.setClickable(true);
		} else if (index == 2) {
			mTvTitle.setText(R.string.str_common_header_profile);
			mTvTitle.setVisibility(View.VISIBLE);

			mIvRight.setVisibility(View.VISIBLE);
			initTopBarRight();

			mIvLeft.setImageResource(R.drawable.topnav_setting_white);
			mIvLeft.setVisibility(View.VISIBLE);
			hideHeadLogo();
			mTvTitle.setClickable(false);
		}
	}

	private void showHeadLogo() {
		// The logo is built once and centred in the title's parent, which must be a RelativeLayout
		// for the cast to hold.
		if (headLogo == null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			headLogo = new ImageView(this);
			headLogo.setImageResource(R.drawable.share_headlogo_text);
			headLogo.setLayoutParams(params);
			RelativeLayout parent = (RelativeLayout) mTvTitle.getParent();
			parent.addView(headLogo);
		} else {
			headLogo.setVisibility(View.VISIBLE);
		}
	}

	private void hideHeadLogo() {
		if (headLogo != null) {
			headLogo.setVisibility(View.GONE);
		}
	}

	/**
	 * HistoryFragment names the title by its string id: "Today" while its day header shows,
	 * "History" otherwise. Only the history tab's title follows it.
	 */
	public void onEventMainThread(HistoryTitleEvent event) {
		// When the user later returns to the history tab, updateTopBar resets the title to the
		// history string until the next event arrives.
		if (currentTab == 1) {
			mTvTitle.setText(event.value);
		}
	}

	@OnClick(R.id.tv_top_bar_title)
	public void onClickTopbarTitle() {
		// The debug algorithm screen opens only from the history tab while the BLE connection
		// manager is running. The sensor version is added only if the registry holds a sensor for
		// sensorAddress.
		if (currentTab == 1 && BleConnectionManager.getInstance().isRunning()) {
			Intent intent = new Intent(this, DebugTennisSensorAlgoActivity.class);

			ZeppSensor sensor = SensorRegistry.getInstance().getSensor(sensorAddress);
			if (sensor != null) {
				intent.putExtra("sensor_version", sensor.getVersion());
			}
			intent.putExtra("platform_version", "1.1.49");
			startActivity(intent);
		}
	}

	@Override protected void onResume() {
		super.onResume();
		restoreUnfinishedSessions();
	}

	@Override protected void onStop() {
		super.onStop();
	}

	@Override protected void onDestroy() {
		// Connections, analytics, scanning and the sensor registry are released before the base
		// class is torn down.
		BleConnectionManager.getInstance().disconnectAll();
		Analytics.release();
		ScanManager.getInstance().stopScan();
		SensorRegistry.getInstance().clearSensors();
		super.onDestroy();
	}

	protected void selectTab(int position) {
		try {
			Fragment fragment = fragments.get(position);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();

			// The previous tab's fragment is hidden rather than removed, so its state survives the
			// switch.
			if (currentTab != -1) {
				transaction.hide(fragments.get(currentTab));
			}

			boolean first = false;
			if (fragment == null) {
				// The fragment is created by reflection, so each class in fragmentClasses needs a
				// public no-argument constructor. An empty arguments bundle is attached, and the
				// fragment is tagged with its simple class name.
				fragment = (Fragment) fragmentClasses[position].newInstance();
				fragment.setArguments(new Bundle());
				fragments.put(position, fragment);
				transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
				first = true;
			} else {
				transaction.show(fragment);
			}

			transaction.commit();
			currentTab = position;
			// LoadMoreView fragments are told whether this showing is their first: true for a
			// newly added fragment, false when an existing one is shown again.
			if (fragment instanceof LoadMoreView) {
				((LoadMoreView) fragment).onVisibilityChanged(first);
			}
		} catch (Exception e) {
			// Any failure, such as an out-of-range position, is only printed; the tab highlight
			// and top bar below still update.
			e.printStackTrace();
		}

		// Exactly one tab view ends up selected: the one at position.
		for (int i = 0; i < tabViews.length; i++) {
			if (i == position) {
				tabViews[i].setSelected(true);
				continue;
			}
			tabViews[i].setSelected(false);
		}

		updateTopBar(position);
	}
}
