/*
 * Holds the state of one match session in a process-wide singleton. That state covers players by
 * court slot (1 and 2 for the first team, 3 and 4 for the second), the match id and type, the set
 * format, tie-break and capture flags, timestamps and goals. A session is built either from the
 * current user through initCurrentUser and assignUser, or from a stored match through
 * loadMatchById; startSession then ties the local match id to every player's MatchUser.
 * resetSession returns the fields to their defaults and disconnects the other players' sensors.
 * Sensor changes come in through onSensorStateChanged and go out as MatchSyncEvent posts and
 * listener callbacks, so a listener must be set before the methods that call it run.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.platform.TennisMatchType;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.TennisScoreHelper;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class MatchSetupManager {
    private static final String TAG = MatchSetupManager.class.getSimpleName();
    /**
     * -1 means no match is bound; getMatchType and resetSession rely on this value.
     */
    private long matchLocalId = -1;
    private Match currentMatch = null;
    private int matchType = GameMatchType.SINGLE_MATCH.getValue();
    private MatchSetupListener listener;
    /**
     * Keyed by slot 1 to 4. SparseArray keeps keys sorted, so every loop over keyAt visits players
     * in ascending slot order.
     */
    private SparseArray<MatchPlayer> playersByPosition = new SparseArray<>();
    private int currentSet = 1;
    /**
     * Replaced wholesale by setGoals and appended to by addOrUpdateGoal.
     */
    private List<Goal> goals = new ArrayList<>();
    private boolean tieBreakEnabled = true;
    private boolean manualCapture = false;
    private long stopTimeMillis;
    private long resumeTimeMillis;
    private long pauseTimeMillis;
    private long startTimeMillis;
    /**
     * When true, releaseResources also ends the match in MatchDataManager; startSession and
     * resetSession clear it.
     */
    public boolean autoConfirmed = false;
    public boolean ready = true;
    private boolean tournamentMode = false;
    /**
     * Zero means unset; getMatchStartTime prefers a nonzero value over the stored match start.
     */
    private long startTimeOverride = 0;
    private MatchRepository matchRepository = new MatchRepository();

    private MatchSetupManager() {
    }

    public int getFirstSlotIndex() {
        return 0;
    }

    public int getLastSlotIndex() {
        return 0;
    }

    /**
     * Requires currentMatch to be set by setMatchLocalId, loadMatchById or startSession; it
     * removes that match through the repository.
     */
    public void syncMatch() {
        matchRepository.deleteMatch(currentMatch.get_id());
    }

    /**
     * Compares against the MatchUser user id of every player in every slot.
     */
    public boolean containsUserId(long userId) {
        for (MatchPlayer player : getAllPlayers()) {
            if (player.user.getUserId() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The instance is built when InstanceHolder is first initialized, which happens on the first
     * call here.
     */
    public static MatchSetupManager getInstance() {
        return MatchSetupManager.InstanceHolder.instance;
    }

    /**
     * Puts the current user in slot 1, which disconnects the sensor of any player already there.
     * With no sensor address the state is AVAILABLE; otherwise it is whatever the connection
     * manager reports. setGoals ignores a null or empty list, so earlier goals remain when none
     * are stored.
     */
    public void initCurrentUser() {
        User user = UserSession.getInstance().getCurrentUser();
        String address = user.getSensorAddress();
        ConnState state = ConnState.AVAILABLE;
        if (!TextUtils.isEmpty(address)) {
            state = BleConnectionManager.getInstance().getConnState(address);
        }

        assignUser(1, user, state);
        tieBreakEnabled = user.getTieBreakEnabled();
        GoalsManager goalsManager = new GoalsManager();
        setGoals(goalsManager.getGoalsList());
        manualCapture = PreferenceStore.getInstance().getBoolean(R.string.pref_manual_capture);
    }

    /**
     * The match must exist in the database, because its fields are read without a check. Stored
     * users go to their saved positions and are all marked AVAILABLE whatever their sensor state.
     * Positions outside 1 to 4 are skipped. Slots the stored match does not fill keep any player
     * already there, since only matching slots are overwritten. The score state is restored last,
     * from the same match row.
     */
    public void loadMatchById(long matchLocalId) {
        SwingScene.getInstance().setScene(SwingScene.SCENE_START);
        Match match = DBManager.getInstance().queryMatchByLocalId(matchLocalId);
        this.matchLocalId = matchLocalId;
        this.matchType = match.getMatchType();
        this.currentMatch = match;
        this.startTimeOverride = match.getStartTime();
        List<MatchUser> users = match.getMatchUsers();
        for (MatchUser u : users) {
            if (u.getPosition() == 1) {
                assignMatchUser(1, u, ConnState.AVAILABLE);
            } else if (u.getPosition() == 2) {
                assignMatchUser(2, u, ConnState.AVAILABLE);
            } else if (u.getPosition() == 3) {
                assignMatchUser(3, u, ConnState.AVAILABLE);
            } else if (u.getPosition() == 4) {
                assignMatchUser(4, u, ConnState.AVAILABLE);
            }
        }
        this.tournamentMode = currentMatch.getTournamentMode();
        TennisScoreHelper.getInstance().restoreFromDatabase(match);
    }

    /**
     * A null or empty list leaves the current goals alone. Otherwise the given list is kept as it
     * is, so later addOrUpdateGoal calls change the caller's list. Those goals are also merged
     * into the GoalManager catalog and marked selected there.
     */
    public void setGoals(List<Goal> goalsFromDB) {
        if (goalsFromDB != null && goalsFromDB.size() > 0) {
            goals = null;
            goals = goalsFromDB;
            GoalManager.getInstance().updateGoals(goalsFromDB);
        }
    }

    public boolean isTieBreakEnabled() {
        return tieBreakEnabled;
    }

    public void setTieBreakEnabled(boolean tieBreakEnabled) {
        this.tieBreakEnabled = tieBreakEnabled;
    }

    /**
     * A nonzero matchType wins. At zero, the type comes from the loaded match when an id is bound,
     * and is otherwise 0. For example, after setMatchType(0) with a bound id of 12, the stored
     * match's type is returned.
     */
    public int getMatchType() {
        if (matchType != 0) {
            return matchType;
        }

        if (matchLocalId != -1) {
            return currentMatch.getMatchType();
        } else {
            return 0;
        }
    }

    /**
     * Reads only currentMatch, not the matchType field. With no match, or a type other than single
     * or double, the result is TENNIS_PRACTICE.
     */
    public TennisMatchType getTennisMatchType() {
        if (currentMatch != null) {

            if (currentMatch.getMatchType() == GameMatchType.SINGLE_MATCH.getValue()) {
                return TennisMatchType.SINGLE_MATCH;
            } else if (currentMatch.getMatchType() == GameMatchType.DOUBLE_MATCH.getValue()) {
                return TennisMatchType.DOUBLE_MATCH;
            }
        }
        return TennisMatchType.TENNIS_PRACTICE;

    }

    public long getMatchEndTime() {
        if (currentMatch == null) {
            return 0;
        }
        return currentMatch.getEndTime();
    }

    public void setStartTimeOverride(long time) {
        startTimeOverride = time;
    }

    /**
     * startSession sets the override to the current time, so a started session reports its own
     * start, not the stored one. After resetSession the override is zero, and the stored match
     * start is used.
     */
    public long getMatchStartTime() {
        long startTime = 0;

        if (startTimeOverride != 0) {
            startTime = startTimeOverride;
        } else if (currentMatch != null) {
            startTime = currentMatch.getStartTime();
        }
        return startTime;
    }

    public boolean isManualCapture() {
        return manualCapture;
    }

    public void setManualCapture(boolean manualCapture) {
        this.manualCapture = manualCapture;
    }

    /**
     * currentMatch becomes whatever the database query returns for this id.
     */
    public void setMatchLocalId(long matchLocalId) {
        this.matchLocalId = matchLocalId;
        currentMatch = DBManager.getInstance().queryMatchByLocalId(matchLocalId);
    }

    public long getMatchLocalId() {
        return matchLocalId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setListener(MatchSetupListener listener) {
        this.listener = listener;
    }

    public int getCurrentSet() {
        return currentSet;
    }

    public void setCurrentSet(int set) {
        this.currentSet = set;
    }

    /**
     * currentSet is the winning method: 2 best of three sets, 1 best of five. Any other value has
     * no sets to win (TennisScoreHelper never ends such a match).
     */
    public boolean isNoSetMatch() {
        return currentSet != 1 && currentSet != 2;
    }

    /**
     * The winning methods offered (best of three, best of five) have no one-set match.
     */
    public boolean isSingleSetMatch() {
        return false;
    }

    /**
     * True when no player has a sensor: the match is only filmed.
     */
    public boolean isVideoOnly() {
        // With no players the loop never runs, so an empty session also counts as video only.
        for (MatchPlayer player : getAllPlayers()) {
            if (!TextUtils.isEmpty(player.user.getSensorAddress())) {
                return false;
            }
        }
        return true;
    }

    public boolean isTournamentMode() {
        return tournamentMode;
    }

    public void setTournamentMode(boolean stm) {
        this.tournamentMode = stm;
    }

    public long getStopTimeMillis() {
        return stopTimeMillis;
    }

    public void setStopTimeMillis(long stopTimeMillis) {
        this.stopTimeMillis = stopTimeMillis;
    }

    public long getResumeTimeMillis() {
        return resumeTimeMillis;
    }

    public void setResumeTimeMillis(long resumeTimeMillis) {
        this.resumeTimeMillis = resumeTimeMillis;
    }

    public void setPauseTimeMillis(long timestamp) {
        pauseTimeMillis = timestamp;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Matches on goal id and updates only value; an unknown id is appended to the same list that
     * setGoals stored.
     */
    public void addOrUpdateGoal(Goal goal) {
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).id == goal.id) {
                goals.get(i).value = goal.value;
                return;
            }
        }
        goals.add(goal);

    }

    public List<Goal> getGoals() {
        return goals;
    }

    static class InstanceHolder {
        private static MatchSetupManager instance = new MatchSetupManager();

        private InstanceHolder() {
        }
    }

    /**
     * Sensors are disconnected before the players are cleared, because getMatchUsers reads
     * playersByPosition. Only match users other than the current user who have a sensor address
     * are disconnected, so the current user's sensor stays connected. goals and listener are not
     * reset.
     */
    public void resetSession() {
        SwingScene.getInstance().setScene(SwingScene.SCENE_RESET);

        for (MatchUser matchUser : getMatchUsers()) {
            if (matchUser.getUserId() != UserSession.getInstance().getCurrentUser().getSId()
                    && !TextUtils.isEmpty(matchUser.getSensorAddress())) {
                BleConnectionManager.getInstance().disconnectSensor(matchUser.getSensorAddress());
            }
        }
        matchLocalId = -1;
        matchType = GameMatchType.SINGLE_MATCH.getValue();
        currentMatch = null;
        currentSet = 1;
        tournamentMode = false;
        tieBreakEnabled = true;
        manualCapture = false;
        startTimeOverride = 0;
        autoConfirmed = false;
        ready = true;
        startTimeMillis = 0;
        pauseTimeMillis = 0;
        resumeTimeMillis = 0;
        stopTimeMillis = 0;
        playersByPosition.clear();
    }


    public interface MatchSetupListener {
        ConnState getSensorState(String sensorAddress);

        void onSessionFinished(List<String> addressToBeRemove);

        void onMatchEnded();

        void onSensorsPending();

        List<String> getConnectedSensors();
    }

    /**
     * State is reset before the listener is told; with no listener the reset still happens.
     */
    public void finishSession(List<String> addressesToBeRemoved) {
        resetSession();
        if (null != listener) {
            listener.onSessionFinished(addressesToBeRemoved);
        }

    }

    public void notifySessionEnd() {
        if (null != listener) {
            listener.onMatchEnded();
        }
    }

    /**
     * setMatchLocalId must run first so that currentMatch is loaded. bindLocalMatchId then queries
     * the same match again and reads its server id, so the match row must exist. The three
     * timestamps come from separate clock reads and can differ by a few milliseconds.
     */
    public void startSession(Long localMatchId) {
        SwingScene.getInstance().setScene(SwingScene.SCENE_START);
        setMatchLocalId(localMatchId);
        setStartTimeOverride(System.currentTimeMillis());
        autoConfirmed = false;
        setStartTimeMillis(System.currentTimeMillis());
        setResumeTimeMillis(System.currentTimeMillis());
        bindLocalMatchId(localMatchId);
    }

    /**
     * Wraps the stored MatchUser as it is. Any player already in the slot is replaced without
     * disconnecting its sensor, unlike assignUser.
     */
    public void assignMatchUser(int slot, MatchUser matchUser, ConnState state) {
        MatchPlayer player = new MatchPlayer(matchUser);
        player.state = state;
        player.displayName = matchUser.getUser().getFirstLastNameInstead();
        player.avatar = matchUser.getUser().getAvatar();
        player.firstName = matchUser.getUser().getFirstName();
        player.lastName = matchUser.getUser().getLastName();
        playersByPosition.put(slot, player);
    }

    /**
     * The earlier occupant's sensor is disconnected before it is replaced. The new MatchUser gets
     * a sensor address only when it is the current user's; other players have none until
     * assignSensor gives one.
     */
    public void assignUser(int slot, User user, ConnState state) {
        MatchPlayer former = getInstance().getPlayerAt(slot);
        if (former != null) {
            BleConnectionManager.getInstance().disconnectSensor(former.user.getSensorAddress());
        }
        MatchUser matchUser = new MatchUser();
        matchUser.setUserId(user.getSId());
        matchUser.setPosition(slot);
        if (user.getSId() == UserSession.getInstance().getCurrentUser().getSId()) {
            matchUser.setSensorAddress(user.getSensorAddress());
        }
        MatchPlayer player = new MatchPlayer(matchUser);
        player.state = state;
        player.avatar = user.getAvatar();
        player.displayName = user.getFirstLastNameInstead();
        player.firstName = user.getFirstName();
        player.lastName = user.getLastName();
        playersByPosition.put(slot, player);
    }

    public MatchPlayer getPlayerAt(int slot) {
        return playersByPosition.get(slot);
    }

    /**
     * A null address returns null. The first player in slot order whose address matches is
     * returned.
     */
    public MatchPlayer findBySensorAddress(String address) {
        for (int i = 0; i < playersByPosition.size(); i++) {
            int key = playersByPosition.keyAt(i);
            MatchPlayer gamePlayer = playersByPosition.get(key);
            if (address != null && address.equals(gamePlayer.user.getSensorAddress())) {
                return gamePlayer;
            }
        }
        return null;
    }

    /**
     * address must be non-null, because equals is called on it. Every matching user loses its
     * address, but player state is left unchanged.
     */
    public void clearSensorAddress(String address) {
        for (MatchUser matchUser : getMatchUsers()) {
            if (address.equals(matchUser.getSensorAddress())) {
                matchUser.setSensorAddress(null);
            }
        }
    }

    /**
     * Builds a new list in slot order. Adding to or removing from it does not touch the map, but
     * the player objects in it are shared.
     */
    public List<MatchPlayer> getAllPlayers() {
        List<MatchPlayer> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            result.add(playersByPosition.get(slot));
        }
        return result;
    }

    public List<MatchPlayer> getSecondTeamPlayers() {
        List<MatchPlayer> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            if (slot == 3 || slot == 4) {
                result.add(playersByPosition.get(slot));
            }
        }
        return result;
    }

    public List<MatchPlayer> getFirstTeamPlayers() {
        List<MatchPlayer> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            if (slot == 1 || slot == 2) {
                result.add(playersByPosition.get(slot));
            }
        }
        return result;
    }

    public List<Long> getFirstTeamUserIds() {
        List<Long> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            if (slot == 1 || slot == 2) {
                MatchPlayer gamePlayer = playersByPosition.get(slot);
                result.add(gamePlayer.user.getUserId());
            }
        }
        return result;
    }

    public List<Long> getSecondTeamUserIds() {
        List<Long> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            if (slot == 3 || slot == 4) {
                MatchPlayer gamePlayer = playersByPosition.get(slot);
                result.add(gamePlayer.user.getUserId());
            }
        }
        return result;
    }

    /**
     * Second-team slot 3 comes before first-team slot 1, and empty slots are skipped, so the list
     * holds zero to two players.
     */
    public List<MatchPlayer> getPrimaryPlayers() {
        List<MatchPlayer> result = new ArrayList<>();
        MatchPlayer gamePlayer = playersByPosition.get(3);
        if (gamePlayer != null) {
            result.add(gamePlayer);
        }
        gamePlayer = playersByPosition.get(1);
        if (gamePlayer != null) {
            result.add(gamePlayer);
        }
        return result;
    }

    /**
     * Same order as getPrimaryPlayers; only players whose cached state is CONNECTED are kept.
     */
    public List<MatchPlayer> getConnectedPrimaryPlayers() {
        List<MatchPlayer> result = new ArrayList<>();
        MatchPlayer gamePlayer = playersByPosition.get(3);
        if (gamePlayer != null && gamePlayer.state == ConnState.CONNECTED) {
            result.add(gamePlayer);
        }
        gamePlayer = playersByPosition.get(1);
        if (gamePlayer != null && gamePlayer.state == ConnState.CONNECTED) {
            result.add(gamePlayer);
        }
        return result;
    }

    /**
     * Players with currentUserId or a DISCONNECTED state are left out. A player with no sensor
     * address still adds its address, which is then null.
     */
    public ArrayList<String> getOtherSensorAddresses(long currentUserId) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer gamePlayer = playersByPosition.get(slot);
            if (gamePlayer != null &&
                    gamePlayer.user.getUserId() != currentUserId &&
                    gamePlayer.state != ConnState.DISCONNECTED) {
                result.add(gamePlayer.user.getSensorAddress());
            }
        }
        return result;
    }

    public List<MatchPlayer> getConnectedPlayers() {
        List<MatchPlayer> result = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer gamePlayer = playersByPosition.get(slot);
            if (gamePlayer.state == ConnState.CONNECTED) {
                result.add(gamePlayer);
            }
        }
        return result;
    }

    /**
     * Covers every player not CONNECTED and looks up each name in the database by user id. Each
     * name is followed by a comma, and the last comma is then cut, so "X,Y," becomes "X,Y". With
     * no such players the result is an empty string.
     */
    public String getDisconnectedPlayerNames() {
        String names = "";
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer gamePlayer = playersByPosition.get(slot);
            if (gamePlayer != null && gamePlayer.state != ConnState.CONNECTED) {
                User u = DBManager.getInstance().queryUserById(gamePlayer.user.getUserId());
                names += u.getFirstLastNameInstead() + ",";
            }
        }
        if (names.length() == 0) {
            return "";
        } else {
            return names.substring(0, names.length() - 1);
        }
    }

    /**
     * Every player with this user id gets the address and state; a user id no player has changes
     * nothing.
     */
    public void assignSensor(long userId, String address, ConnState state) {
        List<MatchPlayer> players = getAllPlayers();
        for (MatchPlayer player : players) {
            if (player.user.getUserId() == userId) {
                Logger.d(TAG, "gamesetup assign sensor " + player.displayName + " " + address);
                player.user.setSensorAddress(address);
                player.state = state;
            }
        }
    }

    // disconnect bluetooth connection of all connected sensors
    public void disconnectAllSensors() {
        // Uses the cached CONNECTED state rather than a live query, and does not update player
        // state afterwards.
        List<MatchPlayer> connectedPlayers = getConnectedPlayers();
        for (MatchPlayer player : connectedPlayers) {
            BleConnectionManager.getInstance().disconnectSensor(player.user.getSensorAddress());
        }
    }

    /**
     * Each player's state is first refreshed from the listener, then replaced by the event state
     * when its address matches. A MatchSyncEvent is posted once for each matching player. Every
     * player needs a non-null sensor address, and the listener must be set.
     */
    public void onSensorStateChanged(ConnStateEvent event) {
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer gamePlayer = playersByPosition.get(slot);
            gamePlayer.state = listener.getSensorState(gamePlayer.user.getSensorAddress());

            if (gamePlayer.user.getSensorAddress().equals(event.address)) {
                gamePlayer.state = event.state;
                Logger.d(TAG, gamePlayer.displayName + ", address = " + event.address + ", state = " + event.state);
                EventBus.getDefault().post(new MatchSyncEvent());
            }
        }
        checkPendingSensors();
    }

    /**
     * The listener hears onSensorsPending whenever at least one player with a sensor address is
     * not CONNECTED.
     */
    private void checkPendingSensors() {
        List<MatchPlayer> players = getAllPlayers();
        int pendingCount = countPendingSensors(players);
        if (pendingCount > 0) {
            listener.onSensorsPending();
        }
    }

    /**
     * Players with a nonzero user id whose address the connection manager does not know are set to
     * AVAILABLE. One MatchSyncEvent is posted even if nothing changed.
     */
    public void refreshAvailability() {
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer gamePlayer = playersByPosition.get(slot);
            if (gamePlayer.user.getUserId() != 0
                    && !BleConnectionManager.getInstance().isKnownAddress(gamePlayer.user.getSensorAddress())) {
                gamePlayer.state = ConnState.AVAILABLE;
            }
        }
        EventBus.getDefault().post(new MatchSyncEvent());
    }

    /**
     * Counts players that have a sensor address but are not CONNECTED; null players and null users
     * are skipped, and a null list gives 0. For example, three players, two with addresses and one
     * of those connected, gives 1.
     */
    public int countPendingSensors(List<MatchPlayer> players) {
        if (players != null) {
            int count = 0;
            for (int i = 0; i < players.size(); i++) {
                MatchPlayer player = players.get(i);
                if (player != null && player.user != null) {
                    if (!TextUtils.isEmpty(player.user.getSensorAddress()) && player.state != ConnState.CONNECTED) {
                        count++;
                    }
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Returns addresses held by players but missing from the listener's connected list. The
     * listener is asked once per player, so it must be set.
     */
    public List<String> getUnlinkedSensorAddresses() {
        List<String> result = new ArrayList<>();
        if (playersByPosition != null) {
            List<MatchPlayer> gamePlayers = getAllPlayers();
            for (MatchPlayer player : gamePlayers) {
                MatchUser mUser = player.user;
                boolean empty = TextUtils.isEmpty(mUser.getSensorAddress());
                List<String> connectedSensors = listener.getConnectedSensors();
                if (!empty) {
                    if (!connectedSensors.contains(mUser.getSensorAddress())) {
                        result.add(mUser.getSensorAddress());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Every MatchUser gets the local id. The server id is copied only when the stored match has a
     * nonzero one, so otherwise each user keeps the server id it already had.
     */
    public void bindLocalMatchId(Long matchId) {
        Match localMatch = DBManager.getInstance().queryMatchByLocalId(matchId);
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer player = playersByPosition.get(slot);
            if (player != null && player.user != null) {
                player.user.setLMatchId(matchId);
                if (localMatch.getSId() != 0) {
                    player.user.setSMatchId(localMatch.getSId());
                }
            }
        }
    }

    /**
     * Returns the live MatchUser objects, so changes to them also change the players in the map.
     */
    public List<MatchUser> getMatchUsers() {
        List<MatchUser> matchUsers = new ArrayList<>();
        for (int i = 0; i < playersByPosition.size(); i++) {
            int slot = playersByPosition.keyAt(i);
            MatchPlayer player = playersByPosition.get(slot);
            if (player != null && player.user != null) {
                matchUsers.add(player.user);
            }
        }
        return matchUsers;
    }

    /**
     * Matches on the MatchUser position rather than the slot key; both assignUser and
     * loadMatchById keep the two equal. Returns null when no player has that position.
     */
    public String getAvatarByPosition(int position) {
        for (MatchPlayer p : getAllPlayers()) {
            if (p.user.getPosition() == position) {
                return p.avatar;
            }
        }
        return null;
    }

    public String getFullNameByPosition(int position) {
        for (MatchPlayer p : getAllPlayers()) {
            if (p.user.getPosition() == position) {
                return AvatarLoader.getDisplayName(p.firstName, p.lastName);
            }
        }
        return null;
    }

    public String getFullName(MatchPlayer p) {
        return AvatarLoader.getDisplayName(p.firstName, p.lastName);
    }

    /**
     * The data processor is always reset, and the match is ended only when autoConfirmed is set.
     */
    public void releaseResources() {
        MatchDataProcessor.getInstance().reset();
        if (autoConfirmed) {
            MatchDataManager.getInstance().endMatch();
        }
    }

}
