// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

public enum TennisSwingSide {
    FORHAND, BACKHAND
}
