/*
 * Holds one TASK_INFO row: a nullable _id key, dbLocalId, an int type and updatedTime. TaskInfoDao
 * fills it through the four-argument constructor or the setters and reads it through the getters.
 */
package com.ixbetia.bg_task_lib.data.dbentity;

/**
 * Entity mapped to table "TASK_INFO".
 */
public class TaskInfo {

    /**
     * Stays null until TaskInfoDao inserts the row and writes back the assigned row id.
     */
    private Long _id;
    private long dbLocalId;
    private int type;
    private long updatedTime;

    /**
     * Leaves _id null and the three numeric fields at zero.
     */
    public TaskInfo() {
    }

    public TaskInfo(Long _id, long dbLocalId, int type, long updatedTime) {
        this._id = _id;
        this.dbLocalId = dbLocalId;
        this.type = type;
        this.updatedTime = updatedTime;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getDbLocalId() {
        return dbLocalId;
    }

    public void setDbLocalId(long dbLocalId) {
        this.dbLocalId = dbLocalId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
