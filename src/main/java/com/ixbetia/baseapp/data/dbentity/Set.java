/*
 * Holds one SET row: the lMatchId and sMatchId columns, the setSeq position, a host and a guest
 * score, and start and end times, each with a plain getter and setter and no DAO session. Because
 * the class is named Set, code that also uses java.util.Set must name one of them in full.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "SET".
 */
public class Set {

    /**
     * Boxed so it can be null; the other fields are primitives that default to zero.
     */
    private Long _id;
    private long lMatchId;
    private long sMatchId;
    private int setSeq;
    /**
     * Scores are stored as given; the class neither compares them nor derives a winner.
     */
    private int hostScore;
    private int guestScore;
    private long startTime;
    private long endTime;

    public Set() {
    }

    /**
     * Consecutive long and int parameters are positional, so argument order must follow the field
     * order.
     */
    public Set(Long _id, long lMatchId, long sMatchId, int setSeq, int hostScore, int guestScore, long startTime, long endTime) {
        this._id = _id;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.setSeq = setSeq;
        this.hostScore = hostScore;
        this.guestScore = guestScore;
        this.startTime = startTime;
        this.endTime = endTime;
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

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public int getHostScore() {
        return hostScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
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
}
