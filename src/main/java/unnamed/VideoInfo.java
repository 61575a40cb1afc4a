/*
 * Plain holder for a video's duration, width, height and frame rate; VideoUtils fills it from
 * media metadata and returns an all-zero instance for a missing or unreadable file.
 */
package unnamed;

public class VideoInfo {

    /**
     * Filled from METADATA_KEY_DURATION, which is in milliseconds.
     */
    private long duration;
    private int width;
    private int height;
    private int fps;

    public VideoInfo() {
    }

    public VideoInfo(long duration, int width, int height, int fps) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
