/*
 * Holds one USER_SWING_STATS row whose only column is a nullable Long id with a plain getter and
 * setter.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "USER_SWING_STATS".
 */
public class UserSwingStats {

    private Long id;

    public UserSwingStats() {
    }

    public UserSwingStats(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
