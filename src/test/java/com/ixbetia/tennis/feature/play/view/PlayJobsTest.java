package com.ixbetia.tennis.feature.play.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbetia.baseapp.data.DBManager;
import com.ixbetia.baseapp.data.dbentity.PlaySession;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.view.ReportStaticsView;
import com.ixbetia.tennis.feature.play.util.ArrangeHelper;
import com.ixbetia.tennis.feature.practice_serve.view.SimpleEditDialog;
import com.ixbetia.tennis.feature.practice_serve.view.StatsItemView;
import com.ixbetia.tennis.feature.share.view.SharePicDialogActivity;

import java.io.File;
import java.util.ArrayList;

import com.ixbetia.tennis.R;
import com.ixbetia.baseapp.view.WordImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Navigator;
import unnamed.StrokeDetailManager;
import unnamed.UserSession;
import unnamed.TaskInfoStore;

@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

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

    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The sensor connects, a warm-up swing shows its stats, then "Start a session" opens tracking. */
    @Test
    public void getReadyForPlay() throws Exception {
        Navigator.openPlay(RuntimeEnvironment.getApplication());
        PlayActivity play = SensorKit.open(PlayActivity.class, next());
        // the top bar's icon buttons carry their words
        assertEquals(play.getString(R.string.s_back), play.findViewById(R.id.iv_top_bar_left).getContentDescription());
        assertEquals(play.getString(R.string.s_sensor), play.findViewById(R.id.iv_top_bar_right).getContentDescription());
        TextView start = (TextView) play.findViewById(R.id.tv_start);
        assertFalse(start.isEnabled());
        SensorKit.idle(500);
        assertTrue(start.isEnabled());
        assertTrue(readable(start));

        SensorKit.swing(System.currentTimeMillis(), SensorKit.packet(1000, 500, 0, 1));
        View stats = play.findViewById(R.id.stats_view);
        TextView speed = (TextView) stats.findViewById(R.id.stats_item_1).findViewById(R.id.tv_value);
        assertEquals(View.VISIBLE, stats.findViewById(R.id.iv_share).getVisibility());
        assertEquals("32", speed.getText().toString()); // 51 km/h ball speed, shown in mph

        start.performClick();
        SensorKit.idle(0);
        assertEquals(PlayTrackActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }
    /** Plays a session of two swings on PlayTrackActivity and ends it; returns the report intent. */
    static Intent playSession(long[] sessionId) throws Exception {
        Navigator.openPlayTrack(RuntimeEnvironment.getApplication());
        PlayTrackActivity track = SensorKit.open(PlayTrackActivity.class, next());
        SensorKit.idle(500);
        long now = System.currentTimeMillis();
        SensorKit.swing(now - 2000, SensorKit.packet(1000, 500, 0, 1));
        SensorKit.swing(now - 1000, SensorKit.packet(-800, -300, 0, 1));
        assertEquals("Stroke 2", ((TextView) ((ViewGroup) track.findViewById(R.id.swing_select_view)).getChildAt(1)).getText().toString());
        track.findViewById(R.id.iv_end_match).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm1);
        Intent report = next();
        sessionId[0] = report.getLongExtra("param_session_id", 0);
        assertTrue(track.isFinishing());
        return report;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        SensorKit.idle(0);
    }

    /** Swings from the sensor are shown live and kept with the session; End saves it and queues its upload. */
    @Test
    public void trackLivePlaySession() throws Exception {
        long[] id = new long[1];
        Intent report = playSession(id);
        assertEquals(PlayReportActivity.class.getName(), report.getComponent().getClassName());
        PlaySession session = DBManager.getInstance().querySessionByIdRx(id[0], true).toBlocking().first();
        assertTrue(session.getEndTime() > 0);
        assertEquals(2, session.getSwingList().size());
        assertNotNull(TaskInfoStore.getInstance().queryTaskInfo(2, id[0]));
    }

    /** Ending a session that got no swing drops it and opens no report. */
    @Test
    public void endingWithoutSwingsKeepsNothing() throws Exception {
        Navigator.openPlayTrack(RuntimeEnvironment.getApplication());
        PlayTrackActivity track = SensorKit.open(PlayTrackActivity.class, next());
        SensorKit.idle(500);
        // each button shows its word on a 1080x1920 screen
        layOut(track);
        ViewGroup select = (ViewGroup) track.findViewById(R.id.swing_select_view);
        assertEquals(track.getString(R.string.ht_previous), wordOn(select.getChildAt(0)));
        assertEquals(track.getString(R.string.ht_next), wordOn(select.getChildAt(2)));
        assertEquals(track.getString(R.string.ht_end_session), wordOn(track.findViewById(R.id.iv_end_match)));
        assertEquals(track.getString(R.string.ht_session_report), wordOn(track.findViewById(R.id.iv_view_report)));
        track.findViewById(R.id.iv_end_match).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm1);
        assertTrue(track.isFinishing());
        assertNull(next());
        assertEquals(0, DBManager.getInstance().querySessionsByOffsetLimitRx(0, 20, true).toBlocking().first().size());
    }

    /** Leaving with Back and confirming throws the session and its swings away. */
    @Test
    public void backDiscardsTheSession() throws Exception {
        Navigator.openPlayTrack(RuntimeEnvironment.getApplication());
        PlayTrackActivity track = SensorKit.open(PlayTrackActivity.class, next());
        SensorKit.idle(500);
        SensorKit.swing(System.currentTimeMillis(), SensorKit.packet(1000, 500, 0, 1));
        track.onBackPressed();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm1);
        assertTrue(track.isFinishing());
        assertNull(next());
        assertEquals(0, DBManager.getInstance().querySessionsByOffsetLimitRx(0, 20, true).toBlocking().first().size());
    }

    /** The report shows the session; rename is saved and queued, remove hides it and queues the removal. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so a stroke type's name wraps as on a device
    public void readPlayReport() throws Exception {
        long[] id = new long[1];
        PlayReportActivity report = SensorKit.open(PlayReportActivity.class, playSession(id));
        SensorKit.idle(0);
        TextView name = (TextView) report.findViewById(R.id.tv_name);
        assertEquals("Session 1", name.getText().toString());
        assertEquals("2", ((TextView) report.findViewById(R.id.tv_num_total_strokes)).getText().toString());
        layOut(report);
        View sweetSpot = report.findViewById(R.id.statics_sweet_spot);
        assertTrue(readable((TextView) sweetSpot.findViewById(R.id.tv_1)));
        assertTrue(readable((TextView) sweetSpot.findViewById(R.id.shots_value)));
        TextView topspin = (TextView) report.findViewById(R.id.statics_item_top_spin).findViewById(R.id.tv_1);
        assertEquals(1, topspin.getLayout().getLineCount()); // the stroke type's name reads on one line beside its count
        View strokeData = report.findViewById(R.id.rl_stroke_detail_btn); // ends the report's scroll
        assertTrue(onScreen(strokeData));
        assertEquals(report.getString(R.string.ht_stroke_data), wordOn(strokeData));

        View top = report.findViewById(R.id.layout_top_right);
        click(top, R.id.iv_more);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), report.getString(R.string.ht_edit_name));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) find(edit.getWindow().getDecorView(), EditText.class)).setText(" Sunday hit ");
        ((SimpleEditDialog) edit).getPositiveButtonView().performClick();
        SensorKit.idle(0);
        assertEquals("Sunday hit", name.getText().toString());
        assertEquals("Sunday hit", DBManager.getInstance().querySessionByIdRx(id[0], false).toBlocking().first().getName());
        assertNotNull(TaskInfoStore.getInstance().queryTaskInfo(7, id[0]));

        click(top, R.id.iv_share);
        assertEquals(SharePicDialogActivity.class.getName(), next().getComponent().getClassName());

        click(top, R.id.iv_more);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), report.getString(R.string.ht_remove_from_history));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm1);
        assertTrue(report.isFinishing());
        assertEquals(0, DBManager.getInstance().querySessionsByOffsetLimitRx(0, 20, true).toBlocking().first().size());
    }

    /** The report's stroke-detail button lists every stroke of the session, metric by metric. */
    @Test
    public void inspectEveryStroke() throws Exception {
        long[] id = new long[1];
        PlayReportActivity report = SensorKit.open(PlayReportActivity.class, playSession(id));
        SensorKit.idle(0);
        click(report.findViewById(R.id.report_statistics_view), R.id.rl_stroke_detail_btn);
        Intent intent = next();
        assertEquals(id[0], intent.getLongExtra("param_session_id", 0));
        StrokeDetailActivity detail = SensorKit.open(StrokeDetailActivity.class, intent);
        SensorKit.idle(0);
        ArrayList<View> values = new ArrayList<>();
        detail.findViewById(R.id.ll_container).findViewsWithText(values, "32", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(values.isEmpty());
        // the best stroke's values are green, the others' white: both read on the list
        ((ViewGroup) detail.findViewById(R.id.swing_select_view)).getChildAt(2).performClick();
        SensorKit.idle(0);
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.ll_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView value = (TextView) rows.getChildAt(i).findViewById(R.id.tv_value);
            assertTrue(value.getText() + " unreadable", readable(value));
        }
        // the sweet spot row shows its share of strokes, in percent
        TextView sweetSpot = (TextView) rows.getChildAt(3).findViewById(R.id.tv_value);
        assertTrue(sweetSpot.isShown());
        assertTrue(sweetSpot.getText().toString().matches("\\d+"));
        layOut(detail); // the impact map in the last row gets its height and scrolls wholly into sight
        assertTrue(onScreen(((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(1)));

        // a stroke type the session has none of still names itself in the title
        StrokeDetailActivity smashes = SensorKit.open(StrokeDetailActivity.class,
                intent.putExtra("param_swing_type", ReportStaticsView.SwingType.SMASH.getValue()));
        SensorKit.idle(0);
        assertEquals(detail.getString(R.string.s_smash).toUpperCase(), ((TextView) smashes.findViewById(R.id.tv_top_bar_title)).getText().toString());
    }

    /** A synced session whose swings and stroke file are gone here gets the file its upload left on the server. */
    @Test
    public void strokesOfASyncedSessionAreDownloaded() throws Exception {
        SensorKit.signUp();
        long[] id = new long[1];
        Intent reportIntent = playSession(id);
        SensorKit.runServices();
        PlaySession session = DBManager.getInstance().querySessionByIdRx(id[0], true).toBlocking().first();
        assertTrue(session.getSId() > 0);
        File file = new File(StrokeDetailManager.getInstance().buildStrokeZipPath(
                UserSession.getInstance().getCurrentUser().getSId(), 0, session.getSId()));
        assertTrue(file.delete());
        for (Swing swing : session.getSwingList()) {
            swing.setLPlaySessionId(0);
            DBManager.getInstance().updateSwingRx(swing).toBlocking().first();
        }
        PlayReportActivity report = SensorKit.open(PlayReportActivity.class, reportIntent);
        SensorKit.idle(0);
        click(report.findViewById(R.id.report_statistics_view), R.id.rl_stroke_detail_btn);
        StrokeDetailActivity detail = SensorKit.open(StrokeDetailActivity.class, next());
        SensorKit.idle(0);
        assertTrue(file.isFile());
        ArrayList<View> values = new ArrayList<>();
        detail.findViewById(R.id.ll_container).findViewsWithText(values, "32", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(values.isEmpty());
    }

    /** A stat tap on the live session opens that metric across the session's swings. */
    @Test
    public void focusOnOneMetric() throws Exception {
        PlayTrackActivity track = trackTwoSwings(SensorKit.packet(-800, -300, 0, 1));
        View stats = track.findViewById(R.id.play_swing_stats_view);
        StatsItemView spin = null;
        for (int slot : new int[]{R.id.stats_item_1, R.id.stats_item_2, R.id.stats_item_3}) {
            StatsItemView item = (StatsItemView) stats.findViewById(slot);
            if (((TextView) item.findViewById(R.id.tv_name)).getText().toString().equals(ArrangeHelper.getArrangeLabel(3))) {
                spin = item;
            }
        }
        spin.performClick();
        Intent intent = next();
        assertEquals(3, intent.getIntExtra("param_focus", 0));
        PlayFocusActivity focus = SensorKit.open(PlayFocusActivity.class, intent);
        SensorKit.idle(0);
        assertEquals(focus.getString(R.string.s_close), focus.findViewById(R.id.iv_top_bar_left).getContentDescription());
        assertEquals(focus.getString(R.string.s_info), focus.findViewById(R.id.iv_top_bar_right).getContentDescription());
        View value = focus.findViewById(R.id.stats_item).findViewById(R.id.tv_value);
        assertEquals("600", ((TextView) value).getText().toString());
        ((ViewGroup) focus.findViewById(R.id.swing_select_view)).getChildAt(0).performClick();
        SensorKit.idle(0);
        assertEquals("1000", ((TextView) value).getText().toString());
    }

    /** The ball speed tile's focus shows its value and unit as the tile does; the impact location slot's focus marks each swing's hit on the racket. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so a long name wraps as on a device
    public void focusShowsWhatItsTileShows() throws Exception {
        String offCentre = SensorKit.packet(-800, -300, 0, 1);
        PlayTrackActivity track = trackTwoSwings(offCentre.substring(0, 16) + "F40A" + offCentre.substring(20)); // hit 12 mm left, 10 up
        View stats = track.findViewById(R.id.play_swing_stats_view);
        View tile = stats.findViewById(R.id.stats_item_1);
        assertEquals(track.getString(R.string.s_share), ((WordImageView) stats.findViewById(R.id.iv_share)).getContentDescription());
        assertEquals(ArrangeHelper.getArrangeLabel(2), ((TextView) tile.findViewById(R.id.tv_name)).getText().toString());
        tile.performClick();
        View speed = SensorKit.open(PlayFocusActivity.class, next()).findViewById(R.id.stats_item);
        SensorKit.idle(0);
        for (int id : new int[]{R.id.tv_value, R.id.tv_unit}) {
            assertEquals(((TextView) tile.findViewById(id)).getText().toString(), ((TextView) speed.findViewById(id)).getText().toString());
        }

        View impactTile = stats.findViewById(R.id.stats_item_focus);
        impactTile.performClick();
        PlayFocusActivity impact = SensorKit.open(PlayFocusActivity.class, next());
        SensorKit.idle(0);
        View dot = hitDot(impact.findViewById(R.id.stats_item));
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(hitDot(impactTile).getTranslationX(), dot.getTranslationX(), 0.01f);
        assertEquals(hitDot(impactTile).getTranslationY(), dot.getTranslationY(), 0.01f);
        assertTrue(dot.getTranslationX() < 0 && dot.getTranslationY() < 0);
        layOut(impact); // the metric's name has room for all its lines beside the racket picture
        TextView name = (TextView) impact.findViewById(R.id.stats_item).findViewById(R.id.tv_name);
        assertTrue(name.getLayout().getHeight() <= name.getHeight());
        ((ViewGroup) impact.findViewById(R.id.swing_select_view)).getChildAt(0).performClick();
        SensorKit.idle(0);
        assertTrue(dot.getTranslationX() > 0 && dot.getTranslationY() < 0);
    }

    /** Opens the live session and makes two swings: a fixed first one, then the given packet. */
    private static PlayTrackActivity trackTwoSwings(String second) throws Exception {
        Navigator.openPlayTrack(RuntimeEnvironment.getApplication());
        PlayTrackActivity track = SensorKit.open(PlayTrackActivity.class, next());
        SensorKit.idle(500);
        long now = System.currentTimeMillis();
        SensorKit.swing(now - 2000, SensorKit.packet(1000, 500, 0, 1));
        SensorKit.swing(now - 1000, second);
        return track;
    }

    /** The hit mark on a tile's racket picture, shown in place of its value row. */
    private static View hitDot(View tile) {
        View valueRow = (View) tile.findViewById(R.id.tv_value).getParent();
        assertEquals(View.GONE, valueRow.getVisibility());
        ViewGroup content = (ViewGroup) valueRow.getParent();
        return ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
    }

    /** The info icon of a focus screen (here on a session with no swings) explains its metric. */
    @Test
    public void explainAMetric() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayFocusActivity.class).putExtra("param_focus", 4);
        PlayFocusActivity focus = SensorKit.open(PlayFocusActivity.class, intent);
        SensorKit.idle(0);
        assertEquals("-", ((TextView) focus.findViewById(R.id.stats_item).findViewById(R.id.tv_value)).getText().toString());
        focus.findViewById(R.id.iv_top_bar_right).performClick();
        MetricInfoActivity info = SensorKit.open(MetricInfoActivity.class, next());
        assertEquals(info.getString(R.string.ht_heaviness_info), ((TextView) info.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(ArrangeHelper.getArrangeLabel(4), ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Lays the activity's window out on the whole screen: 1080x1920 px upright, 1920x1080 on its side. */
    public static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    /** Lays a window out at the screen's size, as the display's metrics give it. */
    public static void layOut(View window) {
        DisplayMetrics screen = window.getResources().getDisplayMetrics();
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /** The word a laid-out button shows: the text of a text view drawn over its centre. */
    public static String wordOn(View button) {
        Rect rect = bounds(button);
        return wordAt(button.getRootView(), rect.centerX(), rect.centerY());
    }

    /** Scrolls a laid-out view into sight as a person would; tells whether it then lies wholly on the 1080x1920 screen. */
    public static boolean onScreen(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v.getHeight() > 0 && new Rect(0, 0, 1080, 1920).contains(bounds(v));
    }

    /** The view's bounds in its window. */
    public static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String wordAt(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !bounds(v).contains(x, y)) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        String word = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount() && word.isEmpty(); i++) {
            word = wordAt(((ViewGroup) v).getChildAt(i), x, y);
        }
        return word;
    }

    /** A text reads when it is opaque, has a size and stands out (contrast 3:1) from the nearest background colour behind it. */
    public static boolean readable(TextView text) {
        int fg = text.getCurrentTextColor();
        double a = luminance(fg) + 0.05;
        double b = luminance(behind(text)) + 0.05;
        return Color.alpha(fg) == 255 && text.getTextSize() > 0 && Math.max(a, b) / Math.min(a, b) >= 3;
    }

    /** The colour of the nearest plain background behind a view (its own included). */
    public static int behind(View v) {
        while (!(v.getBackground() instanceof ColorDrawable)) {
            v = (View) v.getParent();
        }
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static double luminance(int color) {
        double l = 0;
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    public static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clickText(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        SensorKit.idle(0);
    }
}
