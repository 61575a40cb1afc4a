package com.ixbetia.tennis.feature.train.data.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A bullet point as content.json holds it; image and video names are relative to the package.
 */
public class BulletPoint {
    @SerializedName("text")
    private String text;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("videos")
    private List<String> videos;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
}
