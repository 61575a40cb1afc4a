/*
 * Checks, under Robolectric with ZPApplication, the helpers that settings, permission requests and
 * shown numbers depend on: preferences keyed by string resources, the permission helper's split of
 * a mixed result, imperial speed conversion, and the integer-coded dates (yyyy, yyyyMM, yyyyMMdd)
 * that durations and report periods use. Each test builds its own state and asserts results
 * computed by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.util.DateType;
import com.ixbetia.tennis.R;
import com.ixbetia.toolbox.util.UnitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that settings, permissions and the shown numbers rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZPApplication.class)
public class UtilsRulesTest {

    @Test
    public void preferenceIsStoredUnderItsResourceTextAndReadBack() {
        Context context = ZPApplication.getAppContext();
        PreferenceStore store = PreferenceStore.getInstance();
        // Keys are resource ids; the check against the default SharedPreferences below shows the
        // value is stored under the resource's text.
        store.putString(R.string.pref_zepp_cookie, "cookie-1");
        store.putInt(R.string.pref_version_code, 18);

        assertEquals("cookie-1", store.getString(R.string.pref_zepp_cookie));
        assertEquals(18, store.getInt(R.string.pref_version_code, -1));
        assertEquals("cookie-1", PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_zepp_cookie), null));
        // A key never written reads back as -1 from getLong with no default given.
        assertEquals(-1L, store.getLong(R.string.pref_first_use_app_time));
    }

    @Test
    public void deniedPermissionReachesOnDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous callback record results the test reads after the
        // call.
        final PermissionDenied[] denied = new PermissionDenied[1];
        final boolean[] granted = new boolean[1];
        PermissionHelper.getInstance(activity).requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                granted[0] = true;
            }

            @Override
            public void onDenied(PermissionDenied d) {
                denied[0] = d;
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // The test plays the system's answer itself by calling the request fragment the helper
        // added under FRAGMENT_TAG.
        PermissionHelper.RequestFragment fragment = (PermissionHelper.RequestFragment)
                activity.getFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG);
        // Mixed result: CAMERA granted, RECORD_AUDIO denied.
        fragment.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // One denial is enough to skip onGranted, and the denial lists only the refused
        // permission.
        assertFalse(granted[0]);
        assertEquals(1, denied[0].permissions.size());
        assertEquals(Manifest.permission.RECORD_AUDIO, denied[0].permissions.get(0));
    }

    @Test
    public void speedsAndDurationsAreFormatted() {
        UnitUtil.setUnit(UnitUtil.UNIT.IMPERIAL);
        // 100 km/h × about 0.621 gives 62.1 mph, and formatSpeed shows it as the whole number
        // "62".
        assertEquals(62.1f, UnitUtil.convertSpeed(100f), 0.0001f);
        assertEquals("62", UnitUtil.formatSpeed(100f));
        // 36 km/h ÷ 3.6 = 10 m/s.
        assertEquals(10.0f, UnitUtil.kphToMps(36f), 0.0001f);

        // 65000 ms is 1 min 5 s, so "01:05"; 3725000 ms is 1 h 2 min 5 s, and the hour appears
        // without padding.
        assertEquals("01:05", DateUtil.formatDuration(65000, ":"));
        assertEquals("1:02:05", DateUtil.formatDuration(3725000, ":"));
        // 2017 is not a leap year, so one day after 20170228 is 20170301; one month after 201712
        // rolls into 201801.
        assertEquals(20170301L, DateUtil.addDays(20170228L, 1));
        assertEquals(201801L, DateUtil.addMonths(201712L, 1));
        assertEquals(2016L, DateUtil.addYears(2017L, -1));
        assertTrue(DateUtil.isSameDay(DateUtil.dateToCalendar(20170301).getTimeInMillis(),
                DateUtil.dateToCalendar(20170301).getTimeInMillis() + 3600000));
    }

    /** The daily, monthly and yearly reports ask for the days of their period by its coded date. */
    @Test
    public void reportPeriodsSpanTheirDays() {
        // The type follows the code's length: four digits give a year, six a month, eight a day.
        assertEquals(DateType.YEAR, DateUtil.getDateType(2024));
        assertEquals(DateType.MONTH, DateUtil.getDateType(202402));
        assertEquals(DateType.DAY, DateUtil.getDateType(20240229));
        assertEquals(android.util.Pair.create(20240101, 20241231), DateUtil.getStartAndEndDate(2024, DateType.YEAR));
        // 2024 is a leap year, so its February ends on the 29th.
        assertEquals(android.util.Pair.create(20240201, 20240229), DateUtil.getStartAndEndDate(202402, DateType.MONTH));
        assertEquals(android.util.Pair.create(20240229, 20240229), DateUtil.getStartAndEndDate(20240229, DateType.DAY));
    }
}
