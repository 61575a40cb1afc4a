package unnamed;

/**
 * Posted when the match goals were edited.
 */
public class GoalsChangedEvent {}
