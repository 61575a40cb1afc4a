/*
 * Per-player summary holding ids for the user racket, racket and user, a name, stroke counts,
 * active time and calories, plus a list of detail entries. All fields are private with plain
 * getters and setters, and no value is checked or derived.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;
import java.util.List;

public class PlayerReport implements Serializable{

    /**
     * A long id, separate from racket_id, so both must be set when both are needed.
     */
    private long user_racket_id;
    private long racket_id;
    private String user_name;
    private long user_id;
    private int total_strokes;
    /**
     * Kept beside total_strokes; the class does not check how the two relate.
     */
    private int sweet_spot_strokes;
    /**
     * A long whose unit is not fixed by this class.
     */
    private long active_time;
    private float calories;
    /**
     * Per-type breakdown as PlayerReportDetailData entries; null until setDetails is called.
     */
    private List<PlayerReportDetailData> details;

    public long getUser_racket_id() {
        return user_racket_id;
    }

    public void setUser_racket_id(long user_racket_id) {
        this.user_racket_id = user_racket_id;
    }

    public long getRacket_id() {
        return racket_id;
    }

    public void setRacket_id(long racket_id) {
        this.racket_id = racket_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getTotal_strokes() {
        return total_strokes;
    }

    public void setTotal_strokes(int total_strokes) {
        this.total_strokes = total_strokes;
    }

    public int getSweet_spot_strokes() {
        return sweet_spot_strokes;
    }

    public void setSweet_spot_strokes(int sweet_spot_strokes) {
        this.sweet_spot_strokes = sweet_spot_strokes;
    }

    public long getActive_time() {
        return active_time;
    }

    public void setActive_time(long active_time) {
        this.active_time = active_time;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public List<PlayerReportDetailData> getDetails() {
        return details;
    }

    public void setDetails(List<PlayerReportDetailData> details) {
        this.details = details;
    }
}
