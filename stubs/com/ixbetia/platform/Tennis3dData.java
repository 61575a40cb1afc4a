// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

import java.util.ArrayList;

/**
 * A 3D swing: its analysis and its motion frames.
 */
public class Tennis3dData {
    private final Tennis3dMetaInfo metaInfo;
    private final ArrayList<TennisMotion> motions;

    Tennis3dData(Tennis3dMetaInfo metaInfo, ArrayList<TennisMotion> motions) {
        this.metaInfo = metaInfo;
        this.motions = motions;
    }

    public Tennis3dMetaInfo getMetaInfo() { return metaInfo; }
    public ArrayList<TennisMotion> getMotions() { return motions; }
}
