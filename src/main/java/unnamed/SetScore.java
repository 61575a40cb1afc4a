package unnamed;

/**
 * Score of one set as entered or stored: the host's and the guest's games as text.
 */
public class SetScore {
    private String hostScore;
    private String guestScore;

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }
}
