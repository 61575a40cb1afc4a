package unnamed;

/**
 * Posted when a video clip of the match was captured.
 */
public class VideoCapturedEvent {}
