/*
 * Holds one USER_PROFILE row with a single String userId, read and written through a plain getter
 * and setter.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "USER_PROFILE".
 */
public class UserProfile {

    private String userId;

    public UserProfile() {
    }

    public UserProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
