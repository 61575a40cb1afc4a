/*
 * Serializable holder pairing a match id with a cover key, filled either through the two-argument
 * constructor or by setters after the empty one.
 */
package com.ixbetia.baseapp.net.request;

import java.io.Serializable;

public class UpdateCoverImageRequest implements Serializable {
    private long match_id;
    private String cover_key;


    public UpdateCoverImageRequest(long match_id, String cover_key) {
        this.match_id = match_id;
        this.cover_key = cover_key;
    }

    /**
     * Leaves match_id at 0 and cover_key null until the setters run.
     */
    public UpdateCoverImageRequest() {
    }

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public String getCover_key() {
        return cover_key;
    }

    public void setCover_key(String cover_key) {
        this.cover_key = cover_key;
    }
}
