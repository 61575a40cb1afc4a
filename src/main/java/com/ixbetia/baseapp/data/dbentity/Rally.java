/*
 * Holds one RALLY row as a plain value object: the lMatchId and sMatchId columns, the setSeq and
 * rallyNum position, start and end times, the rallyStrikes count, a block of float speed, spin,
 * intensity and score values, serveId, scoreId and the isHandled flag. It has no DAO session, so
 * it neither loads relations nor saves itself, and every method reads or writes one field. The
 * twenty-one-argument constructor assigns each parameter to the field of the same name.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "RALLY".
 */
public class Rally {

    /**
     * Boxed so it can be null; every other field here is primitive and defaults to zero or false.
     */
    private Long _id;
    /**
     * lMatchId and sMatchId are separate columns; nothing here ties one to the other, so each must
     * be set by the caller that relies on it.
     */
    private long lMatchId;
    private long sMatchId;
    private int rallyStrikes;
    /**
     * These ten floats, through offenseScore, carry no unit or range in this class and are stored
     * exactly as passed.
     */
    private float maxForehandSpeed;
    private float maxBackhandSpeed;
    private float maxForehandSpin;
    private float maxBackhandSpin;
    private float serveSpeed;
    private float maxVolleySpeed;
    private float serveSpin;
    private float intensity;
    private float defenseScore;
    private float offenseScore;
    /**
     * serveId and scoreId are plain long columns; no relation in this class loads what they point
     * to.
     */
    private long serveId;
    private long scoreId;
    /**
     * Boolean column whose accessors are getIsHandled and setIsHandled, following the field name.
     */
    private boolean isHandled;
    /**
     * startTime and endTime are independent longs; neither the constructor nor the setters compare
     * them.
     */
    private long startTime;
    private long endTime;
    /**
     * setSeq and rallyNum are ints stored as given; nothing here checks them against a Set row.
     */
    private int setSeq;
    private int rallyNum;

    public Rally() {
    }

    /**
     * Ten consecutive float parameters mean a swapped pair compiles silently, so callers must keep
     * the declared order.
     */
    public Rally(Long _id, long lMatchId, long sMatchId, int rallyStrikes, float maxForehandSpeed, float maxBackhandSpeed, float maxForehandSpin, float maxBackhandSpin, float serveSpeed, float maxVolleySpeed, float serveSpin, float intensity, float defenseScore, float offenseScore, long serveId, long scoreId, boolean isHandled, long startTime, long endTime, int setSeq, int rallyNum) {
        this._id = _id;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.rallyStrikes = rallyStrikes;
        this.maxForehandSpeed = maxForehandSpeed;
        this.maxBackhandSpeed = maxBackhandSpeed;
        this.maxForehandSpin = maxForehandSpin;
        this.maxBackhandSpin = maxBackhandSpin;
        this.serveSpeed = serveSpeed;
        this.maxVolleySpeed = maxVolleySpeed;
        this.serveSpin = serveSpin;
        this.intensity = intensity;
        this.defenseScore = defenseScore;
        this.offenseScore = offenseScore;
        this.serveId = serveId;
        this.scoreId = scoreId;
        this.isHandled = isHandled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.setSeq = setSeq;
        this.rallyNum = rallyNum;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getLMatchId() {
        return lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public long getSMatchId() {
        return sMatchId;
    }

    public void setSMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public int getRallyStrikes() {
        return rallyStrikes;
    }

    public void setRallyStrikes(int rallyStrikes) {
        this.rallyStrikes = rallyStrikes;
    }

    public float getMaxForehandSpeed() {
        return maxForehandSpeed;
    }

    public void setMaxForehandSpeed(float maxForehandSpeed) {
        this.maxForehandSpeed = maxForehandSpeed;
    }

    public float getMaxBackhandSpeed() {
        return maxBackhandSpeed;
    }

    public void setMaxBackhandSpeed(float maxBackhandSpeed) {
        this.maxBackhandSpeed = maxBackhandSpeed;
    }

    public float getMaxForehandSpin() {
        return maxForehandSpin;
    }

    public void setMaxForehandSpin(float maxForehandSpin) {
        this.maxForehandSpin = maxForehandSpin;
    }

    public float getMaxBackhandSpin() {
        return maxBackhandSpin;
    }

    public void setMaxBackhandSpin(float maxBackhandSpin) {
        this.maxBackhandSpin = maxBackhandSpin;
    }

    public float getServeSpeed() {
        return serveSpeed;
    }

    public void setServeSpeed(float serveSpeed) {
        this.serveSpeed = serveSpeed;
    }

    public float getMaxVolleySpeed() {
        return maxVolleySpeed;
    }

    public void setMaxVolleySpeed(float maxVolleySpeed) {
        this.maxVolleySpeed = maxVolleySpeed;
    }

    public float getServeSpin() {
        return serveSpin;
    }

    public void setServeSpin(float serveSpin) {
        this.serveSpin = serveSpin;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getDefenseScore() {
        return defenseScore;
    }

    public void setDefenseScore(float defenseScore) {
        this.defenseScore = defenseScore;
    }

    public float getOffenseScore() {
        return offenseScore;
    }

    public void setOffenseScore(float offenseScore) {
        this.offenseScore = offenseScore;
    }

    public long getServeId() {
        return serveId;
    }

    public void setServeId(long serveId) {
        this.serveId = serveId;
    }

    public long getScoreId() {
        return scoreId;
    }

    public void setScoreId(long scoreId) {
        this.scoreId = scoreId;
    }

    public boolean getIsHandled() {
        return isHandled;
    }

    public void setIsHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public int getRallyNum() {
        return rallyNum;
    }

    public void setRallyNum(int rallyNum) {
        this.rallyNum = rallyNum;
    }
}
