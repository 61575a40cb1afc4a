package unnamed;

/**
 * A rally of the recorded match was stored under rallyId.
 */
public class MatchRallyEvent {
    public long rallyId;

    public MatchRallyEvent(long rallyId) {
        this.rallyId = rallyId;
    }
}
