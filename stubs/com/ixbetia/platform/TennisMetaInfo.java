// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * One analysed swing, as TennisSwingDataProcessor.parseData computes it. Speeds in km/h, spin in rpm.
 */
public class TennisMetaInfo {
    boolean validStroke;
    int sensorId;
    long timestamp;
    float racketSpeed, ballSpeed, ballSpin, heaviness;
    TennisImpactPosition impactPosition = new TennisImpactPosition(0, 0);
    TennisImpactResgion impactRegion;
    TennisSwingType swingType;
    TennisSwingSide swingSide;
    boolean hitFrame, rallyStart, rallyEnd;
    TennisRallyMeta rallyMeta = new TennisRallyMeta();
    float scoreServe, scoreSmash, scoreVolley;

    public boolean getIsValidStroke() { return validStroke; }
    public int getSensorId() { return sensorId; }
    public long getTimestamp() { return timestamp; }
    public float getRacketSpeed() { return racketSpeed; }
    public float getBallSpeed() { return ballSpeed; }
    public float getBallSpin() { return ballSpin; }
    public float getHeaviness() { return heaviness; }
    public TennisImpactPosition getImpactPosition() { return impactPosition; }
    public TennisImpactResgion getImpactRegion() { return impactRegion; }
    public TennisSwingType getSwingType() { return swingType; }
    public TennisSwingSide getSwingSide() { return swingSide; }
    public boolean getIsHitFrame() { return hitFrame; }
    /** This swing opened a rally. */
    public boolean getRallyStart() { return rallyStart; }
    /** A rally ended before this swing (or by timer); getRallyMeta then describes that rally. */
    public boolean getRallyEnd() { return rallyEnd; }
    /** The rally that just ended when getRallyEnd, else the rally this swing belongs to. */
    public TennisRallyMeta getRallyMeta() { return rallyMeta; }
    public float getScoreServe() { return scoreServe; }
    public float getScoreSmash() { return scoreSmash; }
    public float getScoreVolley() { return scoreVolley; }
}
