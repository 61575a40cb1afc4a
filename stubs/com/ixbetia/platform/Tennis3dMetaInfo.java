// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * The analysed swing of a 3D packet, with its frame count and timing (kept in ms, given in seconds).
 */
public class Tennis3dMetaInfo {
    final TennisMetaInfo swing;
    int motionCnt;
    float backswingTime, impactTime;
    int impactPosIdx;

    Tennis3dMetaInfo(TennisMetaInfo swing) {
        this.swing = swing;
    }

    public int getMotionCnt() { return motionCnt; }
    public float getBallSpeed() { return swing.ballSpeed; }
    public float getBallSpin() { return swing.ballSpin; }
    public float getBackswingTime() { return backswingTime / 1000; }
    public float getImpactTime() { return impactTime / 1000; }
    public float getHeaviness() { return swing.heaviness; }
    public float getImpactRacquetVel() { return swing.racketSpeed; }
    public int getImpactPosIdx() { return impactPosIdx; }
    public TennisImpactPosition getImpactPosition() { return swing.impactPosition; }
    public TennisSwingType getSwingType() { return swing.swingType; }
    public TennisSwingSide getSwingSide() { return swing.swingSide; }
    public TennisImpactResgion getImpactRegion() { return swing.impactRegion; }
    public float getScoreServe() { return swing.scoreServe; }
    public float getScoreSmash() { return swing.scoreSmash; }
    public float getScoreVolley() { return swing.scoreVolley; }
}
