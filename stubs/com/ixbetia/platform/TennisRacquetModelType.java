// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

public enum TennisRacquetModelType {
    DEFAULT_RACQUET_MODEL_TYPE
}
