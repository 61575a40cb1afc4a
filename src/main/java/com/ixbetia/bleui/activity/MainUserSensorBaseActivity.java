package com.ixbetia.bleui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.baseapp.activity.BaseActivity;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.tennis.R;

import de.greenrobot.event.EventBus;
import unnamed.BleConnectionManager;
import unnamed.ConnStateEvent;
import unnamed.ConnectionEvent;
import unnamed.LoadingDialog;
import unnamed.MatchDataManager;
import unnamed.Navigator;
import unnamed.ScanManager;
import unnamed.UserSession;

/**
 * Base of the screens that show the signed-in user's sensor in their top bar. It hands the BLE layer
 * its packet sink, keeps the user's sensor connected (a lost or failed link is retried after
 * RETRY_DELAY_MS while the screen is shown) and shows the link state on the sensor icon.
 */
public abstract class MainUserSensorBaseActivity extends BaseActivity {

    static final long RETRY_DELAY_MS = 3000;

    /**
     * The signed-in user's sensor address; screens read it as mSensorAddress, sensorAddress or
     * sensorId.
     */
    protected String mSensorAddress;
    protected String sensorAddress;
    protected String sensorId;
    private ImageView sensorView;
    private LoadingDialog progressDialog;
    private TextView emptyView;
    private boolean resumed;
    /**
     * Message 1 retries connecting the user's sensor, message 2 stops scanning.
     */
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECONNECT) {
                reconnectSensor();
            } else if (msg.what == MSG_STOP_SCAN) {
                ScanManager.getInstance().stopScan();
            }
        }
    };
    static final int MSG_RECONNECT = 1;
    static final int MSG_STOP_SCAN = 2;
    static final long SCAN_MS = 30000;

    /**
     * A sensor that connects holding stored swings sends them first, then measures.
     */
    private final BleConnectionManager.ConnectionListener sensorListener = new BleConnectionManager.ConnectionListener() {
        public void onOfflineSwingCount(String address, int count) {
            BleController controller = BleConnectionManager.getInstance().findControllerByAddress(address);
            if (controller != null) {
                controller.enableDataSyncWithIndex(127, false);
            }
        }

        public void onSetupStarted(String address) {
        }

        public void onSensorData(String address, byte[] data) {
        }

        public void onSensorMessage(String address, byte[] message) {
        }

        public void onSensorConnected(ZeppSensor sensor) {
        }

        public void onSensorDisconnected(String address) {
        }

        public void onSensorError(String address, int errorCode) {
        }

        public void onFirmwareUpdateRequired(String address) {
            Navigator.openFirmwareUpdate(getApplicationContext(), address);
        }
    };
    /**
     * Called by screens before super.onCreate, so events sent while they build reach them.
     */
    protected void beforeCreate() {
        registerEvents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
        BleConnectionManager.getInstance().init(getApplicationContext(), MatchDataManager.getInstance());
        loadSensorAddress();
    }

    private void loadSensorAddress() {
        User user = UserSession.getInstance().getCurrentUser();
        mSensorAddress = user == null ? null : user.getSensorAddress();
        sensorAddress = mSensorAddress;
        sensorId = mSensorAddress;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        BleConnectionManager.getInstance().setListener(sensorListener);
        loadSensorAddress();
        if (!TextUtils.isEmpty(mSensorAddress) && BleConnectionManager.getInstance().getConnState(mSensorAddress) != ConnState.CONNECTED) {
            reconnectSensor();
        }
        updateSensorView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        handler.removeMessages(MSG_RECONNECT);
    }

    @Override
    protected void onDestroy() {
        if (BleConnectionManager.getInstance().getListener() == sensorListener) {
            BleConnectionManager.getInstance().setListener(null);
        }
        unregisterEvents();
        if (handler.hasMessages(MSG_STOP_SCAN)) {
            ScanManager.getInstance().stopScan();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the user's sensor on this icon; a tap goes through onSensorViewClick.
     */
    public void bindSensorView(ImageView view) {
        sensorView = view;
        view.setVisibility(View.VISIBLE);
        view.setImageResource(R.drawable.setting_sensor);
        view.setContentDescription(getString(R.string.s_sensor));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSensorViewClick();
            }
        });
        updateSensorView();
    }

    public void initSensorIcon(ImageView view) {
        bindSensorView(view);
    }

    public void setupSensorIcon(ImageView view) {
        bindSensorView(view);
    }

    public void bindSensorIcon(ImageView view) {
        bindSensorView(view);
    }

    public void enableBackButton(ImageView view) {
        bindSensorView(view);
    }

    // Screens hook the icon tap under different names; each step calls the next, so an override of
    // any of them (calling super) still runs the rest: the base ends by connecting the sensor.
    public void onSensorViewClick() {
        onSensorIconClick();
    }

    public void onSensorIconClick() {
        onSensorClick();
    }

    public void onSensorClick() {
        onUserSensorReady();
    }

    public void onUserSensorReady() {
        connectSensor();
    }

    /**
     * Starts looking for the user's sensor and connects it once seen; no-op without one.
     */
    public void connectSensor() {
        if (TextUtils.isEmpty(mSensorAddress) || !BleConnectionManager.getInstance().isBluetoothEnabled()) {
            return;
        }
        BleConnectionManager.getInstance().setRunning(true);
        ScanManager.getInstance().startScan();
        handler.removeMessages(MSG_STOP_SCAN);
        handler.sendEmptyMessageDelayed(MSG_STOP_SCAN, SCAN_MS);
        if (BleConnectionManager.getInstance().getConnState(mSensorAddress) != ConnState.CONNECTED) {
            BleConnectionManager.getInstance().connectSensor(mSensorAddress);
        }
    }

    public void reconnectSensor() {
        handler.removeMessages(MSG_RECONNECT);
        connectSensor();
    }

    /**
     * The user's sensor failed to come back after a restart or a lost link.
     */
    protected void onRestartFailed(String address) {
    }

    public void onEventMainThread(ConnStateEvent event) {
        if (event.address != null && event.address.equals(mSensorAddress)) {
            if (event.state == ConnState.ERROR) {
                onRestartFailed(event.address);
            }
            if ((event.state == ConnState.DISCONNECTED || event.state == ConnState.ERROR) && resumed) {
                handler.removeMessages(MSG_RECONNECT);
                handler.sendEmptyMessageDelayed(MSG_RECONNECT, RETRY_DELAY_MS);
            }
        }
        updateSensorView();
    }

    public void onEventMainThread(ConnectionEvent event) {
        updateSensorView();
    }

    private void updateSensorView() {
        if (sensorView != null) {
            boolean connected = !TextUtils.isEmpty(mSensorAddress)
                    && BleConnectionManager.getInstance().getConnState(mSensorAddress) == ConnState.CONNECTED;
            sensorView.setAlpha(connected ? 1f : 0.4f);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lays an "empty" note over the content.
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = new TextView(this);
            emptyView.setText(R.string.str_empty);
            emptyView.setGravity(Gravity.CENTER);
            ((ViewGroup) findViewById(android.R.id.content)).addView(emptyView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
