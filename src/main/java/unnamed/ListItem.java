/*
 * Base row model for ItemAdapter: itemType holds one of the constants 1 to 12 below, grouped by
 * screen, and serves as the RecyclerView view type.
 */
package unnamed;

public class ListItem {

    // home
    public final static int HOME_CHART = 1;
    public final static int HOME_VIEW = 2;
    public final static int GAME_HISTORY = 3;
    public final static int NO_HISTORY = 4;

    // racket edition
    public final static int RACKET_LIST = 5;
    public final static int EDIT_RACKET_LIST = 6;

    // report
    public final static int REPORT_VIDEO_VIEW = 7;
    public final static int REPORT_NO_VIDEO = 8;
    public final static int REPORT_STATICS = 9;
    public final static int REPORT_VIDEO_TYPE = 10;

    // album
    public final static int ALBUM_NO_VIDEO = 11;
    public final static int ALBUM_CAPTURED_VIDEO = 12;

    public int itemType;

    /**
     * The type is not checked against the constants, so any int is kept.
     */
    public ListItem(int type)
    {
        itemType = type;
    }
}
