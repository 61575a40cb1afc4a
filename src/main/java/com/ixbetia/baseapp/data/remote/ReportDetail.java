/*
 * Public-field breakdown of stroke counts, spin, ball speed and heaviness figures plus a nested
 * list of integer lists; DailyReport and TennisEngageSessionReport each hold a list of these.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportDetail implements Serializable {
    public String type;
    public String hand;
    public int strokes;
    public int sweet_spot_strokes;
    public float avg_spin;
    public float avg_ball_speed;
    public float max_ball_speed;
    /**
     * Starts as an empty ArrayList, so toString prints [] rather than null unless a caller assigns
     * null.
     */
    public List<List<Integer>> spots = new ArrayList<>();
    public float max_spin;
    public float avg_heaviness;
    public float max_heaviness;

    /**
     * Prints under the name Detail and leaves out max_spin, avg_heaviness and max_heaviness.
     */
    @Override
    public String toString() {
        return "Detail{" +
                "type='" + type + '\'' +
                ", hand='" + hand + '\'' +
                ", strokes=" + strokes +
                ", sweet_spot_strokes=" + sweet_spot_strokes +
                ", avg_spin=" + avg_spin +
                ", avg_ball_speed=" + avg_ball_speed +
                ", max_ball_speed=" + max_ball_speed +
                ", spots=" + spots +
                '}';
    }
}
