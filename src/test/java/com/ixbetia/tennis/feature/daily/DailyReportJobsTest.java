/*
 * Robolectric tests that drive the daily report end to end against the test backend. Swings
 * written straight into the local database must be counted in the History header and on the report
 * screen, and a swing event posted while the report is open must raise that count. The queued
 * background service must then leave the server with one report for the day. A second test opens a
 * day without swings in percent mode and reads the text the histogram draws, and a third uploads
 * two days through ApiRepository and checks that the monthly view sums them. Canvas subclasses
 * that record draw calls let the tests read colours and labels that are drawn rather than held in
 * views.
 */
package com.ixbetia.tennis.feature.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.dbentity.User;
import com.ixbetia.baseapp.data.remote.DailyReport;
import com.ixbetia.baseapp.data.remote.ReportDetail;
import com.ixbetia.baseapp.net.request.DownloadDailyReportRequestBody;
import com.ixbetia.baseapp.net.request.UploadDailyReportRequestBody;
import com.ixbetia.bg_task_lib.BgTaskService;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.MainActivity;
import com.ixbetia.tennis.feature.daily.view.DailyReportStaticsView;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiRepository;
import unnamed.DateUtil;
import unnamed.Navigator;
import unnamed.SensorDataEvent;
import unnamed.SwingScene;
import unnamed.TestBackend;

/** The daily report, summed from the swings stored today, uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportJobsTest {

    /**
     * Runs once, before any test in the class, so the host is up before the first sign-in.
     */
    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    /**
     * Inserts one flat, 30-speed, free-play swing for today directly through DBManager, with no
     * sensor involved. It returns what insertSwing returns, which the live-update step below
     * passes on in a SensorDataEvent.
     */
    private static long storeSwing(User user, int hand) {
        Swing swing = new Swing();
        swing.setUserId(user.getSId());
        swing.setHappenedTime(System.currentTimeMillis());
        swing.setDate(DateUtil.getTodayAsInt());
        swing.setSwingType(SwingType.FLAT.getValue());
        swing.setHandType(hand);
        swing.setBallSpeed(30);
        swing.setSwingScene(SwingScene.FREE_PLAY);
        return DBManager.getInstance().insertSwing(swing);
    }

    @Test
    public void storedSwingsAreSummedShownAndUploaded() throws Exception {
        // Three swings, two forehand and one backhand, give the count of 3 that both the History
        // header and the report must show.
        User user = TestBackend.signIn();
        storeSwing(user, HandType.FOREHAND.getValue());
        storeSwing(user, HandType.FOREHAND.getValue());
        storeSwing(user, HandType.BACKHAND.getValue());

        // A throwaway Activity lets Navigator start MainActivity. The Intent it recorded is then
        // replayed to build the real screen, so the extras Navigator put on it reach MainActivity
        // as they would in the app.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openMain(from, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Clicking the second bottom tab and idling the main looper lets the fragment transaction
        // commit, so the fragment can be found by tag on the next line.
        main.findViewById(R.id.rl_bottom_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment history = main.getFragmentManager().findFragmentByTag("HistoryFragment");
        // The count comes from asynchronous loads, so the check is polled; assertTrue fails if
        // waitFor returns false.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) history.getView().findViewById(R.id.tv_swingCnt)).getText().toString().equals("3");
            }
        }));

        View header = history.getView().findViewById(R.id.layout_homechar);
        // Checks the header's count text for readability, then checks the history bar labels
        // against whatever colour PlayJobsTest.behind finds under the header.
        assertTrue(PlayJobsTest.readable((TextView) header.findViewById(R.id.tv_swingCnt)));
        labelsRead(header.findViewById(R.id.hv_history), PlayJobsTest.behind(header));
        // The header reacts to a raw touch rather than performClick, so a down and an up at the
        // same point and time are dispatched to it. It then starts DailyReportActivity, whose
        // Intent is replayed below.
        long now = SystemClock.uptimeMillis();
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity report = Robolectric.buildActivity(DailyReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final DailyReportStaticsView stats = (DailyReportStaticsView) report.findViewById(R.id.layout_daily_report_statistics);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stats.getTotalSwingCount() == 3;
            }
        }));
        View activeTime = report.findViewById(R.id.statics_active_time);
        assertTrue(PlayJobsTest.readable((TextView) activeTime.findViewById(R.id.tv_1)));
        assertTrue(PlayJobsTest.readable((TextView) activeTime.findViewById(R.id.shots_value)));
        PlayJobsTest.layOut(report);
        // The statistics view's first child is the date row, with previous at index 0 and next at
        // index 2. These are checked against string resources after layout, so wordOn reads the
        // laid-out text.
        ViewGroup dates = (ViewGroup) stats.getChildAt(0);
        assertEquals(report.getString(R.string.ht_previous), PlayJobsTest.wordOn(dates.getChildAt(0)));
        assertEquals(report.getString(R.string.ht_next), PlayJobsTest.wordOn(dates.getChildAt(2)));
        // the bar labels read on the dark slots the histogram draws them over
        labelsRead(report.findViewById(R.id.report_histogram_view), report.getResources().getColor(R.color.bottom_bar_color));
        // a swing hit while the report is open is added at once; the screen's opening server load
        // (3 is shown by the first of its two loads) ends first, or its count, read before the
        // swing, could land after the new one and put 3 back
        assertTrue(TestBackend.waitForIo());
        // The new swing is stored first and its row id is handed to the event, so the screen can
        // find it in the database; the count must then move from 3 to 4.
        EventBus.getDefault().post(new SensorDataEvent(storeSwing(user, HandType.FOREHAND.getValue()), 0, false, true));
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stats.getTotalSwingCount() == 4;
            }
        }));

        // Drains every service start recorded during the test and runs only the BgTaskService
        // ones, synchronously and in start order; others are dropped. Afterwards the server must
        // hold exactly one report for today.
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(BgTaskService.class.getName())) {
                Robolectric.buildIntentService(BgTaskService.class, service).create().handleIntent();
            }
        }
        int today = DateUtil.getTodayAsInt();
        assertEquals(1, ApiRepository.getInstance().downloadDailyReport(new DownloadDailyReportRequestBody(today, today))
                .toBlocking().first().getReports().size());
    }

    /** The five bar labels a histogram draws read on the given background colour. */
    private static void labelsRead(View bars, int background) {
        // Renders the view into an off-screen bitmap of its own size. The anonymous Canvas
        // overrides drawTextOnPath to record each label's paint colour instead of drawing the
        // text. The view must already be laid out, since createBitmap rejects a zero width or
        // height.
        final List<Integer> inks = new ArrayList<>();
        bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float along, float across, Paint paint) {
                inks.add(paint.getColor());
            }
        });
        // Exactly five labels are expected. Each colour is then put on a throwaway TextView over
        // the given background, so PlayJobsTest.readable can judge the pair the same way it judges
        // real views.
        assertEquals(5, inks.size());
        for (int ink : inks) {
            TextView label = new TextView(bars.getContext());
            label.setTextColor(ink);
            label.setBackgroundColor(background);
            assertTrue(PlayJobsTest.readable(label));
        }
    }

    /** A day with no swings, switched to percent, reads "-" on each bar, not "-%". */
    @Test
    public void aDayWithoutSwingsInPercentReadsADash() throws Exception {
        // Signs in without storing swings, so today has none. waitForIo and an idle looper let the
        // report's loads finish before the percent switch is clicked.
        TestBackend.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openDailyReport(from);
        Activity report = Robolectric.buildActivity(DailyReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(TestBackend.waitForIo());
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.iv_switch_display).performClick();
        PlayJobsTest.layOut(report);
        View bars = report.findViewById(R.id.report_histogram_view);
        final List<String> values = new ArrayList<>();
        // This Canvas records the text of each plain drawText call instead of drawing it. Five
        // values are expected, and none may read -% once the display is switched.
        bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                values.add(text);
            }
        });
        assertEquals(5, values.size());
        assertFalse(values.toString(), values.contains("-%"));
    }

    /**
     * Uploads one day's report through ApiRepository as a single flat forehand detail whose stroke
     * count is also the day's total, and blocks until the first response arrives.
     */
    private static void uploadDay(int date, int strokes) {
        ReportDetail detail = new ReportDetail();
        detail.type = "flat";
        detail.hand = "forehand";
        detail.strokes = strokes;
        UploadDailyReportRequestBody body = new UploadDailyReportRequestBody();
        body.date_int = date;
        body.report = new DailyReport();
        body.report.total_strokes = strokes;
        body.report.details = Collections.singletonList(detail);
        ApiRepository.getInstance().uploadDailyReport(body).toBlocking().first();
    }

    @Test
    public void monthlyReportSumsDaysDownloadedFromTheServer() throws Exception {
        TestBackend.signIn();
        int today = DateUtil.getTodayAsInt();
        // Today gets 2 strokes and an adjacent day gets 4. When today's number ends in 01, the
        // next day is used instead of the previous one, so both days stay in the same month; the
        // monthly total checked below is 2 + 4 = 6.
        uploadDay(today, 2);
        uploadDay(today % 100 == 1 ? today + 1 : today - 1, 4);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openDailyReport(from);
        Activity report = Robolectric.buildActivity(DailyReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        final DailyReportStaticsView stats = (DailyReportStaticsView) report.findViewById(R.id.layout_daily_report_statistics);
        // The daily view counts only today's 2.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stats.getTotalSwingCount() == 2;
            }
        }));

        TextView title = (TextView) report.findViewById(R.id.tv_top_bar_title);
        // Clicking the title opens a dialog menu. Its second entry switches to monthly statistics,
        // after which the title must read the monthly string in upper case.
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more_dialog_container);
        menu.getChildAt(1).performClick();
        assertEquals(report.getString(R.string.ht_monthly_stats).toUpperCase(), title.getText().toString());
        // The monthly total adds the other day's 4 to today's 2.
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stats.getTotalSwingCount() == 6;
            }
        }));
    }
}
