/*
 * Stores user 7 and two of the user's rackets, moves the current racket from user racket 101 to
 * 102, and reads the user and the current racket back. Each user racket refers to a racket by
 * racket id, so current user racket 102 reports the model Blade 98 of racket 12.
 */
package com.ixbetia.baseapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZPApplication.class)
public class UserRacketStoreTest {

    @Test
    public void userAndCurrentRacketAreStoredAndTheCurrentRacketMoves() {
        PreferenceStore.getInstance().putString(R.string.pref_current_user_id, "7");
        DBSelector.getInstance().onLogin();
        DBManager db = DBManager.getInstance();

        User user = new User();
        user.setSId(7);
        user.setName("Ana", "Lee");
        user.setHeight(170);
        db.insertUser(user);
        // A second insert of the same user returns its server id 7.
        assertEquals(7, db.insertUser(user));

        db.insertOrReplaceRackets(Arrays.asList(racket(11, "Pro 97"), racket(12, "Blade 98")));
        db.insertOrReplaceUserRackets(Arrays.asList(userRacket(11, 101, true), userRacket(12, 102, false)));
        // Moving to the existing user racket 102 emits -1. The unknown id 999 emits -2 and leaves
        // 102 current, as the later asserts show.
        assertEquals(-1, (int) db.updateCurrentRacket(102).toBlocking().first());
        assertEquals(-2, (int) db.updateCurrentRacket(999).toBlocking().first());

        User stored = db.queryUserById(7);
        assertEquals("Ana Lee", stored.getFirstLastNameInstead());
        assertEquals(170f, stored.getHeight(), 0f);
        UserRacket current = db.queryCurrentModelName();
        assertEquals(102, current.getUser_racket_id());
        assertEquals("Blade 98", current.getRacket().getModel_name());
        // User racket 101 lost its current flag when 102 became current.
        assertFalse(db.queryUserRacketById(101).getCurrent());
    }

    private static Racket racket(long id, String model) {
        Racket racket = new Racket();
        racket.setRacket_id(id);
        racket.setModel_name(model);
        return racket;
    }

    /**
     * Builds user 7's link to a racket, with its own user racket id and current flag.
     */
    private static UserRacket userRacket(long racketId, long userRacketId, boolean current) {
        UserRacket racket = new UserRacket();
        racket.setRacket_id(racketId);
        racket.setUser_racket_id(userRacketId);
        racket.setUser_id(7);
        racket.setCurrent(current);
        return racket;
    }
}
