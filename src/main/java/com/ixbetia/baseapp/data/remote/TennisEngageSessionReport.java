/*
 * Serializable report with stroke totals, active time, calories, a list of ReportDetail entries
 * and an ExerciseReportFocusResults. It mirrors DailyReport's public fields plus the focus
 * results, but hides them behind accessors, and both upload session classes hold one as their
 * report.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;
import java.util.List;

public class TennisEngageSessionReport implements Serializable {
    /**
     * sweet_spot_strokes is not checked against total_strokes, nor total_strokes against the sum
     * of the details' strokes.
     */
    private int total_strokes;
    private int sweet_spot_strokes;
    /**
     * Null by default; setDetails stores the given list reference without copying, so later
     * changes to that list show through getDetails.
     */
    private List<ReportDetail> details;
    private int active_time;
    private float calories;
    /**
     * Null until setFocus_results is called, so readers must check it before use.
     */
    private ExerciseReportFocusResults focus_results;

    public ExerciseReportFocusResults getFocus_results() {
        return focus_results;
    }

    public void setFocus_results(ExerciseReportFocusResults focus_results) {
        this.focus_results = focus_results;
    }

    public List<ReportDetail> getDetails() {
        return details;
    }

    public void setDetails(List<ReportDetail> details) {
        this.details = details;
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

    public int getActive_time() {
        return active_time;
    }

    public void setActive_time(int active_time) {
        this.active_time = active_time;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }
}
