/*
 * Checks the feature-layer rules that screens and jobs rely on: turning match scores into text and
 * back, putting the current racket first, spin values in compare rows, height and weight units,
 * and picking the best stroke. Small builders create the test data: set for set scores, report for
 * per-user stroke rows, and forehand for training strokes. Tests that switch UnitUtil to imperial
 * set it back to metric at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Set;
import com.ixbetia.baseapp.data.dbentity.UserRacket;
import com.ixbetia.baseapp.net.request.PlayerReport;
import com.ixbetia.baseapp.net.request.PlayerReportDetailData;
import com.ixbetia.baseapp.view.model.CompareItem;
import com.ixbetia.tennis.feature.game_history.view.GameUserAndScoreView;
import com.ixbetia.tennis.feature.play.model.StrokeDetailViewModel;
import com.ixbetia.tennis.feature.train.data.TrainFocusType;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the feature layer that jobs rest on: match score text, racket order, units, best strokes. */
@RunWith(RobolectricTestRunner.class)
public class FeatureRulesTest {

    /**
     * Scores are kept as strings here, while the Set rows parsed back hold int scores.
     */
    private static SetScore set(String host, String guest) {
        SetScore s = new SetScore();
        s.setHostScore(host);
        s.setGuestScore(guest);
        return s;
    }

    @Test
    public void matchScoreIsStoredAndReadBackPerSet() {
        // Each set is written as host-guest, and sets are joined by commas without spaces.
        String text = ScoreFormatter.format(Arrays.asList(set("6", "4"), set("3", "6"), set("7", "5")));
        assertEquals("6-4,3-6,7-5", text);
        // Parsing splits the text back into one Set per comma-separated part, so the second set
        // gives host 3 and guest 6.
        List<Set> sets = GameUserAndScoreView.parseSets(text);
        assertEquals(3, sets.size());
        assertEquals(3, sets.get(1).getHostScore());
        assertEquals(6, sets.get(1).getGuestScore());
        // Empty text gives no sets rather than one empty set.
        assertEquals(0, GameUserAndScoreView.parseSets("").size());
    }

    @Test
    public void currentRacketComesFirst() {
        UserRacket a = new UserRacket();
        a.setModel_name("A");
        UserRacket b = new UserRacket();
        b.setModel_name("B");
        b.setCurrent(true);
        // B is flagged current and comes first even though it was passed second.
        List<UserRacket> sorted = RacketSorter.sortRackets(Arrays.asList(a, b));
        assertEquals("B", sorted.get(0).getModel_name());
        assertEquals("A", sorted.get(1).getModel_name());
    }

    /**
     * The strings are read in triples of type, hand and spin, and each spin fills both max and
     * average spin. For example, nine strings give three rows. A count that is not a multiple of
     * three throws ArrayIndexOutOfBoundsException.
     */
    private static PlayerReport report(long userId, String... typeHandSpin) {
        List<PlayerReportDetailData> rows = new ArrayList<>();
        for (int i = 0; i < typeHandSpin.length; i += 3) {
            PlayerReportDetailData row = new PlayerReportDetailData();
            row.setType(typeHandSpin[i]);
            row.setHand(typeHandSpin[i + 1]);
            row.setMax_spin(Float.parseFloat(typeHandSpin[i + 2]));
            row.setAvg_spin(Float.parseFloat(typeHandSpin[i + 2]));
            rows.add(row);
        }
        PlayerReport report = new PlayerReport();
        report.setUser_id(userId);
        report.setDetails(rows);
        return report;
    }

    /**
     * Titles are compared after StringResolver resolves the given name. A missing row fails with
     * the title as the message.
     */
    private static CompareItem item(List<CompareItem> items, String title) {
        for (CompareItem item : items) {
            if (item.getTitle().equals(StringResolver.resolve(title))) {
                return item;
            }
        }
        throw new AssertionError(title);
    }

    /** The match report's compare rows show spin (rpm) as it is, whatever the speed unit. */
    @Test
    public void compareSpinIsNotConvertedLikeASpeed() {
        // The unit goes back to metric at the end only if every assertion before it passes.
        UnitUtil.setUnit(UnitUtil.UNIT.IMPERIAL);
        MatchUser me = new MatchUser();
        me.setUserId(1);
        // User 1 at position 1 makes the first report the "my" side and user 2 the rival.
        me.setPosition(1);
        List<CompareItem> items = ReportStatsUtil.buildCompareItems(Arrays.asList(
                report(1, "serve", "forehand", "2000", "slice", "forehand", "2000", "topspin", "backhand", "2000"),
                report(2, "serve", "forehand", "1000")), Arrays.asList(me));
        // 2000 rpm stays 2000 under imperial units, so spin is not converted the way a speed is.
        assertEquals(2000, item(items, "Fastest Serve Spin").getMyValue());
        assertEquals(0.5f, item(items, "Fastest Serve Spin").getMyRatio(), 0.001f);
        assertEquals(1000, item(items, "Average Serve Spin").getRivalValue());
        assertEquals(2000, item(items, "Forehand Slice Avg Spin").getMyValue());
        assertEquals(0.5f, item(items, "Backhand Topspin Avg Spin").getMyRatio(), 0.001f);
        UnitUtil.setUnit(UnitUtil.UNIT.METRIC);
    }

    @Test
    public void heightAndWeightFollowTheUnits() {
        UnitUtil.setUnit(UnitUtil.UNIT.IMPERIAL);
        HeightDataSource height = new HeightDataSource(RuntimeEnvironment.getApplication());
        // 180 cm is 70.87 in, which is 5 ft 10.87 in and shows as 5'11". Parsing that back gives
        // 71 in, or 180.34 cm, which rounds to 180.
        assertEquals("5'11\"", height.format(180));
        assertEquals(180, height.parse("5'11\""));
        // 154 lb is 69.85 kg, which rounds to 70.
        assertEquals(70, new WeightDataSource(RuntimeEnvironment.getApplication()).parse("154 lb"));
        UnitUtil.setUnit(UnitUtil.UNIT.METRIC);
        assertEquals("180 cm", new HeightDataSource(RuntimeEnvironment.getApplication()).format(180));
        // Empty text parses to 0 instead of throwing.
        assertEquals(0, new HeightDataSource(RuntimeEnvironment.getApplication()).parse(""));
    }

    private static TrainSwingWrapper forehand(float speed, float spin) {
        TrainSwingWrapper stroke = new TrainSwingWrapper();
        stroke.strokeType = 1;
        stroke.ballSpeed = speed;
        stroke.ballSpin = spin;
        return stroke;
    }

    @Test
    public void exerciseBestIsTheHighestStrokeNotARoundedTie() {
        // Focus types are passed as the ordinals of TrainFocusType.
        int speed = TrainFocusType.SPEED.ordinal();
        int spin = TrainFocusType.SPIN.ordinal();
        // 30.4 and 30.3, and 50.4 and 50.3, round to the same whole number. The expected index 0
        // shows that the raw floats decide the best stroke.
        List<TrainSwingWrapper> strokes = Arrays.asList(forehand(30.4f, 50.4f), forehand(30.3f, 50.3f));
        assertEquals(0, ExerciseStats.markBestStrokeOfType(strokes, speed, 1));
        assertEquals(0, ExerciseStats.markBestStrokeOfType(strokes, spin, 1));
        assertEquals(0, ExerciseStats.findPeakStrokeIndex(strokes, speed));
        assertEquals(0, ExerciseStats.findPeakStrokeIndex(strokes, spin));
        // values less than 1 apart still sort apart: the top is 30.7 and 500.7, not the first stroke's
        assertEquals(31, ExerciseStats.getTopFocusValue(Arrays.asList(forehand(30.2f, 500.2f), forehand(30.7f, 500.7f)), speed));
        // The returned top values are rounded: 30.7 gives 31 and 500.7 gives 501, while the lower
        // stroke would give 30 and 500.
        assertEquals(501, ExerciseStats.getTopFocusValue(Arrays.asList(forehand(30.2f, 500.2f), forehand(30.7f, 500.7f)), spin));
    }

    @Test
    public void strokeDetailCrownGoesToTheHighestStrokeNotARoundedTie() {
        // The first three values are 50.4 in one stroke and 50.3 in the other, which round to the
        // same 50.
        List<StrokeDetailViewModel> strokes = Arrays.asList(
                new StrokeDetailViewModel(50.4f, 50.4f, 50.4f, 0, 0, true, false, 1, 2, 1000),
                new StrokeDetailViewModel(50.3f, 50.3f, 50.3f, 0, 0, true, false, 1, 2, 2000));
        // Each metric's crown must go to index 0, the stroke with the higher unrounded value.
        assertEquals(0, StrokeDetailHelper.markBestStroke(strokes, 2)); // speed
        assertEquals(0, StrokeDetailHelper.markBestStroke(strokes, 3)); // spin
        assertEquals(0, StrokeDetailHelper.markBestStroke(strokes, 4)); // heaviness
    }
}
