// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * Totals of one rally as TennisSwingDataProcessor adds them up, swing by swing.
 */
public class TennisRallyMeta {
    int rallyStrikes;
    float maxForehandSpeed, maxBackhandSpeed, maxForehandSpin, maxBackhandSpin;
    float serveSpeed, serveSpin, maxVolleySpeed;
    float speedSum;
    int serveId, scoreId;
    long timestampRallyStart, timestampRallyEnd;

    public int getRallyStrikes() { return rallyStrikes; }
    public float getMaxForehandSpeed() { return maxForehandSpeed; }
    public float getMaxBackhandSpeed() { return maxBackhandSpeed; }
    public float getMaxForehandSpin() { return maxForehandSpin; }
    public float getMaxBackhandSpin() { return maxBackhandSpin; }
    public float getServeSpeed() { return serveSpeed; }
    public float getMaxVolleySpeed() { return maxVolleySpeed; }
    public float getServeSpin() { return serveSpin; }

    /**
     * Strikes per minute over the rally, counting at least one second.
     */
    public float getIntensity() {
        return rallyStrikes * 60000f / Math.max(1000L, timestampRallyEnd - timestampRallyStart);
    }

    /**
     * Strikes after the first one: how long the rally was kept alive.
     */
    public float getDefenseScore() {
        return Math.max(0, rallyStrikes - 1);
    }

    /**
     * Mean ball speed of the rally's strikes, km/h.
     */
    public float getOffenseScore() {
        return rallyStrikes == 0 ? 0 : speedSum / rallyStrikes;
    }

    /** Position of the server, 0 when the rally did not start with a serve. */
    public int getServeId() { return serveId; }
    /** Position of the last hitter, taken as the winner of the point. */
    public int getScoreId() { return scoreId; }
    public long getTimestampRallyStart() { return timestampRallyStart; }
    public long getTimestampRallyEnd() { return timestampRallyEnd; }
}
