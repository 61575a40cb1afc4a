/*
 * Read-only view of one session as the server sends it: identity, name, start and end times,
 * racket ids, stroke count, data link, exercise id, completion rate and a nested report. There are
 * no setters, so only reflection-based parsing that matches these snake_case field names can fill
 * the fields.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

/**
 * A play or training session as the server stores it; report and completion_rate come with the detail query.
 */
public class TennisEngageSessionSummary implements Serializable {

    private long id;
    private String name;
    private long started_at;
    private long ended_at;
    private long racket_id;
    private long user_racket_id;
    private int strokes;
    private String data_url;
    private long exercise_id;
    /**
     * A primitive int, so a missing value reads as 0 and cannot be told apart from a real zero.
     */
    private int completion_rate;
    /**
     * Null when the reply has no report object, so callers of getReport must check for null before
     * use.
     */
    private TennisEngageSessionReport report;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStarted_at() {
        return started_at;
    }

    public long getEnded_at() {
        return ended_at;
    }

    public long getRacket_id() {
        return racket_id;
    }

    public long getUser_racket_id() {
        return user_racket_id;
    }

    public int getStrokes() {
        return strokes;
    }

    public String getData_url() {
        return data_url;
    }

    public long getExercise_id() {
        return exercise_id;
    }

    public int getCompletion_rate() {
        return completion_rate;
    }

    public TennisEngageSessionReport getReport() {
        return report;
    }
}
