/*
 * Robolectric tests of the serve history screens that share SensorKit's server and signed-in user.
 * Serves recorded through ServeJobsTest are listed for the day, and one of them opens on
 * HistoryServeActivity without a sensor. The day screen keeps a single list fragment through
 * recreation, and serves held only on the server are fetched when the day is opened. The tests
 * rely on SensorKit's call order: the server starts once per class, sign-in runs before every test
 * and done runs after it.
 */
package com.ixbetia.tennis.feature.history.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetia.baseapp.base.ZPApplication;
import com.ixbetia.baseapp.data.remote.TennisEngageSwingToUpload;
import com.ixbetia.baseapp.net.request.UploadSwingsRequest;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.play.view.SensorKit;
import com.ixbetia.tennis.feature.practice_serve.view.DashboardFragment;
import com.ixbetia.tennis.feature.practice_serve.view.ServeJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.ApiRepository;
import unnamed.DateUtil;
import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class ServeHistoryJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        SensorKit.startServer();
    }

    @Before
    public void signIn() throws Exception {
        SensorKit.signIn();
    }

    @After
    public void done() {
        SensorKit.done();
    }

    /** History -> a serve day lists its serves; tapping one opens it on the serve screen, without a sensor. */
    @Test
    public void reviewAPastDaysServes() throws Exception {
        // Records a serve session and finishes it so today has serves; the day screen is then
        // opened from the Intent that Navigator started.
        ServeJobsTest.serve().finish();
        Navigator.openServeDayHistory(RuntimeEnvironment.getApplication(), DateUtil.getTodayAsInt());
        ServeDayHistoryActivity day = SensorKit.open(ServeDayHistoryActivity.class, ServeJobsTest.next());
        SensorKit.idle(100);
        RecyclerView list = (RecyclerView) PlayJobsTest.find(day.findViewById(R.id.fl_frag_container), RecyclerView.class);
        // The adapter holds two items for the day. The last visible child is tapped, and the
        // ball-speed check below ties that row to the first serve.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent intent = ServeJobsTest.next();
        assertEquals(HistoryServeActivity.class.getName(), intent.getComponent().getClassName());
        HistoryServeActivity history = SensorKit.open(HistoryServeActivity.class, intent);
        SensorKit.idle(100);
        // Keeps the view of the last DashboardFragment found in the manager; if there is none,
        // dashboard stays null.
        View dashboard = null;
        for (android.app.Fragment f : history.getFragmentManager().getFragments()) {
            dashboard = f instanceof DashboardFragment ? f.getView() : dashboard;
        }
        assertEquals("43", ServeJobsTest.text(dashboard, R.id.stats_item_ball_speed)); // the last row: the first serve
    }

    /** The day's list is shown once after the screen is recreated (e.g. on rotation). */
    @Test
    public void aRecreatedDayShowsItsListOnce() {
        // The Intent is built by hand with the param_date extra, and recreate() rebuilds the
        // activity as a configuration change would. The two counts of 1 catch a list fragment
        // added a second time on top of the restored one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeDayHistoryActivity.class)
                .putExtra("param_date", DateUtil.getTodayAsInt());
        ActivityController<ServeDayHistoryActivity> day = Robolectric.buildActivity(ServeDayHistoryActivity.class, intent).setup();
        day.recreate();
        SensorKit.idle(100);
        ViewGroup container = (ViewGroup) day.get().findViewById(R.id.fl_frag_container);
        assertEquals(1, container.getChildCount());
        assertEquals(1, day.get().getFragmentManager().getFragments().size());
        // Runs the rest of the lifecycle so the activity is torn down before the next test.
        day.pause().stop().destroy();
    }

    /**
     * A day whose serves are only on the server (uploaded by the app, local rows cleared), behind
     * a page of newer serves, lists them on the first tap, once fetched.
     */
    @Test
    public void aDaysServesOnlyOnTheServerShowOnTheFirstTap() throws Exception {
        // A fresh account, so the server holds only this test's serves.
        SensorKit.signUp();
        ServeJobsTest.serve().finish();
        // Running the queued services uploads the finished serves before the local rows are
        // cleared.
        SensorKit.runServices();
        UploadSwingsRequest newer = new UploadSwingsRequest();
        newer.setSwings(new ArrayList<TennisEngageSwingToUpload>());
        // The twenty client ids sit one day plus i seconds ahead of now; i = 19, for example,
        // gives now + 86,419,000 ms. They are therefore newer than today's serves and fill a page
        // ahead of them.
        for (int i = 0; i < 20; i++) { // a later day's serves, from another phone
            TennisEngageSwingToUpload swing = new TennisEngageSwingToUpload();
            swing.setClient_id(System.currentTimeMillis() + 86400000L + i * 1000);
            newer.getSwings().add(swing);
        }
        ApiRepository.getInstance().uploadSwings(newer).toBlocking().first();
        // Deleting every local swing row leaves today's serves only on the server.
        ZPApplication.getDaoSession().getSwingDao().deleteAll();

        Navigator.openServeDayHistory(RuntimeEnvironment.getApplication(), DateUtil.getTodayAsInt());
        ServeDayHistoryActivity day = SensorKit.open(ServeDayHistoryActivity.class, ServeJobsTest.next());
        SensorKit.idle(100);
        // The screen must stay open and, once the serves are fetched, list the same two items as
        // in the first test.
        assertFalse(day.isFinishing());
        RecyclerView list = (RecyclerView) PlayJobsTest.find(day.findViewById(R.id.fl_frag_container), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
