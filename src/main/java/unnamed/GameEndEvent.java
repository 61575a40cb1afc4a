package unnamed;

/**
 * Posted when a game of the recorded match ends.
 */
public class GameEndEvent {}
