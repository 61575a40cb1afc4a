/*
 * Holds a nullable row key and a venue id for the LOCATION table. It implements Serializable, so
 * instances can go through Java object serialization.
 */
package com.ixbetia.baseapp.data.dbentity;

import java.io.Serializable;

/**
 * Entity mapped to table "LOCATION".
 */
public class Location implements Serializable {

    private Long _id;
    /**
     * A primitive long, so the no-argument constructor leaves it at 0 rather than null.
     */
    private long venueId;

    public Location() {
    }

    public Location(Long _id, long venueId) {
        this._id = _id;
        this.venueId = venueId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getVenueId() {
        return venueId;
    }

    public void setVenueId(long venueId) {
        this.venueId = venueId;
    }
}
