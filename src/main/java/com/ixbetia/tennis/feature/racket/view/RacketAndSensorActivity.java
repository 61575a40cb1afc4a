/*
 * Shows the user's selected racket and the state, name and battery of the sensor identified by the
 * inherited sensorId. A RacketListPresenter supplies racket details through showUserRackets, and
 * the sensor text is refreshed on resume and on each connection event. Tapping the connect area
 * opens SensorManagerActivity with request code 20. If it returns asking for a restart, the
 * activity shows a restart dialog and resets the sensor. It then tracks restartPending across the
 * reboot event, the reconnection state event and onRestartFailed until it reports success or
 * failure.
 */
package com.ixbetia.tennis.feature.racket.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.bleui.activity.MainUserSensorBaseActivity;
import com.ixbetia.bleui.activity.SensorManagerActivity;
import com.ixbetia.fonts.FontTextView;
import com.ixbetia.tennis.R;

import java.util.List;

import unnamed.BleConnectionManager;
import unnamed.SensorRegistry;
import unnamed.ConnStateEvent;
import unnamed.ConnectionEvent;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.RacketListPresenter;
import unnamed.RacketNavigator;
import unnamed.RacketSelectContract;
import unnamed.RebootEvent;
import unnamed.RestartDialog;
import unnamed.UserSession;
import unnamed.ToastUtil;

public class RacketAndSensorActivity extends MainUserSensorBaseActivity implements RacketSelectContract.RacketSelectView {
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_top_bar_right)
    ImageView mIvRight;
    @BindView(R.id.tv_top_bar_title)
    FontTextView mTvTitle;
    @BindView(R.id.iv_sample_racket)
    ImageView mIvSampleRacket;
    @BindView(R.id.tv_modelname)
    FontTextView mTvModelName;
    @BindView(R.id.ll_tap_to_connect)
    LinearLayout mLlTapToConnect;
    @BindView(R.id.ftv_sensor_conn)
    TextView mTvSensorStatus;
    @BindView(R.id.ftv_sensor_name)
    TextView mTvSensorName;
    @BindView(R.id.ftv_battery_level_num)
    TextView mTvBattery;

    /**
     * Created in onCreate; setPresenter can replace it.
     */
    private RacketSelectContract.RacketSelectActions presenter;
    /**
     * Created on the first restart and reused for later ones.
     */
    private Dialog restartDialog;
    /**
     * Set by a successful RebootEvent and cleared when the user's sensor reconnects or the restart
     * fails. The result toast and dialog dismissal in those handlers happen only while it is true.
     */
    private boolean restartPending;

    /**
     * Falls back to the generic name when no racket is selected yet; showUserRackets later
     * overwrites the name and loads the racket image.
     */
    private void initViews() {
        UserRacket racket = presenter.getSelectedRacket();

        String racketName = getResources().getString(R.string.s_generic);
        if (racket != null) {
            racketName = racket.getModel_name();
        }
        mTvModelName.setText(racketName);

        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageDrawable(getResources().getDrawable(R.drawable.topnav_back));
        mTvTitle.setLetterSpacing(0.1f);
        mTvTitle.setText(R.string.ht_racquet_title);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageDrawable(getResources().getDrawable(R.drawable.topnav_switchracquet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racket_and_sensor);
        ButterKnife.bind(this);
        presenter = new RacketListPresenter(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loading indicator started here is hidden again in onResume and in showUserRackets.
        super.showLoading();
        presenter.start();
        presenter.showProgress(true);
        presenter.showProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.hideLoading();
        updateSensorStatus();
    }

    @Override
    public void onEventMainThread(ConnectionEvent event) {
        super.onEventMainThread(event);
        updateSensorStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads racket data when the activity is brought back with a new intent; a set_succeed
        // extra of true goes straight on to the sensor manager.
        super.onNewIntent(intent);

        presenter.start();
        presenter.showProgress(true);
        presenter.showProgress(false);
        if (intent.getBooleanExtra("set_succeed", false)) {
            startSensorManager();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with presenter.start in onStart.
        presenter.stop();
    }

    /**
     * Name and battery are filled only when the registry has the sensor, so a connecting state
     * with no registered sensor still shows "--". Battery text is the manager's value plus a
     * percent sign, for example 80 becomes "80%". Any state other than CONNECTED or CONNECTING,
     * including null, shows the no-sensor text with "--" for both fields.
     */
    public void updateSensorStatus() {
        String bat = "--";
        String name = "--";

        ConnState connState = BleConnectionManager.getInstance().getConnState(sensorId);
        ZeppSensor sensor = SensorRegistry.getInstance().getSensor(sensorId);
        if (sensor != null) {
            bat = BleConnectionManager.getInstance().getBattery(sensor.getAddress()) + "%";
            name = sensor.getName();
        }
        if (connState == ConnState.CONNECTED) {
            mTvSensorStatus.setText(R.string.str_common_connected);
            mTvSensorName.setText(name);
            mTvBattery.setText(bat);
        } else if (connState == ConnState.CONNECTING) {
            mTvSensorStatus.setText(R.string.str_common_connecting);
            mTvSensorName.setText(name);
            mTvBattery.setText(bat);
        } else {
            mTvSensorStatus.setText(R.string.ht_racquet_no_sensor);
            mTvSensorName.setText("--");
            mTvBattery.setText("--");
        }

    }


    /**
     * Every event refreshes the status text. Only a CONNECTED event for the current user's sensor
     * address, arriving while a restart is pending, closes the dialog, shows the success toast and
     * ends the restart flow.
     */
    @Override
    public void onEventMainThread(ConnStateEvent event) {
        super.onEventMainThread(event);
        updateSensorStatus();
        if (event.address != null &&
                event.address.equals(UserSession.getInstance().getCurrentUser().getSensorAddress()) &&
                restartPending) {
            if (event.state == ConnState.CONNECTED) {
                dismissRestartDialog();
                ToastUtil.show(this, getString(R.string.s_restart_reconnect_sucessfully), null);
                restartPending = false;
            }
        }
    }

    @OnClick(R.id.ll_tap_to_connect)
    public void onClickLlTap() {
        startSensorManager();
    }

    @OnClick(R.id.iv_top_bar_right)
    public void onClickTopBarRight() {
        RacketNavigator.startUserRacketActivity(this);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onClickTopBarLeft() {
        finish();
    }

    @Override
    public int getPageId() {
        return PAGE_SLIDE;
    }

    @Override
    public void setPresenter(RacketSelectContract.RacketSelectActions presenter) {
        this.presenter = presenter;
    }

    /**
     * Removes any pending messages with what 1 and 2 from the inherited handler before leaving.
     * sensor_type 1 is added only when the connection manager knows sensorId.
     * only_show_head_sensor is true when the manager is not running.
     */
    public void startSensorManager() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        User user = UserSession.getInstance().getCurrentUser();
        Logger.log(tag, user + " match data .. " + user.getSensorAddress());
        Intent intent = new Intent(this, SensorManagerActivity.class);
        if (BleConnectionManager.getInstance().isKnownAddress(sensorId)) {
            intent.putExtra("sensor_type", 1);
        }

        intent.putExtra("from_where", SensorManagerActivity.FROM_RACKET_SENSOR);
        intent.putExtra("user_id", user.getSId());
        intent.putExtra("device_address", user.getSensorAddress());
        intent.putExtra("only_show_head_sensor", !BleConnectionManager.getInstance().isRunning());
        // Request code 20 is the one matched in onActivityResult.
        startActivityForResult(intent, 20);
    }

    @Override
    public void showRackets(List<Racket> rackets) {
        presenter.setConfirmEnabled(true);
        presenter.setConfirmEnabled(false);
    }

    /**
     * Hides loading, then shows the selected racket's model name or the generic one. The image
     * address is a fixed base plus image_id plus ".png", with racket_0_1 as placeholder; with no
     * selection the image is left unchanged.
     */
    @Override
    public void showUserRackets(List<UserRacket> rackets) {
        hideLoading();

        String modelname = getResources().getString(R.string.s_generic);
        UserRacket racket = presenter.getSelectedRacket();
        if (racket != null) {
            modelname = racket.getModel_name();
            String url = String.format("%s%s.png", "https://images.example/rackets/", racket.getImage_id());
            ImageLoader.loadImageSized(this, mIvSampleRacket, url, R.drawable.racket_0_1, false);
        }
        mTvModelName.setText(modelname);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 20 that carries data is examined.
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            boolean requestRestart = data.getBooleanExtra("param_restart_sensor", false);
            if (requestRestart) {
                String address = data.getStringExtra("device_address");
                // The dialog is shown before resetSensor so it is already visible while the reset
                // runs and the RebootEvent is awaited.
                showRestartDialog();
                BleConnectionManager.getInstance().resetSensor(address);
            }
        }
    }

    private void showRestartDialog() {
        if (restartDialog == null) {
            restartDialog = new RestartDialog(RacketAndSensorActivity.this);
        }
        restartDialog.show();
    }

    private void dismissRestartDialog() {
        if (restartDialog != null && restartDialog.isShowing()) {
            restartDialog.dismiss();
        }
    }

    /**
     * On success the sensor is dropped from the registry and a reconnect starts, then
     * restartPending lets the next CONNECTED event for the user's address finish the flow. On
     * failure the flag is cleared and the dialog closed at once.
     */
    public void onEventMainThread(RebootEvent event) {
        Logger.logFormat(tag, "onEventMainThread, BleRebootEvent success=%b", event.success);

        if (event.success) {
            SensorRegistry.getInstance().removeSensor(sensorId);
            reconnectSensor();
            restartPending = true;
        } else {
            // restart failed, a little tip
            restartPending = false;
            ToastUtil.show(RacketAndSensorActivity.this, getString(R.string.s_restart_fail), null);
            dismissRestartDialog();
        }
    }

    @Override
    protected void onRestartFailed(String address) {
        // Ignored unless a restart is pending, so a failure outside the restart flow shows no
        // toast.
        if (restartPending) {
            restartPending = false;
            ToastUtil.show(RacketAndSensorActivity.this, getString(R.string.s_restart_suc_reconnect_fail), null);
            dismissRestartDialog();
        }
    }
}
