package unnamed;

/**
 * Posted after a tag was saved on a match video.
 */
public class VideoTaggedEvent {}
