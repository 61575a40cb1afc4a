/*
 * Stores one goal setting for a user in a match: a goal type code, the value the user set and a
 * realValue, both floats. The row is tied to a match through two ids, lMatchId and sMatchId. It is
 * a plain holder with a full constructor and a no-arg one, and nothing here compares the two
 * values or checks the goal type.
 */
package com.ixbetia.baseapp.data.dbentity;

public class MatchGoalSettings {

    /**
     * Boxed Long, so it can be null, while the other ids are primitives that default to 0 when the
     * no-arg constructor is used.
     */
    private Long _id;
    private int goalType;
    private long lMatchId;
    private long sMatchId;
    private long userId;
    /**
     * Both values are stored exactly as passed, with no rounding and no bounds check.
     */
    private float userSettingValue;
    private float realValue;

    public MatchGoalSettings(Long _id, int goalType, long lMatchId, long sMatchId, long userId, float userSettingValue, float realValue) {
        this._id = _id;
        this.goalType = goalType;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.userId = userId;
        this.userSettingValue = userSettingValue;
        this.realValue = realValue;
    }

    public MatchGoalSettings() {
    }

    public float getRealValue() {
        return realValue;
    }

    public void setRealValue(float realValue) {
        this.realValue = realValue;
    }

    public float getUserSettingValue() {
        return userSettingValue;
    }

    public void setUserSettingValue(float userSettingValue) {
        this.userSettingValue = userSettingValue;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLMatchId() {
        return lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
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

}
