/*
 * Robolectric tests of MainActivity's Home, History and Profile tabs against the test backend.
 * Each test signs in and makes database work run in place, then seeds the server with sessions,
 * exercises or matches through ApiRepository. It opens the main screen by replaying the Intent
 * that Navigator starts. Helpers switch tabs by clicking the bottom bar and idling the looper, tap
 * views with raw touch events and search view trees for exact text, while TestBackend.waitFor
 * polls for asynchronous results. RxJavaHooks.reset after each test removes any hooks installed
 * for in-place scheduling.
 */
package com.ixbetia.tennis.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.AppBarLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.remote.TennisEngagePlaySessionToUpload;
import com.ixbetia.baseapp.data.remote.TennisEngageSessionReport;
import com.ixbetia.baseapp.data.remote.TennisEngageTrainSessionToUpload;
import com.ixbetia.baseapp.net.request.PlayerBean;
import com.ixbetia.baseapp.net.request.UploadTrainSessionRequest;
import com.ixbetia.baseapp.net.request.ZeppEndMatchRequest;
import com.ixbetia.baseapp.net.request.ZeppStartMatchRequest;
import com.ixbetia.baseapp.net.request.UploadPlaySessionRequest;
import com.ixbetia.tennis.R;
import com.ixbetia.tennis.feature.MainActivity;
import com.ixbetia.tennis.feature.daily.DailyReportActivity;
import com.ixbetia.tennis.feature.match_setup.activity.MatchSetupActivity;
import com.ixbetia.tennis.feature.play.view.PlayActivity;
import com.ixbetia.tennis.feature.play.view.PlayJobsTest;
import com.ixbetia.tennis.feature.practice_serve.view.PracticeServeActivity;
import com.ixbetia.tennis.feature.train.view.TrainLandActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiRepository;
import unnamed.Navigator;
import unnamed.TestBackend;
import unnamed.UserSession;

import rx.plugins.RxJavaHooks;

/** The Home, History and Profile tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest {

    @BeforeClass
    public static void startServer() {
        TestBackend.host();
    }

    /**
     * Database work runs in place: a local page comes back before the server's reply, as it does on a
     * phone, and the rows a server reply writes are stored before the list reloads from them.
     */
    @Before
    public void signIn() {
        TestBackend.signIn();
        TestBackend.runIoInPlace();
    }

    @After
    public void resetSchedulers() {
        RxJavaHooks.reset();
    }

    /**
     * Replays the Intent that Navigator recorded on a plain Activity to build MainActivity, then
     * idles the main looper so posted setup work runs before the caller looks for views.
     */
    private static MainActivity openMain() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openMain(from, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The mode items and the history header take taps as touches, not clicks. */
    private static String tap(Activity activity, View view) {
        // A down and an up at the same point and time form a tap. After idling, the class name of
        // the activity started in response is returned; if nothing was started,
        // getNextStartedActivity returns null and the call throws.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks a bottom-bar item, idles so the fragment transaction commits, and looks the fragment
     * up by tag; the result is null if the tag does not match.
     */
    private static Fragment tab(MainActivity main, int tabId, String tag) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; partial matches
     * do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Uploads a play session as the app does (PlayDataMapper): its times in ms. */
    private static void uploadSession(String name, int strokes, long start, int minutes) {
        // Active time is fixed at 5400 for every session. The end time is the start plus the
        // minutes in ms, multiplied as a long.
        TennisEngageSessionReport report = new TennisEngageSessionReport();
        report.setTotal_strokes(strokes);
        report.setActive_time(5400);
        TennisEngagePlaySessionToUpload session = new TennisEngagePlaySessionToUpload();
        session.setName(name);
        session.setStarted_at(start);
        session.setEnded_at(start + minutes * 60000L);
        session.setStrokes(strokes);
        session.setReport(report);
        UploadPlaySessionRequest request = new UploadPlaySessionRequest();
        request.setSession(session);
        ApiRepository.getInstance().uploadPlaySession(request).toBlocking().first();
    }

    @Test
    public void homeModesOpenTheirScreens() {
        MainActivity main = openMain();
        PlayJobsTest.layOut(main);
        // The first TextView of each mode tile must be readable, and the three bottom-bar items
        // must carry the Home, History and Profile strings.
        for (int mode : new int[]{R.id.layout_play, R.id.layout_train, R.id.layout_compete, R.id.layout_3d_serve}) {
            assertTrue(PlayJobsTest.readable((TextView) PlayJobsTest.find(main.findViewById(mode), TextView.class)));
        }
        assertEquals(main.getString(R.string.ht_home), PlayJobsTest.wordOn(main.findViewById(R.id.rl_bottom_1)));
        assertEquals(main.getString(R.string.str_common_history), PlayJobsTest.wordOn(main.findViewById(R.id.rl_bottom_2)));
        assertEquals(main.getString(R.string.str_common_header_profile), PlayJobsTest.wordOn(main.findViewById(R.id.rl_bottom_3)));
        // Each tap must start the screen that belongs to its mode.
        assertEquals(PlayActivity.class.getName(), tap(main, main.findViewById(R.id.layout_play)));
        assertEquals(TrainLandActivity.class.getName(), tap(main, main.findViewById(R.id.layout_train)));
        assertEquals(MatchSetupActivity.class.getName(), tap(main, main.findViewById(R.id.layout_compete)));
        assertEquals(PracticeServeActivity.class.getName(), tap(main, main.findViewById(R.id.layout_3d_serve)));
    }

    @Test
    public void historyListsSessionsFromTheServerAndHeaderOpensDailyReport() throws Exception {
        // A 30-minute session started two hours ago must appear by name in History once the server
        // reply is listed.
        uploadSession("morning rally", 42, System.currentTimeMillis() - 7200000, 30);
        MainActivity main = openMain();
        final Fragment history = tab(main, R.id.rl_bottom_2, "HistoryFragment");
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(history.getView(), "morning rally");
            }
        }));
        assertEquals(DailyReportActivity.class.getName(), tap(main, history.getView().findViewById(R.id.layout_homechar)));
    }

    @Test
    public void profileShowsCareerStatsFromTheServer() throws Exception {
        // Two sessions of 30 and 12 strokes last 60 and 30 minutes. The profile's 42 is 30 + 12,
        // 45:00 is (60 + 30) / 2 minutes, and 1:00:00 is the longer session.
        uploadSession("evening", 30, System.currentTimeMillis() - 3 * 3600000, 60);
        uploadSession("late", 12, System.currentTimeMillis() - 3600000, 30);
        MainActivity main = openMain();
        final Fragment profile = tab(main, R.id.rl_bottom_3, "ProfileFragment");
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(profile.getView(), "42");
            }
        }));
        assertTrue(shows(profile.getView(), "3.0"));
        assertTrue(shows(profile.getView(), "45:00")); // average session
        assertTrue(shows(profile.getView(), "1:00:00")); // longest play session
        // The 1:00:00 view is located before layout and must be on screen after it.
        ArrayList<View> longest = new ArrayList<>();
        profile.getView().findViewsWithText(longest, "1:00:00", View.FIND_VIEWS_WITH_TEXT);
        PlayJobsTest.layOut(profile.getActivity());
        assertTrue(PlayJobsTest.onScreen(longest.get(0))); // the page scrolls down to its last stats
    }

    @Test
    public void historyLoadsTheOlderServerPageAtTheEndOfTheList() throws Exception {
        long now = System.currentTimeMillis();
        // Twenty-one sessions are uploaded, rally i starting (21 - i) hours ago, so rally 20 is an
        // hour old and rally 0, the oldest, is 21 hours old. The first load is expected to end at
        // rally 1, and rally 0 to appear only once the older page is fetched.
        for (int i = 0; i <= 20; i++) {
            uploadSession("rally " + i, 10 + i, now - (21 - i) * 3600000L, 30);
        }
        MainActivity main = openMain();
        final XRecyclerView list = (XRecyclerView) PlayJobsTest.find(tab(main, R.id.rl_bottom_2, "HistoryFragment").getView(), XRecyclerView.class);
        Callable<Boolean> lastRowShows = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls to the adapter's end and idles so the last rows are bound before the
                // text search.
                list.scrollToPosition(list.getAdapter().getItemCount());
                shadowOf(Looper.getMainLooper()).idle();
                return shows(list, "rally 1");
            }
        };
        assertTrue(TestBackend.waitFor(lastRowShows));
        // Reporting the scroll as idle at the end of the list is the signal the list uses to ask
        // for its next page. The following check scrolls again on every poll so newly added rows
        // get bound.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                lastRowShows.call();
                return shows(list, "rally 0");
            }
        }));
    }

    /** A new player's play, train, compete and serve pages each show their "no history" item. */
    @Test
    public void historyPagesOfANewPlayerShowNoHistory() throws Exception {
        // A new player: each of the four pager tabs, at indexes 0 to 3, must show its
        // empty-history string.
        Fragment history = tab(openMain(), R.id.rl_bottom_2, "HistoryFragment");
        assertTrue(historyTabShows(history, 0, history.getString(R.string.ht_no_play_history)));
        assertTrue(historyTabShows(history, 1, history.getString(R.string.ht_no_train_history)));
        assertTrue(historyTabShows(history, 2, history.getString(R.string.ht_no_match_recorded)));
        assertTrue(historyTabShows(history, 3, history.getString(R.string.ht_no_serve_history)));
    }

    /** The main screen's title is the one the history names: "Today" over its day header, "History" once that is collapsed. */
    @Test
    public void historyNamesTheMainTitle() throws Exception {
        MainActivity main = openMain();
        Fragment history = tab(main, R.id.rl_bottom_2, "HistoryFragment");
        final TextView title = (TextView) main.findViewById(R.id.tv_top_bar_title);
        final String today = main.getString(R.string.str_filter_today);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().toString().equals(today);
            }
        }));
        ((AppBarLayout) history.getView().findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // Once the app bar above is collapsed without animation, the title must change from the
        // today string to the history string.
        final String all = main.getString(R.string.str_common_history);
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().toString().equals(all);
            }
        }));
    }

    /** Opens a tab of the history's pager by its tab in the strip and waits for the text on it. */
    private static boolean historyTabShows(Fragment history, int tab, final String text) throws Exception {
        // The strip's first child holds one view per tab, so the index picks the tab to click; the
        // text is then searched for anywhere in the pager.
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) history.getView().findViewById(R.id.tabs);
        ((LinearLayout) strip.getChildAt(0)).getChildAt(tab).performClick();
        final View page = history.getView().findViewById(R.id.vp);
        return TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(page, text);
            }
        });
    }

    @Test
    public void historyTrainAndMatchTabsListWhatTheServerHolds() throws Exception {
        // The bundled courses name the exercises.
        TestBackend.loadBundledCourses();
        // An exercise with id 2 runs from an hour ago to fifty minutes ago, and the train tab is
        // expected to list it as Net Volley.
        long now = System.currentTimeMillis();
        TennisEngageTrainSessionToUpload exercise = new TennisEngageTrainSessionToUpload();
        exercise.setExercise_id(2);
        exercise.setStarted_at(now - 3600000);
        exercise.setEnded_at(now - 3000000);
        exercise.setReport(new TennisEngageSessionReport());
        UploadTrainSessionRequest upload = new UploadTrainSessionRequest();
        upload.setSession(exercise);
        ApiRepository.getInstance().uploadTrainSession(upload).toBlocking().first();

        PlayerBean player = new PlayerBean();
        player.setUser_id(UserSession.getInstance().getCurrentUser().getSId());
        // A singles match for the signed-in user, started two hours ago and ended an hour ago at
        // 6:4.
        ZeppStartMatchRequest start = new ZeppStartMatchRequest();
        start.setMatch_type(GameMatchType.SINGLE_MATCH.getValue());
        start.setStarted_at(now - 7200000);
        start.setPlayers(Collections.singletonList(player));
        ZeppEndMatchRequest end = new ZeppEndMatchRequest();
        end.setMatch_id(ApiRepository.getInstance().startMatch(start).toBlocking().first().getMatch().getId());
        end.setEnded_at(now - 3600000);
        end.setScores("6:4");
        ApiRepository.getInstance().endMatch(end).toBlocking().first();
        // a later match, still being played, is left out; the finished one below it is listed all the same
        start.setStarted_at(now - 1800000);
        // The same request is reused with a later start time and is never ended.
        ApiRepository.getInstance().startMatch(start).toBlocking().first();

        final Fragment history = tab(openMain(), R.id.rl_bottom_2, "HistoryFragment");
        assertTrue(historyTabShows(history, 1, "Net Volley"));
        // The match tab shows the Doubles label, and the singles match is awaited in the container
        // under the switch.
        assertTrue(historyTabShows(history, 2, history.getString(R.string.g_double)));
        final View matches = history.getView().findViewById(R.id.fl_frag_container); // under the Singles/Doubles switch
        assertTrue(TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(matches, history.getString(R.string.g_single));
            }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // a pager's slide lasts at most 600 ms
        // Once the slide time has passed, layout and computeScroll finish the pager's movement so
        // the Doubles label can be read.
        PlayJobsTest.layOut(history.getActivity());
        history.getView().findViewById(R.id.vp).computeScroll(); // its next frame ends the slide
        assertEquals(history.getString(R.string.g_double), PlayJobsTest.wordOn(history.getView().findViewById(R.id.tv_double)));
    }
}
