package com.ixbetia.baseapp.data.dbentity;

/**
 * One player's totals inside MatchUsersSwingStats (stored as JSON in the match row).
 */
public class PlayerStats {

    private long userId;
    private long totalStroke;
    private long activeTime;
    private long calorie;

    public long getUserId() {
        return userId;
    }

    public long getTotalStroke() {
        return totalStroke;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public long getCalorie() {
        return calorie;
    }
}
