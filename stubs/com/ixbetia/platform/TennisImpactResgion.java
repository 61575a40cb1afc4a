// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * Where the ball met the strings: CENTER within 25 mm of the string-bed centre, EDGE farther out.
 */
public enum TennisImpactResgion {
    CENTER, EDGE
}
