/*
 * Saves a named play session through the Rx store calls, links two swings to it, ends it, and
 * reads it back with its swings. toBlocking().first() waits for each observable's first value, so
 * each step finishes before the next starts.
 */
package com.ixbetia.baseapp.data;

import static org.junit.Assert.assertEquals;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZPApplication.class)
public class PlaySessionStoreTest {

    @Test
    public void sessionIsStoredWithItsSwingsAndReadBackInTimeOrder() {
        PreferenceStore.getInstance().putString(R.string.pref_current_user_id, "7");
        DBSelector.getInstance().onLogin();
        DBManager db = DBManager.getInstance();

        PlaySession session = new PlaySession();
        session.setStartTime(1000);
        session.setName("Morning");
        long sessionId = db.insertPlaySessionRx(session).toBlocking().first().get_id();
        // Swings go in at 3000 and then 2000, and each is linked to the session by a later update,
        // not at insert. The read-back lists 2000 first, so swings come back in time order.
        for (long time : new long[]{3000, 2000}) {
            Swing swing = new Swing();
            swing.setUserId(7);
            swing.setHappenedTime(time);
            db.insertSwing(swing);
            swing.setLPlaySessionId(sessionId);
            db.updateSwingRx(swing).toBlocking().first();
        }
        // The end time is saved by updating the same session object that was inserted.
        session.setEndTime(4000);
        db.updatePlaySessionRx(session).toBlocking().first();

        PlaySession stored = db.querySessionByIdRx(sessionId, false).toBlocking().first();
        assertEquals("Morning", stored.getName());
        assertEquals(4000, stored.getEndTime());
        List<Swing> swings = stored.getSwingList();
        assertEquals(2, swings.size());
        assertEquals(2000, swings.get(0).getHappenedTime());
        // A first page of up to 20 sessions holds only this one.
        List<PlaySession> page = db.querySessionsByOffsetLimitRx(0, 20, true).toBlocking().first();
        assertEquals(1, page.size());
    }
}
