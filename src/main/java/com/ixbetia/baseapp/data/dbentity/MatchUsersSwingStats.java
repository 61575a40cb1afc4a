/*
 * Pairs a match's two ids with two lists: one of DailySwingTypeStats entries and one of
 * PlayerStats entries. Setters store the list reference they receive, and getters return it, or
 * null if never set. A change made through either reference is seen by both.
 */
package com.ixbetia.baseapp.data.dbentity;

import java.util.List;

public class MatchUsersSwingStats {

    private long lMatchId;
    private long sMatchId;
    private List<DailySwingTypeStats> swingTypeStatses;
    private List<PlayerStats> playerStatses;

    public long getlMatchId() {
        return lMatchId;
    }

    public void setlMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public long getsMatchId() {
        return sMatchId;
    }

    public void setsMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public List<DailySwingTypeStats> getSwingTypeStatses() {
        return swingTypeStatses;
    }

    public void setSwingTypeStatses(List<DailySwingTypeStats> swingTypeStatses) {
        this.swingTypeStatses = swingTypeStatses;
    }

    public List<PlayerStats> getPlayerStatses() {
        return playerStatses;
    }

    public void setPlayerStatses(List<PlayerStats> playerStatses) {
        this.playerStatses = playerStatses;
    }
}
