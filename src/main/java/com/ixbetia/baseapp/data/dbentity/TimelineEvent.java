/*
 * Holds one timeline event as a mutable bean: _id and sId, a happened time, game and set sequence
 * numbers, two match ids, an int type, a list of user ids, and host and guest scores at game and
 * set level. Every accessor stores or returns its field directly, and the full constructor sits
 * after them, taking its thirteen arguments in field declaration order.
 */
package com.ixbetia.baseapp.data.dbentity;

import java.util.List;

public class TimelineEvent {

    private Long _id;
    private long sId;
    private long happenedTime;
    private int gameSeq;
    private int setSeq;
    private long lMatchId;
    private long sMatchId;

    private int type;
    /**
     * Kept by reference: the constructor and setUserIds store the caller's list itself and
     * getUserIds hands back that same object, so later changes to it through any holder show up
     * here; it may also be null, which is its value after the no-argument constructor.
     */
    private List<Long> userIds;
    /**
     * Scores are plain ints with no bound or ordering check; the class does not keep game and set
     * scores consistent with each other.
     */
    private int hostGameScore;
    private int guestGameScore;
    private int hostSetScore;
    private int guestSetScore;

    public int getGuestSetScore() {
        return guestSetScore;
    }

    public void setGuestSetScore(int guestSetScore) {
        this.guestSetScore = guestSetScore;
    }

    public int getHostSetScore() {
        return hostSetScore;
    }

    public void setHostSetScore(int hostSetScore) {
        this.hostSetScore = hostSetScore;
    }

    public int getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(int guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(int hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLMatchId() {
        return lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public int getGameSeq() {
        return gameSeq;
    }

    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }

    public long getHappenedTime() {
        return happenedTime;
    }

    public void setHappenedTime(long happenedTime) {
        this.happenedTime = happenedTime;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getSMatchId() {
        return sMatchId;
    }

    public void setSMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public long getSId() {
        return sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    /**
     * lMatchId and sMatchId are adjacent longs, and the four scores are adjacent ints, so swapping
     * any of them compiles and stores values in the wrong fields.
     */
    public TimelineEvent(Long _id, long sId, long happenedTime, int gameSeq, int setSeq, long lMatchId, long sMatchId, int type, List<Long> userIds, int hostGameScore, int guestGameScore, int hostSetScore, int guestSetScore) {
        this._id = _id;
        this.sId = sId;
        this.happenedTime = happenedTime;
        this.gameSeq = gameSeq;
        this.setSeq = setSeq;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.type = type;
        this.userIds = userIds;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.hostSetScore = hostSetScore;
        this.guestSetScore = guestSetScore;
    }

    public TimelineEvent() {
    }
}
