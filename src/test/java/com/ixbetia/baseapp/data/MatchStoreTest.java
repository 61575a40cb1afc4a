/*
 * Stores a match with one player, two sets, two games and two rallies through DBManager under user
 * 7, changes one rally and one set, and reads them all back. The asserts check repeated inserts,
 * the order of query results and that updates are kept.
 */
package com.ixbetia.baseapp.data;

import static org.junit.Assert.assertEquals;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Game;
import com.ixbetia.baseapp.data.dbentity.Match;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Rally;
import com.ixbetia.baseapp.data.dbentity.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZPApplication.class)
public class MatchStoreTest {

    @Test
    public void matchIsStoredWithItsPlayersSetsGamesAndRallies() {
        // The current user id is stored and onLogin is called before DBManager is used, as in the
        // other store tests.
        PreferenceStore.getInstance().putString(R.string.pref_current_user_id, "7");
        DBSelector.getInstance().onLogin();
        DBManager db = DBManager.getInstance();

        Match match = new Match();
        match.setSId(55);
        match.setStartTime(1000);
        long matchId = db.insertMatch(match);
        // Inserting the same match again gives back the same local id rather than a second row.
        assertEquals(matchId, db.insertMatch(match));
        MatchUser player = new MatchUser(null, 7, "AA:BB", 1, 0, 0, matchId, 55, 0);
        db.insertMatchUser(player);

        for (int seq = 1; seq <= 2; seq++) {
            Set set = new Set();
            set.setLMatchId(matchId);
            // Sets go in as seq 2 and then seq 1, so the assert that get(0) has seq 1 shows that
            // querySetsByMatchId orders by set seq, not by insertion.
            set.setSetSeq(3 - seq);
            db.insertSet(set);
            Game game = new Game();
            game.setLMatchId(matchId);
            // Both games are in set 1, with seq 1 and 2, so the latest game has seq 2 and set 1
            // holds two games.
            game.setSetSeq(1);
            game.setGameSeq(seq);
            db.insertGame(game);
            Rally rally = new Rally();
            rally.setLMatchId(matchId);
            rally.setRallyNum(seq);
            db.insertRally(rally);
        }
        // Marks the rally listed first as handled; the final asserts show it is rally 1 and the
        // only handled one.
        Rally first = db.queryRallysByMatchId(matchId).get(0);
        first.setIsHandled(true);
        db.updateRally(first);
        // Finds set 2 by its number and saves a host score of 6, which reads back as the second
        // set in seq order.
        Set secondSet = db.querySetsByMatchIdAndSetNum(matchId, 2);
        secondSet.setHostScore(6);
        db.updateSet(secondSet);

        Match stored = db.queryMatchByLocalId(matchId);
        assertEquals(55, stored.getSId());
        assertEquals(7, stored.getMatchUsers().get(0).getUserId());
        assertEquals(1, db.querySetsByMatchId(matchId).get(0).getSetSeq());
        assertEquals(6, db.querySetsByMatchId(matchId).get(1).getHostScore());
        assertEquals(2, db.queryLatestGameInMatch(matchId).getGameSeq());
        assertEquals(2, db.queryGamesSetNumInMatch(matchId, 1).size());
        assertEquals(1, db.queryHandledRallyByMatchId(matchId).size());
        assertEquals(1, db.queryHandledRallyByMatchId(matchId).get(0).getRallyNum());
    }
}
