package unnamed;

/**
 * Posted to close the video list screen.
 */
public class CloseVideoListEvent {}
