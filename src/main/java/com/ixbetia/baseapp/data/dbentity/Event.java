/*
 * Holds one scoring event as a plain data record: identifiers, a sequence number, host and guest
 * set and point scores at that moment, an int type code, timestamps, serve data, a scores string
 * and break-point flags. Unlike DayStats and ExerciseReport it keeps no DaoSession, so it has no
 * refresh, update or delete of its own and no lazily loaded relations; any storage goes through
 * code outside this class.
 */
package com.ixbetia.baseapp.data.dbentity;

public class Event {
    /**
     * The only boxed field, so it alone can be null; every other field defaults to zero or false
     * when the no-argument constructor is used.
     */
    private Long _id;
    private long sId;
    /**
     * Stored as given; nothing here orders events by seq or checks it against happenedAt.
     */
    private int seq;
    private int setNum;
    private int setHostScore;
    private int setGuestScore;
    /**
     * Point scores sit beside setHostScore and setGuestScore; the class stores both pairs
     * independently and derives neither from the other.
     */
    private int pointHostScore;
    private int pointGuestScore;
    /**
     * Plain int with no check; nothing here limits it to the constants declared in EventType.
     */
    private int type;
    private long happenedAt;
    private long updatedAt;
    private int serveSide;
    /**
     * Free-form string kept as is; this class neither parses nor validates it.
     */
    private String scores;
    private int gameNum;
    private int successServeNum;
    private boolean breakPoint;
    private boolean breakPointWon;

    /**
     * Parameters follow the field declaration order, so callers passing positional values must
     * keep that order, including seq right after sId and gameNum after scores.
     */
    public Event(Long _id, long sId, int seq, int setNum, int setHostScore, int setGuestScore, int pointHostScore,
            int pointGuestScore, int type, long happenedAt, long updatedAt, int serveSide, String scores, int gameNum,
            int successServeNum, boolean breakPoint, boolean breakPointWon) {
        this._id = _id;
        this.sId = sId;
        this.seq = seq;
        this.setNum = setNum;
        this.setHostScore = setHostScore;
        this.setGuestScore = setGuestScore;
        this.pointHostScore = pointHostScore;
        this.pointGuestScore = pointGuestScore;
        this.type = type;
        this.happenedAt = happenedAt;
        this.updatedAt = updatedAt;
        this.serveSide = serveSide;
        this.scores = scores;
        this.gameNum = gameNum;
        this.successServeNum = successServeNum;
        this.breakPoint = breakPoint;
        this.breakPointWon = breakPointWon;
    }

    public Event() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getSId() {
        return this.sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    public int getSetNum() {
        return this.setNum;
    }

    public void setSetNum(int setNum) {
        this.setNum = setNum;
    }

    public int getSetHostScore() {
        return this.setHostScore;
    }

    public void setSetHostScore(int setHostScore) {
        this.setHostScore = setHostScore;
    }

    public int getSetGuestScore() {
        return this.setGuestScore;
    }

    public void setSetGuestScore(int setGuestScore) {
        this.setGuestScore = setGuestScore;
    }

    public int getPointHostScore() {
        return this.pointHostScore;
    }

    public void setPointHostScore(int pointHostScore) {
        this.pointHostScore = pointHostScore;
    }

    public int getPointGuestScore() {
        return this.pointGuestScore;
    }

    public void setPointGuestScore(int pointGuestScore) {
        this.pointGuestScore = pointGuestScore;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getHappenedAt() {
        return this.happenedAt;
    }

    public void setHappenedAt(long happenedAt) {
        this.happenedAt = happenedAt;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getServeSide() {
        return this.serveSide;
    }

    public void setServeSide(int serveSide) {
        this.serveSide = serveSide;
    }

    public String getScores() {
        return this.scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public int getGameNum() {
        return this.gameNum;
    }

    public void setGameNum(int gameNum) {
        this.gameNum = gameNum;
    }

    public int getSuccessServeNum() {
        return this.successServeNum;
    }

    public void setSuccessServeNum(int successServeNum) {
        this.successServeNum = successServeNum;
    }

    public boolean getBreakPoint() {
        return this.breakPoint;
    }

    public void setBreakPoint(boolean breakPoint) {
        this.breakPoint = breakPoint;
    }

    public boolean getBreakPointWon() {
        return this.breakPointWon;
    }

    public void setBreakPointWon(boolean breakPointWon) {
        this.breakPointWon = breakPointWon;
    }

    public int getSeq() {
        return this.seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
