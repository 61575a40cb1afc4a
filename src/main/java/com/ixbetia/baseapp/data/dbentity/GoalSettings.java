/*
 * Pairs a goal type code and its description with a parent type code and its description, as a
 * plain record with getters, setters and two constructors.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * this class is used for local setting goal items
 */

public class GoalSettings {
    private int goalType;
    private String goalTypeDescri;
    private int goalParentType;
    private String goalParentTypeDecri;

    public String getGoalParentTypeDecri() {
        return goalParentTypeDecri;
    }

    public void setGoalParentTypeDecri(String goalParentTypeDecri) {
        this.goalParentTypeDecri = goalParentTypeDecri;
    }

    public int getGoalParentType() {
        return goalParentType;
    }

    public void setGoalParentType(int goalParentType) {
        this.goalParentType = goalParentType;
    }

    public String getGoalTypeDescri() {
        return goalTypeDescri;
    }

    public void setGoalTypeDescri(String goalTypeDescri) {
        this.goalTypeDescri = goalTypeDescri;
    }

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    /**
     * Arguments go in field order: child code, its description, parent code, its description.
     */
    public GoalSettings(int goalType, String goalTypeDescri, int goalParentType, String goalParentTypeDecri) {
        this.goalType = goalType;
        this.goalTypeDescri = goalTypeDescri;
        this.goalParentType = goalParentType;
        this.goalParentTypeDecri = goalParentTypeDecri;
    }

    /**
     * Leaves both codes at zero and both descriptions null until the setters are called.
     */
    public GoalSettings(){

    }
}
