package unnamed;

/**
 * One recorded rally clip in the recording screen's list: the stored video's id, its thumbnail,
 * the tagged event and player names, and whether it is selected.
 */
public class RallyResult {
    public long id;
    public String thumbPath;
    public boolean selected;
    public Integer eventId;
    public String playerNames;
}
