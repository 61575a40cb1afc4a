/*
 * Loads a page of swings from the server and merges it with the local database. Each converted
 * swing that already exists locally, matched by happened time, is replaced in the result by the
 * stored one. A new swing is first linked to the day serve stats record for its date, which is
 * created when missing, and is then inserted.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.DayServeStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.net.request.SwingsRequest;
import com.ixbetia.baseapp.net.request.SwingsResponse;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public class SwingRepositoryImpl implements SwingSource  {
    @Override
    public Swing getSwing(Long aLong) {
        return null;
    }

    @Override
    public List<Swing> getSwings(Collection<Integer> collection) {
        return null;
    }

    @Override
    public List<Swing> getSwingsBetween(int startIndex, int endIndex, Collection<Integer> collection) {
        return null;
    }

    @Override
    public List<Swing> getSwingList(int i) {
        return null;
    }


    @Override
    public Observable<List<Swing>> observeSwings(int i) {
        return ApiRepository.getInstance().getSwings(new SwingsRequest(i)).map(this::syncSwingsWithDb);
    }

    private List<Swing> syncSwingsWithDb(SwingsResponse response) {
        List<Swing> swingsWithAvatar = PracticeSwingHelper.convertResponse(response);
        // Replaces items by index, so the returned list keeps the server order.
        for (int i = 0; i < swingsWithAvatar.size(); i++) {
            Swing responseSwing = swingsWithAvatar.get(i);

            Swing localSwing = DBManager.getInstance().querySwingByHappenedTime(
                    responseSwing.getHappenedTime(), true);

            if (localSwing == null) {
                final DayServeStatsManager dayServeStatsManager = new DayServeStatsManager();
                // Blocks on the first emission, so this runs synchronously on whichever thread
                // delivers the server response.
                DayServeStats serveStats = dayServeStatsManager.getDayServeStats(
                        responseSwing.getDate())
                        .toBlocking()
                        .first();

                // A date without stats gets a new record; the saved copy is used so that its id is
                // available for the link.
                if (serveStats == null) {
                    serveStats = new DayServeStats();
                    serveStats.setDate(responseSwing.getDate());
                    serveStats = dayServeStatsManager.saveDayStats(serveStats)
                            .toBlocking()
                            .first();
                }

                responseSwing.setLDayServeStatsId(serveStats.get_id());
                DBManager.getInstance().insertSwing(responseSwing);

            } else {
                swingsWithAvatar.set(i, localSwing);
            }
        }

        return swingsWithAvatar;
    }

    @Override
    public Observable<Swing> saveSwing(Swing swing) {
        return null;
    }

    @Override
    public void updateSwing(Swing swing) {

    }
}
