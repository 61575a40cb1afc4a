package unnamed;

/**
 * Posted when the score of the recorded match changed.
 */
public class ScoreUpdateEvent {}
