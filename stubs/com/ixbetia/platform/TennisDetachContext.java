// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * Where the engine would load its models from and what it runs on; the stand-in reads no model files.
 */
public class TennisDetachContext {
    final String algoModelDir;
    final DeviceType deviceType;

    public TennisDetachContext(String algoModelDir, DeviceType deviceType) {
        this.algoModelDir = algoModelDir;
        this.deviceType = deviceType;
    }
}
