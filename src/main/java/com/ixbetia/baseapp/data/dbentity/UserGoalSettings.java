/*
 * Holds one user goal setting: a goal type, two float values kept side by side and a selection
 * flag, with plain accessors and no logic. serverValue and userSettingValue are stored
 * independently, and nothing here decides which one applies.
 */
package com.ixbetia.baseapp.data.dbentity;

public class UserGoalSettings {

    private Long _id;
    private long userId;
    private int goalType;
    private float serverValue;
    private float userSettingValue;
    /**
     * Read through getIsSelected rather than isSelected, so JavaBeans tools see a property named
     * isSelected.
     */
    private boolean isSelected;

    public UserGoalSettings(Long _id, long userId, int goalType, float serverValue, float userSettingValue, boolean isSelected) {
        this._id = _id;
        this.userId = userId;
        this.goalType = goalType;
        this.serverValue = serverValue;
        this.userSettingValue = userSettingValue;
        this.isSelected = isSelected;
    }

    /**
     * Leaves _id null, the numbers at zero and isSelected false.
     */
    public UserGoalSettings() {
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public float getUserSettingValue() {
        return userSettingValue;
    }

    public void setUserSettingValue(float userSettingValue) {
        this.userSettingValue = userSettingValue;
    }

    public float getServerValue() {
        return serverValue;
    }

    public void setServerValue(float serverValue) {
        this.serverValue = serverValue;
    }

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long get_id() {
        return _id;
    }
}
