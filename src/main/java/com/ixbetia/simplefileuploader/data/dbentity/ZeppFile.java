/*
 * Plain entity for one row of the table. It has a no-argument constructor, one that takes every
 * field in declaration order, and a getter and a setter for each field. It records taskId,
 * renditionKey, presignedUrl and localPath, the created and updated times, a status code, the
 * flags onlyInWifi and highPriority, and failedCnt with failedTime. The class holds no logic, so
 * every value is exactly what a caller last set.
 */
package com.ixbetia.simplefileuploader.data.dbentity;

/**
 * Entity mapped to table "ZEPP_FILE".
 */
public class ZeppFile {

    /**
     * Boxed so it can be null, unlike the primitive fields, which default to 0 or false.
     */
    private Long _id;
    private String taskId;
    private String renditionKey;
    private String presignedUrl;
    private String localPath;
    private long createdTime;
    private long updatedTime;
    private int status;
    private boolean onlyInWifi;
    private boolean highPriority;
    private int failedCnt;
    private long failedTime;

    public ZeppFile() {
    }

    /**
     * The arguments follow field order; only _id and the four strings can be null here.
     */
    public ZeppFile(Long _id, String taskId, String renditionKey, String presignedUrl, String localPath, long createdTime, long updatedTime, int status, boolean onlyInWifi, boolean highPriority, int failedCnt, long failedTime) {
        this._id = _id;
        this.taskId = taskId;
        this.renditionKey = renditionKey;
        this.presignedUrl = presignedUrl;
        this.localPath = localPath;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.status = status;
        this.onlyInWifi = onlyInWifi;
        this.highPriority = highPriority;
        this.failedCnt = failedCnt;
        this.failedTime = failedTime;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRenditionKey() {
        return renditionKey;
    }

    public void setRenditionKey(String renditionKey) {
        this.renditionKey = renditionKey;
    }

    public String getPresignedUrl() {
        return presignedUrl;
    }

    public void setPresignedUrl(String presignedUrl) {
        this.presignedUrl = presignedUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The boolean getters are named getX rather than isX, matching the field names.
     */
    public boolean getOnlyInWifi() {
        return onlyInWifi;
    }

    public void setOnlyInWifi(boolean onlyInWifi) {
        this.onlyInWifi = onlyInWifi;
    }

    public boolean getHighPriority() {
        return highPriority;
    }

    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    public int getFailedCnt() {
        return failedCnt;
    }

    public void setFailedCnt(int failedCnt) {
        this.failedCnt = failedCnt;
    }

    public long getFailedTime() {
        return failedTime;
    }

    public void setFailedTime(long failedTime) {
        this.failedTime = failedTime;
    }
}
