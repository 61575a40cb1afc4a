/*
 * Stores the raw swing packets of a match in the database and replays them across all players'
 * sensors, earliest first. saveOriginalData stores a packet as unhandled, tagged with its player's
 * match and user ids. collectMatchUserData then records a per-sensor row count in
 * pendingMatchUsers, and processPendingData runs round after round, each time picking the sensor
 * whose queried row has the smallest happened time, passing that row to the sensor's provider and
 * marking it handled. skipNoDataSensor decides whether a sensor with no rows is dropped or halts
 * the merge, and dataCompleted makes the completion events fire only once until it is re-armed.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.OriginalData;
import com.ixbetia.baseapp.event.SyncSwingDataType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import de.greenrobot.event.EventBus;

public class MatchDataProcessor {
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static MatchDataProcessor instance;
    private final String tag = getClass().getSimpleName();
    /**
     * Keyed by sensor address. The pair's first value is the number of rows still to merge for
     * that sensor, or null once the sensor is marked finished in skip mode; the second is the
     * match user that owns the sensor.
     */
    private Map<String, Pair<Integer, MatchUser>> pendingMatchUsers = new HashMap<>();
    /**
     * When true, a sensor whose count reaches zero is dropped instead of ending the merge.
     * onSensorsReady and setSkipNoDataSensor set it; each stored packet and the completion step
     * clear it.
     */
    private boolean skipNoDataSensor;
    /**
     * Guards notifyDataComplete so that the completion events are posted once. reset and
     * setSkipNoDataSensor(true) clear it.
     */
    private boolean dataCompleted = false;

    private MatchDataProcessor() {
    }

    public static MatchDataProcessor getInstance() {
        if (instance == null) {
            instance = new MatchDataProcessor();
        }
        return instance;
    }

    /**
     * A packet from a sensor that no player owns is still stored, but without match or user ids.
     */
    public synchronized void saveOriginalData(byte[] data, long happenedAt, String sensorAddress, int position
            , int swingIndex, boolean isOnline) {

        OriginalData originalData = new OriginalData();
        originalData.setData(data);
        originalData.setHappenedTime(happenedAt);
        originalData.setSensorAddress(sensorAddress);
        originalData.setPosition(position);
        originalData.setIsHandled(false);
        originalData.setSwingIndex(swingIndex);
        originalData.setIsOnline(isOnline);

        // The end time is used here only in the log line.
        long matchEndTime = MatchSetupManager.getInstance().getMatchEndTime();
        Logger.d(tag, "match data .. insertMatch timestamp= " + happenedAt + " ,endMatchTime= " + matchEndTime + " ,endGameTime-stamp= " + (matchEndTime - happenedAt));
        MatchPlayer player = MatchSetupManager.getInstance().findBySensorAddress(sensorAddress);
        if (player != null) {
            originalData.setLMatchId(player.user.getLMatchId());
            originalData.setSMatchId(player.user.getSMatchId());
            originalData.setUserId(player.user.getUserId());

        }
        long originalDataID = DBManager.getInstance().insertOriginalData(originalData);
        Logger.d(tag, "match data .. insertMatch original id = " + originalDataID);

        // Only a positive row id posts the event and triggers a merge, so a failed insert changes
        // no state. Clearing skip mode means that live packets make a sensor with a zero count
        // stop the merge instead of dropping out.
        if (originalDataID > 0) {
            EventBus.getDefault().post(new SwingInsertedEvent(sensorAddress,originalDataID, happenedAt));
            this.skipNoDataSensor = false;
            collectMatchUserData();
        }
    }

    /**
     * Players with an empty sensor address are skipped and keep any entry left from an earlier
     * call, because the map is updated here and never cleared. The number of merge rounds equals
     * the largest count found.
     */
    public synchronized void collectMatchUserData() {
        int maxDataSize = 0;

        for (MatchPlayer player : MatchSetupManager.getInstance().getAllPlayers()) {

            long matchEndTime = MatchSetupManager.getInstance().getMatchEndTime();

            MatchUser user = player.user;
            if (TextUtils.isEmpty(player.user.getSensorAddress())) {
                continue;
            }
            Integer list = DBManager.getInstance().queryOriginDataBySensorAddress(user.getLMatchId(), user.getSensorAddress(),
                    MatchSetupManager.getInstance().getMatchStartTime(), matchEndTime).size();

            if (maxDataSize < list) {
                maxDataSize = list;
            }
            // In skip mode a sensor with no rows enters with a null count, so processPendingData
            // removes it at once. Example: counts 3 and 0 give maxDataSize 3, and the second
            // sensor is stored with null.
            if (skipNoDataSensor && list <= 0) {
                list = null;
            }
            pendingMatchUsers.put(user.getSensorAddress(), new Pair(list, user));
            Logger.d(tag, "match data .. name = " + BleConnectionManager.getInstance().resolveDisplayName(user.getSensorAddress()) + " , position = " + user.getPosition() + " originalDatas.size()= " + list + " ,isSkipNoDataSensor= " + skipNoDataSensor);
        }
        processPendingData(maxDataSize);
    }

    /**
     * Each round iterates over a copy of the map, so entries can be put or removed during the
     * pass. The round lowers every live count by one and processes at most one row: the one with
     * the smallest happened time among the sensors' queried rows.
     */
    public void processPendingData(int maxDataSize) {
        int completeRound = 0;
        for (int i = 0; i < maxDataSize; i++) {
            Logger.d(tag, "match data .. executor i= " + i);
            String sensorAddresss = "";
            long timestamp = -1;
            Map<String, Pair<Integer, MatchUser>> tempMap = new HashMap<>();
            tempMap.putAll(pendingMatchUsers);

            boolean reselectAdmin = false;

            for (Map.Entry<String, Pair<Integer, MatchUser>> entry : tempMap.entrySet()) {
                Pair<Integer, MatchUser> pair = entry.getValue();
                MatchUser user1 = pair.second;

                // A finished sensor is removed and added to completeRound. The first removal or
                // drop in a round also lowers i once, so that round is repeated. Example: with
                // maxDataSize 2 and a drop in round 0, the rounds run 0, 0, 1.
                if (pair.first == null) {
                    pendingMatchUsers.remove(entry.getKey());
                    completeRound++;
                    if (!reselectAdmin) {
                        reselectAdmin = true;
                        i--;
                    }
                    continue;
                }

                // A zero count outside skip mode returns at once, skipping all later rounds and
                // the completion check. In skip mode the sensor is marked null, so the repeated
                // round removes it.
                if (pair.first <= 0) {
                    if (skipNoDataSensor) {
                        pendingMatchUsers.put(entry.getKey(), new Pair<>(null, user1));
                        if (!reselectAdmin) {
                            reselectAdmin = true;
                            i--;
                        }
                        continue;
                    } else {
                        return;
                    }
                }

                // The count is lowered before the query, so it drops even when the query finds no
                // row.
                pendingMatchUsers.put(entry.getKey(), new Pair<>(pair.first - 1, user1));
                OriginalData data = DBManager.getInstance().queryminTimestampOriginData(user1);
                if (data != null) {
                    Long mintimestamp = data.getHappenedTime();
                    Logger.d(tag, "match data .. timestamp = " + mintimestamp + " ,name= " + BleConnectionManager.getInstance().resolveDisplayName(data.getSensorAddress()) + " ,address = " + data.getSensorAddress());

                    // A value of -1 means no time has been picked yet. The strict comparison keeps
                    // the earlier sensor on a tie, and HashMap iteration order decides which
                    // sensor comes first.
                    if (timestamp == -1) {
                        timestamp = mintimestamp;
                        sensorAddresss = data.getSensorAddress();
                    } else if (timestamp > mintimestamp) {
                        timestamp = mintimestamp;
                        sensorAddresss = data.getSensorAddress();
                    }
                }
            }
            Logger.d(tag, "match data .. mintimestamp = " + timestamp + " ,adminTimestampSensorIddress = " + sensorAddresss);
            // An empty address means that no sensor returned a row, so nothing is processed, but
            // the round still counts toward maxDataSize.
            if (!TextUtils.isEmpty(sensorAddresss)) {
                OriginalData data = DBManager.getInstance().queryOriginDataBySensorIdAndTimestamp(sensorAddresss, timestamp);
                boolean isValidSwing = MatchDataManager.getInstance()
                        .getProvider(data.getSensorAddress())
                        .processSwing(data.getData(), data.getHappenedTime(), data.getSensorAddress(),
                                data.getPosition(), data.getIsOnline(), data.getSwingIndex());

                // The row is marked handled whatever processSwing returned; its result is only
                // logged.
                data.setIsHandled(true);
                DBManager.getInstance().updateOriginalData(data);
                Logger.d(tag, "match data .. update originalData _id = " + data.get_id() + " , isValidSwing= " + isValidSwing + "-------------------- " + data.getHappenedTime());
            }
        }
        int userSize = MatchSetupManager.getInstance().getConnectedPlayers().size();
        Logger.d(tag, "match data .. maxDataSize= " + maxDataSize + " complete " + completeRound + " userSize " + userSize + " debugrally " + skipNoDataSensor);
        // Because && binds tighter than ||, completion fires when there was nothing to merge, or
        // when in skip mode the removals counted over all rounds of this call reach the number of
        // connected players.
        if (maxDataSize == 0 || completeRound >= userSize && skipNoDataSensor) {
            notifyDataComplete(80);
        }
    }

    /**
     * Acts only when given 80 and only once until dataCompleted is cleared; it also leaves skip
     * mode.
     */
    private void notifyDataComplete(int i) {
        if (i == 80 && !dataCompleted) {
            dataCompleted = true;
            skipNoDataSensor = false;
            EventBus.getDefault().post(new SyncSwingEvent(SyncSwingDataType.DATA_COMPLETE));
            EventBus.getDefault().post(new UpdateProgressEvent(i));
        }
    }

    /**
     * The list's contents are not read; a non-null list switches to skip mode and merges, so
     * sensors without rows drop out and completion can fire.
     */
    public synchronized void onSensorsReady(List<String> sensorAddress) {
        if (sensorAddress != null) {
            this.skipNoDataSensor = true;
            collectMatchUserData();
        }
    }

    /**
     * Enabling skip mode re-arms completion; disabling it leaves dataCompleted as it is.
     */
    public void setSkipNoDataSensor(boolean isSkip) {
        skipNoDataSensor = isSkip;
        if(skipNoDataSensor) {
            dataCompleted = false;
        }
    }

    /**
     * Drops all pending counts and returns both flags to their starting values.
     */
    public void reset() {
        pendingMatchUsers.clear();
        skipNoDataSensor = false;
        dataCompleted = false;
    }
}
