/*
 * Holds one side of a match, with up to two players' names, avatars and ratings filled through
 * setters. getDisplayName replaces missing names with a localized placeholder read through the
 * application context. It writes that placeholder back into the fields, so it stays stored after
 * the first call. The avatar getters likewise store null in place of an empty string.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.tennis.R;

public class MatchTeam {

    /**
     * Compared with the single-match value; any other value is treated as a team that needs two
     * names.
     */
    private final Integer matchType;
    private String player1Name;
    private String player2Name;

    private String player1Avatar;
    private String player2Avatar;

    private String player1Rating;
    private String player2Rating;

    /**
     * Both sides follow the same filling rule in getDisplayName.
     */
    boolean isLeftSide;

    public MatchTeam(Integer matchType, boolean isLeftSide) {
        this.isLeftSide = isLeftSide;
        this.matchType = matchType;

    }

    public String getDisplayName() {
        if (isLeftSide) {
            // Singles fill only player1Name, so player2Name stays null unless set, and no slash
            // part is added.
            if (matchType == GameMatchType.SINGLE_MATCH.getValue()) {
                if (player1Name == null) {
                    player1Name = ZPApplication.getAppContext().getString(R.string.setupgame_player);
                }
            } else {
                if (player1Name == null) {
                    player1Name = ZPApplication.getAppContext().getString(R.string.setupgame_player);
                }
                if (player2Name == null) {
                    player2Name = ZPApplication.getAppContext().getString(R.string.setupgame_player);
                }
            }
        } else {
            if (matchType == GameMatchType.SINGLE_MATCH.getValue()) {
                if (player1Name == null) {
                    player1Name = ZPApplication.getAppContext().getString(R.string.setupgame_player);
                }
            } else {
                if (player1Name == null) {
                    player1Name = ZPApplication.getAppContext().getString(R.string.setupgame_player);
                }
                if (player2Name == null) {
                    player2Name = ZPApplication.getAppContext().getString(R.string.setupgame_player);
                }
            }
        }

        // E.g. doubles with player1Name "Ann" and no second name gives "Ann/" plus the
        // placeholder; singles with a second name set still shows both.
        return player1Name + ((player2Name == null) ? "" : ("/" + player2Name));
    }

    public void setPlayer1Name(String player1Name) {
        this.player1Name = player1Name;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    public String getPlayer1Avatar() {
        // TextUtils.isEmpty treats null and "" alike, so callers get null for both, and the field
        // keeps null afterwards.
        if (TextUtils.isEmpty(player1Avatar)) {
            player1Avatar = null;
        }
        return player1Avatar;
    }

    public void setPlayer1Avatar(String player1Avatar) {
        this.player1Avatar = player1Avatar;
    }

    public String getPlayer2Avatar() {
        if (TextUtils.isEmpty(player2Avatar)) {
            player2Avatar = null;
        }
        return player2Avatar;
    }

    public void setPlayer2Avatar(String player2Avatar) {
        this.player2Avatar = player2Avatar;
    }

    public String getPlayer1Rating() {
        return player1Rating;
    }

    public void setPlayer1Rating(String player1Rating) {
        this.player1Rating = player1Rating;
    }

    public String getPlayer2Rating() {
        return player2Rating;
    }

    public void setPlayer2Rating(String player2Rating) {
        this.player2Rating = player2Rating;
    }
}
