/*
 * Serializable holder of aggregate player figures: stroke, match and session counts, longest and
 * average session values, fastest and average serve speeds and a total play time, each behind a
 * getter and setter. Every value is stored as given rather than computed, so this class never
 * derives an average from the totals.
 */
package com.ixbetia.baseapp.data.remote;

import java.io.Serializable;

public class Profile implements Serializable {
    private int total_strokes;
    /**
     * A float, while total_play_time is a long, so combining the two needs a cast; this class
     * fixes no unit for either.
     */
    private float longest_play_session;
    private float fastest_serve_speed;
    private float avg_serve_speed;
    /**
     * Not derived from total_play_time and total_sessions; a caller that changes one of these must
     * keep the others consistent.
     */
    private float avg_session_duration;
    private int total_matches;
    private int total_sessions;
    /**
     * Kept as a long, so it holds totals beyond the int range used by the count fields.
     */
    private long total_play_time;

    public float getLongest_play_session() {
        return longest_play_session;
    }

    public void setLongest_play_session(float longest_play_session) {
        this.longest_play_session = longest_play_session;
    }

    public int getTotal_strokes() {
        return total_strokes;
    }

    public void setTotal_strokes(int total_strokes) {
        this.total_strokes = total_strokes;
    }

    public float getFastest_serve_speed() {
        return fastest_serve_speed;
    }

    public void setFastest_serve_speed(float fastest_serve_speed) {
        this.fastest_serve_speed = fastest_serve_speed;
    }

    public float getAvg_serve_speed() {
        return avg_serve_speed;
    }

    public void setAvg_serve_speed(float avg_serve_speed) {
        this.avg_serve_speed = avg_serve_speed;
    }

    public float getAvg_session_duration() {
        return avg_session_duration;
    }

    public void setAvg_session_duration(float avg_session_duration) {
        this.avg_session_duration = avg_session_duration;
    }

    public int getTotal_matches() {
        return total_matches;
    }

    public void setTotal_matches(int total_matches) {
        this.total_matches = total_matches;
    }

    public int getTotal_sessions() {
        return total_sessions;
    }

    public void setTotal_sessions(int total_sessions) {
        this.total_sessions = total_sessions;
    }

    public long getTotal_play_time() {
        return total_play_time;
    }

    public void setTotal_play_time(long total_play_time) {
        this.total_play_time = total_play_time;
    }
}
