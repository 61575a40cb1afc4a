/*
 * Creates per-day statistics records and derives day totals from their per-swing-type entries. A
 * new DayStats is tagged with its date, its server-data flag and the current user, and is seeded
 * with the blank list from DailySwingTypeStatsHelper. The two getters sum the total and region
 * swing counts across that list.
 */
package com.ixbetia.baseapp.data.helper;

import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.DayStats;

import unnamed.UserSession;

public class DayStatsHelper {
    public static DayStats createNewDayStats(long date, boolean isServerData) {
        DayStats dayStats = new DayStats();
        dayStats.setIsServerData(isServerData);
        dayStats.setDate(date);
        dayStats.setUserId(UserSession.getInstance().getCurrentUser().getSId());
        dayStats.tempSetSwingTypeStatses(DailySwingTypeStatsHelper.createNewSwingTypeStatsList());
        return dayStats;
    }

    public static int getSwingsCnt(DayStats dayStats) {
        long swingsCnt = 0;
        for (DailySwingTypeStats dst : dayStats.getSwingTypeStatses()) {
            swingsCnt += dst.getTotalSwingCnt();
        }
        // The sum is kept as a long and then narrowed to int for the caller.
        return (int)swingsCnt;
    }

    public static int getSweetSpotPercent(DayStats dayStats) {
        long totalSwings = 0, sweetSpot = 0;
        for (DailySwingTypeStats dst : dayStats.getSwingTypeStatses()) {
            totalSwings += dst.getTotalSwingCnt();
            sweetSpot += dst.getRegionSwingCnt();
        }
        // The percentage is truncated, so 7 region hits of 20 swings give 35 and 1 of 3 gives 33.
        // With no swings and no region hits, 0f / 0 is NaN, which the int cast turns into 0.
        return (int)((float)(sweetSpot * 100) / totalSwings);
    }
}
