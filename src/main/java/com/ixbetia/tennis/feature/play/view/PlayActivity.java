/*
 * Pre-session play screen. It tracks the current user's sensor connection to enable or disable the
 * start button, shows each swing the sensor reports in the stats view, and lets the user change
 * the focused metric or share the latest swing. Connection state comes from BleConnectionManager
 * in onResume and from ConnStateEvent after that. SensorDataEvent loads the swing by id into
 * currentSwing, which the focus-done and share handlers read. Start either reports a sync block or
 * opens tracking and finishes this screen.
 */
package com.ixbetia.tennis.feature.play.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.view.ConnectSensorTv;
import com.ixbetia.tennis.feature.share.model.ShareViewModel;

import unnamed.Analytics;
import unnamed.BleConnectionManager;
import unnamed.ConnStateEvent;
import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.PlayDataMapper;
import unnamed.RacketNavigator;
import unnamed.SensorDataEvent;
import unnamed.SensorStatusHelper;
import unnamed.SwingRepository;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class PlayActivity extends MainUserSensorBaseActivity {
    private Unbinder unbinder;

    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;

    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;

    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;

    @BindView(R.id.rl_center_1)
    RelativeLayout mRlCenter1;

    @BindView(R.id.rl_center_2)
    RelativeLayout mRlCenter2;

    @BindView(R.id.iv_waiting)
    ImageView mIvWaiting;

    @BindView(R.id.tv_start)
    TextView mTvStart;

    @BindView(R.id.tv_connect_sensor)
    ConnectSensorTv mTvConnectSensor;

    @BindView(R.id.stats_view)
    PlaySwingStatsView mPlaySwingStatsView;

    private CustomFocusesDialog focusesDialog;

    private Swing currentSwing;

    private void setupTopBar() {
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.topnav_back);

        mIvRight.setVisibility(View.VISIBLE);

        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.ht_play));

        setupSensorIcon(mIvRight);
    }

    @Override
    public void onEventMainThread(ConnStateEvent event) {
        super.onEventMainThread(event);
        // Events for other sensors are ignored. The null check comes first so equals is never
        // called on a missing address.
        if (event.address != null && event.address.equals(UserSession.getInstance().getCurrentUser().getSensorAddress())) {
            updateConnState(event.state);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);
        // Kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);

        setupTopBar();
        setupViews();
    }

    private void setupViews() {
        mTvConnectSensor.setColor(R.color.head_black_bg);
        mTvStart.setText(R.string.ht_start_a_session);
        mTvConnectSensor.setPreparedContent(getString(R.string.ht_warm_up));
        setupStatsView();
    }

    private void setupStatsView() {
        mPlaySwingStatsView.setStatsItemsStyle(1);
        mPlaySwingStatsView.hideEnterArrows();
        mPlaySwingStatsView.setOnFocusLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Created and populated once, then reused, so the radio buttons are never added
                // twice. Later opens keep the order loaded at creation, which stays correct
                // because the choice is saved by id.
                if (focusesDialog == null) {
                    focusesDialog = new CustomFocusesDialog(PlayActivity.this);
                    focusesDialog.populate(R.string.pref_play_arrange);
                    focusesDialog.setOnDoneListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focusesDialog.dismiss();
                            // Re-sends the current swing, or clears the view when none has
                            // arrived, so the stats view redraws after the focus changes.
                            if (currentSwing == null) {
                                mPlaySwingStatsView.clearData();
                            } else {
                                mPlaySwingStatsView.setData(PlayDataMapper.toPlaySwingViewModel(currentSwing));
                            }
                            // The tag is the metric id set by the dialog's done handler. The
                            // English name keeps the analytics value independent of the device
                            // language.
                            Integer integer = (Integer) v.getTag();
                            Analytics.logWithParams("click.play_change_focus_parameter", "z_parameter_changed_to", PathUtils.normalize(ArrangeHelper.getArrangeName(integer)));
                        }
                    });
                }

                focusesDialog.show();
                return true;
            }
        });

        mPlaySwingStatsView.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a swing, and the share button also stays hidden until the first
                // one arrives.
                if (currentSwing != null) {
                    ShareViewModel shareViewModel = PlayDataMapper.toSwingShareViewModel(currentSwing);
                    Navigator.openSharePicDialog(PlayActivity.this, shareViewModel, 1);
                }
            }
        });

        mPlaySwingStatsView.setShareVisible(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final BleConnectionManager connManager = BleConnectionManager.getInstance();
        // sensorAddress comes from the base activity. Each resume refreshes the start button from
        // the manager's current state.
        ConnState connState = connManager.getConnState(sensorAddress);
        updateConnState(connState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down. unbind runs after
        // super.onDestroy, and after it the bound fields are null.
        if (focusesDialog != null) {
            focusesDialog.dismiss();
            focusesDialog = null;
        }
        super.onDestroy();
        unbinder.unbind();

    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }

    @Override
    public void onSensorIconClick() {
        super.onSensorIconClick();

        RacketNavigator.startRacketAndSensorActivity(this);
    }

    private void updateConnState(ConnState connState) {
        // Only CONNECTED enables start and hides the second center panel. CONNECTING, every other
        // state and null all disable start and show the panel.
        if (connState == ConnState.CONNECTED) {
            mTvStart.setTextColor(getResources().getColor(R.color.white));
            mTvStart.setEnabled(true);
            mRlCenter2.setVisibility(View.GONE);
        } else if (connState == ConnState.CONNECTING) {
            mTvStart.setTextColor(getResources().getColor(R.color.white_alpha_50));
            mTvStart.setEnabled(false);
            mRlCenter2.setVisibility(View.VISIBLE);
        } else {
            mTvStart.setTextColor(getResources().getColor(R.color.white_alpha_50));
            mTvStart.setEnabled(false);
            mRlCenter2.setVisibility(View.VISIBLE);
        }

        // The connect-sensor text receives every state, including CONNECTED.
        mTvConnectSensor.setState(connState);
    }

    @OnClick(R.id.tv_start)
    public void onStartClick() {
        // While the sensor still sends its stored swings, this shows the offline-sync text as a
        // toast and stays on the screen. Otherwise it opens tracking and closes this screen.
        if (SensorStatusHelper.isBlocked()) {
            String textInfo = SensorStatusHelper.getSyncOfflineDataBlockedText();
            ToastUtil.show(getApplicationContext(), textInfo);
        } else {
            Navigator.openPlayTrack(this);
            // finish removes this screen so it is not left beneath the tracking screen.
            finish();
            Analytics.logEvent("event.play_session_start");
        }
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickLeft() {
        finish();
    }

    @OnClick(R.id.tv_connect_sensor)
    public void onConnectSensorTvClick(View view) {
        final BleConnectionManager connManager = BleConnectionManager.getInstance();
        // Only an unknown sensor address opens the racket and sensor setup. With a known address
        // the click does nothing here.
        if (!connManager.isKnownAddress(sensorAddress)) {
            RacketNavigator.startRacketAndSensorActivity(this);
        }
    }

    public void onEventMainThread(SensorDataEvent event) {
        SwingRepository swingManager = new SwingRepository();
        // event.swingId is boxed to Long for the repository lookup, and the result becomes the
        // swing the share and focus handlers use.
        currentSwing = swingManager.getSwing(Long.valueOf(event.swingId));
        mPlaySwingStatsView.setData(PlayDataMapper.toPlaySwingViewModel(currentSwing));
        // Once data arrives, the connect prompt is hidden and sharing is offered.
        mTvConnectSensor.setVisibility(View.INVISIBLE);
        mPlaySwingStatsView.setShareVisible(true);
    }
}
