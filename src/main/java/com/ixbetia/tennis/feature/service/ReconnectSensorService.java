/*
 * Keeps sensor connections and data sync going for a match while the service runs, reacting on the
 * main thread to bus events. Connection events drive per-address reconnect bookkeeping, start data
 * sync on connect and reset the controller's timeout once the set of seen addresses matches the
 * controller's count. Failed sync-enable results are resent a limited number of times. Swing-count
 * and sync-progress events turn each sensor's remaining swings into a share of 80 progress points,
 * and the controller receives their sum. onStartCommand sets the only-connect mode that the
 * handlers check, and onDestroy resets the shared controller and match-setup state.
 */
package com.ixbetia.tennis.feature.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixbetia.ble.data.ConnState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BleConnectionManager;
import unnamed.ConnStateEvent;
import unnamed.Logger;
import unnamed.MatchSetupManager;
import unnamed.SensorSyncManager;
import unnamed.SwingCountEvent;
import unnamed.SwingInsertedEvent;
import unnamed.SyncController;
import unnamed.SyncEnableResultEvent;
import unnamed.SyncProgressEvent;
import de.greenrobot.event.EventBus;

/**
 * Registers itself with EventBus.getDefault() when created and unregisters in onDestroy. The onEventMainThread
 * methods receive connection, sync and swing events while it runs.
 */
public class ReconnectSensorService extends Service {

    private final String logTag = getClass().getSimpleName();

    private int retryCount;

    /**
     * Package-visible and set in the shown code only from the start intent. It decides whether
     * connection events go to MatchSetupManager and whether reconnect counting and timeout resets
     * happen here.
     */
    boolean onlyConnectSensor;

    private int maxRetry = 5;
    private Set<String> connectedAddresses = new HashSet<>(); // 连上的addres
    private SyncController sensorController;

    /**
     * A single counter shared by all devices, unlike retryCounts, which is kept per address.
     */
    private int resendCount = 0;
    private float progressBase = 100;
    private Map<String, Integer> initialCounts = new HashMap<>();
    private Map<String, Integer> progressMap = new HashMap<>();
    /**
     * Reconnects so far per sensor address; at most maxRetry each.
     */
    private Map<String, Integer> retryCounts = new ConcurrentHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();


        initService();
    }

    /**
     * connectedAddresses is recreated when start succeeds, and the ConnStateEvent handler
     * dereferences it.
     */
    private void initService() {
        // Registration comes before the Bluetooth check, so events arrive even when
        // ensureBluetoothEnabled returns false. In that case connectedAddresses is the set created
        // with the field.
        EventBus.getDefault().register(this);
        sensorController = SensorSyncManager.getInstance();
        if(sensorController.ensureBluetoothEnabled(this)) {
            connectedAddresses = new HashSet<>();
            MatchSetupManager.getInstance().ready = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent leaves both fields at their current values, which for a freshly created
        // service are false and 0.
        if (intent != null) {
            onlyConnectSensor = intent.getBooleanExtra("only_connect_sensor", false); // 是否仅仅连接传感器
            retryCount = intent.getIntExtra("retry_cnt", 0); // 重连次数
        }

        Logger.log(logTag, "match data .. isOnlyReconnectSensor " + onlyConnectSensor);


        sensorController.setOnlyReconnectSensor(onlyConnectSensor);

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    public void onEventMainThread(ConnStateEvent event) {
        Logger.log(logTag, "match data .. addr= " + event.address + " ,state= " + event.state + " , name " + BleConnectionManager.getInstance().resolveDisplayName(event.address) + " " + event);


        if (onlyConnectSensor) {
            MatchSetupManager.getInstance().onSensorStateChanged(event);
        }
        if (event.state == ConnState.DISCONNECTED || event.state == ConnState.ERROR) {
            if (!onlyConnectSensor) {
                // Each address gets at most maxRetry counted retries, each passing false to the
                // controller. With maxRetry 5, an address's sixth disconnect finds 5, fails the
                // check and triggers no call.
                Integer retryTime = retryCounts.get(event.address);
                if (retryTime == null) {
                    retryTime = 0;
                }
                if (retryTime < maxRetry) {
                    retryCounts.put(event.address, retryTime + 1);
                    sensorController.setOnlyReconnectSensor(onlyConnectSensor);
                }
            }
        } else {
            if (event.state == ConnState.CONNECTED) {
                sensorController.enableDataSyncDelayed(event.address, 0);
            }

            // Any state other than disconnected or error adds the address, including states that
            // are not CONNECTED. Addresses are never removed, so a sensor that drops stays
            // counted.
            connectedAddresses.add(event.address);
        }

        if (connectedAddresses.size() == sensorController.getConnectedSensorCount()) {
            sensorController.resetTimeout(7);
        }
    }

    public void onEventMainThread(SyncEnableResultEvent result) {
        if (!result.success && result.status == 2) {

            // Post-increment lets five resends through in total across all devices (counts 0 to
            // 4). The log below runs even after the limit is reached.
            if (resendCount++ < maxRetry) {
                sensorController.enableDataSyncDelayed(result.device.getAddress(), 1000);
            }

            String addr = result.device.getAddress();
            Logger.log(logTag, "match data .. resend Enable data sync: name = " + BleConnectionManager.getInstance().resolveDisplayName(addr) + " ,addr= " + addr + ", result = " + result.success);
        }
    }

    public void onEventMainThread(SwingCountEvent data) {
        if (data != null) {
            initialCounts.put(data.address, data.count);
            // 同步进度
            sensorController.setSwingIndex(data.address, data.count);
        }
        // The share is recomputed on each count event from the controller's current sensor count,
        // with zero treated as one. Two sensors give 80 / 2 = 40 points each.
        int size = sensorController.getConnectedSensorCount();
        if (size == 0) {
            size = 1;
        }
        progressBase = 80.0f / size;
    }

    public void onEventMainThread(SyncProgressEvent data) {
        String addr = data.address;
        int cnt = data.count;
        sensorController.setSwingIndex(addr, cnt);
        Integer initialCnt = initialCounts.get(addr);
        // Without a known non-zero starting count, the sensor gets its full share at once.
        // Otherwise the share grows as swings remain fewer: with base 40, initial 200 and cnt 50,
        // (1 - 0.25) * 40 + 0.5 = 30.5, cast to 30.
        if(initialCnt == null || initialCnt == 0) {
            progressMap.put(addr, (int)(progressBase + 0.5f));
        } else {
            int multi = (int) ((1 - cnt * 1.0f / initialCnt * 1.0f) * progressBase * 1.0f + 0.5f);
            progressMap.put(addr, multi);
        }

        // Sums the latest share of every sensor seen so far, so two finished sensors give 40 + 40
        // = 80.
        int totalProgress = sumValues(progressMap);

        sensorController.updateSyncProgress(totalProgress);

        Logger.log(logTag, "match data .. progress= + " + totalProgress + " ,update progress name " + BleConnectionManager.getInstance().resolveDisplayName(addr) + " ,Cnt= " + initialCnt);

    }

    public void onEventMainThread(SwingInsertedEvent evt) {
        if(evt == null) {
            return;
        }

        String sensorAddr = evt.address;
        int part = sensorController.getPositionBySensorAddress(sensorAddr);
        Logger.log(logTag, "match data .. NewOriginalDataEvent " + sensorAddr + " swingTime " + evt.swingTime + " EndGameTime " + MatchSetupManager.getInstance().getMatchEndTime());

        // An address the controller maps to position 0 throws here, inside the main-thread event
        // handler.
        if (part == 0) {
            throw new IllegalArgumentException("sensor address not in game user");
        }

        if (!onlyConnectSensor) {
            sensorController.resetTimeout(part);
        }
    }

    private int sumValues(Map<String, Integer> map) {
        int total = 0;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            total += entry.getValue();
        }
        return total;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the shared controller and clears the same ready flag that initService clears.
        sensorController.reset();
        MatchSetupManager.getInstance().ready = false;

        Logger.log(logTag, "match data .. service onDestroy .. ");
        EventBus.getDefault().unregister(this);
    }
}
