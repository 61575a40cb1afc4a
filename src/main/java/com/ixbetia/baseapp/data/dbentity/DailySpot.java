/*
 * Holds one counted grid position (x, y and count) for the DAILY_SPOT table.
 * lDailySwingTypeStatsId links the spot to another record by id. samePosition compares only the
 * coordinates, so two spots at the same place match even when their ids or counts differ.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "DAILY_SPOT".
 */
public class DailySpot {

    private Long id;
    /**
     * A nullable Long, so a spot can exist with no linked record, unlike the primitive x, y and
     * count, which default to 0.
     */
    private Long lDailySwingTypeStatsId;
    private int x;
    private int y;
    private int count;

    public DailySpot() {
    }

    public DailySpot(Long id, Long lDailySwingTypeStatsId, int x, int y, int count) {
        this.id = id;
        this.lDailySwingTypeStatsId = lDailySwingTypeStatsId;
        this.x = x;
        this.y = y;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLDailySwingTypeStatsId() {
        return lDailySwingTypeStatsId;
    }

    public void setLDailySwingTypeStatsId(Long lDailySwingTypeStatsId) {
        this.lDailySwingTypeStatsId = lDailySwingTypeStatsId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /** True when this spot lies at the given position. */
    public boolean samePosition(int x, int y) {
        // For a spot at (3, 4) with count 7, samePosition(3, 4) returns true and samePosition(4,
        // 3) returns false.
        return this.x == x && this.y == y;
    }

}
