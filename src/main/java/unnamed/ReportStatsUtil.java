/*
 * Turns stroke data into report totals and comparison rows for a stats screen. The first path
 * folds newly recorded swings into an existing ReportStaticsViewModel. Each swing is combined into
 * the per-hand, per-swing-type entry already in the model's list, and then calories and active
 * time are added to the model's current totals. The second path builds a two-sided comparison. The
 * PlayerReport list is split by isMatchPlayer into the side whose users sit at position 1 or 2 and
 * the rival side, and summarizeDetails reduces each side's detail rows to one CompareData,
 * averaged over two games when more than two reports arrive. Every metric then becomes a
 * CompareItem holding both sides' values and bar fractions, and the only outside state read is the
 * session user from UserSession and the unit setting from UnitUtil.
 */
package unnamed;

import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DailySwingTypeStatsHelper;
import com.ixbetia.baseapp.net.request.PlayerReport;
import com.ixbetia.baseapp.net.request.PlayerReportDetailData;
import com.ixbetia.baseapp.view.model.CompareData;
import com.ixbetia.baseapp.view.model.CompareItem;
import com.ixbetia.baseapp.view.model.ReportStaticsViewModel;
import com.ixbetia.toolbox.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no instance state, so every method works on the objects passed in
 * and on the session and unit singletons it reads.
 */
public class ReportStatsUtil {
    /**
     * Log tag passed to each Logger.debug call in mergeSwing.
     */
    private static final String TAG = ReportStatsUtil.class.getSimpleName();

    /**
     * Finds the first list entry whose hand type and swing type both equal the swing's, combines
     * it with a copy of the swing and stamps the result with the session user's id. The result
     * goes back into the same slot, so the list keeps its size and order. The list must already
     * hold a matching entry for every hand and swing type that can arrive. With no match, index
     * stays -1 and the value stays null, and List.set with index -1 throws
     * IndexOutOfBoundsException.
     */
    private static void mergeSwing(ReportStaticsViewModel model, Swing swing) {
        // This is the model's own list, so the set below changes the model in place and nothing is
        // returned.
        List<DailySwingTypeStats> oldElements = model.getSwingTypeStatses();

        int index = -1;
        DailySwingTypeStats newDailySwingTypeStats = null;
        for (int i = 0; i < oldElements.size(); i++) {
            DailySwingTypeStats stats = oldElements.get(i);
            // The break means only the first entry with this hand and swing pair is ever updated;
            // a later entry with the same pair is never reached.
            if (stats.getHandType() == swing.getHandType() &&
                    stats.getSwingType() == swing.getSwingType()) {
                Logger.debug(TAG, "mergeSwingToReportViewModel. stats=%s", stats);
                // copyFromSwing puts the single swing into the same stats shape, so the helper
                // merges two objects of the same kind, and its result is what gets stored in the
                // slot.
                newDailySwingTypeStats = DailySwingTypeStatsHelper.combineDailySwingTypeStates(stats, DailySwingTypeStatsHelper.copyFromSwing(swing));
                // The user id is set after combining, so the stored entry carries the session
                // user's id whatever the helper put there.
                newDailySwingTypeStats.setUserId(UserSession.getInstance().getCurrentUser().getSId());
                index = i;
                break;
            }
        }

        Logger.debug(TAG, "mergeSwingToReportViewModel. index=%d, newDailySwingTypeStats=%s", index, newDailySwingTypeStats);

        // Writing by index puts the combined entry back at the position the old entry held, so
        // other entries keep their positions.
        oldElements.set(index, newDailySwingTypeStats);
    }

    /**
     * Merges each swing one at a time, so two swings of the same hand and type both fold into the
     * same entry in turn. The whole batch then adds to the calorie and active-time totals.
     * Calories depend only on the session user's weight and the number of swings, not on their
     * kind. Both totals build on what the model already holds, so applying the same list twice
     * counts it twice.
     */
    public static void updateReportWithSwings(ReportStaticsViewModel model, List<Swing> swingList) {

        for(Swing singleSwing : swingList) {
            mergeSwing(model, singleSwing);
        }

        // Calories are estimated once for the whole batch, after all merges, with swingList.size()
        // as the swing count.
        model.setCalorie(model.getCalorie() + SwingStats.estimateCaloriesFromSwingCount(
                UserSession.getInstance().getCurrentUser().getWeight(), swingList.size()));
        // The new active time is the model's previous value plus the duration SwingStats estimates
        // for this list.
        model.setActiveTime(model.getActiveTime() + SwingStats.estimateTotalSwingDuration(swingList));
    }

    /**
     * Returns 24 comparison rows in a fixed order: four stroke-share rows, two serve-speed rows,
     * two serve-spin rows, six per-stroke speed rows, four per-stroke spin rows and six heaviness
     * rows. Each row gets a label, both sides' values as ints and both sides' bar fractions. Both
     * sides need reports. With exactly two reports each side needs one, and with any other count
     * each side needs at least two, because get(0) and get(1) are read without checks.
     */
    public static List<CompareItem> buildCompareItems(List<PlayerReport> reports, List<MatchUser> users) {
        List<CompareItem> results = new ArrayList<>();

        // Each inner list holds one report's detail rows in input order, so index 0 and index 1 on
        // a side are that side's first and second report as they arrived.
        List<List<PlayerReportDetailData>> myReports = new ArrayList<>();
        List<List<PlayerReportDetailData>> rivalReports = new ArrayList<>();


        for (PlayerReport report : reports) {
            // A report goes to the first side only if its user id matches a match user at position
            // 1 or 2. Every other report goes to the rival side, including one whose user is
            // missing from users.
            if (isMatchPlayer(report.getUser_id(), users)) {
                myReports.add(report.getDetails());
            } else {
                rivalReports.add(report.getDetails());
            }
        }

        CompareData myStats;
        CompareData rivalStats;

        // Exactly two reports means one report per side, summarized directly. Any other count
        // takes the averaging branch, which reads only the first two reports on each side and
        // ignores the rest.
        if (reports.size() == 2) {
            myStats = summarizeDetails(myReports.get(0));
            rivalStats = summarizeDetails(rivalReports.get(0));
        } else {
            // Fresh objects are used here because every field is filled below from the two
            // per-game summaries.
            myStats = new CompareData();
            rivalStats = new CompareData();

            // Each side's two games are summarized separately, and each metric is the plain mean
            // of the two games, with neither game weighted by its stroke count. Integer counts
            // truncate: totals of 101 and 100 strokes give 100.
            CompareData myGame1Stats = summarizeDetails(myReports.get(0));
            CompareData myGame2Stats = summarizeDetails(myReports.get(1));

            CompareData rivalGame1Stats = summarizeDetails(rivalReports.get(0));
            CompareData rivalGame2Stats = summarizeDetails(rivalReports.get(1));

            // average
            myStats.totalStrokes = (myGame1Stats.totalStrokes + myGame2Stats.totalStrokes) / 2;
            rivalStats.totalStrokes = (rivalGame1Stats.totalStrokes + rivalGame2Stats.totalStrokes) / 2;

            myStats.forehandStrokes = (myGame1Stats.forehandStrokes + myGame2Stats.forehandStrokes) / 2;
            rivalStats.forehandStrokes = (rivalGame1Stats.forehandStrokes + rivalGame2Stats.forehandStrokes) / 2;

            myStats.backhandStrokes = (myGame1Stats.backhandStrokes + myGame2Stats.backhandStrokes) / 2;
            rivalStats.backhandStrokes = (rivalGame1Stats.backhandStrokes + rivalGame2Stats.backhandStrokes) / 2;

            myStats.volleyStrokes = (myGame1Stats.volleyStrokes + myGame2Stats.volleyStrokes) / 2;
            rivalStats.volleyStrokes = (rivalGame1Stats.volleyStrokes + rivalGame2Stats.volleyStrokes) / 2;

            myStats.sweetSpotStrokes = (myGame1Stats.sweetSpotStrokes + myGame2Stats.sweetSpotStrokes) / 2;
            rivalStats.sweetSpotStrokes = (rivalGame1Stats.sweetSpotStrokes + rivalGame2Stats.sweetSpotStrokes) / 2;

            // The fastest serve speed and spin shown are the mean of the two games' maxima, not
            // the larger one, so maxima of 180 and 160 give 170.
            myStats.fastServeSpeed = (myGame1Stats.fastServeSpeed + myGame2Stats.fastServeSpeed) / 2;
            rivalStats.fastServeSpeed = (rivalGame1Stats.fastServeSpeed + rivalGame2Stats.fastServeSpeed) / 2;

            myStats.avgServeSpeed = (myGame1Stats.avgServeSpeed + myGame2Stats.avgServeSpeed) / 2;
            rivalStats.avgServeSpeed = (rivalGame1Stats.avgServeSpeed + rivalGame2Stats.avgServeSpeed) / 2;

            myStats.fastServeSpin = (myGame1Stats.fastServeSpin + myGame2Stats.fastServeSpin) / 2;
            rivalStats.fastServeSpin = (rivalGame1Stats.fastServeSpin + rivalGame2Stats.fastServeSpin) / 2;

            myStats.avgServeSpin = (myGame1Stats.avgServeSpin + myGame2Stats.avgServeSpin) / 2;
            rivalStats.avgServeSpin = (rivalGame1Stats.avgServeSpin + rivalGame2Stats.avgServeSpin) / 2;

            // Per-stroke averages are means of per-game means. If one game had no slices, its 0 is
            // still averaged in, so 0 and 100 give 50.
            myStats.forehandSliceAvgSpeed = (myGame1Stats.forehandSliceAvgSpeed + myGame2Stats.forehandSliceAvgSpeed) / 2;
            rivalStats.forehandSliceAvgSpeed = (rivalGame1Stats.forehandSliceAvgSpeed + rivalGame2Stats.forehandSliceAvgSpeed) / 2;

            myStats.forehandDriveAvgSpeed = (myGame1Stats.forehandDriveAvgSpeed + myGame2Stats.forehandDriveAvgSpeed) / 2;
            rivalStats.forehandDriveAvgSpeed = (rivalGame1Stats.forehandDriveAvgSpeed + rivalGame2Stats.forehandDriveAvgSpeed) / 2;

            myStats.forehandTopSpinAvgSpeed = (myGame1Stats.forehandTopSpinAvgSpeed + myGame2Stats.forehandTopSpinAvgSpeed) / 2;
            rivalStats.forehandTopSpinAvgSpeed = (rivalGame1Stats.forehandTopSpinAvgSpeed + rivalGame2Stats.forehandTopSpinAvgSpeed) / 2;

            myStats.backhandSliceAvgSpeed = (myGame1Stats.backhandSliceAvgSpeed + myGame2Stats.backhandSliceAvgSpeed) / 2;
            rivalStats.backhandSliceAvgSpeed = (rivalGame1Stats.backhandSliceAvgSpeed + rivalGame2Stats.backhandSliceAvgSpeed) / 2;

            myStats.backhandDriveAvgSpeed = (myGame1Stats.backhandDriveAvgSpeed + myGame2Stats.backhandDriveAvgSpeed) / 2;
            rivalStats.backhandDriveAvgSpeed = (rivalGame1Stats.backhandDriveAvgSpeed + rivalGame2Stats.backhandDriveAvgSpeed) / 2;

            myStats.backhandTopspinAvgSpeed = (myGame1Stats.backhandTopspinAvgSpeed + myGame2Stats.backhandTopspinAvgSpeed) / 2;
            rivalStats.backhandTopspinAvgSpeed = (rivalGame1Stats.backhandTopspinAvgSpeed + rivalGame2Stats.backhandTopspinAvgSpeed) / 2;

            myStats.forehandSliceAvgSpin = (myGame1Stats.forehandSliceAvgSpin + myGame2Stats.forehandSliceAvgSpin) / 2;
            rivalStats.forehandSliceAvgSpin = (rivalGame1Stats.forehandSliceAvgSpin + rivalGame2Stats.forehandSliceAvgSpin) / 2;

            myStats.forehandTopspinAvgSpin = (myGame1Stats.forehandTopspinAvgSpin + myGame2Stats.forehandTopspinAvgSpin) / 2;
            rivalStats.forehandTopspinAvgSpin = (rivalGame1Stats.forehandTopspinAvgSpin + rivalGame2Stats.forehandTopspinAvgSpin) / 2;

            myStats.backhandSliceAvgSpin = (myGame1Stats.backhandSliceAvgSpin + myGame2Stats.backhandSliceAvgSpin) / 2;
            rivalStats.backhandSliceAvgSpin = (rivalGame1Stats.backhandSliceAvgSpin + rivalGame2Stats.backhandSliceAvgSpin) / 2;

            myStats.backhandTopspinAvgSpin = (myGame1Stats.backhandTopspinAvgSpin + myGame2Stats.backhandTopspinAvgSpin) / 2;
            rivalStats.backhandTopspinAvgSpin = (rivalGame1Stats.backhandTopspinAvgSpin + rivalGame2Stats.backhandTopspinAvgSpin) / 2;

            myStats.forehandSliceAvgHeaviness = (myGame1Stats.forehandSliceAvgHeaviness + myGame2Stats.forehandSliceAvgHeaviness) / 2;
            rivalStats.forehandSliceAvgHeaviness = (rivalGame1Stats.forehandSliceAvgHeaviness + rivalGame2Stats.forehandSliceAvgHeaviness) / 2;

            myStats.forehandDriveAvgHeaviness = (myGame1Stats.forehandDriveAvgHeaviness + myGame2Stats.forehandDriveAvgHeaviness) / 2;
            rivalStats.forehandDriveAvgHeaviness = (rivalGame1Stats.forehandDriveAvgHeaviness + rivalGame2Stats.forehandDriveAvgHeaviness) / 2;

            myStats.forehandTopspinAvgHeaviness = (myGame1Stats.forehandTopspinAvgHeaviness + myGame2Stats.forehandTopspinAvgHeaviness) / 2;
            rivalStats.forehandTopspinAvgHeaviness = (rivalGame1Stats.forehandTopspinAvgHeaviness + rivalGame2Stats.forehandTopspinAvgHeaviness) / 2;

            myStats.backhandSliceAvgHeaviness = (myGame1Stats.backhandSliceAvgHeaviness + myGame2Stats.backhandSliceAvgHeaviness) / 2;
            rivalStats.backhandSliceAvgHeaviness = (rivalGame1Stats.backhandSliceAvgHeaviness + rivalGame2Stats.backhandSliceAvgHeaviness) / 2;

            myStats.backhandDriveAvgHeaviness = (myGame1Stats.backhandDriveAvgHeaviness + myGame2Stats.backhandDriveAvgHeaviness) / 2;
            rivalStats.backhandDriveAvgHeaviness = (rivalGame1Stats.backhandDriveAvgHeaviness + rivalGame2Stats.backhandDriveAvgHeaviness) / 2;

            myStats.backhandTopspinAvgHeaviness = (myGame1Stats.backhandTopspinAvgHeaviness + myGame2Stats.backhandTopspinAvgHeaviness) / 2;
            rivalStats.backhandTopspinAvgHeaviness = (rivalGame1Stats.backhandTopspinAvgHeaviness + rivalGame2Stats.backhandTopspinAvgHeaviness) / 2;
        }

        // The stroke-share fraction is the stroke count over the side's total. For example, 30
        // forehand strokes out of 120 give 30 * 1.0f / 120 = 0.25. The 1.0f forces float division,
        // because int division would give 0 for any share below the whole. With a total of 0,
        // ensureNonZero divides by 1 and the fraction is 0.
        results.add(new CompareItem(StringResolver.resolve("Forehand %"),
                myStats.forehandStrokes,
                rivalStats.forehandStrokes,
                myStats.forehandStrokes * 1.0f / ensureNonZero(myStats.totalStrokes),
                rivalStats.forehandStrokes * 1.0f / ensureNonZero(rivalStats.totalStrokes)));

        // The forehand, backhand and volley shares need not add up to 1. Serve and smash rows
        // count only in the total, and volleys count both in volleys and in one hand.
        results.add(new CompareItem(StringResolver.resolve("Backhand %"),
                myStats.backhandStrokes,
                rivalStats.backhandStrokes,
                myStats.backhandStrokes * 1.0f / ensureNonZero(myStats.totalStrokes),
                rivalStats.backhandStrokes * 1.0f / ensureNonZero(rivalStats.totalStrokes)));

        results.add(new CompareItem(StringResolver.resolve("Volley %"),
                myStats.volleyStrokes,
                rivalStats.volleyStrokes,
                myStats.volleyStrokes * 1.0f / ensureNonZero(myStats.totalStrokes),
                rivalStats.volleyStrokes * 1.0f / ensureNonZero(rivalStats.totalStrokes)));

        // The sweet-spot share divides the sweet-spot count by the same total, which includes
        // serve and smash rows.
        results.add(new CompareItem(StringResolver.resolve("SweetSpot %"),
                myStats.sweetSpotStrokes,
                rivalStats.sweetSpotStrokes,
                myStats.sweetSpotStrokes * 1.0f / ensureNonZero(myStats.totalStrokes),
                rivalStats.sweetSpotStrokes * 1.0f / ensureNonZero(rivalStats.totalStrokes)));

        // Speed rows show the converted speed truncated to int and scale the bar by
        // getMaxSpeedForUnit, so the bar's full length follows the unit setting. For example, a
        // converted 120 when the unit is not IMPERIAL gives 120 / 240 = 0.5. Nothing caps the
        // fraction, so a speed above the scale gives a value above 1.
        results.add(new CompareItem(StringResolver.resolve("Fastest Serve Speed"),
                (int)UnitUtil.convertSpeed(myStats.fastServeSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.fastServeSpeed),
                UnitUtil.convertSpeed(myStats.fastServeSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.fastServeSpeed) / getMaxSpeedForUnit()));

        results.add(new CompareItem(StringResolver.resolve("Average Serve Speed"),
                (int)UnitUtil.convertSpeed(myStats.avgServeSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.avgServeSpeed),
                UnitUtil.convertSpeed(myStats.avgServeSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.avgServeSpeed) / getMaxSpeedForUnit()));

        // Spin rows skip unit conversion. The shown value is the spin truncated to int, and the
        // bar is spin over 4000f, so 2000 gives 0.5.
        results.add(new CompareItem(StringResolver.resolve("Fastest Serve Spin"),
                (int)myStats.fastServeSpin,
                (int)rivalStats.fastServeSpin,
                myStats.fastServeSpin / 4000f,
                rivalStats.fastServeSpin / 4000f));

        results.add(new CompareItem(StringResolver.resolve("Average Serve Spin"),
                (int)myStats.avgServeSpin,
                (int)rivalStats.avgServeSpin,
                myStats.avgServeSpin / 4000f,
                rivalStats.avgServeSpin / 4000f));


        // Per-stroke speed rows use the same conversion and the same unit-dependent scale as the
        // serve-speed rows.
        results.add(new CompareItem(StringResolver.resolve("Forehand Slice Avg Speed"),
                (int)UnitUtil.convertSpeed(myStats.forehandSliceAvgSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.forehandSliceAvgSpeed),
                UnitUtil.convertSpeed(myStats.forehandSliceAvgSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.forehandSliceAvgSpeed) / getMaxSpeedForUnit()));

        results.add(new CompareItem(StringResolver.resolve("Forehand Drive Avg Speed"),
                (int)UnitUtil.convertSpeed(myStats.forehandDriveAvgSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.forehandDriveAvgSpeed),
                UnitUtil.convertSpeed(myStats.forehandDriveAvgSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.forehandDriveAvgSpeed) / getMaxSpeedForUnit()));

        results.add(new CompareItem(StringResolver.resolve("Forehand Topspin Avg Speed"),
                (int)UnitUtil.convertSpeed(myStats.forehandTopSpinAvgSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.forehandTopSpinAvgSpeed),
                UnitUtil.convertSpeed(myStats.forehandTopSpinAvgSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.forehandTopSpinAvgSpeed) / getMaxSpeedForUnit()));

        results.add(new CompareItem(StringResolver.resolve("Backhand Slice Avg Speed"),
                (int)UnitUtil.convertSpeed(myStats.backhandSliceAvgSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.backhandSliceAvgSpeed),
                UnitUtil.convertSpeed(myStats.backhandSliceAvgSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.backhandSliceAvgSpeed) / getMaxSpeedForUnit()));

        results.add(new CompareItem(StringResolver.resolve("Backhand Drive Avg Speed"),
                (int)UnitUtil.convertSpeed(myStats.backhandDriveAvgSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.backhandDriveAvgSpeed),
                UnitUtil.convertSpeed(myStats.backhandDriveAvgSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.backhandDriveAvgSpeed) / getMaxSpeedForUnit()));

        results.add(new CompareItem(StringResolver.resolve("Backhand Topspin Avg Speed"),
                (int)UnitUtil.convertSpeed(myStats.backhandTopspinAvgSpeed),
                (int)UnitUtil.convertSpeed(rivalStats.backhandTopspinAvgSpeed),
                UnitUtil.convertSpeed(myStats.backhandTopspinAvgSpeed) / getMaxSpeedForUnit(),
                UnitUtil.convertSpeed(rivalStats.backhandTopspinAvgSpeed) / getMaxSpeedForUnit()));

        // Only slice and topspin have spin rows, because flat rows never add to a spin sum in
        // summarizeDetails.
        results.add(new CompareItem(StringResolver.resolve("Forehand Slice Avg Spin"),
                (int)myStats.forehandSliceAvgSpin,
                (int)rivalStats.forehandSliceAvgSpin,
                myStats.forehandSliceAvgSpin / 4000f,
                rivalStats.forehandSliceAvgSpin / 4000f));

        results.add(new CompareItem(StringResolver.resolve("Forehand Topspin Avg Spin"),
                (int)myStats.forehandTopspinAvgSpin,
                (int)rivalStats.forehandTopspinAvgSpin,
                myStats.forehandTopspinAvgSpin / 4000f,
                rivalStats.forehandTopspinAvgSpin / 4000f));

        results.add(new CompareItem(StringResolver.resolve("Backhand Slice Avg Spin"),
                (int)myStats.backhandSliceAvgSpin,
                (int)rivalStats.backhandSliceAvgSpin,
                myStats.backhandSliceAvgSpin / 4000f,
                rivalStats.backhandSliceAvgSpin / 4000f));

        results.add(new CompareItem(StringResolver.resolve("Backhand Topspin Avg Spin"),
                (int)myStats.backhandTopspinAvgSpin,
                (int)rivalStats.backhandTopspinAvgSpin,
                myStats.backhandTopspinAvgSpin / 4000f,
                rivalStats.backhandTopspinAvgSpin / 4000f));

        // Heaviness values go through the same speed conversion and are truncated for display, but
        // their bar scale is a fixed 250 for either unit, so a converted 125 gives 0.5.
        results.add(new CompareItem(StringResolver.resolve("Forehand Slice Avg Heaviness"),
                (int)UnitUtil.convertSpeed(myStats.forehandSliceAvgHeaviness),
                (int)UnitUtil.convertSpeed(rivalStats.forehandSliceAvgHeaviness),
                UnitUtil.convertSpeed(myStats.forehandSliceAvgHeaviness) / 250,
                UnitUtil.convertSpeed(rivalStats.forehandSliceAvgHeaviness) / 250));

        results.add(new CompareItem(StringResolver.resolve("Forehand Drive Avg Heaviness"),
                (int)UnitUtil.convertSpeed(myStats.forehandDriveAvgHeaviness),
                (int)UnitUtil.convertSpeed(rivalStats.forehandDriveAvgHeaviness),
                UnitUtil.convertSpeed(myStats.forehandDriveAvgHeaviness) / 250,
                UnitUtil.convertSpeed(rivalStats.forehandDriveAvgHeaviness) / 250));

        results.add(new CompareItem(StringResolver.resolve("Forehand Topspin Avg Heaviness"),
                (int)UnitUtil.convertSpeed(myStats.forehandTopspinAvgHeaviness),
                (int)UnitUtil.convertSpeed(rivalStats.forehandTopspinAvgHeaviness),
                UnitUtil.convertSpeed(myStats.forehandTopspinAvgHeaviness) / 250,
                UnitUtil.convertSpeed(rivalStats.forehandTopspinAvgHeaviness) / 250));

        results.add(new CompareItem(StringResolver.resolve("Backhand Slice Avg Heaviness"),
                (int)UnitUtil.convertSpeed(myStats.backhandSliceAvgHeaviness),
                (int)UnitUtil.convertSpeed(rivalStats.backhandSliceAvgHeaviness),
                UnitUtil.convertSpeed(myStats.backhandSliceAvgHeaviness) / 250,
                UnitUtil.convertSpeed(rivalStats.backhandSliceAvgHeaviness) / 250));

        results.add(new CompareItem(StringResolver.resolve("Backhand Drive Avg Heaviness"),
                (int)UnitUtil.convertSpeed(myStats.backhandDriveAvgHeaviness),
                (int)UnitUtil.convertSpeed(rivalStats.backhandDriveAvgHeaviness),
                UnitUtil.convertSpeed(myStats.backhandDriveAvgHeaviness) / 250,
                UnitUtil.convertSpeed(rivalStats.backhandDriveAvgHeaviness) / 250));

        results.add(new CompareItem(StringResolver.resolve("Backhand Topspin Avg Heaviness"),
                (int)UnitUtil.convertSpeed(myStats.backhandTopspinAvgHeaviness),
                (int)UnitUtil.convertSpeed(rivalStats.backhandTopspinAvgHeaviness),
                UnitUtil.convertSpeed(myStats.backhandTopspinAvgHeaviness) / 250,
                UnitUtil.convertSpeed(rivalStats.backhandTopspinAvgHeaviness) / 250));

        // A new list is built on every call, so the caller may keep or change it freely.
        return results;
    }

    /**
     * Bar scale for converted speeds: 149 when UnitUtil reports IMPERIAL, otherwise 240. The unit
     * is read on each call, so the scale always matches the unit in force when the row is built.
     */
    private static int getMaxSpeedForUnit() {
        if (UnitUtil.getUnit() == UnitUtil.UNIT.IMPERIAL)
            return 149;
        else
            return 240;
    }

    /**
     * Guards divisors. Zero becomes 1, so an empty count gives a quotient of 0 instead of an
     * ArithmeticException for int division or Infinity/NaN for float division. Any other value,
     * negatives included, passes through unchanged.
     */
    private static int ensureNonZero(int value) {
        return value == 0? 1 : value;
    }


    /**
     * Reduces one report's detail rows to a CompareData. Every row adds its strokes and sweet-spot
     * strokes to the totals. Serve rows feed the serve maxima and serve averages, while slice,
     * flat, topspin and volley rows feed their hand's figures. Averages are per row, not per
     * stroke: each sum is divided by the number of matching rows. So two forehand slice rows with
     * average speeds 100 and 120 give 110, however many strokes each row holds.
     */
    private static CompareData summarizeDetails(List<PlayerReportDetailData> detail) {
        CompareData stats = new CompareData();

        // Row counts per category, used only as divisors for the averages after the loop.
        int serveCount = 0;
        int forehandSliceCount = 0;
        int forehandDriveCount = 0;
        int forehandTopSpinCount = 0;
        int backhandSliceCount = 0;
        int backhandDriveCount = 0;
        int backhandTopspinCount = 0;

        // Running sums, filled in the loop and turned into averages only after it, even where a
        // name says Avg.
        float totalServeSpeed = 0;
        float totalServeSpin = 0;
        float forehandSliceAvgSpeed = 0;
        float forehandSliceAvgSpin = 0;
        float forehandSliceAvgHeaviness = 0;
        float forehandDriveAvgSpeed = 0;
        float forehandDriveAvgHeaviness = 0;
        float forehandTopSpinAvgSpeed = 0;
        float forehandTopspinAvgSpin = 0;
        float forehandTopspinAvgHeaviness = 0;
        float backhandSliceAvgSpeed = 0;
        float backhandSliceAvgSpin = 0;
        float backhandSliceAvgHeaviness = 0;
        float backhandDriveAvgSpeed = 0;
        float backhandDriveAvgHeaviness = 0;
        float backhandTopspinAvgSpeed = 0;
        float backhandTopspinAvgSpin = 0;
        float backhandTopspinAvgHeaviness = 0;

        for (PlayerReportDetailData detailData : detail) {
            stats.totalStrokes += detailData.getStrokes();
            stats.sweetSpotStrokes += detailData.getSweet_spot_strokes();

            // Serve rows add only to the serve figures and the overall totals, never to forehand
            // or backhand strokes.
            if (SwingType.getInt(detailData.getType()) == SwingType.SERVE.getValue()) {
                serveCount++;
                // The fastest serve speed and spin are maxima across serve rows, not averages.
                if (detailData.getMax_ball_speed() > stats.fastServeSpeed) {
                    stats.fastServeSpeed = detailData.getMax_ball_speed();
                }

                if (detailData.getMax_spin() > stats.fastServeSpin) {
                    stats.fastServeSpin = detailData.getMax_spin();
                }

                // Serve speed and spin are summed per row here and divided by serveCount after the
                // loop.
                totalServeSpeed += detailData.getAvg_ball_speed();
                totalServeSpin += detailData.getAvg_spin();
            }

            if (SwingType.getInt(detailData.getType()) == SwingType.SMASH.getValue()) {
                // smashes add to no per-type total
            }

            // A row whose hand matches neither the FOREHAND nor the BACKHAND value adds to no hand
            // totals, only to totalStrokes and sweetSpotStrokes.
            if (SwingType.getInt(detailData.getType()) == SwingType.SLICE.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.FOREHAND.getValue()) {
                stats.forehandStrokes += detailData.getStrokes();
                forehandSliceCount++;
                forehandSliceAvgSpeed += detailData.getAvg_ball_speed();
                forehandSliceAvgSpin += detailData.getAvg_spin();
                forehandSliceAvgHeaviness += detailData.getAvg_heaviness();
            }

            if (SwingType.getInt(detailData.getType()) == SwingType.SLICE.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.BACKHAND.getValue()) {
                stats.backhandStrokes += detailData.getStrokes();
                backhandSliceCount++;
                backhandSliceAvgSpeed += detailData.getAvg_ball_speed();
                backhandSliceAvgSpin += detailData.getAvg_spin();
                backhandSliceAvgHeaviness += detailData.getAvg_heaviness();
            }

            // Flat rows fill the drive fields and have no spin sum, which is why no drive spin
            // average is built.
            if (SwingType.getInt(detailData.getType()) == SwingType.FLAT.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.FOREHAND.getValue()) {
                stats.forehandStrokes += detailData.getStrokes();
                forehandDriveCount++;
                forehandDriveAvgSpeed += detailData.getAvg_ball_speed();
                forehandDriveAvgHeaviness += detailData.getAvg_heaviness();
            }

            if (SwingType.getInt(detailData.getType()) == SwingType.FLAT.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.BACKHAND.getValue()) {
                stats.backhandStrokes += detailData.getStrokes();
                backhandDriveCount++;
                backhandDriveAvgSpeed += detailData.getAvg_ball_speed();
                backhandDriveAvgHeaviness += detailData.getAvg_heaviness();
            }

            if (SwingType.getInt(detailData.getType()) == SwingType.TOPSPIN.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.FOREHAND.getValue()) {
                stats.forehandStrokes += detailData.getStrokes();
                forehandTopSpinCount++;
                forehandTopSpinAvgSpeed += detailData.getAvg_ball_speed();
                forehandTopspinAvgSpin += detailData.getAvg_spin();
                forehandTopspinAvgHeaviness += detailData.getAvg_heaviness();
            }

            if (SwingType.getInt(detailData.getType()) == SwingType.TOPSPIN.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.BACKHAND.getValue()) {
                stats.backhandStrokes += detailData.getStrokes();
                backhandTopspinCount++;
                backhandTopspinAvgSpeed += detailData.getAvg_ball_speed();
                backhandTopspinAvgSpin += detailData.getAvg_spin();
                backhandTopspinAvgHeaviness += detailData.getAvg_heaviness();
            }

            // Volley strokes count in their hand's total and again in volleyStrokes, but add
            // nothing to any average.
            if (SwingType.getInt(detailData.getType()) == SwingType.VOLLEY.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.FOREHAND.getValue()) {
                stats.forehandStrokes += detailData.getStrokes();
                stats.volleyStrokes += detailData.getStrokes();
            }

            if (SwingType.getInt(detailData.getType()) == SwingType.VOLLEY.getValue()
                    && HandType.getInt(detailData.getHand()) == HandType.BACKHAND.getValue()) {
                stats.backhandStrokes += detailData.getStrokes();
                stats.volleyStrokes += detailData.getStrokes();
            }
        }

        // Each average divides its sum by its row count through ensureNonZero, so a category with
        // no rows averages 0 / 1 = 0.
        stats.avgServeSpeed = totalServeSpeed / ensureNonZero(serveCount);
        stats.avgServeSpin = totalServeSpin / ensureNonZero(serveCount);
        stats.forehandSliceAvgSpeed = forehandSliceAvgSpeed / ensureNonZero(forehandSliceCount);
        stats.forehandDriveAvgSpeed = forehandDriveAvgSpeed / ensureNonZero(forehandDriveCount);
        stats.forehandTopSpinAvgSpeed = forehandTopSpinAvgSpeed / ensureNonZero(forehandTopSpinCount);
        stats.backhandSliceAvgSpeed = backhandSliceAvgSpeed / ensureNonZero(backhandSliceCount);
        stats.backhandDriveAvgSpeed = backhandDriveAvgSpeed / ensureNonZero(backhandDriveCount);
        stats.backhandTopspinAvgSpeed = backhandTopspinAvgSpeed / ensureNonZero(backhandTopspinCount);

        stats.forehandSliceAvgSpin = forehandSliceAvgSpin / ensureNonZero(forehandSliceCount);
        stats.forehandTopspinAvgSpin = forehandTopspinAvgSpin / ensureNonZero(forehandTopSpinCount);
        stats.backhandSliceAvgSpin = backhandSliceAvgSpin / ensureNonZero(backhandSliceCount);
        stats.backhandTopspinAvgSpin = backhandTopspinAvgSpin / ensureNonZero(backhandTopspinCount);

        stats.forehandSliceAvgHeaviness = forehandSliceAvgHeaviness / ensureNonZero(forehandSliceCount);
        stats.forehandDriveAvgHeaviness = forehandDriveAvgHeaviness / ensureNonZero(forehandDriveCount);
        stats.forehandTopspinAvgHeaviness = forehandTopspinAvgHeaviness / ensureNonZero(forehandTopSpinCount);
        stats.backhandSliceAvgHeaviness = backhandSliceAvgHeaviness / ensureNonZero(backhandSliceCount);
        stats.backhandDriveAvgHeaviness = backhandDriveAvgHeaviness / ensureNonZero(backhandDriveCount);
        stats.backhandTopspinAvgHeaviness = backhandTopspinAvgHeaviness / ensureNonZero(backhandTopspinCount);
        return stats;
    }

    /**
     * Returns true at the first match user with the same id whose position is 1 or 2. A user at
     * any other position, or missing from the list, gives false. Duplicate entries do no harm,
     * since any qualifying one is enough. An empty list puts every report on the rival side.
     */
    private static boolean isMatchPlayer(long reportUserId, List<MatchUser> matchUsers) {
        for (MatchUser user : matchUsers) {
            if (user.getUserId() == reportUserId
                    && (user.getPosition() == 1 || user.getPosition() == 2)) {
                return true;
            }
        }

        return false;
    }
}
