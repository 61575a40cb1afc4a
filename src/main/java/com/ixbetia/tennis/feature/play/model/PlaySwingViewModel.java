/*
 * Holds the display values for one swing. PlayActivity builds it through PlayDataMapper from the
 * current swing and passes it to the stats view's setData. It is a plain bean: every field keeps
 * its default of null, zero or false until a setter runs. Nothing here checks ranges or keeps the
 * fields in step with the stored swing reference.
 */
package com.ixbetia.tennis.feature.play.model;

import com.ixbetia.baseapp.data.dbentity.Swing;

import java.io.Serializable;

import unnamed.TagStore;

public class PlaySwingViewModel extends TagStore implements Serializable {

    private String formatTime;

    private String swingType;

    private int ballSpeed;

    private int ballSpin;

    private int[] impactLocation;

    private int heaviness;

    private Swing swing;

    private boolean isHitFrame;

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getSwingType() {
        return swingType;
    }

    public void setSwingType(String swingType) {
        this.swingType = swingType;
    }

    public int getBallSpeed() {
        return ballSpeed;
    }

    public void setBallSpeed(int ballSpeed) {
        this.ballSpeed = ballSpeed;
    }

    public int getBallSpin() {
        return ballSpin;
    }

    public void setBallSpin(int ballSpin) {
        this.ballSpin = ballSpin;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * model too.
     */
    public int[] getImpactLocation() {
        return impactLocation;
    }

    public void setImpactLocation(int[] impactLocation) {
        this.impactLocation = impactLocation;
    }

    public int getHeaviness() {
        return heaviness;
    }

    public void setHeaviness(int heaviness) {
        this.heaviness = heaviness;
    }

    public Swing getSwing() {
        return swing;
    }

    public void setSwing(Swing swing) {
        this.swing = swing;
    }

    public boolean isHitFrame() {
        return isHitFrame;
    }

    public void setHitFrame(boolean hitFrame) {
        isHitFrame = hitFrame;
    }
}
