/*
 * A list item that carries one match's report data for display: the match report, the per-player
 * reports, the match users, and the primary and secondary goals. The item type is passed straight
 * to ListItem. Every field is filled through a setter after construction, so each stays null until
 * its setter runs. Only the two goal fields have getters here.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.MatchUser;
import com.ixbetia.baseapp.net.response.GetUserMatchesResponse;
import com.ixbetia.baseapp.net.response.GoalsEntity;

import java.util.List;

public class MatchReportData extends ListItem {

    private List<GetUserMatchesResponse.PlayerReports> playerReports;
    private List<MatchUser> matchUsers;
    private GoalsEntity primaryGoals;
    private GoalsEntity secondaryGoals;
    private GetUserMatchesResponse.MatchReport matchReport;

    public MatchReportData(int type) {
        super(type);
    }

    public void setMatchReport(GetUserMatchesResponse.MatchReport matchReport) {
        this.matchReport = matchReport;
    }

    public GoalsEntity getPrimaryGoals() {
        return primaryGoals;
    }

    public void setPrimaryGoals(GoalsEntity primaryGoals) {
        this.primaryGoals = primaryGoals;
    }

    public GoalsEntity getSecondaryGoals() {
        return secondaryGoals;
    }

    public void setSecondaryGoals(GoalsEntity secondaryGoals) {
        this.secondaryGoals = secondaryGoals;
    }

    public void setPlayerReports(List<GetUserMatchesResponse.PlayerReports> playerReports) {
        this.playerReports = playerReports;
    }

    public void setMatchUsers(List<MatchUser> matchUsers) {
        this.matchUsers = matchUsers;
    }
}
