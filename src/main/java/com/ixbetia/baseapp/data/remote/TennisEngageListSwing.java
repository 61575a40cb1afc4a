/*
 * Extends TennisEngageSwingToUpload with an id, user id and origin URL, so it carries every
 * inherited field plus these three.
 */
package com.ixbetia.baseapp.data.remote;

public class TennisEngageListSwing extends TennisEngageSwingToUpload {
    /**
     * A long, while user_id is an int, so the two ids have different ranges.
     */
    private long id;
    private int user_id;
    private String origin_url;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
