/*
 * Carries the measurements of one stroke as floats, plus hand type, swing type and the time it
 * happened, with tag storage inherited from TagStore. Identity rests on the three integer-valued
 * fields only: equals and hashCode ignore speed, spin, heaviness, position and both flags. In hash
 * collections, two strokes with the same hand, type and time therefore count as one even when
 * their measurements differ. toString prints the values but not the tags, and getTagMapPrintMsg
 * prints the tag keys.
 */
package com.ixbetia.tennis.feature.play.model;

import java.io.Serializable;
import java.util.Arrays;

import unnamed.Logger;
import unnamed.TagStore;

public class StrokeDetailViewModel extends TagStore implements Serializable {

    private float ballSpeed;

    private float spin;

    private float heaviness;

    private float positionX;

    private float positionY;

    private boolean isRegion;

    private boolean isHitFrame;

    private int handType;

    private int swingType;

    private long happenedTime;

    /**
     * Leaves every number at zero and both flags false, and the setters fill the fields
     * afterwards.
     */
    public StrokeDetailViewModel() {
    }

    public StrokeDetailViewModel(float ballSpeed, float spin, float heaviness, float positionX, float positionY, boolean isRegion, boolean isHitFrame, int handType, int swingType, long happenedTime) {
        this.ballSpeed = ballSpeed;
        this.spin = spin;
        this.heaviness = heaviness;
        this.positionX = positionX;
        this.positionY = positionY;
        this.isRegion = isRegion;
        this.isHitFrame = isHitFrame;
        this.handType = handType;
        this.swingType = swingType;
        this.happenedTime = happenedTime;
    }

    public float getBallSpeed() {
        return ballSpeed;
    }

    public void setBallSpeed(float ballSpeed) {
        this.ballSpeed = ballSpeed;
    }

    public float getSpin() {
        return spin;
    }

    public void setSpin(float spin) {
        this.spin = spin;
    }

    public float getHeaviness() {
        return heaviness;
    }

    public void setHeaviness(float heaviness) {
        this.heaviness = heaviness;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public boolean isRegion() {
        return isRegion;
    }

    public void setRegion(boolean region) {
        isRegion = region;
    }

    public boolean isHitFrame() {
        return isHitFrame;
    }

    public void setHitFrame(boolean hitFrame) {
        isHitFrame = hitFrame;
    }

    public int getHandType() {
        return handType;
    }

    public void setHandType(int handType) {
        this.handType = handType;
    }

    public int getSwingType() {
        return swingType;
    }

    public void setSwingType(int swingType) {
        this.swingType = swingType;
    }

    public long getHappenedTime() {
        return happenedTime;
    }

    public void setHappenedTime(long happenedTime) {
        this.happenedTime = happenedTime;
    }

    public String getTagMapPrintMsg() {
        // Yields an empty string when no tag map exists. Otherwise it hands the map's keys, in the
        // key set's iteration order, to Logger.join with a formatter that writes a null key as the
        // text "null" and any other key through toString.
        return getTagMap() == null ? "" : String.format("StrokeDetailViewModel tags=%s", Logger.join(Arrays.asList(getTagMap().keySet().toArray()), new Logger.Formatter<Object>() {
            @Override
            public String format(Object obj) {
                return obj == null ? "null" : obj.toString();
            }
        }));
    }

    @Override
    public String toString() {
        // Lists the ten fields only and leaves the tags out.
        return "StrokeDetailViewModel{" +
                "ballSpeed=" + ballSpeed +
                ", spin=" + spin +
                ", heaviness=" + heaviness +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                ", isRegion=" + isRegion +
                ", isHitFrame=" + isHitFrame +
                ", handType=" + handType +
                ", swingType=" + swingType +
                ", happenedTime=" + happenedTime +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        StrokeDetailViewModel that = (StrokeDetailViewModel) obj;

        // Only these three fields decide equality, matching hashCode, so changing one method
        // without the other would break hash-based lookups.
        return handType == that.handType && swingType == that.swingType && happenedTime == that.happenedTime;

    }

    @Override
    public int hashCode() {
        int result = handType;
        result = 31 * result + swingType;
        // Folds the upper 32 bits of the long into the lower ones before the cast. Example:
        // handType 1, swingType 2 and happenedTime 5 give 1, then 31*1+2=33, then 31*33+5=1028.
        result = 31 * result + (int) (happenedTime ^ (happenedTime >>> 32));
        return result;
    }
}
