/*
 * Plain holder that ties a match id to a completion flag, with a nullable Long _id key; the
 * no-argument constructor leaves _id null, matchId 0 and complete false.
 */
package com.ixbetia.baseapp.data.dbentity;

public class CollectionStatus {
    private Long _id;
    private long matchId;
    private boolean complete;

    public CollectionStatus(Long _id, long matchId, boolean complete) {
        this._id = _id;
        this.matchId = matchId;
        this.complete = complete;
    }

    public CollectionStatus() {
    }

    public boolean getComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public long getMatchId() {
        return this.matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


}
