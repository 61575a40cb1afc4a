// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * Impact point on the string bed, in mm from its centre (x across, y along the racket).
 */
public class TennisImpactPosition {
    private final double x;
    private final double y;

    public TennisImpactPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
