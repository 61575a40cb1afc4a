/*
 * Holds one raw data record for the ORIGINAL_DATA table. Each record carries a byte payload, the
 * time it happened, a sensor address, a position and a swing index, a handled flag and an online
 * flag, two match ids and a user id. All fields are set through the full constructor or individual
 * setters. Boolean fields use getIsHandled and getIsOnline as their getter names.
 */
package com.ixbetia.baseapp.data.dbentity;

/**
 * Entity mapped to table "ORIGINAL_DATA".
 */
public class OriginalData {

    /**
     * Null until the record has a stored key; every other non-reference field is primitive and
     * defaults to 0 or false with the no-argument constructor.
     */
    private Long _id;
    /**
     * The array is stored and returned by reference, so changes the caller makes to it after
     * setData or getData are seen through this object.
     */
    private byte[] data;
    private long happenedTime;
    /**
     * A String, so it can be null, unlike the primitive fields around it.
     */
    private String sensorAddress;
    private int position;
    private boolean isHandled;
    private int swingIndex;
    private boolean isOnline;
    private long lMatchId;
    private long sMatchId;
    private long userId;

    public OriginalData() {
    }

    /**
     * Takes all eleven fields in declaration order; the data array is kept as given, not copied.
     */
    public OriginalData(Long _id, byte[] data, long happenedTime, String sensorAddress, int position, boolean isHandled, int swingIndex, boolean isOnline, long lMatchId, long sMatchId, long userId) {
        this._id = _id;
        this.data = data;
        this.happenedTime = happenedTime;
        this.sensorAddress = sensorAddress;
        this.position = position;
        this.isHandled = isHandled;
        this.swingIndex = swingIndex;
        this.isOnline = isOnline;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.userId = userId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getHappenedTime() {
        return happenedTime;
    }

    public void setHappenedTime(long happenedTime) {
        this.happenedTime = happenedTime;
    }

    public String getSensorAddress() {
        return sensorAddress;
    }

    public void setSensorAddress(String sensorAddress) {
        this.sensorAddress = sensorAddress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getIsHandled() {
        return isHandled;
    }

    public void setIsHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }

    public int getSwingIndex() {
        return swingIndex;
    }

    public void setSwingIndex(int swingIndex) {
        this.swingIndex = swingIndex;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public long getLMatchId() {
        return lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public long getSMatchId() {
        return sMatchId;
    }

    public void setSMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
