/*
 * Holds stroke counts, active time, calories and a list of ReportDetail entries as public fields,
 * with a toString that prints all five.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;
import java.util.List;

public class DailyReport implements Serializable {
    public int total_strokes;
    public int sweet_spot_strokes;
    public int active_time;
    public float calories;
    /**
     * Starts as null rather than an empty list, so callers must check it before iterating, and
     * toString then prints null.
     */
    public List<ReportDetail> details = null;

    @Override
    public String toString() {
        return "DailyReport{" +
                "total_strokes=" + total_strokes +
                ", sweet_spot_strokes=" + sweet_spot_strokes +
                ", active_time=" + active_time +
                ", calories=" + calories +
                ", details=" + details +
                '}';
    }
}
