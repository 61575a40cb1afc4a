/*
 * Groups MatchStats entries under a match's two ids. The fields have package access, so classes in
 * the same package can read and write them without going through the accessors.
 */
package com.ixbetia.baseapp.data.dbentity;

import java.util.List;

public class MatchVsStats {

    long lMatchId;
    long sMatchId;
    List<MatchStats> matchStatses;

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

    public List<MatchStats> getMatchStatses() {
        return matchStatses;
    }

    public void setMatchStatses(List<MatchStats> matchStatses) {
        this.matchStatses = matchStatses;
    }

}
