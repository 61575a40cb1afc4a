package unnamed;

import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the user's rackets for display: the current racket first, the others in their given
 * order. null stays null.
 */
public class RacketSorter {

    public static List<UserRacket> sortRackets(List<UserRacket> rackets) {
        if (rackets == null) {
            return null;
        }
        List<UserRacket> sorted = new ArrayList<>(rackets.size());
        for (UserRacket racket : rackets) {
            if (racket.getCurrent()) {
                sorted.add(racket);
            }
        }
        for (UserRacket racket : rackets) {
            if (!racket.getCurrent()) {
                sorted.add(racket);
            }
        }
        return sorted;
    }
}
