package unnamed;

/**
 * Posted when a swing of the free-play session is shown.
 */
public class PlaySwingShownEvent {}
