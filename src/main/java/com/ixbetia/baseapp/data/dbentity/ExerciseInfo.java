/*
 * Holds a small per-exercise record: its id, whether it has been added, and a completion count,
 * with plain getters and setters.
 */
package com.ixbetia.baseapp.data.dbentity;

public class ExerciseInfo {
    /**
     * Primitive long, so unlike the boxed ids in the other entities here it defaults to zero
     * rather than null.
     */
    private long id;
    private boolean isAdded;
    private int completeCnt;

    public ExerciseInfo(long id, boolean isAdded, int completeCnt) {
        this.id = id;
        this.isAdded = isAdded;
        this.completeCnt = completeCnt;
    }

    public ExerciseInfo() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsAdded() {
        return this.isAdded;
    }

    public void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public int getCompleteCnt() {
        return this.completeCnt;
    }

    public void setCompleteCnt(int completeCnt) {
        this.completeCnt = completeCnt;
    }
}
