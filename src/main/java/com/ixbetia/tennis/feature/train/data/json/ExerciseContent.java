/*
 * Receives one package entry from content.json through Gson, which sets the annotated fields
 * directly by their JSON key names. Fields are read through getters. Only heroImage and
 * introVideoThumbnail have setters, so they alone can be replaced after parsing.
 */
package com.ixbetia.tennis.feature.train.data.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One exercise package entry of content.json (Gson).
 */
public class ExerciseContent {
    /**
     * A key absent from the JSON leaves an int at 0, a boolean at false and a string or list at
     * null. A value of the wrong JSON type makes Gson throw instead.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("level")
    private int level;
    /**
     * stroke_type is a single string while focus is a list of strings, so one package has one
     * stroke type and may name several focuses.
     */
    @SerializedName("stroke_type")
    private String strokeType;
    @SerializedName("focus")
    private List<String> focus;
    @SerializedName("technique")
    private String technique;
    @SerializedName("coach_name")
    private String coachName;
    @SerializedName("description")
    private String description;
    @SerializedName("hero_image")
    private String heroImage;
    @SerializedName("intro_video")
    private String introVideo;
    @SerializedName("intro_video_thumbnail")
    private String introVideoThumbnail;
    /**
     * Read through getRequire3d, not the usual is-prefix for booleans.
     */
    @SerializedName("require_3d")
    private boolean require3d;
    @SerializedName("pattern_repeat_times")
    private int patternRepeatTimes;
    @SerializedName("pattern_strokes")
    private List<PatternStroke> patternStrokes;
    @SerializedName("bullet_points")
    private List<BulletPoint> bulletPoints;
    @SerializedName("compare_videos")
    private List<CompareVideo> compareVideos;

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getLevel() {
        return level;
    }

    public String getStrokeType() {
        return strokeType;
    }

    public List<String> getFocus() {
        return focus;
    }

    public String getTechnique() {
        return technique;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getDescription() {
        return description;
    }

    public String getHeroImage() {
        return heroImage;
    }

    public void setHeroImage(String heroImage) {
        this.heroImage = heroImage;
    }

    public String getIntroVideo() {
        return introVideo;
    }

    public String getIntroVideoThumbnail() {
        return introVideoThumbnail;
    }

    public void setIntroVideoThumbnail(String introVideoThumbnail) {
        this.introVideoThumbnail = introVideoThumbnail;
    }

    public boolean getRequire3d() {
        return require3d;
    }

    public int getPatternRepeatTimes() {
        return patternRepeatTimes;
    }

    public List<PatternStroke> getPatternStrokes() {
        return patternStrokes;
    }

    public List<BulletPoint> getBulletPoints() {
        return bulletPoints;
    }

    public List<CompareVideo> getCompareVideos() {
        return compareVideos;
    }
}
