/*
 * Estimates calories and play duration from a body weight and from session length, stroke count or
 * swing data. The calorie methods share the same chain of constant factors and round to the
 * nearest int by adding 0.5 before truncating. The duration methods turn a swing count and an
 * average ball speed into a length using a fixed factor of 300. Session calories take their
 * minutes from DateUtil.getMinutes.
 */
package unnamed;

import com.ixbetia.baseapp.data.GameMatchType;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;
import com.ixbetia.baseapp.data.dbentity.Swing;
import com.ixbetia.baseapp.data.helper.DayStatsHelper;

import java.util.List;

public class SwingStats {

    public static int estimateCaloriesBurned(float weight, int duration) {
        // Rounded to the nearest int. Weight 70 with duration 3600 gives 60 as the duration factor
        // and about 392.58, returned as 392.
        return (int) (0.8 * weight * 2.2046000957489014 * (duration / 60.0F) * 0.05293000116944313 + 0.5);
    }

    public static int estimateSessionCalories(int gameType, float weight, long startDate, long endDate) {
        long msPerDay = endDate - startDate;
        // Spans under a minute count as one minute. Singles use a larger per-minute factor than
        // every other game type, so 70 weight over 30 minutes of singles gives 224.
        int minutesOfSession = DateUtil.getMinutes(msPerDay, true);
        if (gameType == GameMatchType.SINGLE_MATCH.getValue()) {
            return (int) (weight * 0.8 * 2.2046000957489014 * minutesOfSession * 0.06047999858856201 + 0.5);
        } else {
            return (int) (weight * 0.8 * 2.2046000957489014 * minutesOfSession * 0.037780001759529114 + 0.5);
        }
    }

    public static int estimateCaloriesFromSwingCount(float weight, int strokeCount) {
        // The stroke count times 0.1 stands in for the duration factor of estimateCaloriesBurned,
        // so 600 strokes at weight 70 also give 392.
        return (int) (0.8 * weight * 2.2046000957489014 * strokeCount * 0.1 * 0.05293000116944313 + 0.5);
    }

    public static long estimateSwingDuration(List<Swing> swings) {
        float ballSpeed = getAverageBallSpeed(swings);
        // Swing count times 300, divided by the average ball speed, then truncated: 10 swings
        // averaging 50 give 60.
        float distanceInFt = swings.size() * 300 / ballSpeed;
        return (long) distanceInFt;
    }

    public static long estimateTotalSwingDuration(List<Swing> swings) {
        return estimateSwingDuration(swings);
    }

    public static long estimateDayDuration(DayStats dayStats) {
        float totalSpeed = 0;
        List<DailySwingTypeStats> typeStats = dayStats.getSwingTypeStatses();

        // Builds a count-weighted average speed from the per-type stats. For types (4 swings, avg
        // 40) and (6 swings, avg 60), the total is 520 and the average is 52, so 10 swings give
        // 3000/52, truncated to 57.
        for (DailySwingTypeStats typeStat : typeStats) {
            float averageSpeed = typeStat.getAvgBallSpeed();
            int shapeCount = (int) typeStat.getTotalSwingCnt();
            totalSpeed += shapeCount * averageSpeed;
        }
        float averBallSpeed = totalSpeed / DayStatsHelper.getSwingsCnt(dayStats);
        float distanceInFt = DayStatsHelper.getSwingsCnt(dayStats) * 300 / averBallSpeed;
        return (long) distanceInFt;
    }

    public static float getAverageBallSpeed(List<Swing> swings) {
        float total = 0;
        for (Swing swing : swings) {
            total += swing.getBallSpeed();
        }
        // Plain mean of the swing ball speeds as a float.
        return total / swings.size();
    }

    /**
     * Counts swings whose region flag is set.
     */
    public static int countRegionSwings(List<Swing> swings) {
        int count = 0;
        for (Swing swing : swings) {
            count += swing.getIsRegion() ? 1 : 0;
        }
        return count;
    }

}
