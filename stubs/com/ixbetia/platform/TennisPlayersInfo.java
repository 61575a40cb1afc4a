// Stand-in for the native swing-analysis engine (com.ixbetia.platform); see TennisSwingDataProcessor.
package com.ixbetia.platform;

/**
 * The four player slots; sensor id (position) 1 and 2 are team A, 3 and 4 team B.
 */
public class TennisPlayersInfo {
    final TennisUserInfo[] players;

    public TennisPlayersInfo(TennisUserInfo a1, TennisUserInfo a2, TennisUserInfo b1, TennisUserInfo b2) {
        players = new TennisUserInfo[]{a1, a2, b1, b2};
    }

    TennisUserInfo get(int sensorId) {
        return sensorId >= 1 && sensorId <= 4 ? players[sensorId - 1] : players[0];
    }
}
