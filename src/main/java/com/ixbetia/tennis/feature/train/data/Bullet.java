/*
 * Stores a bullet's text and three string lists by reference: getters return and setters keep the
 * caller's list itself, with no copy.
 */
package com.ixbetia.tennis.feature.train.data;

import java.io.Serializable;
import java.util.List;

/**
 * One bullet point of a course: its text with the images and videos that go with it.
 */
public class Bullet implements Serializable {
    private static final long serialVersionUID = 1L;
    private String point;
    /**
     * Serialization succeeds only if the list objects stored here are themselves serializable, as
     * ArrayList is; null lists serialize as null.
     */
    private List<String> images;
    private List<String> videos;
    private List<String> videoThumbnails;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<String> getVideoThumbnails() {
        return videoThumbnails;
    }

    public void setVideoThumbnails(List<String> videoThumbnails) {
        this.videoThumbnails = videoThumbnails;
    }
}
