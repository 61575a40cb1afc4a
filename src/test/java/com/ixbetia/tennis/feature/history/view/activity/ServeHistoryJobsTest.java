package com.ixbetia.tennis.feature.history.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** J24: History -> a serve day lists its serves; tapping one opens it on the serve screen, without a sensor. */
    @Test
    public void reviewAPastDaysServes() throws Exception {
        ServeJobsTest.serve().finish();
        Navigator.openServeDayHistory(RuntimeEnvironment.getApplication(), DateUtil.getTodayAsInt());
        ServeDayHistoryActivity day = SensorKit.open(ServeDayHistoryActivity.class, ServeJobsTest.next());
        SensorKit.idle(100);
        RecyclerView list = (RecyclerView) PlayJobsTest.find(day.findViewById(R.id.fl_frag_container), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent intent = ServeJobsTest.next();
        assertEquals(HistoryServeActivity.class.getName(), intent.getComponent().getClassName());
        HistoryServeActivity history = SensorKit.open(HistoryServeActivity.class, intent);
        SensorKit.idle(100);
        View dashboard = null;
        for (android.app.Fragment f : history.getFragmentManager().getFragments()) {
            dashboard = f instanceof DashboardFragment ? f.getView() : dashboard;
        }
        assertEquals("43", ServeJobsTest.text(dashboard, R.id.stats_item_ball_speed)); // the last row: the first serve
    }
}
