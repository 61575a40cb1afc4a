/*
 * Pairs a video id with a user id as one row of JOIN_VIDEO_WITH_USER, with its own row id. All
 * three values are nullable Long, so a value that was never set stays null rather than 0.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "JOIN_VIDEO_WITH_USER".
 */
public class JoinVideoWithUser {

    private Long id;
    private Long videoId;
    private Long userId;

    public JoinVideoWithUser() {
    }

    public JoinVideoWithUser(Long id, Long videoId, Long userId) {
        this.id = id;
        this.videoId = videoId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
