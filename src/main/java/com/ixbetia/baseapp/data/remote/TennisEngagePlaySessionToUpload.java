/*
 * Serializable session payload with a name, start and end values, a stroke count, a nested
 * TennisEngageSessionReport, two racket ids and a has_data flag, all set through plain setters.
 * Nothing here checks that ended_at follows started_at or that strokes matches the report's
 * total_strokes.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class TennisEngagePlaySessionToUpload implements Serializable {
    private String name;
    private long started_at;
    private long ended_at;
    private int strokes;
    /**
     * Stored by reference exactly as given and null until setReport is called.
     */
    private TennisEngageSessionReport report;
    /**
     * Two separate long ids; no link between racket_id and user_racket_id is enforced.
     */
    private long racket_id;
    private long user_racket_id;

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
     * Declared after the accessors but an ordinary field; it defaults to false and is never set
     * from the other fields.
     */
    private boolean has_data;

    public boolean isHas_data() {
        return has_data;
    }

    public void setHas_data(boolean has_data) {
        this.has_data = has_data;
    }
}
