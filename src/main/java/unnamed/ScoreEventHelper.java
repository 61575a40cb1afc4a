/*
 * Maps a numeric score event id to the name of its ScoreEventType. It searches linearly through a
 * fixed list of ten types, five for the host and five for the opponent, built once in a static
 * block.
 */
package unnamed;

import com.ixbetia.tennis.feature.match.ScoreEventType;

import java.util.ArrayList;

public class ScoreEventHelper {

    public static ArrayList<ScoreEventType> eventTypes = new ArrayList<>();

    static {
        eventTypes.add(ScoreEventType.HOST_ACE);
        eventTypes.add(ScoreEventType.HOST_DOUBLE_FAULT);
        eventTypes.add(ScoreEventType.HOST_WINNER);
        eventTypes.add(ScoreEventType.HOST_FORCED_ERROR);
        eventTypes.add(ScoreEventType.HOST_UNFORCED_ERROR);
        eventTypes.add(ScoreEventType.OPPONENT_ACE);
        eventTypes.add(ScoreEventType.OPPONENT_DOUBLE_FAULT);
        eventTypes.add(ScoreEventType.OPPONENT_WINNER);
        eventTypes.add(ScoreEventType.OPPONENT_FORCED_ERROR);
        eventTypes.add(ScoreEventType.OPPONENT_UNFORCED_ERROR);
    }


    /**
     * Returns the name of the first listed type whose value equals eventId, or an empty string
     * when none of the ten match.
     */
    public static String getEventName(int eventId) {
        String eventName = "";
        for (int i = 0; i < eventTypes.size(); i++) {
            ScoreEventType type = eventTypes.get(i);
            if (type.getValue() == eventId) {
                eventName = type.getName();
                break;
            }
        }
        return eventName;
    }
}
