/*
 * One breakdown entry in a player report: a type and hand label, stroke and sweet-spot counts,
 * average and maximum pairs for spin, ball speed and heaviness, and a nested list of integer
 * spots. All fields are private with plain getters and setters, and nothing is computed or
 * validated.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;
import java.util.List;

public class PlayerReportDetailData implements Serializable{

    private int strokes;
    private int sweet_spot_strokes;
    /**
     * Free-form String label; no set of allowed values is enforced.
     */
    private String type;
    /**
     * Each metric is kept as an average and maximum pair of floats, with no check that the average
     * is at most the maximum.
     */
    private float avg_spin;
    private float max_spin;
    private float avg_ball_speed;
    private float max_ball_speed;
    private float avg_heaviness;
    private float max_heaviness;
    /**
     * String label for the hand; nothing checks its value.
     */
    private String hand;
    /**
     * List of integer lists, null until set; getSpots returns the stored reference, not a copy.
     */
    private List<List<Integer>> spots;

    public float getMax_spin() {
        return max_spin;
    }

    public void setMax_spin(float max_spin) {
        this.max_spin = max_spin;
    }

    public float getMax_heaviness() {
        return max_heaviness;
    }

    public void setMax_heaviness(float max_heaviness) {
        this.max_heaviness = max_heaviness;
    }

    public float getAvg_heaviness() {
        return avg_heaviness;
    }

    public void setAvg_heaviness(float avg_heaviness) {
        this.avg_heaviness = avg_heaviness;
    }

    public int getStrokes() {
        return strokes;
    }

    public void setStrokes(int strokes) {
        this.strokes = strokes;
    }

    public int getSweet_spot_strokes() {
        return sweet_spot_strokes;
    }

    public void setSweet_spot_strokes(int sweet_spot_strokes) {
        this.sweet_spot_strokes = sweet_spot_strokes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getAvg_ball_speed() {
        return avg_ball_speed;
    }

    public void setAvg_ball_speed(float avg_ball_speed) {
        this.avg_ball_speed = avg_ball_speed;
    }

    public float getMax_ball_speed() {
        return max_ball_speed;
    }

    public void setMax_ball_speed(float max_ball_speed) {
        this.max_ball_speed = max_ball_speed;
    }

    public float getAvg_spin() {
        return avg_spin;
    }

    public void setAvg_spin(float avg_spin) {
        this.avg_spin = avg_spin;
    }


    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public List<List<Integer>> getSpots() {
        return spots;
    }

    public void setSpots(List<List<Integer>> spots) {
        this.spots = spots;
    }
}
