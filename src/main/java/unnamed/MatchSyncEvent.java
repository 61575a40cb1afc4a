package unnamed;

/**
 * Posted when the players or their sensor states of the match being set up changed.
 */
public class MatchSyncEvent {}
