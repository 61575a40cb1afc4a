/*
 * Plain holder for one row of the video timeline table, with a row id and a start and end
 * interval. Each is a boxed Long, so any of them may be null; the no-argument constructor leaves
 * all three null.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "VIDEO_TIMELINE".
 */
public class VideoTimeline {

    private Long _id;
    private Long startTimeInterval;
    private Long endTimeInterval;

    public VideoTimeline() {
    }

    /**
     * Stores the three values as given, with no check that the start comes before the end.
     */
    public VideoTimeline(Long _id, Long startTimeInterval, Long endTimeInterval) {
        this._id = _id;
        this.startTimeInterval = startTimeInterval;
        this.endTimeInterval = endTimeInterval;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getStartTimeInterval() {
        return startTimeInterval;
    }

    public void setStartTimeInterval(Long startTimeInterval) {
        this.startTimeInterval = startTimeInterval;
    }

    public Long getEndTimeInterval() {
        return endTimeInterval;
    }

    public void setEndTimeInterval(Long endTimeInterval) {
        this.endTimeInterval = endTimeInterval;
    }
}
