/*
 * Carries the report statistics as a plain bean: each getter returns exactly what its setter
 * stored, with the numeric fields at 0 and the list null until set.
 */
package com.ixbetia.baseapp.view.model;

import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;

import java.util.List;

/**
 * What the report statistics view shows: active time (s), calories, the racket, and the stats of
 * each swing type.
 */
public class ReportStaticsViewModel {
    private long activeTime;
    private long calorie;
    /**
     * Two separate racket ids, each set and read on its own.
     */
    private long racket_id;
    private long user_racket_id;
    /**
     * The list is stored and returned by reference, so changes the caller makes after
     * setSwingTypeStatses show through the getter.
     */
    private List<DailySwingTypeStats> swingTypeStatses;

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getCalorie() {
        return calorie;
    }

    public void setCalorie(long calorie) {
        this.calorie = calorie;
    }

    public long getRacket_id() {
        return racket_id;
    }

    public void setRacket_id(long racket_id) {
        this.racket_id = racket_id;
    }

    public long getUser_racket_id() {
        return user_racket_id;
    }

    public void setUser_racket_id(long user_racket_id) {
        this.user_racket_id = user_racket_id;
    }

    public List<DailySwingTypeStats> getSwingTypeStatses() {
        return swingTypeStatses;
    }

    public void setSwingTypeStatses(List<DailySwingTypeStats> swingTypeStatses) {
        this.swingTypeStatses = swingTypeStatses;
    }
}
