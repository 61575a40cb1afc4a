/*
 * Pairs a long exercise id with an int count, both readable and writable through plain getters and
 * setters with no checks.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class ExerciseCompleteTimes implements Serializable {
    private long exercise_id;
    private int times;

    public long getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(long exercise_id) {
        this.exercise_id = exercise_id;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
