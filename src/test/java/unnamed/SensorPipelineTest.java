/*
 * Feeds swing packets for one sensor and offline records for another through SensorTestBase, then
 * reads back the stored swings, the posted events and the day stats. The first test connects
 * before swings arrive, lets the queued work run, then checks each swing's type, hand and spin and
 * runs the day-stats job twice. The second test loads offline records before connecting and then
 * syncs twice.
 */
package unnamed;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DayStatsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Packets from the stand-in sensor become swings, events and day stats.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorPipelineTest extends SensorTestBase {
    /** Live packets become swings (type/side from the packet), events, and day stats per day, counted once. */
    @Test
    public void packetsBecomeSwingsAndDayStats() throws IOException {
        String a = "C0:FF:EE:00:00:01";
        write("sensor " + a + " Racket1 3 80");
        connect(a);
        // Three swings: two on DAY1, 3000 ms apart, and one on DAY2. The first is read as forehand
        // topspin and the second as backhand slice.
        write("swing " + a + " " + DAY1 + " " + packet(1500, 900, 0, 400),
                "swing " + a + " " + (DAY1 + 3000) + " " + packet(-1200, -600, 0, 400),
                "swing " + a + " " + DAY2 + " " + packet(1500, 0, 0, 400));
        // Idling lets the queued packet handling finish before the stored swings are read.
        idle(1100);

        List<Swing> stored = swings();
        assertEquals(3, stored.size());
        assertEquals(SwingType.TOPSPIN.getValue(), stored.get(0).getSwingType());
        assertEquals(HandType.FOREHAND.getValue(), stored.get(0).getHandType());
        assertEquals(SwingType.SLICE.getValue(), stored.get(1).getSwingType());
        assertEquals(HandType.BACKHAND.getValue(), stored.get(1).getHandType());
        assertEquals(1800f, stored.get(0).getSpin(), 0.1f);
        int sensorEvents = 0;
        // Only SensorDataEvent entries are counted, one for each swing, ignoring other events in
        // the list.
        for (Object e : events) {
            if (e instanceof SensorDataEvent) sensorEvents++;
        }
        assertEquals(3, sensorEvents);

        // Running the job twice must not double the counts. DAY1's date still has 2 swings and
        // DAY2's date has 1.
        DailyReportManager.getInstance().uploadUngeneratedSwings();
        DailyReportManager.getInstance().uploadUngeneratedSwings();
        assertEquals(2, DayStatsHelper.getSwingsCnt(DBManager.getInstance().queryDayStatsListByDate(stored.get(0).getDate(), false).get(0)));
        assertEquals(1, DayStatsHelper.getSwingsCnt(DBManager.getInstance().queryDayStatsListByDate(stored.get(2).getDate(), false).get(0)));
    }

    /** Stored swings arrive on data sync as offline swings, and a second sync sends none again. */
    @Test
    public void offlineSwingsSyncOnce() throws IOException {
        String b = "C0:FF:EE:00:00:02";
        // Two offline records with indices 11 and 12, one day after DAY2 and 2000 ms apart, exist
        // on the sensor before it connects.
        write("sensor " + b + " Racket2 3 60",
                "offline " + b + " 11 " + (DAY2 + 86400000L) + " " + packet(1500, 900, 0, 400),
                "offline " + b + " 12 " + (DAY2 + 86402000L) + " " + packet(1500, 900, 0, 400));
        connect(b);
        // The offline count is known right after connecting, before any sync.
        assertEquals(2, BleConnectionManager.getInstance().findControllerByAddress(b).getOfflineSwingCount());
        // Syncing twice with the same index must still store only the two records, checked below.
        BleConnectionManager.getInstance().findControllerByAddress(b).enableDataSyncWithIndex(127, false);
        BleConnectionManager.getInstance().findControllerByAddress(b).enableDataSyncWithIndex(127, false);
        idle(100);
        List<Swing> stored = swings();
        assertEquals(2, stored.size());
        // Swings stored from an offline sync are marked as not online.
        assertFalse(stored.get(0).getIsOnline());
        assertTrue(events.get(events.size() - 1) instanceof SensorDataEvent);
    }
}
