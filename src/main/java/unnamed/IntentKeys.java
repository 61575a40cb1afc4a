package unnamed;

/**
 * Extra keys of the update notifications and screens. Writers and readers name the same extra
 * differently: TYPE/KEY_TYPE (notification kind, read by NotificationReceiver) and
 * FROM/KEY_FROM/EXTRA_TYPE/KEY_UPDATE_TYPE (which update dialog UpdateActivity shows: 1 download,
 * 3 progress), so each group shares one key.
 */
public final class IntentKeys {

    public static final String TYPE = "type";
    public static final String KEY_TYPE = TYPE;

    public static final String FROM = "from";
    public static final String KEY_FROM = FROM;
    public static final String EXTRA_TYPE = FROM;
    public static final String KEY_UPDATE_TYPE = FROM;

    /** Set on the launcher intent when the main screen should open the update screen. */
    public static final String KEY_OPEN_UPDATE = "open_update";

    private IntentKeys() {
    }
}
