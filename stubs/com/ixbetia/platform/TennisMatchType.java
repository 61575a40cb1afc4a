// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

public enum TennisMatchType {
    TENNIS_PRACTICE, SINGLE_MATCH, DOUBLE_MATCH
}
