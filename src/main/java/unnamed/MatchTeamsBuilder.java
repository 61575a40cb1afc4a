/*
 * Splits a match's player list into a left and a right MatchTeam by each entry's position.
 * Positions 1 and 2 fill the left team's first and second slots, 3 and 4 the right team's, and any
 * other position is ignored. Names are either kept whole or passed through truncateName, which
 * shortens them only in doubles.
 */
package unnamed;

import android.util.Pair;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.User;

import java.util.List;

public class MatchTeamsBuilder {

    /**
     *
     * @param matchUserList players of the match
     * @param matchType match type value
     * @param fullName full name of player to display ( names are truncated for doubles if false )
     * @return A Pair of MatchTeam of left side and right side
     */
    public static Pair<MatchTeam,MatchTeam> buildTeams(List<MatchUser> matchUserList, Integer
            matchType, boolean fullName) {
        MatchTeam left = new MatchTeam(matchType, true);
        MatchTeam right = new MatchTeam(matchType, false);

        // The list and each entry's user must be non-null; an empty list returns two teams with no
        // players set. Two entries with the same position overwrite each other, and the later one
        // wins.
        for (MatchUser iter : matchUserList) {
            MatchTeam item;
            User user = iter.getUser();
            switch (iter.getPosition()) {
                case 1:
                    item = left;
                    item.setPlayer1Avatar(user.getAvatar());
                    item.setPlayer1Name(fullName ? user.getFirstLastNameInstead() :
                            truncateName(user.getFirstLastNameInstead(), matchType));
                    // The rating slot receives AvatarLoader.getUserDisplayName's result for this
                    // user.
                    item.setPlayer1Rating(AvatarLoader.getUserDisplayName(user));
                    break;
                case 2:
                    item = left;
                    item.setPlayer2Avatar(user.getAvatar());
                    item.setPlayer2Name(fullName ? user.getFirstLastNameInstead() :
                            truncateName(user.getFirstLastNameInstead(), matchType));
                    item.setPlayer2Rating(AvatarLoader.getUserDisplayName(user));
                    break;
                case 3:
                    item = right;
                    item.setPlayer1Avatar(user.getAvatar());
                    item.setPlayer1Name(fullName ? user.getFirstLastNameInstead() :
                            truncateName(user.getFirstLastNameInstead(), matchType));
                    item.setPlayer1Rating(AvatarLoader.getUserDisplayName(user));
                    break;
                case 4:
                    item = right;
                    item.setPlayer2Avatar(user.getAvatar());
                    item.setPlayer2Name(fullName ? user.getFirstLastNameInstead() :
                            truncateName(user.getFirstLastNameInstead(), matchType));
                    item.setPlayer2Rating(AvatarLoader.getUserDisplayName(user));
                    break;
                // An unknown position skips the entry, setting nothing on either team.
                default:
                    continue;
            }
        }

        return new Pair<>(left, right);
    }

    private static String truncateName(String name, Integer matchType) {
        // Only names longer than three characters in a doubles match are cut, e.g. "Roberto"
        // becomes "Rob..." while "Ann" stays; singles names stay whole. A null name throws here
        // when fullName is false.
        if (name.length() > 3 && matchType == GameMatchType.DOUBLE_MATCH.getValue())
            return name.substring(0, 3) + "...";
        return name;
    }
}
