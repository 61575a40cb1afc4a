package com.ixbetia.baseapp.view.model;

/**
 * One row of the comparison: a label, both players' values and each value's share of the bar
 * (0..1, may exceed 1).
 */
public class CompareItem {
    private final String title;
    private final int myValue;
    private final int rivalValue;
    private final float myRatio;
    private final float rivalRatio;

    public CompareItem(String title, int myValue, int rivalValue, float myRatio, float rivalRatio) {
        this.title = title;
        this.myValue = myValue;
        this.rivalValue = rivalValue;
        this.myRatio = myRatio;
        this.rivalRatio = rivalRatio;
    }

    public String getTitle() {
        return title;
    }

    public int getMyValue() {
        return myValue;
    }

    public int getRivalValue() {
        return rivalValue;
    }

    public float getMyRatio() {
        return myRatio;
    }

    public float getRivalRatio() {
        return rivalRatio;
    }
}
