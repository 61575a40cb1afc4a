/*
 * Plain holder for one highlight clip tile; its fields are only stored and returned, and strings
 * stay null until set.
 */
package com.ixbetia.tennis.feature.match_report.data;

/**
 * One highlight clip tile of a match report.
 */
public class MomentOfInterestBean {
    /**
     * Zero until set.
     */
    private long videoId;
    private String thumbnailUrl;
    private String title;
    private String subTitle;
    private String videoUrl;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
