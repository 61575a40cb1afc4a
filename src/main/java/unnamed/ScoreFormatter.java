package unnamed;

import java.util.List;

/**
 * Writes the set scores of a match as the one string stored in Match.scores: "host-guest" per set,
 * sets separated by commas, e.g. "6-4,3-6,7-5". An empty list gives "".
 */
public class ScoreFormatter {

    public static String format(List<SetScore> sets) {
        StringBuilder sb = new StringBuilder();
        for (SetScore set : sets) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(set.getHostScore()).append('-').append(set.getGuestScore());
        }
        return sb.toString();
    }
}
