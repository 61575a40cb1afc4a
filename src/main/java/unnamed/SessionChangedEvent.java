package unnamed;

/**
 * Posted when the shown play session was changed (renamed, swings removed).
 */
public class SessionChangedEvent {}
