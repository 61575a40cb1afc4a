// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * Match kind and which of the four positions have a sensor.
 */
public class TennisGameConfig {
    final TennisMatchType matchType;
    final boolean[] hasSensor;

    public TennisGameConfig(TennisMatchType matchType, boolean host1, boolean host2, boolean opponent1, boolean opponent2) {
        this.matchType = matchType;
        this.hasSensor = new boolean[]{host1, host2, opponent1, opponent2};
    }
}
