/*
 * Base for match setup screens. It listens on EventBus from onCreate to onDestroy and turns sensor
 * connection, state and error events into empty hook methods that subclasses override. A
 * connection event first writes its state into the MatchPlayer bound to that sensor address, then
 * calls onConnStateChanged. A Handler runs a retry loop per address that tries to start a sensor
 * connection once a second, and a timeout message ends all retries, stops scanning and refreshes
 * availability.
 */
package com.ixbetia.tennis.feature.match.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixbetia.baseapp.activity.WakeLockActivity;
import com.ixbetia.ble.data.ConnState;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import unnamed.BleConnectionManager;
import unnamed.SensorRegistry;
import unnamed.ConnStateEvent;
import de.greenrobot.event.EventBus;
import unnamed.AppInfoHelper;
import unnamed.Logger;
import unnamed.MatchPlayer;
import unnamed.MatchSetupManager;
import unnamed.PermissionHelper;
import unnamed.ScanManager;
import unnamed.SensorErrorEvent;
import unnamed.SensorStateEvent;

/**
 * Provide common event dispatch to be used with By {@link MatchSetupManager}.
 */

public class MatchSetupBaseActivity extends WakeLockActivity {


    /**
     * This must stay final with a constant value, because the Handler uses it as a case label.
     */
    protected final int reconnectMsg = 1;
    /**
     * Counts the connections started by the retry loop; when it equals the size of
     * sensorAddresses, both message kinds are cancelled.
     */
    private int connectedCount = 0;
    private List<String> sensorAddresses = new ArrayList<>();
    protected final int timeoutMsg = 2;
    protected final String tag = getClass().getSimpleName();
    protected CompositeSubscription subscriptions;
    /**
     * The Handler is created without a Looper, so it runs on the looper of the thread that
     * constructs the activity.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The sensor address travels in msg.obj, as set by sendDelayedMessage.
            String address = (String) msg.obj;
            switch (msg.what) {
                case reconnectMsg:
                    Logger.log(tag, " reconnect sensor " + address);
                    if (!TextUtils.isEmpty(address)) {
                        // If Bluetooth is off, or the Bluetooth or location permission is missing,
                        // a DISCONNECTED event is posted and no retry is scheduled, which ends the
                        // loop for this address.
                        if (!BleConnectionManager.getInstance().isBluetoothEnabled() ||   //蓝牙没有打开，报错
                                !PermissionHelper.getInstance().hasPermissions(MatchSetupBaseActivity.this,
                                        Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION)) {       //没有定位服务，报错

                            //并且发送断开连接事件
                            EventBus.getDefault().post(new ConnStateEvent(address, ConnState.DISCONNECTED));
                            return;
                        }
                        // A connection starts only when the address has no idle controller, is in
                        // the sensor registry and is not yet a known address. Returning here also
                        // ends the loop for that address.
                        if (!BleConnectionManager.getInstance()
                                .hasIdleControllerFor(address) &&

                                SensorRegistry.getInstance()
                                        .hasSensor(address) && !BleConnectionManager.getInstance()
                                .isKnownAddress(address)) {
                            Logger.log(tag, " connecting sensor .. ");
                            BleConnectionManager.getInstance().connectSensor(address);  //连接传感器
                            connectedCount++;

                            if (connectedCount == sensorAddresses.size()) {
                                handler.removeMessages(reconnectMsg);
                                handler.removeMessages(timeoutMsg);
                            }
                            return;
                        }
                    }
                    // An empty address, or one not yet ready, is tried again after 1000 ms.
                    sendDelayedMessage(reconnectMsg, address, 1000);
                    break;

                case timeoutMsg:
                    Logger.log(tag, " reconnect sensor time out. ");
                    // This removes every pending retry, for all addresses, not just one.
                    handler.removeMessages(reconnectMsg);
                    handler.removeMessages(timeoutMsg);
                    ScanManager.getInstance().stopScan();
                    MatchSetupManager.getInstance().refreshAvailability();
                    break;
            }
        }
    };

    public MatchSetupBaseActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 有关于ConnectState 的更新操作在这里!
     *
     * @param event 传感器连接状态
     */
    public void onEventMainThread(ConnStateEvent event) {
        String address = event.address;        //拿到地址
        // slot is null when no player in the setup uses this sensor; the event then only reaches
        // the hook.
        MatchPlayer slot = MatchSetupManager.getInstance().findBySensorAddress(address);
        if (slot != null) {
            slot.state = event.state;
        }

        Logger.log(tag, "game setup setupbase " + event.address + " ,state " + event.state + " " + (slot == null ? "null" : slot.user.getUserId()));

        // The hook is called after the slot state is updated, so subclasses see the new state
        // through MatchSetupManager.
        onConnStateChanged(event);
    }

    public void onEventMainThread(SensorStateEvent event) {
        if (event != null) {
            onSensorState(event.address, event.state);
        }
    }

    public void onSensorState(String address, int state) {

    }

    public void onEventMainThread(SensorErrorEvent event) {
        if (event != null) {
            onSensorError(event.address, event.errorCode);
        }
    }

    public void onSensorError(String address, int errorCode) {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // While the app stays in the foreground, pending retries keep running. Only when it is in
        // the background are they dropped and availability refreshed.
        if (!AppInfoHelper.isAppInForeground(this)) {
            MatchSetupManager.getInstance().refreshAvailability();
            if (handler.hasMessages(reconnectMsg)) {
                handler.removeMessages(reconnectMsg);
            }

            if (handler.hasMessages(timeoutMsg)) {
                handler.removeMessages(timeoutMsg);
            }
            handler.removeCallbacksAndMessages(null);
        }


        // Pairs with the CompositeSubscription created in onStart, which each onStart replaces.
        subscriptions.unsubscribe();
    }

    protected void onSetupReady() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages keeps retries from running against a destroyed activity, and
        // unregistering stops event delivery.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    protected void onConnStateChanged(ConnStateEvent event) {

    }


    /**
     * Sends what, with the address in obj, after delayTime milliseconds.
     */
    private void sendDelayedMessage(int what, String address, int delayTime) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = address;
        handler.sendMessageDelayed(msg, delayTime);
    }

}
