// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * One player as the engine sees him. Height (m) and hand are used by the stand-in; the rest is kept.
 */
public class TennisUserInfo {
    final float height;
    final HandSide handSide;
    final float serveOffset;
    final float smashOffset;
    final float volleyOffset;

    public TennisUserInfo(float height, HandSide handSide, TennisRacquetModelType racquet, TennisRacquetModelType racquet2,
                          int unused1, TennisMountType mountType, int unused2, int unused3,
                          float serveOffset, float smashOffset, float volleyOffset) {
        this.height = height;
        this.handSide = handSide;
        this.serveOffset = serveOffset;
        this.smashOffset = smashOffset;
        this.volleyOffset = volleyOffset;
    }
}
