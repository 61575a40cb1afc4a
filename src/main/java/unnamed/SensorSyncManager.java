/*
 * Runs the match sensor workflow: it connects unlinked sensors, waits for each player's swing data
 * and then declares the sync finished, with every timer on one main-thread handler.
 * initUnConnectSensors starts a scan and queues connect attempts. After a 20 s scan deadline it
 * either reports the sensors that never appeared or, 50 s later, calls sendConnectState, which
 * reports failures or starts startSyncSensorData. Each sensor-bearing position then gets a data
 * timer whose expiry runs checkOverTime; still-connected sensors get one more 10 s recheck, and
 * failed ones are disconnected and reported. When the complete count matches the sensor count,
 * updateSyncProgress(80) posts completion, and reset clears all shared sets, maps and pending
 * messages.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.OriginalData;
import com.ixbetia.baseapp.event.SyncSwingDataType;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ZeppSensor;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.tennis.app.ZeppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import de.greenrobot.event.EventBus;

public class SensorSyncManager implements SyncController, MatchSetupManager.MatchSetupListener {

    /**
     * A 10 s delay, used both as each position's data timeout (startSyncSensorData, resetTimeout)
     * and as the extra recheck delay for still-connected sensors in checkOverTime.
     */
    private final int scanDelayMs = 1000 * 10;

    /**
     * The wait after a scan deadline at which every unlinked sensor was found; msgTimeout then
     * runs sendConnectState.
     */
    private final int syncTimeoutMs = 1000 * 50;

    private static SensorSyncManager instance;

    /**
     * Message codes 1 to 4 equal player positions: startSyncSensorData sends a position as the
     * what value, and the handler passes these codes to checkOverTime as positions.
     */
    private final int msgPosition1 = 1;

    private final int msgPosition2 = 2;

    private final int msgPosition3 = 3;

    private final int msgPosition4 = 4;

    /**
     * Carries a sensor address in obj and is resent every second until SensorRegistry knows that
     * sensor.
     */
    private final int msgConnectSensor = 5;

    /**
     * Carries a sensor address in obj and is posted by enableDataSyncDelayed.
     */
    private final int msgEnableSync = 8;

    private final String logTag = this.getClass().getSimpleName();

    /**
     * Addresses whose position timed out without completing while still CONNECTED; each gets one
     * recheck, after which checkSyncComplete counts its position complete.
     */
    private Set<String> connectedSensorAddresses = new HashSet<>();

    /**
     * Addresses whose position timed out without completing while not CONNECTED; checkOverTime
     * disconnects them, reports them and clears the set.
     */
    private Set<String> connectFailSensorAddresses = new HashSet<>();

    /**
     * Last swing index per sensor address, filled through setSwingIndex; a value of 1 or less
     * makes checkSyncComplete mark that position complete.
     */
    private Map<String, Integer> swingIndexMap = new HashMap<>();

    /**
     * Maps a position to (timed out, sync complete); startSyncSensorData creates entries as
     * (false, false) only for players with a sensor address.
     */
    private Map<Integer, Pair<Boolean, Boolean>> syncStateMap = new HashMap<>();

    /**
     * Runs sendConnectState 50 s after a scan deadline that found every sensor.
     */
    private final int msgTimeout = 7;

    /**
     * Scan deadline, scheduled 20 s after connecting starts unless only reconnecting.
     */
    private final int msgOnScanOvertime = 10;

    private Handler handler = null;

    /**
     * When true, sensors are connected again, but no data timers or scan deadline are started and
     * no progress, result or start events are posted.
     */
    private boolean onlyReconnectSensor;

    /**
     * Recheck of one position, with the position in obj, for a sensor that stayed connected past
     * its data timeout.
     */
    private final int msgSwingIndexOvertime = 11;

    /**
     * Creates the instance on the first call, with no locking.
     */
    public static SensorSyncManager getInstance() {
        if (instance == null) {
            instance = new SensorSyncManager();
        }

        return instance;
    }

    /**
     * The handler is created before registering as listener, because the listener callbacks reach
     * reset and initUnConnectSensors, which both use it.
     */
    private SensorSyncManager() {
        initHandler();
        MatchSetupManager.getInstance().setListener(this);
    }

    @Override
    public ConnState getSensorState(String sensorAddress) {
        return BleConnectionManager.getInstance().getConnState(sensorAddress);
    }

    @Override
    public List<String> getConnectedSensors() {
        return BleConnectionManager.getInstance().getConnectedAddresses();
    }

    @Override
    public void onSessionFinished(List<String> addressToBeRemove) {
        BleConnectionManager.getInstance().disconnectSensors(addressToBeRemove);
    }

    @Override
    public void onMatchEnded() {
        // The match's offline data is in: no connect retries or timeouts are needed any more.
        reset();
    }

    @Override
    public void onSensorsPending() {
        // A match sensor is not connected (it dropped or failed): connect the unlinked ones again.
        initUnConnectSensors();
    }

    private void initHandler() {
        // Bound to the main looper, so every timer and connect retry below is handled on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // Data timers from startSyncSensorData or resetTimeout; the message code
                    // itself is the position passed on.
                    case msgPosition1:
                    case msgPosition2:
                    case msgPosition3:
                    case msgPosition4:
                        checkOverTime(msg.what);
                        break;

                    case msgConnectSensor:
                        String address = (String) msg.obj;
                        // Connects only once the scan has put the sensor into the registry;
                        // otherwise it tries again in 1 s, until reset or a failure drops the
                        // queue.
                        if (SensorRegistry.getInstance().hasSensor(address)) {
                            BleConnectionManager.getInstance().connectSensor(address);
                        } else {
                            sendDelayedMessage(msgConnectSensor, address, 1000);
                        }
                        break;

                    case msgEnableSync:
                        enableDataSyncWithIndex((String) msg.obj);
                        break;

                    case msgTimeout:
                        sendConnectState();
                        break;

                    // Scan deadline. Example: unlinked A and B, with only A in the registry; B is
                    // disconnected, all pending messages (including B's connect retries) are
                    // dropped, and B is reported as failed.
                    case msgOnScanOvertime:
                        List<String> adds = new ArrayList<>();
                        Map<String, ZeppSensor> activeSensors = SensorRegistry.getInstance()
                                .getActiveSensors();
                        List<String> unlinkedSensorAddress = MatchSetupManager.getInstance()
                                .getUnlinkedSensorAddresses();

                        // An address counts as found only when the registry holds a non-null
                        // sensor for it.
                        for (String add : unlinkedSensorAddress) {
                            if (activeSensors.containsKey(add) && activeSensors.get(add) != null) {
                                continue;
                            }

                            adds.add(add);
                        }

                        if (adds.size() > 0) {
                            for (String add : adds) {
                                BleConnectionManager.getInstance().disconnectSensor(add);
                            }

                            handler.removeCallbacksAndMessages(null);
                            Logger.log(logTag, "match data .. reconnect sensor scan over time " +
                                            adds.size()
                            );

                            EventBus.getDefault()
                                    .post(new NameListParams(false).setNames(adds));
                        } else {

                            Logger.log(logTag, "match data .. scan over time sendConnectState() ");

                            // Every unlinked sensor was seen, so the connections get 50 s more
                            // before sendConnectState reports the result.
                            handler.sendEmptyMessageDelayed(msgTimeout,
                                    syncTimeoutMs);
                        }
                        break;

                    // Recheck scheduled by checkOverTime; if the sensor is still in
                    // connectedSensorAddresses, checkSyncComplete now marks the position complete.
                    case msgSwingIndexOvertime:
                        int position = (int) msg.obj;
                        checkOverTime(position);
                        break;

                    default:
                        break;
                }

            }
        };
    }

    @Override
    public boolean ensureBluetoothEnabled(Context context) {
        // Returns false at once when Bluetooth is off or either permission is missing; the
        // Bluetooth enable request follows 1 s later from the application context.
        if (!BleConnectionManager.getInstance().isBluetoothEnabled()
                || !PermissionHelper.getInstance().hasPermissions(context, Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Intent enableBtIntent = new Intent(
                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // NEW_TASK is required to start an activity from the application
                            // context rather than from an activity.
                            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ZeppApplication.getInstance().startActivity(enableBtIntent);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

            return false;
        }

        return true;
    }

    @Override
    public void setOnlyReconnectSensor(boolean b) {
        onlyReconnectSensor = b;
        initUnConnectSensors();
    }

    /**
     * reset runs first and drops every queued timer and all sync state, so a new round never mixes
     * with the previous one.
     */
    public void initUnConnectSensors() {
        SyncDataRecorder.getInstance().onConnectStart();
        reset();
        List<String> unConSensorAddresses = MatchSetupManager.getInstance()
                .getUnlinkedSensorAddresses();
        Logger.log(logTag, "match data .. initUnConnectSensor size() = " +
                unConSensorAddresses.size() + " isOnlyReconnectSensor " + onlyReconnectSensor);

        // With nothing to connect, the result is reported at once, which also starts the data
        // sync.
        if (unConSensorAddresses.size() == 0) {
            sendConnectState();
            Logger.log(logTag + " debugrally", "match data .. all sensor connect complete ... ");
        } else {

            ScanManager.getInstance().startScan();
            for (int i = 0; i < unConSensorAddresses.size(); i++) {
                String sensorAddress = unConSensorAddresses.get(i);

                // Each address gets an immediate connect message, which the handler repeats every
                // second until the sensor is found.
                sendDelayedMessage(msgConnectSensor, sensorAddress, 0);
            }
            if (!onlyReconnectSensor) {
                // Removing before sending keeps at most one scan deadline pending.
                if (handler.hasMessages(msgOnScanOvertime)) {
                    handler.removeMessages(msgOnScanOvertime);
                }
                handler.sendEmptyMessageDelayed(msgOnScanOvertime, 10000 * 2);
            }
        }
    }

    /**
     * Cancels the scan deadline first so it cannot fire after the result has been given. Any
     * address still unlinked means failure; only with none left does the data sync start.
     */
    public void sendConnectState() {
        if (handler.hasMessages(msgOnScanOvertime)) {
            handler.removeMessages(msgOnScanOvertime);
        }

        List<String> unConSensorAddresses = MatchSetupManager.getInstance()
                .getUnlinkedSensorAddresses();
        boolean isSuccess;
        if (unConSensorAddresses.size() > 0) {
            isSuccess = false;
        } else {
            isSuccess = true;
            startSyncSensorData();
        }

        if (!onlyReconnectSensor) {
            EventBus.getDefault()
                    .post(new NameListParams(isSuccess).setNames(unConSensorAddresses));

            if (!isSuccess) {
                // On failure, all pending timers and connect retries are dropped.
                handler.removeCallbacksAndMessages(null);
            }
        }
        BleConnectionManager.getInstance().cancelSetupRetry();
    }

    private void startSyncSensorData() {
        Logger.log(logTag, "isOnlyReconnectSensor "
                        + onlyReconnectSensor
        );
        SyncDataRecorder.getInstance().onSyncStart();
        if (!onlyReconnectSensor) {
            List<MatchPlayer> allPlayers = MatchSetupManager.getInstance().getAllPlayers();
            if (allPlayers != null && allPlayers.size() != 0) {
                int cnt = 0;
                for (MatchPlayer gameUser : allPlayers) {
                    if (TextUtils.isEmpty(gameUser.matchUser.getSensorAddress())) {
                        cnt++;
                    }
                }

                // If no player has a sensor there is no data to wait for, so progress jumps to 80
                // and completion runs at once. Example: two players, both without addresses, give
                // cnt 2, equal to size 2.
                if (cnt == allPlayers.size()) {
                    updateSyncProgress(80);
                } else {
                    for (MatchPlayer gameUser : allPlayers) {
                        if (!TextUtils.isEmpty(gameUser.matchUser.getSensorAddress())) {
                            int position = gameUser.matchUser.getPosition();
                            Logger.log(logTag, "match data .. startSyncSensorData user position = " +
                                            position
                            );

                            // The position is the message code, so resetTimeout with the same code
                            // pushes this 10 s timer back; its expiry leads to
                            // checkOverTime(position).
                            handler.sendEmptyMessageDelayed(position, scanDelayMs);
                            syncStateMap.put(position, new Pair<>(false, false));
                        }
                    }

                    EventBus.getDefault()
                            .post(new SyncSwingEvent(SyncSwingDataType.DATA_START));
                }
            } else {
                updateSyncProgress(80);
            }
        }
    }

    /**
     * Marks a position (true, true) in any of three cases: its stored swing index is 1 or less,
     * its newest stored data happened after the match end time, or an earlier timeout already put
     * its sensor in connectedSensorAddresses. Otherwise the (true, false) set by checkOverTime
     * stays.
     */
    private void checkSyncComplete(int position) {
        // check every position data
        MatchUser gameUser = getMatchUserByPosition(position);
        if (gameUser != null) {
            String sensorAddress = gameUser.getSensorAddress();
            Integer swingIndex = swingIndexMap.get(sensorAddress);
            OriginalData lastOriginData = DBManager.getInstance()
                    .queryLastedOriginData(sensorAddress, gameUser.getLMatchId(),
                            gameUser.getUserId(), MatchSetupManager.getInstance().getMatchStartTime());

            Logger.log(logTag, "match data .. swingIndex " + swingIndex + " sensor "
                            + sensorAddress
                                    + " isOverGameTime " + (lastOriginData == null ? 0 : (lastOriginData
                                    .getHappenedTime() + " endTime " + MatchSetupManager
                            .getInstance()

                                            .getMatchEndTime()))
            );

            if (swingIndex != null && swingIndex.intValue() <= 1) {

                syncStateMap.put(position, new Pair<>(true, true));

            } else if (lastOriginData != null
                    && lastOriginData.getHappenedTime() > MatchSetupManager.getInstance()
                    .getMatchEndTime()) {

                syncStateMap.put(position, new Pair<>(true, true));
            } else if (connectedSensorAddresses.contains(gameUser.getSensorAddress())) {
                // 已拿到swing index, 但未收到新的swing data, 置为已完成同步
                Logger.log(logTag, "match data .. receive swing data over time default to sync complete "
                                + sensorAddress
                );

                syncStateMap.put(position, new Pair<>(true, true));
            }
        }

    }

    /**
     * Runs on each position timeout and each recheck. Past the marking it does nothing until the
     * number of timed-out positions reaches the count of players with sensor addresses.
     */
    private void checkOverTime(int position) {
        syncStateMap.put(position, new Pair<>(true, false));
        checkSyncComplete(position);

        int overTimeSensorCnt = getOverTimeSensorCount();
        int hasSensorCnt = getConnectedSensorCount();

        Logger.log(logTag, "match data .. overTimeSensorCnt " + overTimeSensorCnt + " ,hasSensorCnt "
                        + hasSensorCnt
                        + " " + "mConnectFailSensorIds " + connectFailSensorAddresses.size()
                        + " "
                        + connectedSensorAddresses.size()
        );

        // Example: positions 1 and 2 both have sensors. When position 1 times out the count is 1
        // of 2 and nothing more happens; when position 2 times out it is 2 of 2, and every entry
        // is examined.
        if (overTimeSensorCnt >= hasSensorCnt) {

            int syncCompleteCount = 0;
            boolean exit = false;
            for (Map.Entry<Integer, Pair<Boolean, Boolean>> entry : syncStateMap.entrySet()) {

                // Set after failures were reported; the following entry, if any, returns before
                // the completion check.
                if (exit) {
                    return;
                }

                Logger.log(logTag, "match data .. position= " + position
                                + " ,value= " + entry.getValue().first
                                + " " + entry.getValue().second
                );

                Pair<Boolean, Boolean> value = entry.getValue();
                int key = entry.getKey();
                boolean isTimeOver = value.first;
                boolean isSyncComplete = value.second;
                MatchUser gameUser = getMatchUserByPosition(key);
                if (!isSyncComplete) {
                    // if sync is not complete, add to connectFailSensorAddresses or connectedSensorAddresses
                    // send delay msg to check whether new swing data received

                    if (gameUser != null) {

                        String sensorAddress = gameUser.getSensorAddress();

                        ConnState connState = BleConnectionManager.getInstance().getConnState(
                                sensorAddress);

                        // The current connection state decides whether an incomplete position gets
                        // a recheck or is treated as failed.
                        if (connState == ConnState.CONNECTED) {
                            connectedSensorAddresses.add(sensorAddress);
                        } else {
                            connectFailSensorAddresses.add(sensorAddress);
                        }
                    }

                    // stop scan
                    if (overTimeSensorCnt == hasSensorCnt) {
                        // all sensor has received data or connected sensor is over time, stop scan and disconnect not received data sensor
                        if (handler.hasMessages(msgOnScanOvertime)) {
                            // Once every data timer has run out, the scan deadline is no longer
                            // needed.
                            handler.removeMessages(msgOnScanOvertime);
                        }

                        // check whether need to disconnect sensor
                        if (connectFailSensorAddresses.size() > 0) {
                            // Failed sensors end the round: they are disconnected, all timers are
                            // dropped and their addresses are posted as a failure.
                            for (String address : connectFailSensorAddresses) {
                                BleConnectionManager.getInstance().disconnectSensor(
                                        address);
                            }

                            handler.removeCallbacksAndMessages(null);

                            EventBus.getDefault()
                                    .post(new NameListParams(false).setNames(
                                            new ArrayList<>(
                                                    connectFailSensorAddresses)));

                            connectFailSensorAddresses.clear();

                            exit = true;
                        } else if (connectedSensorAddresses.size() > 0) {
                            for (String address : connectedSensorAddresses) {
                                // Only the current entry's address is scheduled, and only if no
                                // recheck for this position is pending. hasMessages compares obj
                                // by identity, which matches here because autoboxed ints from -128
                                // to 127 share cached Integer objects.
                                if (gameUser == null || !address.equals(gameUser.getSensorAddress())
                                        || handler.hasMessages(msgSwingIndexOvertime, key)) {
                                    continue;
                                }
                                Logger.log(logTag, "match data .. send receive data message .. "
                                                + address
                                );

                                Message msg = new Message();
                                msg.what = msgSwingIndexOvertime;
                                // The recheck carries the current entry's position, at most one
                                // pending message per position.
                                msg.obj = key;
                                handler.sendMessageDelayed(msg,
                                        scanDelayMs);
                            }
                        }
                    }

                } else {
                    // A completed position leaves the connected set so it is not rechecked again.
                    if (gameUser != null && connectedSensorAddresses.contains(gameUser.getSensorAddress())) {
                        connectedSensorAddresses.remove(gameUser.getSensorAddress());
                    }
                    syncCompleteCount++;
                }
            }

            // Example: two sensor positions, both (true, true), give 2 equal to 2, so the sync is
            // declared done and any outstanding rechecks are dropped.
            if (syncCompleteCount == hasSensorCnt) {
                Logger.log(logTag, "match data .. sync data over time= " + position);
                updateSyncProgress(80);

                if (handler.hasMessages(msgSwingIndexOvertime)) {
                    handler.removeMessages(msgSwingIndexOvertime);
                }
            }

        }

    }

    /**
     * Asks the sensor to send data from the swing after the newest one stored for this match. It
     * sends 127 instead when there is no user, no stored data, or a stored index below the
     * controller's start index. Example: stored 40 with start 10 sends 41; stored 5 with start 10
     * sends 127. Throws IllegalArgumentException when no controller has this address.
     */
    private void enableDataSyncWithIndex(String sensorAddress) {

        BleController controller = BleConnectionManager.getInstance().findControllerByAddress(
                sensorAddress);
        if (controller != null) {
            String add = controller.getAddress();
            MatchPlayer matchPlayer = MatchSetupManager.getInstance().findBySensorAddress(add);
            MatchUser gameUser = matchPlayer != null ? matchPlayer.matchUser : null;
            if (gameUser != null) {
                OriginalData lastedOriginData = DBManager.getInstance().queryLastedOriginData(
                        add, gameUser.getLMatchId(), gameUser.getUserId(),
                                MatchSetupManager.getInstance().getMatchStartTime());

                if (lastedOriginData != null) {
                    Integer idx = lastedOriginData.getSwingIndex();

                    if (idx != null && idx.intValue() >= controller.getStartSwingIndex()) {
                        idx = idx + 1;
                    } else {
                        idx = 127;
                    }

                    controller.enableDataSyncWithIndex(idx, false);

                    Logger.log(logTag, "match data .. enableDataSyncWithIndex originalData is not null index = "
                                    + idx);
                } else {
                    controller.enableDataSyncWithIndex(127, false);

                    Logger.log(logTag, "match data .. enableDataSyncWithIndex originalData is null");
                }

            } else {
                controller.enableDataSyncWithIndex(127, false);

                Logger.log(logTag, "match data .. enableDataSyncWithIndex game user == null ");
            }
        } else {
            throw new IllegalArgumentException("Can not find connected blecontroller.. ");
        }

    }

    /**
     * Progress of 80 or more ends the sync: completion is posted, match data collection starts
     * with sensors lacking data skipped, and sensor reconnect stops. Nothing is posted while only
     * reconnecting.
     */
    @Override
    public void updateSyncProgress(int progress) {
        if (!onlyReconnectSensor) {
            EventBus.getDefault()
                    .post(new UpdateProgressEvent(progress));

            if (progress >= 80) {
                EventBus.getDefault()
                        .post(new SyncSwingEvent(SyncSwingDataType.DATA_COMPLETE));
                Logger.log(logTag, "match data .. progress == 100, sync data complete .. ");

                MatchDataProcessor.getInstance().setSkipNoDataSensor(true);
                MatchDataProcessor.getInstance().collectMatchUserData();

                Navigator.stopSensorReconnect(ZeppApplication.getInstance());
            }
        }
    }

    /**
     * Counts players with a non-empty sensor address, not live connections. This count is the
     * target both for timed-out positions and for completed ones in checkOverTime.
     */
    @Override
    public int getConnectedSensorCount() {
        int hasSensorCnt = 0;
        List<MatchPlayer> allPlayers = MatchSetupManager.getInstance().getAllPlayers();

        if (allPlayers == null) {
            return 0;
        }

        for (MatchPlayer gameUser : allPlayers) {
            if (!TextUtils.isEmpty(gameUser.matchUser.getSensorAddress())) {
                hasSensorCnt++;
            }
        }

        return hasSensorCnt;
    }

    /**
     * Counts entries whose timed-out flag is set, whether or not they are complete.
     */
    private int getOverTimeSensorCount() {
        int overTimeCnt = 0;
        for (Map.Entry<Integer, Pair<Boolean, Boolean>> entry : syncStateMap.entrySet()) {
            Pair<Boolean, Boolean> data = entry.getValue();
            boolean isOverTime = data.first;
            boolean isSyncComplete = data.second;
            if (isOverTime) {
                overTimeCnt++;
            }
        }

        return overTimeCnt;
    }

    /**
     * Returns the user of the first player at this position, or null when there is none or no
     * player list.
     */
    private MatchUser getMatchUserByPosition(int position) {
        List<MatchPlayer> allPlayers = MatchSetupManager.getInstance().getAllPlayers();
        if (allPlayers != null) {
            for (MatchPlayer player : allPlayers) {
                if (position == player.matchUser.getPosition()) {
                    return player.matchUser;
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Returns 0 when no player has this address or there is no player list.
     */
    @Override
    public int getPositionBySensorAddress(String sensorAddress) {
        List<MatchPlayer> allPlayers = MatchSetupManager.getInstance().getAllPlayers();
        if (allPlayers != null) {
            for (MatchPlayer player : allPlayers) {
                if (!TextUtils.isEmpty(player.matchUser.getSensorAddress())
                        && player.matchUser.getSensorAddress().equals(sensorAddress)) {
                    return player.matchUser.getPosition();
                }
            }
        }

        return 0;
    }

    private void sendDelayedMessage(int what, Object obj, int delayMillis) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;

        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Restarts the 10 s timer for a message code and drops any pending one; with a position code
     * this delays that position's checkOverTime.
     */
    @Override
    public void resetTimeout(int msgType) {
        if (handler.hasMessages(msgType)) {
            handler.removeMessages(msgType);
        }

        handler.sendEmptyMessageDelayed(msgType, scanDelayMs);
    }

    @Override
    public void enableDataSyncDelayed(String sensorAddress, int delayMillis) {
        Message msg = new Message();
        msg.what = msgEnableSync;
        msg.obj = sensorAddress;

        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Clears all shared sync state and every pending handler message, including connect retries,
     * data timers and deadlines.
     */
    @Override
    public void reset() {
        connectedSensorAddresses.clear();
        connectFailSensorAddresses.clear();
        syncStateMap.clear();
        swingIndexMap.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setSwingIndex(String sensorAddress, int index) {
        swingIndexMap.put(sensorAddress, index);
    }
}
