/*
 * Carries a share card's numbers as a bean of primitive fields. Because every field is a
 * primitive, default Java serialization writes the whole object without further setup when it
 * travels in an intent.
 */
package com.ixbetia.tennis.feature.share.model;

import java.io.Serializable;

/**
 * Figures of one share card (a swing, a session or a day), passed between the share screens as an intent extra.
 */
public class ShareViewModel implements Serializable {
    /**
     * Fixed at 1, so a stream written with added or removed fields still deserializes: fields
     * absent from the stream take 0, and unknown ones are skipped.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Unset fields stay 0, which a card cannot tell apart from a measured zero.
     */
    private float speed;
    private float spin;
    private float heaviness;
    private int x;
    private int y;
    private int strokes;
    private int calories;
    private int activeTime;
    private int sweetSpot;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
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

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getStrokes() {
        return strokes;
    }

    public void setStrokes(int strokes) {
        this.strokes = strokes;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getSweetSpot() {
        return sweetSpot;
    }

    public void setSweetSpot(int sweetSpot) {
        this.sweetSpot = sweetSpot;
    }
}
