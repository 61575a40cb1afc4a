/*
 * Pairs a speed goal with a measured performance for forehand and backhand, tagged with a userId,
 * as a plain record with getters and setters.
 */
package com.ixbetia.baseapp.data.dbentity;

public class GoalAndPerformance {
    private int forehandSpeedGoal;
    private int forehandSpeedPerformace;
    private int backhandSpeedGoal;
    private int backhandSpeedPerformance;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Declared after its accessors; it is an int here, whereas DayStats holds userId as a long, so
     * narrowing one to the other needs a cast.
     */
    private int userId;

    public int getForehandSpeedGoal() {
        return forehandSpeedGoal;
    }

    public void setForehandSpeedGoal(int forehandSpeedGoal) {
        this.forehandSpeedGoal = forehandSpeedGoal;
    }

    public int getForehandSpeedPerformace() {
        return forehandSpeedPerformace;
    }

    public void setForehandSpeedPerformace(int forehandSpeedPerformace) {
        this.forehandSpeedPerformace = forehandSpeedPerformace;
    }

    public int getBackhandSpeedGoal() {
        return backhandSpeedGoal;
    }

    public void setBackhandSpeedGoal(int backhandSpeedGoal) {
        this.backhandSpeedGoal = backhandSpeedGoal;
    }

    public int getBackhandSpeedPerformance() {
        return backhandSpeedPerformance;
    }

    public void setBackhandSpeedPerformance(int backhandSpeedPerformance) {
        this.backhandSpeedPerformance = backhandSpeedPerformance;
    }
}
