/*
 * Holds one user's statistics for a match: serve percentages, an intensity score, serve averages
 * and counts of aces, faults, points won, winners and errors. MatchVsStats gathers these objects
 * in a list, one per entry. There is no explicit constructor and no DAO session, so a new instance
 * has every count at 0, every float at 0.0f and isHost false until the setters run. The setters
 * store values as given and never recompute one field from another.
 */
package com.ixbetia.baseapp.data.dbentity;

public class MatchStats {

    private long userId;
    /**
     * Percentages are floats with no range check and no derivation from the count fields. For
     * example, serve1stPointsWinCnt can change while serve1stPercent keeps its old value.
     */
    private float serve1stPercent;
    private float serve2ndPercent;
    private boolean isHost;
    private float intensityScore;
    private long aceCnt;
    private long doubleFaultCnt;
    private long serve1stPointsWinCnt;
    private long serve2ndPointsWinCnt;
    /**
     * The serve averages are longs, so any fractional part must be dropped before they are set.
     */
    private long avgServe1st;
    private long avgServe2nd;
    private long breakPointWinCnt;
    private long returnPointWinCnt;
    /**
     * Counts are longs that start at 0 and are never incremented here. Callers set totals
     * directly.
     */
    private long winnersCnt;
    private long forcedErrorCnt;
    private long unforcedErrorCnt;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getIntensityScore() {
        return intensityScore;
    }

    public void setIntensityScore(float intensityScore) {
        this.intensityScore = intensityScore;
    }

    public float getServe1stPercent() {
        return serve1stPercent;
    }

    public void setServe1stPercent(float serve1stPercent) {
        this.serve1stPercent = serve1stPercent;
    }

    public float getServe2ndPercent() {
        return serve2ndPercent;
    }

    public void setServe2ndPercent(float serve2ndPercent) {
        this.serve2ndPercent = serve2ndPercent;
    }

    public long getAceCnt() {
        return aceCnt;
    }

    public void setAceCnt(long aceCnt) {
        this.aceCnt = aceCnt;
    }

    public long getDoubleFaultCnt() {
        return doubleFaultCnt;
    }

    public void setDoubleFaultCnt(long doubleFaultCnt) {
        this.doubleFaultCnt = doubleFaultCnt;
    }

    public long getServe1stPointsWinCnt() {
        return serve1stPointsWinCnt;
    }

    public void setServe1stPointsWinCnt(long serve1stPointsWinCnt) {
        this.serve1stPointsWinCnt = serve1stPointsWinCnt;
    }

    public long getServe2ndPointsWinCnt() {
        return serve2ndPointsWinCnt;
    }

    public void setServe2ndPointsWinCnt(long serve2ndPointsWinCnt) {
        this.serve2ndPointsWinCnt = serve2ndPointsWinCnt;
    }

    public long getAvgServe1st() {
        return avgServe1st;
    }

    public void setAvgServe1st(long avgServe1st) {
        this.avgServe1st = avgServe1st;
    }

    public long getAvgServe2nd() {
        return avgServe2nd;
    }

    public void setAvgServe2nd(long avgServe2nd) {
        this.avgServe2nd = avgServe2nd;
    }

    public long getBreakPointWinCnt() {
        return breakPointWinCnt;
    }

    public void setBreakPointWinCnt(long breakPointWinCnt) {
        this.breakPointWinCnt = breakPointWinCnt;
    }

    public long getReturnPointWinCnt() {
        return returnPointWinCnt;
    }

    public void setReturnPointWinCnt(long returnPointWinCnt) {
        this.returnPointWinCnt = returnPointWinCnt;
    }

    public long getWinnersCnt() {
        return winnersCnt;
    }

    public void setWinnersCnt(long winnersCnt) {
        this.winnersCnt = winnersCnt;
    }

    public long getForcedErrorCnt() {
        return forcedErrorCnt;
    }

    public void setForcedErrorCnt(long forcedErrorCnt) {
        this.forcedErrorCnt = forcedErrorCnt;
    }

    public long getUnforcedErrorCnt() {
        return unforcedErrorCnt;
    }

    public void setUnforcedErrorCnt(long unforcedErrorCnt) {
        this.unforcedErrorCnt = unforcedErrorCnt;
    }

    public boolean getIsHost() {
        return isHost;
    }

    /**
     * Read with getIsHost and written with setHost. Both reach the same isHost field.
     */
    public void setHost(boolean host) {
        isHost = host;
    }
}
