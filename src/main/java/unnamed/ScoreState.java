package unnamed;

/**
 * The live score of the running match as stored in preferences (JSON), to restore it after a restart.
 */
public class ScoreState {
    private int homeSets;
    private int awaySets;
    private int homeGames;
    private int awayGames;
    private int homePoints;
    private int awayPoints;
    private String homePointLabel;
    private String awayPointLabel;

    public int getHomeSets() {
        return homeSets;
    }

    public void setHomeSets(int homeSets) {
        this.homeSets = homeSets;
    }

    public int getAwaySets() {
        return awaySets;
    }

    public void setAwaySets(int awaySets) {
        this.awaySets = awaySets;
    }

    public int getHomeGames() {
        return homeGames;
    }

    public void setHomeGames(int homeGames) {
        this.homeGames = homeGames;
    }

    public int getAwayGames() {
        return awayGames;
    }

    public void setAwayGames(int awayGames) {
        this.awayGames = awayGames;
    }

    public int getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(int homePoints) {
        this.homePoints = homePoints;
    }

    public int getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(int awayPoints) {
        this.awayPoints = awayPoints;
    }

    public String getHomePointLabel() {
        return homePointLabel;
    }

    public void setHomePointLabel(String homePointLabel) {
        this.homePointLabel = homePointLabel;
    }

    public String getAwayPointLabel() {
        return awayPointLabel;
    }

    public void setAwayPointLabel(String awayPointLabel) {
        this.awayPointLabel = awayPointLabel;
    }
}
