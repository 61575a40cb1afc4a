/*
 * Walks a user through Settings to the units screen with Robolectric, picks imperial, backs out,
 * then checks that the choice reached the stored user, UnitUtil and the Settings row. Each screen
 * is reached by following the intent the previous one started and building that activity by hand.
 * UnitUtil's unit is global to the process, so every test forces metric first and puts the earlier
 * unit back afterwards.
 */
package com.ixbetia.tennis.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.setting.view.SettingActivity;
import com.ixbetia.tennis.feature.setting.widget.NameAndArrowWithMsgItem;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Navigator;
import unnamed.PathUtils;
import unnamed.TestBackend;

/** The units picked from settings are stored with the user and used wherever UnitUtil formats. */
@RunWith(RobolectricTestRunner.class)
public class UnitsJobsTest {

    /**
     * Starts the test backend once for the class; signIn below depends on it.
     */
    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    /**
     * Holds the unit in effect before each test, so restore can undo the switch and later tests
     * see the old value.
     */
    private UnitUtil.UNIT before;

    @Before
    public void metric() {
        before = UnitUtil.getUnit();
        // Starting from metric makes the switch to imperial something the assertions can actually
        // observe.
        UnitUtil.setUnit(UnitUtil.UNIT.METRIC);
    }

    @After
    public void restore() {
        UnitUtil.setUnit(before);
    }

    @Test
    public void imperialIsSavedOnBackAndShownInSettings() throws Exception {
        final long userId = TestBackend.signIn().getSId();
        // A bare activity serves as the launcher, so the intent Navigator.openSettings starts can
        // be read back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSettings(from);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.item_units).performClick();
        // Runs the work the click posted to the main looper before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        final UnitsActivity units = Robolectric.buildActivity(UnitsActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();

        // each choice keeps its name and radio off the screen's edges (they lay against them)
        PlayJobsTest.layOut(units);
        View choice = units.findViewById(R.id.trb_imperial).findViewById(R.id.rl_item_container);
        assertTrue(choice.findViewById(R.id.tv_setting_item_title).getLeft() > 0
                && choice.findViewById(R.id.rb_setting_item).getRight() < choice.getWidth());
        choice.performClick();
        // Back is what saves the choice; the poll waits until the screen has actually started
        // finishing before the stored values are checked.
        units.onBackPressed();
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units.isFinishing();
            }
        }));
        // The user row stores the unit as the enum's ordinal, not as the enum itself.
        assertEquals(UnitUtil.UNIT.IMPERIAL.ordinal(), DBManager.getInstance().queryUserById(userId).getUnit());
        assertEquals(UnitUtil.UNIT.IMPERIAL, UnitUtil.getUnit());

        // The Settings activity was built before the change, so the row message checked next is
        // only read again after this pause and resume.
        settings.pause().resume();
        assertEquals(PathUtils.formatText(units.getString(R.string.s_unit_imperial)),
                ((NameAndArrowWithMsgItem) settings.get().findViewById(R.id.item_units)).getMsg());
        assertEquals(R.string.s_unit_mph, UnitUtil.getSpeedUnitResId());
    }
}
