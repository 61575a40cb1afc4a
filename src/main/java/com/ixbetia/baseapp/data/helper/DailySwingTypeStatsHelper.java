/*
 * Builds, merges and derives per-swing-type daily statistics records. A blank list is seeded with
 * one forehand record per swing-type value from 0 to 5, plus a backhand record for slice, flat,
 * topspin and volley. Merging sums the counts, keeps the maxima and concatenates spot lists, then
 * recomputes each average through the getAvg methods, weighted by total swing count. copyFromSwing
 * turns one swing into a one-swing record so it can be merged the same way. Creating a blank list
 * needs UserSession to have a current user.
 */
package com.ixbetia.baseapp.data.helper;

import com.ixbetia.baseapp.data.HandType;
import com.ixbetia.baseapp.data.SwingType;
import com.ixbetia.baseapp.data.dbentity.DailySpot;
import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.UserSession;

public class DailySwingTypeStatsHelper {

    public static final String TAG = DailySwingTypeStatsHelper.class.getSimpleName();

    public static List<DailySwingTypeStats> createNewSwingTypeStatsList() {
        List<DailySwingTypeStats> newSwingTypeStatses = new ArrayList<DailySwingTypeStats>();
        // Each index i is used directly as a swing-type value. A backhand twin is added right
        // after its forehand record when i matches one of the four types below, so if all four
        // fall in 0 to 5 the list holds ten records.
        for (int i = 0; i < 6; i++) {
            DailySwingTypeStats dailySwingTypeStats = new DailySwingTypeStats();
            dailySwingTypeStats.setUserId(UserSession.getInstance().getCurrentUser().getSId());
            dailySwingTypeStats.setHandType(HandType.FOREHAND.getValue());
            dailySwingTypeStats.setSwingType(i);
            // An empty spot list is set here so that later merging has a list to add spots to.
            dailySwingTypeStats.tempSetSpotList(new ArrayList<DailySpot>());
            newSwingTypeStatses.add(dailySwingTypeStats);
            if (i == SwingType.SLICE.getValue() || i == SwingType.FLAT.getValue()
                    || i == SwingType.TOPSPIN.getValue() || i == SwingType.VOLLEY.getValue()) {
                DailySwingTypeStats bsts = new DailySwingTypeStats();
                bsts.setUserId(UserSession.getInstance().getCurrentUser().getSId());
                bsts.setHandType(HandType.BACKHAND.getValue());
                bsts.setSwingType(i);
                bsts.tempSetSpotList(new ArrayList<DailySpot>());
                newSwingTypeStatses.add(bsts);
            }
        }
        return newSwingTypeStatses;
    }

    public static int countTotalSwingCount(List<DailySwingTypeStats> list) {
        // A null list yields 0, and so does an empty one through the loop.
        if (list == null) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getTotalSwingCnt();
        }
        return sum;
    }

    /**
     * Merges records into a new one; an empty list yields a record with default values and an
     * empty spot list.
     */
    public static DailySwingTypeStats combineDailySwingTypeStates(List<DailySwingTypeStats> stats) {
        DailySwingTypeStats result = new DailySwingTypeStats();
        result.tempSetSpotList(new ArrayList<DailySpot>());
        for (DailySwingTypeStats s : stats) {
            // These identity fields are overwritten on every pass, so the last record in the list
            // decides them.
            result.setUserId(s.getUserId());
            result.setHandType(s.getHandType());
            result.setSwingType(s.getSwingType());
            result.setTotalSwingCnt(result.getTotalSwingCnt() + s.getTotalSwingCnt());
            result.setRegionSwingCnt(result.getRegionSwingCnt() + s.getRegionSwingCnt());
            result.setForeHandCnt(result.getForeHandCnt() + s.getForeHandCnt());
            result.setBackHandCnt(result.getBackHandCnt() + s.getBackHandCnt());
            result.setMaxBallSpeed(Math.max(result.getMaxBallSpeed(), s.getMaxBallSpeed()));
            result.setMaxSpin(Math.max(result.getMaxSpin(), s.getMaxSpin()));
            result.setMaxHeaviness(Math.max(result.getMaxHeaviness(), s.getMaxHeaviness()));
            result.getSpotList().addAll(s.getSpotList());
        }
        // Averages are recomputed from the input list rather than accumulated in the loop, because
        // each average must be weighted by its own record's swing count.
        result.setAvgBallSpeed(getAvgSpeed(stats));
        result.setAvgSpin(getAvgSpin(stats));
        result.setAvgHeaviness(getAvgHeaviness(stats));
        return result;
    }

    /**
     * Varargs overload that copies the arguments into a list and delegates to the list version.
     */
    public static DailySwingTypeStats combineDailySwingTypeStates(DailySwingTypeStats... stats) {
        List<DailySwingTypeStats> statsList = new ArrayList<DailySwingTypeStats>();
        for (DailySwingTypeStats s : stats) {
            statsList.add(s);
        }
        return combineDailySwingTypeStates(statsList);
    }

    /**
     * Swing-count-weighted mean; for example, speed 100 over 2 swings and 130 over 1 swing gives
     * (200 + 130) / 3 = 110.
     */
    public static float getAvgSpeed(List<DailySwingTypeStats> stats) {
        if (stats == null || stats.size() == 0)
            return 0;
        int totalCnt = 0;
        float avg = 0;
        for (DailySwingTypeStats s : stats) {
            avg += s.getAvgBallSpeed() * s.getTotalSwingCnt();
            totalCnt += s.getTotalSwingCnt();
        }
        // When every record has zero swings, this returns 0 instead of the NaN that 0f / 0 would
        // give.
        if (totalCnt == 0)
            return 0;
        return avg / totalCnt;
    }

    /**
     * Same weighted mean as getAvgSpeed, applied to spin.
     */
    public static float getAvgSpin(List<DailySwingTypeStats> stats) {
        if (stats == null || stats.size() == 0)
            return 0;
        int totalCnt = 0;
        float avg = 0;
        for (DailySwingTypeStats s : stats) {
            avg += s.getAvgSpin() * s.getTotalSwingCnt();
            totalCnt += s.getTotalSwingCnt();
        }
        if (totalCnt == 0)
            return 0;
        return avg / totalCnt;
    }

    /**
     * Same weighted mean as getAvgSpeed, applied to heaviness.
     */
    public static float getAvgHeaviness(List<DailySwingTypeStats> stats) {
        if (stats == null || stats.size() == 0)
            return 0;
        int totalCnt = 0;
        float avg = 0;
        for (DailySwingTypeStats s : stats) {
            avg += s.getAvgHeaviness() * s.getTotalSwingCnt();
            totalCnt += s.getTotalSwingCnt();
        }
        if (totalCnt == 0)
            return 0;
        return avg / totalCnt;
    }

    /**
     * Builds a one-swing record whose max and average values both equal the swing's value, so a
     * later weighted merge counts the swing with weight 1.
     */
    public static DailySwingTypeStats copyFromSwing(Swing srcSwing) {
        DailySwingTypeStats dailySwingTypeStats = new DailySwingTypeStats();
        dailySwingTypeStats.setHandType(srcSwing.getHandType());
        dailySwingTypeStats.setSwingType(srcSwing.getSwingType());
        dailySwingTypeStats.setTotalSwingCnt(1);
        dailySwingTypeStats.setRegionSwingCnt(srcSwing.getIsRegion() ? 1 : 0);
        // Any hand type other than backhand is counted as a forehand.
        dailySwingTypeStats.setForeHandCnt(srcSwing.getHandType() == HandType.BACKHAND.getValue() ? 0 : 1);
        dailySwingTypeStats.setBackHandCnt(srcSwing.getHandType() == HandType.BACKHAND.getValue() ? 1 : 0);
        dailySwingTypeStats.setMaxBallSpeed(srcSwing.getBallSpeed());
        dailySwingTypeStats.setMaxSpin(srcSwing.getSpin());
        dailySwingTypeStats.setMaxHeaviness(srcSwing.getHeaviness());
        dailySwingTypeStats.setAvgBallSpeed(srcSwing.getBallSpeed());
        dailySwingTypeStats.setAvgSpin(srcSwing.getSpin());
        dailySwingTypeStats.setAvgHeaviness(srcSwing.getHeaviness());
        ArrayList<DailySpot> dailySpotList = new ArrayList<DailySpot>();
        DailySpot dailySpot = new DailySpot();
        dailySpot.setCount(1);
        // A fractional position loses its fraction in the cast, so 12.9 becomes 12.
        dailySpot.setX((int) srcSwing.getPositionX());
        dailySpot.setY((int) srcSwing.getPositionY());
        dailySpotList.add(dailySpot);
        dailySwingTypeStats.tempSetSpotList(dailySpotList);

        Logger.debug(TAG, "copyFromSwing, stats=%s", dailySwingTypeStats);
        return dailySwingTypeStats;
    }
}
