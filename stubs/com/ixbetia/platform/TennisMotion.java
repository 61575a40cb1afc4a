// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * One 10 ms frame of a 3D swing: hand and racket-head positions (m) and the racket's rotation
 * matrix (rows a, b, c).
 */
public class TennisMotion {
    private float racquetPosX, racquetPosY, racquetPosZ;
    private float posX, posY, posZ;
    private float mtxAa, mtxAb, mtxAc, mtxBa, mtxBb, mtxBc, mtxCa, mtxCb, mtxCc;

    TennisMotion(float[] m, float[] hand, float[] head) {
        mtxAa = m[0]; mtxAb = m[1]; mtxAc = m[2];
        mtxBa = m[3]; mtxBb = m[4]; mtxBc = m[5];
        mtxCa = m[6]; mtxCb = m[7]; mtxCc = m[8];
        posX = hand[0]; posY = hand[1]; posZ = hand[2];
        racquetPosX = head[0]; racquetPosY = head[1]; racquetPosZ = head[2];
    }

    public float getRacquetPosX() { return racquetPosX; }
    public float getRacquetPosY() { return racquetPosY; }
    public float getRacquetPosZ() { return racquetPosZ; }
    public float getPosX() { return posX; }
    public float getPosY() { return posY; }
    public float getPosZ() { return posZ; }
    public float getMtxAa() { return mtxAa; }
    public float getMtxAb() { return mtxAb; }
    public float getMtxAc() { return mtxAc; }
    public float getMtxBa() { return mtxBa; }
    public float getMtxBb() { return mtxBb; }
    public float getMtxBc() { return mtxBc; }
    public float getMtxCa() { return mtxCa; }
    public float getMtxCb() { return mtxCb; }
    public float getMtxCc() { return mtxCc; }
}
