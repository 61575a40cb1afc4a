/*
 * Holds three String values named speed, spin and spots, with getters, setters and a toString, and
 * is referenced by TennisEngageSessionReport as its focus_results field.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class ExerciseReportFocusResults implements Serializable {
    private String speed;
    private String spin;
    private String spots;

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSpin() {
        return spin;
    }

    public void setSpin(String spin) {
        this.spin = spin;
    }

    public String getSpots() {
        return spots;
    }

    public void setSpots(String spots) {
        this.spots = spots;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null'.
        return "ExerciseReportFocusResults{" +
                "speed='" + speed + '\'' +
                ", spin='" + spin + '\'' +
                ", spots='" + spots + '\'' +
                '}';
    }
}
