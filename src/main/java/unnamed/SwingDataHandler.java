/*
 * Handles the decoded messages of one sensor. Info packets go to the device log reporter. Swing
 * packets are either queued with MatchDataProcessor in the match scene or parsed at once by
 * processSwing, which starts the platform processor's match when needed and lets saveSwing turn a
 * valid result into a Swing row, a SwingDog diagnostic row and possibly a Rally. 3D packets become
 * 3D swings with stored motions. onEndGame also calls insertMatchRally, and the Match flag
 * endRallyInserted limits each match to one end-of-game rally.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.SwingDog;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.platform.Tennis3dData;
import com.ixbetia.platform.Tennis3dMetaInfo;
import com.ixbetia.platform.TennisGameConfig;
import com.ixbetia.platform.TennisImpactResgion;
import com.ixbetia.platform.TennisMatchType;
import com.ixbetia.platform.TennisMetaInfo;
import com.ixbetia.platform.TennisMotion;
import com.ixbetia.platform.TennisRallyMeta;
import com.ixbetia.platform.TennisSwingDataProcessor;
import com.ixbetia.platform.TennisSwingSide;
import com.ixbetia.platform.TennisSwingType;
import com.ixbetia.tennis.app.ZeppApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class SwingDataHandler implements SessionHandle {
    private final String tag = SwingDataHandler.class.getSimpleName();
    /**
     * Appears only in log lines; all storage uses the address carried by each message.
     */
    private final String sensorAddress;

    public SwingDataHandler(String sensorAddress) {
        this.sensorAddress = sensorAddress;
    }

    @Override
    public void onInformation(DataMessage msgObj) {
        Logger.d(tag, "process Data Information");
        // The sensor's error log comes in a 160-byte packet, its hardware info in any other.
        if (msgObj.data.length == 160) {
            DeviceLogReporter.getInstance().reportErrorLog(msgObj.sensorAddress, SensorLogParser.parseErrorLogs(msgObj.data));
        } else {
            DeviceLogReporter.getInstance().reportDeviceInfo(msgObj.sensorAddress, SensorLogParser.parseSensorInfo(msgObj.data));
        }
    }

    /**
     * Any exception from parsing or storing is caught and logged here, so it never reaches the
     * caller.
     */
    @Override
    public void onSwingData(DataMessage msg) {
        Logger.d(tag, "process Data Swing Sport Sample");
        Logger.d(tag, "offlinedata processTrackingData start time=" + System.currentTimeMillis());
        try {
            PerformanceTimer.start();

            Logger.d(tag, "offlinedata parseData start time=" + System.currentTimeMillis());
            Logger.d(tag, "msgObj.data.length = " + msg.data.length + " , msgObj.happenAt = " + msg.happenedAt);
            Logger.d(tag, "get 13 byte === " + msg.data[13]);
            // Falls back to position 1 when no player owns the sensor.
            int sensorId = getPositionBySensor(msg.sensorAddress);
            Logger.d(tag, "getSensorId( '" + msg.sensorAddress + " '), sensorId = " + sensorId);
            // In a match the packet is stored by MatchDataProcessor, which later passes it to the
            // provider's processSwing in timestamp order; in every other scene it is parsed right
            // away.
            if (SwingScene.getInstance().getScene() == SwingScene.MATCH) {
                MatchDataProcessor.getInstance().saveOriginalData(msg.data, msg.happenedAt, msg.sensorAddress, sensorId, msg.swingIndex,
                        msg.isOnline);
            } else {
                processSwing(msg.data, msg.happenedAt, msg.sensorAddress, sensorId, msg.isOnline, msg.swingIndex);
            }
        } catch (Exception e) {
            Logger.d(tag, "swing runtime exception!!!! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the processor parsed the packet but judged it an invalid stroke; a
     * saved stroke or a null parse result returns false.
     */
    public boolean processSwing(byte[] bytes, long timeStamp, final String sendorAddress, int sensorID, final boolean isOnline, int index) {
        TennisSwingDataProcessor provider = MatchDataManager.getInstance().getSwingDataProcessor();
        // Outside practice mode the processor gets a config built from the players and is started
        // on the first swing. autoConfirmed lives in MatchSetupManager, so after that, swings from
        // every handler skip this step.
        if ((MatchSetupManager.getInstance().getTennisMatchType() != TennisMatchType.TENNIS_PRACTICE && !MatchSetupManager.getInstance().autoConfirmed)) {

            Logger.d(tag, "match data .. start match " + sendorAddress + " mSensorAddress " + sensorAddress + " timestamp " + System.currentTimeMillis());
            provider.setMatchConfig(buildGameConfig());
            provider.startMatch();

            MatchSetupManager.getInstance().autoConfirmed = true;
        }

        Logger.d(tag, "match data .. sendorAddress " + sendorAddress + " sensorId " + sensorID + " global variable " + sensorAddress + " " + provider);
        TennisMetaInfo result = provider.parseData(bytes, timeStamp, sensorID);
        Logger.d(tag, "offlinedata parseData end time=" + System.currentTimeMillis());

        // Stops the timer started in onSwingData; an invalid stroke then discards the measurement.
        PerformanceTimer.stop();

        Logger.d(tag, timeStamp + " SwingResult  === " + result);

        MediaFiles.isAvailable("[ALGO] createSwingDataProcessor");

        if (result != null) {
            Logger.d(tag, "debugrally getIsValidStroke = " + result.getIsValidStroke());
            if (!result.getIsValidStroke()) {
                Logger.e(tag, "invalid swing!!! sensorID= %d", result.getSensorId());
                PerformanceTimer.discard();
                return true;
            }

            // Only a parsed and valid stroke is stored.
            saveSwing(bytes, result, sendorAddress, isOnline, index);
        }

        Logger.d(tag, "offlinedata processTrackingData stop time=" + System.currentTimeMillis());
        return false;
    }

    /**
     * Calls equals on the given address, so it must not be null. Returns the position of the first
     * player whose sensor address matches, or 1 when none matches or the player list is null.
     */
    private int getPositionBySensor(String bluetoothAddress) {
        int position = 1;
        List<MatchPlayer> matchUserList = MatchSetupManager.getInstance().getAllPlayers();
        if (matchUserList != null) {
            for (MatchPlayer player : matchUserList) {
                if (bluetoothAddress.equals(player.user.getSensorAddress())) {
                    position = player.user.getPosition();
                    return position;
                }
            }
        }

        return position;//預設為Host1
    }

    private void saveSwing(byte[] data, TennisMetaInfo result, String sensorAddress, boolean isOnline, int swingIndex) {

        final Swing swing = new Swing();
        swing.setSwingScene(SwingScene.getInstance().getScene());
        // Swings saved on this path are never stored with the 3D scene; save3DSwing is the only
        // writer of SWING_3D.
        if (SwingScene.getInstance().getScene() == SwingScene.SWING_3D) {
            swing.setSwingScene(SwingScene.SWING_2D);
        }
        swing.setHappenedTime(result.getTimestamp());
        // The day is stored as an integer in yyyyMMdd form, formatted in the device's default time
        // zone.
        swing.setDate(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(result.getTimestamp())));
        swing.setRacketSpeed(result.getRacketSpeed());
        swing.setSpin(result.getBallSpin());
        swing.setBallSpeed(result.getBallSpeed());
        swing.setHeaviness(result.getHeaviness());
        swing.setPositionX((float) result.getImpactPosition().getX());
        swing.setPositionY((float) result.getImpactPosition().getY());
        swing.setSwingType(toSwingType(result.getSwingType()));
        swing.setHandType(toHandType(result.getSwingSide()));
        swing.setIsRallyStart(result.getRallyStart());
        swing.setIsRallyEnd(result.getRallyEnd());
        swing.setRallyStartTime(result.getRallyMeta().getTimestampRallyStart());
        // The flag is true only for the CENTER impact region.
        swing.setIsRegion(result.getImpactRegion() == TennisImpactResgion.CENTER);
        swing.setIsOnline(isOnline);
        swing.setHitFrame(result.getIsHitFrame());

        // The first match user with the same sensor address gives the swing its user id and local
        // match id.
        MatchUser foundMatchUser = null;
        List<MatchUser> matchUserList = MatchSetupManager.getInstance().getMatchUsers();
        if (matchUserList != null) {
            for (MatchUser matchUser : matchUserList) {
                if (sensorAddress.equals(matchUser.getSensorAddress())) {
                    foundMatchUser = matchUser;
                    break;
                }
            }
        }

        User user;
        if (foundMatchUser != null) {
            // Attaching the DAO session lets getUser load the related User row.
            foundMatchUser.__setDaoSession(ZeppApplication.getDaoSession());
            user = foundMatchUser.getUser();
            swing.setUserId(foundMatchUser.getUserId());
            swing.setMatchId(foundMatchUser.getLMatchId());
            if (user != null) {
                user.getHanded();
            }
        } else {
            // Without a match user the swing belongs to the signed-in user, keyed by that user's
            // server id, and its match id is left unset.
            user = UserSession.getInstance().getCurrentUser();
            swing.setUserId(user.getSId());
            user.getHanded();
        }

        long newSwingId = DBManager.getInstance().insertSwing(swing);

        Logger.d(tag + " debugrally", " insertMatch new swing id == "
                + newSwingId + " ,sensorAddress == " + sensorAddress + " swing timestamp = " + result.getTimestamp() + " match data .. ");

        // The analytics call, the SwingDog row and the event happen only for a positive row id;
        // the rally step below runs either way.
        if (newSwingId > 0) {

            AnalyticsEvents.trackSwing(swing.getUserId());
            saveSwingDog(data, sensorAddress, swing, user, result, null);

            EventBus.getDefault().post(new SensorDataEvent(newSwingId, swing.get_id(), false, isOnline));
        }

        Logger.d(tag, "debugrally match data .. rally start= " + result.getRallyStart());

        // Passes the match id only when a match user was found. Otherwise it is 0, and
        // insertMatchRally skips the rally.
        insertMatchRally(result, swing.getMatchId(), false);

    }

    /**
     * The checks run in this order: manual capture stops everything, then a missing rally end or
     * match id, then a game-end rally already stored, then a rally that starts before the match.
     * Example: rally start 1000 with match start 1500 returns without inserting.
     */
    private void insertMatchRally(TennisMetaInfo result, long matchId, boolean isGameEnd) {
        if (MatchSetupManager.getInstance().isManualCapture()) {
            return;
        }
        Logger.i(tag + "debugrally", "[insertMatchRally] matchId %s, force insertMatch %b, rally start %s, result.getRallyEnd() %s"
                , matchId, isGameEnd, result.getRallyMeta().getTimestampRallyStart(), result.getRallyEnd());

        // && binds tighter than ||, so this returns when matchId is 0, or when the call is not a
        // game end and the result has no rally end. A forced game end therefore inserts even
        // without a rally end.
        if (!isGameEnd && !result.getRallyEnd() || matchId == 0) {
            Logger.d(tag, "debugrally rallystart false!!!");
            return;
        }

        Match match = DBManager.getInstance().queryMatchByLocalId(matchId);
        // Only game-end rallies are deduplicated; every ordinary rally end inserts a new row.
        if (isGameEnd && match.getEndRallyInserted()) {
            Logger.d(tag, "debugrally insertMatch rally returned end rally inserted " + match.getEndRallyInserted());
            return;
        }

        long rallyStartTime = result.getRallyMeta().getTimestampRallyStart();
        long matchStartTime = match.getStartTime();
        if (rallyStartTime < matchStartTime) {
            Logger.e(tag, "debugrally insertMatch rally returned rallyStartTime %d, matchStartTime %d"
                    , rallyStartTime, matchStartTime);
            return;
        }

        Rally rally = new Rally();
        rally.setLMatchId(match.get_id()); // 場次_id
        rally.setSMatchId(match.getSId());

        TennisRallyMeta rallyMeta = result.getRallyMeta();
        rally.setRallyStrikes(rallyMeta.getRallyStrikes());
        rally.setMaxForehandSpeed(rallyMeta.getMaxForehandSpeed());
        rally.setMaxBackhandSpeed(rallyMeta.getMaxBackhandSpeed());
        rally.setMaxForehandSpin(rallyMeta.getMaxForehandSpin());
        rally.setMaxBackhandSpin(rallyMeta.getMaxBackhandSpin());
        rally.setServeSpeed(rallyMeta.getServeSpeed());
        rally.setMaxVolleySpeed(rallyMeta.getMaxVolleySpeed());
        rally.setServeSpin(rallyMeta.getServeSpin());
        rally.setIntensity(rallyMeta.getIntensity());
        rally.setDefenseScore(rallyMeta.getDefenseScore());
        rally.setOffenseScore(rallyMeta.getOffenseScore());
        rally.setServeId(rallyMeta.getServeId());
        rally.setScoreId(rallyMeta.getScoreId());

        rally.setIsHandled(false);
        rally.setStartTime(rallyMeta.getTimestampRallyStart());
        rally.setEndTime(rallyMeta.getTimestampRallyEnd());

        Boolean bIsScore = false;
        List<MatchPlayer> usersList = MatchSetupManager.getInstance().getAllPlayers();
        for (MatchPlayer player : usersList) {
            MatchUser user = player.user;
            if (user.getPosition() == rally.getScoreId()) {
                //position 是1 或者2时为双方1和双方2
                if ((user.getPosition() == 1) || (user.getPosition() == 2)) {
                    bIsScore = true;
                } else if ((user.getPosition() == 3) || (user.getPosition() == 4)) {
                    bIsScore = false;
                }
            }

        }

        // Set and rally numbers come from the setup manager's first and last slot indices.
        rally.setSetSeq(MatchSetupManager.getInstance().getFirstSlotIndex()); // set seqence
        rally.setRallyNum(MatchSetupManager.getInstance().getLastSlotIndex()); // rally number
        long rallyId = DBManager.getInstance().insertRally(rally);

        if (isGameEnd) {
            match.setEndRallyInserted(true);
        }
        // The match is written back after every rally insert, which is what persists
        // endRallyInserted for later game-end calls.
        DBManager.getInstance().updateMatch(match);

        EventBus.getDefault().post(new MatchRallyEvent(rallyId));
    }


    /**
     * The timer-ended rally is inserted with isGameEnd true, so it is stored without a rally-end
     * flag, at most once per match; a null player list does nothing.
     */
    @Override
    public void onEndGame() {
        Logger.i(" debugrally", "notifyEndGameToAlgorithm insertEndRally");

        List<MatchPlayer> players = MatchSetupManager.getInstance().getAllPlayers();
        if (players == null) {
            return;
        }
        // Only the first player with a match user ends the rally
        for (MatchPlayer player : players) {
            if (player.user == null) {
                continue;
            }
            Logger.i(" debugrally", "notifyEndGameToAlgorithm insertEndRally call algo game id = %d", player.user.getSMatchId());
            TennisMetaInfo metaInfo = MatchDataManager.getInstance().getSwingDataProcessor()
                    .gameRallyEndedByTimer();
            insertMatchRally(metaInfo, player.user.getLMatchId(), true);
            break;
        }
    }

    /**
     * Host 1 counts as present unless a player at position 1 has an empty sensor address;
     * positions 2 to 4 count only when a player there has a non-empty address. Other positions are
     * ignored, and if two players share a position the later one decides.
     */
    private TennisGameConfig buildGameConfig() {
        TennisMatchType matchType = MatchSetupManager.getInstance().getTennisMatchType();
        List<MatchPlayer> players = MatchSetupManager.getInstance().getAllPlayers();
        boolean hasHost1 = true;
        boolean hasHost2 = false;
        boolean hasOpponent1 = false;
        boolean hasOpponent2 = false;
        if (players != null) {
            for (MatchPlayer player : players) {
                MatchUser user = player.user;
                if (1 == user.getPosition()) {
                    hasHost1 = hasSensor(user.getSensorAddress());
                } else if (2 == user.getPosition()) {
                    hasHost2 = hasSensor(user.getSensorAddress());
                } else if (3 == user.getPosition()) {
                    hasOpponent1 = hasSensor(user.getSensorAddress());
                } else if (4 == user.getPosition()) {
                    hasOpponent2 = hasSensor(user.getSensorAddress());
                }
            }
        }
        Logger.d(tag, "getMatchConfig () === " + matchType + " ,isHaveHost1 = " + hasHost1 + "  ,isHaveHost2 = " + hasHost2
                + " ,isHaveOpponent1 = " + hasOpponent1 + " ,isHaveOpponent2 = " + hasOpponent2);
        return new TennisGameConfig(matchType, hasHost1, hasHost2, hasOpponent1, hasOpponent2);
    }

    private boolean hasSensor(String sensorAddress) {
        return !TextUtils.isEmpty(sensorAddress);
    }

    /**
     * Any side other than backhand or forehand, null included, maps to NONE.
     */
    private int toHandType(TennisSwingSide swingSide) {
        return swingSide == TennisSwingSide.BACKHAND ? HandType.BACKHAND.getValue() :
                (swingSide == TennisSwingSide.FORHAND ? HandType.FOREHAND.getValue() :
                        HandType.NONE.getValue());
    }

    /**
     * SLICE is the default, so a null or unlisted type is stored as a slice.
     */
    private int toSwingType(TennisSwingType type) {
        int result = SwingType.SLICE.getValue();
        if (type == TennisSwingType.SLICE) {
            result = SwingType.SLICE.getValue();
        } else if (type == TennisSwingType.FLAT) {
            result = SwingType.FLAT.getValue();
        } else if (type == TennisSwingType.TOPSPIN) {
            result = SwingType.TOPSPIN.getValue();
        } else if (type == TennisSwingType.SERVE) {
            result = SwingType.SERVE.getValue();
        } else if (type == TennisSwingType.VOLLEY) {
            result = SwingType.VOLLEY.getValue();
        } else if (type == TennisSwingType.SMASH) {
            result = SwingType.SMASH.getValue();
        }
        return result;
    }

    @Override
    public void on3DData(DataMessage msgObj) {
        Logger.d(tag, "process3DData() is3DCompressed = " + msgObj.is3DCompressed);
        final TennisSwingDataProcessor provider = MatchDataManager.getInstance().getSwingDataProcessor();
        if (BleConnectionManager.getInstance().isRunning()) {
        }

        // The parser always gets sensor id 1 here, whichever sensor sent the packet.
        Tennis3dData result = provider.parse3dData(msgObj.data, msgObj.happenedAt, 1);

        if (result != null) {
            Tennis3dMetaInfo meta = result.getMetaInfo();
            ArrayList<TennisMotion> motions = result.getMotions();
            // A 3D swing is kept only when the motion list is non-empty and the meta reports at
            // least one motion; otherwise it is logged and dropped.
            if (motions != null && motions.size() > 0 && meta != null && meta.getMotionCnt() > 0) {
                Logger.d(tag, "3D Debug process3DData() valid 3D swing!");
                save3DSwing(msgObj, meta, motions);
            } else {
                //invalid 3dSwing
                Logger.d(tag, "3D Debug process3DData() invalid 3D swing!!!");
            }
        }
    }


    /**
     * 3D swings are always marked online and belong to the signed-in user, with no match link.
     */
    private void save3DSwing(DataMessage msgObj, Tennis3dMetaInfo meta, ArrayList<TennisMotion> motions) {
        final Swing swing = new Swing();
        swing.setSwingScene(SwingScene.SWING_3D);
        swing.setBallSpeed(meta.getBallSpeed());
        swing.setSpin(meta.getBallSpin());
        swing.setBackswingTime(meta.getBackswingTime());
        swing.setImpactTime(meta.getImpactTime());
        swing.setHeaviness(meta.getHeaviness());
        swing.setRacketSpeed(meta.getImpactRacquetVel());

        swing.setImpactIndex(meta.getImpactPosIdx());

        swing.setHappenedTime(msgObj.happenedAt);
        swing.setDate(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(msgObj.happenedAt)));
        swing.setPositionX((float) meta.getImpactPosition().getX());
        swing.setPositionY((float) meta.getImpactPosition().getY());
        swing.setSwingType(toSwingType(meta.getSwingType()));
        swing.setHandType(toHandType(meta.getSwingSide()));
        swing.setIsRegion(meta.getImpactRegion() == TennisImpactResgion.CENTER);
        swing.setIsOnline(true);
        swing.setUserId(UserSession.getInstance().getCurrentUser().getSId());

        long newSwingId = DBManager.getInstance().insertSwing(swing);
        if (newSwingId > 0) {
            // Motions are saved asynchronously, keyed by the new swing's row id.
            MotionRepository.getInstance().saveMotionsAsync(newSwingId, swing.getUserId(), swing.getHappenedTime(), motions);

            AnalyticsEvents.trackSwing(swing.getUserId());
            saveSwingDog(msgObj.data, msgObj.sensorAddress, swing, UserSession.getInstance().getCurrentUser(), null, meta);

            EventBus.getDefault().post(new SensorDataEvent(newSwingId, swing.get_id(), true, true));
        }
    }

    private void saveSwingDog(byte[] data, String sensorAddress, Swing swing, User user, TennisMetaInfo metaInfo, Tennis3dMetaInfo meta){
        // Writes nothing when any of the data, address, swing or user is null.
        if(data == null || sensorAddress == null || swing == null || user == null) {
            return;
        }

        SwingDog swingDog = new SwingDog();
        swingDog.setSwingLocalId(swing.get_id());
        swingDog.setAppVersion(AppInfoHelper.getVersionName(ZeppApplication.getContext()));
        swingDog.setBallSpeed(swing.getBallSpeed());
        swingDog.setBallSpin(swing.getSpin());
        // The raw packet is stored compressed.
        swingDog.setData(ZipUtils.compress(data));
        swingDog.setHanded(AnalyticsEvents.getHandedName(user.getHanded()));
        swingDog.setHandType(PathUtils.normalize(HandType.getName(swing.getHandType())));
        swingDog.setHappenedAt(swing.getHappenedTime());
        swingDog.setHeaviness(swing.getHeaviness());
        swingDog.setHeight(user.getHeight());
        swingDog.setSwingScene(swing.getSwingScene());
        Logger.d(tag, "bark() swing scene = " + swingDog.getSwingScene());
        // Each caller supplies only one of the two meta objects, so only one set of scores is
        // written.
        if (metaInfo != null) {
            swingDog.setScoreServe(metaInfo.getScoreServe());
            swingDog.setScoreSmash(metaInfo.getScoreSmash());
            swingDog.setScoreVolley(metaInfo.getScoreVolley());
        }
        if (meta != null) {
            swingDog.setScoreServe(meta.getScoreServe());
            swingDog.setScoreSmash(meta.getScoreSmash());
            swingDog.setScoreVolley(meta.getScoreVolley());
        }
        // Backswing, impact and racket-speed fields are copied only for 3D swings.
        if (swing.getSwingScene() == SwingScene.SWING_3D) {
            swingDog.setIs3d(1);
            swingDog.setBackswingTime(swing.getBackswingTime());
            swingDog.setImpactIndex(swing.getImpactIndex());
            swingDog.setImpactTime(swing.getImpactTime());
            swingDog.setRacketSpeed(swing.getRacketSpeed());
        } else {
            swingDog.setIs3d(0);
        }
        swingDog.setIsRegion(swing.getIsRegion() ? 1 : 0);
        swingDog.setMount(AnalyticsEvents.getMountTypeName(4));
        swingDog.setOsType("Android");
        swingDog.setPlatformVersion("1.1.49");
        swingDog.setSensorAddress(sensorAddress);
        swingDog.setStrokeType(PathUtils.normalize(SwingType.getName(swing.getSwingType())));
        swingDog.setSweetX((int) swing.getPositionX());
        swingDog.setSweetY((int) swing.getPositionY());
        swingDog.setWeight(user.getWeight());
        swingDog.setIsOnline(swing.getIsOnline() ? 1 : 0);

        long insertedRowId = DBManager.getInstance().insertSwingDog(swingDog);

        // True while the total SwingDog count, including this row, is at most 10; it is passed
        // with the new row id to the background task.
        boolean keepTheMost = DBManager.getInstance().getSwingDogsCnt() <= 10;

        BgTaskManager.getInstance().addTask(12, insertedRowId, keepTheMost);
    }

    /**
     * Builds a handler bound to the given sensor key.
     */
    public static SwingDataHandler create(String sensorKey) {
        return new SwingDataHandler(sensorKey);
    }
}
