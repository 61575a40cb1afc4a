package unnamed;

/**
 * The screen the sensor's swings currently belong to. Each swing stores the scene it was made in
 * (Swing.swingScene), so the values are also the swing kinds that reports and queries select by;
 * names the screens use for the same kind share its value.
 */
public class SwingScene {
    /** Everyday swings: main, history and daily-report screens; counted in day stats. */
    public static final int PRACTICE = 0;
    public static final int SCENE_NORMAL = PRACTICE;
    public static final int SCENE_IDLE = PRACTICE;
    public static final int SCENE_HISTORY = PRACTICE;
    public static final int SCENE_RESET = PRACTICE;
    public static final int DAILY_REPORT = PRACTICE;
    /** Training courses. */
    public static final int TRAINING = 1;
    public static final int TRAIN = TRAINING;
    public static final int SCENE_TRAIN = TRAINING;
    /** Free play sessions. */
    public static final int FREE_PLAY = 2;
    public static final int PLAY_MODE = FREE_PLAY;
    /** A recorded match: packets go through MatchDataProcessor. */
    public static final int MATCH = 3;
    public static final int SCENE_START = MATCH;
    /** Swings analysed in 2D while the 3D scene is on. */
    public static final int SWING_2D = 4;
    /** Practice serves with 3D motion (also those read back from the server). */
    public static final int SWING_3D = 5;
    public static final int THREE_D = SWING_3D;
    public static final int PRACTICE_SERVE = SWING_3D;
    /** The day lists of practice serves read this kind. */
    public static final int DAILY = SWING_3D;
    /** The sensor is charging: no swings. */
    public static final int SCENE_CHARGING = 6;
    /** Swings the user threw away; left out of reports. */
    public static final int DISCARDED = 7;
    public static final int NO_REPORT = DISCARDED;

    private static SwingScene instance;
    private int scene = PRACTICE;

    public static synchronized SwingScene getInstance() {
        if (instance == null) {
            instance = new SwingScene();
        }
        return instance;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /** The scene under the name the play screen uses. */
    public int getMode() {
        return scene;
    }

    public void setMode(int mode) {
        this.scene = mode;
    }
}
