/*
 * Keeps one swing-data handler per device id, created on first request and reused afterwards, and
 * one shared swing processor that is built lazily and given the current players on every request.
 * Player details come from the match setup list and the user database. The logged-in user fills
 * the first slot when no one holds position 1, and the first player fills every other empty slot.
 * Both overridden getters route into the handler map. endMatch only forwards to the processor,
 * which is kept afterwards.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.platform.DeviceType;
import com.ixbetia.platform.HandSide;
import com.ixbetia.platform.TennisDetachContext;
import com.ixbetia.platform.TennisMountType;
import com.ixbetia.platform.TennisPlayersInfo;
import com.ixbetia.platform.TennisRacquetModelType;
import com.ixbetia.platform.TennisSwingDataProcessor;
import com.ixbetia.platform.TennisUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the per-device SwingDataHandlers and the shared TennisSwingDataProcessor.
 */
public class MatchDataManager implements DeviceSetupHelper {

    private String tag = MatchDataManager.class.getSimpleName();

    /**
     * Lazily created shared instance; the public constructor still allows separate managers with
     * their own maps and processor.
     */
    private static MatchDataManager instance;

    /**
     * Handlers keyed by device id; a key gets its handler once and keeps it for the life of this
     * manager, as nothing here removes entries.
     */
    private Map<String, SwingDataHandler> providers;

    /**
     * Created on the first getSwingDataProcessor call and never reset, so endMatch leaves it in
     * place for reuse.
     */
    private TennisSwingDataProcessor swingProcessor = null;
    private TennisDetachContext detachContext;

    public static MatchDataManager getInstance() {
        if (instance == null) {
            instance = new MatchDataManager();
        }
        return instance;
    }

    public MatchDataManager() {
        providers = new HashMap<>();
    }

    /**
     * HashMap keeps no insertion order, so with several devices registered the handler returned is
     * whichever key iteration yields first, not necessarily the earliest added; null when the map
     * is empty.
     */
    public SwingDataHandler getFirstProvider() {
        SwingDataHandler retProvider = null;

        if (providers.size() > 0) {
            String id = providers.keySet().iterator().next();
            retProvider = providers.get(id);
        }

        return retProvider;
    }

    @Override
    public SessionHandle getCurrentProvider() {
        return getFirstProvider();
    }

    /**
     * Returns the cached handler for the id or creates and stores one, so repeated calls with the
     * same id give the same object.
     */
    public SwingDataHandler getProvider(String deviceId) {
        SwingDataHandler ret = null;

        if (providers.containsKey(deviceId)) {
            ret = providers.get(deviceId);
        } else {
            ret = createProvider(deviceId);
            providers.put(deviceId, ret);
        }

        return ret;
    }

    @Override
    public SessionHandle getProviderByKey(String id) {
        return getProvider(id);
    }

    private SwingDataHandler createProvider(String deviceId) {
        SwingDataHandler ret = null;

        ret = SwingDataHandler.create(deviceId);

        return ret;
    }

    public TennisSwingDataProcessor getSwingDataProcessor() {
        // Locking on this keeps two callers from both seeing null and creating separate
        // processors, and serialises the players-info update.
        synchronized (this) {
            // Players are rebuilt on every call, so changes to match setup or user profiles since
            // the last call reach the existing processor through setGamePlayersInfo.
            TennisPlayersInfo playersInfo = buildPlayersInfo();

            if (swingProcessor == null) {
                Logger.log(tag, "match data .. createSwingDataProcessor " + System.currentTimeMillis());
                swingProcessor = TennisSwingDataProcessor.createSwingDataProcessor(playersInfo, getDetachContext());
            } else {
                swingProcessor.setGamePlayersInfo(playersInfo);
            }

            return swingProcessor;
        }
    }

    private TennisDetachContext getDetachContext() {
        if (detachContext == null) {
            // Built once at first use with the model directory from the BLE connection manager;
            // later calls reuse it even if that directory changes.
            detachContext = new TennisDetachContext(BleConnectionManager.getInstance().getAlgoModelDir(), DeviceType.PHONE);
        }
        return detachContext;
    }

    /**
     * Does nothing before the first processor exists.
     */
    public void endMatch() {
        if (swingProcessor != null) {
            swingProcessor.endMatch();
        }
    }

    private TennisMountType mountTypeFor(int individualMountType) {
        return TennisMountType.HEAD;
    }

    /**
     * Maps match positions 1 to 4 onto slots A1, A2, B1 and B2; a player with any other position
     * is read but ignored, and when two players share a position the later one in the list wins.
     */
    private TennisPlayersInfo buildPlayersInfo() {

        List<MatchPlayer> playerSlots = MatchSetupManager.getInstance().getAllPlayers();
        TennisUserInfo playerA1 = null;
        TennisUserInfo playerA2 = null;
        TennisUserInfo playerB1 = null;
        TennisUserInfo playerB2 = null;
        // Defaults are 1.75 m and right-handed. Each player whose stored height is 0 gets the
        // 1.75 m default, and each player whose handed is not 1 is RIGHT.
        float playerHeight = 1.75f;
        HandSide handSite = HandSide.RIGHT;

        if (playerSlots != null && playerSlots.size() > 0) {

            for (MatchPlayer p2 : playerSlots) {
                User playerUser = DBManager.getInstance().queryUserById(p2.matchUser.getUserId());
                if (playerUser.getHeight() != 0.0f) {
                    // Stored height is divided by 100, so a stored 180 becomes 1.8 m.
                    playerHeight = playerUser.getHeight() / 100;
                } else {
                    playerHeight = 1.75f;
                }

                int currentPlayerHanded = playerUser.getHanded();
                if (currentPlayerHanded == 1) {
                    handSite = HandSide.LEFT;
                } else {
                    handSite = HandSide.RIGHT;
                }

                float serveOffset = playerUser.getServe_offset();
                float smashOffset = playerUser.getSmash_offset();
                float volleyOffset = playerUser.getVolley_offset();

                TennisMountType mountType = mountTypeFor(playerUser.getMountType());
                if (1 == p2.matchUser.getPosition()) {
                    playerA1 = new TennisUserInfo(playerHeight, handSite, TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE,
                            TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE, 0,
                            mountType, 0, 0, serveOffset, smashOffset, volleyOffset);
                } else if (2 == p2.matchUser.getPosition()) {
                    playerA2 = new TennisUserInfo(playerHeight, handSite, TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE,
                            TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE, 0,
                            mountType, 0, 0, serveOffset, smashOffset, volleyOffset);
                } else if (3 == p2.matchUser.getPosition()) {
                    playerB1 = new TennisUserInfo(playerHeight, handSite, TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE,
                            TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE, 0,
                            mountType, 0, 0, serveOffset, smashOffset, volleyOffset);
                } else if (4 == p2.matchUser.getPosition()) {
                    playerB2 = new TennisUserInfo(playerHeight, handSite, TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE,
                            TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE, 0,
                            mountType, 0, 0, serveOffset, smashOffset, volleyOffset);
                }
            }
        } else {
            playerA1 = null;
        }

        // Reached when the list is null or empty, or when no slot had position 1. Here handed 0
        // reuses handSite, 2 means RIGHT and any other value
        // means LEFT. handSite is the last slot's hand side, or RIGHT when no slot was read.
        if (playerA1 == null) {
            // current login user
            User user = UserSession.getInstance().getCurrentUser();
            float serveOffset = user.getServe_offset();
            float smashOffset = user.getSmash_offset();
            float volleyOffset = user.getVolley_offset();
            // A stored height of 0 gives the 1.75 m default.
            float client_height = user.getHeight() != 0.0f ? user.getHeight() / 100.0f : 1.75f;
            HandSide client_handside;
            if (user.getHanded() == 0) {
                client_handside = handSite;
            } else if (user.getHanded() == 2) {
                client_handside = HandSide.RIGHT;
            } else {
                client_handside = HandSide.LEFT;
            }
            TennisMountType mountType = mountTypeFor(user.getMountType());

            playerA1 = new TennisUserInfo(client_height, client_handside, TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE,
                    TennisRacquetModelType.DEFAULT_RACQUET_MODEL_TYPE, 0,
                    mountType, 0, 0, serveOffset, smashOffset, volleyOffset);
        }

        // empty slots fall back to the first player
        if (playerA2 == null) {
            // The same TennisUserInfo object is placed in each empty slot, so with a single player
            // all four slots refer to one instance.
            playerA2 = playerA1;
        }
        if (playerB1 == null) {
            playerB1 = playerA1;
        }
        if (playerB2 == null) {
            playerB2 = playerA1;
        }

        return new TennisPlayersInfo(playerA1, playerA2, playerB1, playerB2);
    }
}
