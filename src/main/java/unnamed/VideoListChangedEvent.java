package unnamed;

/**
 * Posted when the match's video list changed.
 */
public class VideoListChangedEvent {}
