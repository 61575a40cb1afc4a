/*
 * Serializable training session payload with the same name, time, stroke, report, racket and
 * has_data fields as TennisEngagePlaySessionToUpload, plus flags, an exercise id and a completion
 * rate. The two classes share no parent, so a field added to one must be added to the other by
 * hand.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class TennisEngageTrainSessionToUpload implements Serializable {
    private String name;
    private long started_at;
    private long ended_at;
    private int strokes;
    /**
     * Int flags value; the class defines no bit meanings and its setter checks nothing.
     */
    private int flags;
    private TennisEngageSessionReport report;
    private long racket_id;
    private long user_racket_id;
    /**
     * An int here, while ExerciseCompleteTimes keeps exercise_id as a long, so values beyond the
     * int range cannot be carried in this field.
     */
    private int exercise_id;
    /**
     * Stored with no range check, so the setter accepts any int, including negatives.
     */
    private int completion_rate;

    public int getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    public int getCompletion_rate() {
        return completion_rate;
    }

    public void setCompletion_rate(int completion_rate) {
        this.completion_rate = completion_rate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStarted_at() {
        return started_at;
    }

    public void setStarted_at(long started_at) {
        this.started_at = started_at;
    }

    public long getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(long ended_at) {
        this.ended_at = ended_at;
    }

    public int getStrokes() {
        return strokes;
    }

    public void setStrokes(int strokes) {
        this.strokes = strokes;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public TennisEngageSessionReport getReport() {
        return report;
    }

    public void setReport(TennisEngageSessionReport report) {
        this.report = report;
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

    /**
     * Defaults to false and is not derived from report or strokes.
     */
    private boolean has_data;

    public boolean isHas_data() {
        return has_data;
    }

    public void setHas_data(boolean has_data) {
        this.has_data = has_data;
    }
}
