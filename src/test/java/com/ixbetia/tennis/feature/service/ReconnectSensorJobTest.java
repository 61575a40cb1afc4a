package com.ixbetia.tennis.feature.service;

import static com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest.sensor;
import static com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest.sensorSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.ble.data.ConnState;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.match_recording.activity.FinishMatchActivity;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSetupJobsTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import de.greenrobot.event.EventBus;
import unnamed.BleConnectionManager;
import unnamed.ConnStateEvent;
import unnamed.MatchSetupManager;

/** The service keeps the match sensor connected; after the match it pulls its offline swings. */
@RunWith(RobolectricTestRunner.class)
public class ReconnectSensorJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MatchSetupJobsTest.startServer();
    }

    @Before
    public void signIn() throws Exception {
        MatchSetupJobsTest.signInWithSensorInRange();
    }

    @After
    public void tearDown() {
        MatchSetupJobsTest.disconnectSensors();
    }

    @Test
    public void finishScreenReconnectsTheSensorAndSyncsItsStoredSwings() throws Exception {
        assertNotNull("match did not start", MatchSetupJobsTest.startMatch());
        // The link drops during the match; the sensor keeps two swings for the sync.
        BleConnectionManager.getInstance().disconnectSensor(sensor);
        long time = System.currentTimeMillis();
        for (int i = 1; i <= 2; i++) {
            sensorSays("offline " + sensor + " " + i + " " + (time + i * 1000)
                    + String.format(" %04X%04X%04X%04X0505012C000100C814", 800, 100, 900, 300));
        }
        // Once the finish screen has connected it again, the link drops each time it is up, six times.
        for (int i = 0; i < 6; i++) {
            sensorSays("lost " + sensor);
        }
        Links links = new Links();
        EventBus.getDefault().register(links);
        FinishMatchActivity finish = Robolectric.buildActivity(FinishMatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinishMatchActivity.class)).setup().get();
        // The last start is the finish screen's: the service, running since the setup, syncs now.
        ServiceController<ReconnectSensorService> service = Robolectric.buildService(ReconnectSensorService.class, lastStart())
                .create().startCommand(0, 1);
        for (int i = 0; i < 120 && !finish.findViewById(R.id.btn_report).isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(finish.findViewById(R.id.btn_report).isEnabled());
        long match = MatchSetupManager.getInstance().getMatchLocalId();
        assertEquals(2, DBManager.getInstance().queryOriginDataBySensorAddress(match, sensor, 0, Long.MAX_VALUE).size());
        assertTrue(DBManager.getInstance().queryMatchByLocalId(match).getEndSwingInserted());
        // The service connects it again after a drop, five times (its maxRetry), then leaves it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        EventBus.getDefault().unregister(links);
        assertEquals(1 + 5, links.up);
        assertEquals(ConnState.DISCONNECTED, BleConnectionManager.getInstance().getConnState(sensor));
        service.destroy();
    }

    /** Counts the links that come up. */
    public static class Links {
        int up;

        public void onEvent(ConnStateEvent event) {
            up += event.state == ConnState.CONNECTED ? 1 : 0;
        }
    }

    /** The last start of the service: its intent says whether it only reconnects or also syncs. */
    static Intent lastStart() {
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = next.getComponent().getClassName().equals(ReconnectSensorService.class.getName()) ? next : started;
        }
        return started;
    }

    @Test
    public void duringTheMatchTheServiceReconnectsASensorThatDrops() throws Exception {
        assertNotNull("match did not start", MatchSetupJobsTest.startMatch());
        // Started by the match screens, the service only keeps the sensors connected.
        ServiceController<ReconnectSensorService> service = Robolectric.buildService(ReconnectSensorService.class, lastStart())
                .create().startCommand(0, 1);
        Links links = new Links();
        EventBus.getDefault().register(links);
        sensorSays("lost " + sensor);
        // The link drops at the sensor's next poll; no screen asks, the service connects it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        EventBus.getDefault().unregister(links);
        assertEquals(1, links.up);
        assertEquals(ConnState.CONNECTED, BleConnectionManager.getInstance().getConnState(sensor));
        service.destroy();
    }
}
