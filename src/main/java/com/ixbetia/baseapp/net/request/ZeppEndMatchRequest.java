/*
 * Serializable payload closing a match with its id, end time and scores text; unset primitive
 * fields stay 0 and scores stays null.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class ZeppEndMatchRequest implements Serializable {

    private long match_id;
    private long ended_at;
    /**
     * Plain string with no format check in this class.
     */
    private String scores;

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public long getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(long ended_at) {
        this.ended_at = ended_at;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }
}
