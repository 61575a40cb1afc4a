/*
 * Plain serializable bean for one course. It holds texts and media addresses, level and type
 * codes, the stroke and focus codes it covers, the pattern strokes with their repeat count,
 * comparison clips, bullet points, flags and a counter. Every field has a getter and a setter.
 * List getters hand back the stored list itself and setters keep the caller's list, so changes
 * made through either side show in the exercise.
 */
package com.ixbetia.tennis.feature.train.data;

import java.io.Serializable;
import java.util.List;

/**
 * A training course as ExerciseManager builds it from one package of content.json.
 */
public class Exercise implements Serializable {
    /**
     * Kept at 1 so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String exerciseName;
    private String description;
    private String coachName;
    private String heroUrl;
    private String thumbnailUrl;
    private String introVideoUrl;
    private int level;
    /**
     * level and type are stored as raw ints, and any value is accepted.
     */
    private int type;
    private String technique;
    /**
     * These are Integer codes, while content.json gives stroke_type and focus as strings, so
     * whatever builds an Exercise converts them.
     */
    private List<Integer> strokeTypes;
    private List<Integer> focuses;
    /**
     * PatternStroke and CompareVideo are not imported, so they resolve to types in this package,
     * not json.CompareVideo. Writing the exercise out needs them, like Bullet, to be serializable.
     */
    private List<PatternStroke> patternStrokes;
    private int patternRepeatTimes;
    private List<CompareVideo> compareVideoList;
    private List<Bullet> bullets;
    /**
     * Booleans default to false and ints to 0 until set.
     */
    private boolean recommend;
    private boolean require3D;
    /**
     * A plain counter with no bounds; nothing in this class increments it.
     */
    private int completeCnt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getHeroUrl() {
        return heroUrl;
    }

    public void setHeroUrl(String heroUrl) {
        this.heroUrl = heroUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTechnique() {
        return technique;
    }

    public void setTechnique(String technique) {
        this.technique = technique;
    }

    public List<Integer> getStrokeTypes() {
        return strokeTypes;
    }

    public void setStrokeTypes(List<Integer> strokeTypes) {
        this.strokeTypes = strokeTypes;
    }

    public List<Integer> getFocuses() {
        return focuses;
    }

    public void setFocuses(List<Integer> focuses) {
        this.focuses = focuses;
    }

    public List<PatternStroke> getPatternStrokes() {
        return patternStrokes;
    }

    public void setPatternStrokes(List<PatternStroke> patternStrokes) {
        this.patternStrokes = patternStrokes;
    }

    public int getPatternRepeatTimes() {
        return patternRepeatTimes;
    }

    public void setPatternRepeatTimes(int patternRepeatTimes) {
        this.patternRepeatTimes = patternRepeatTimes;
    }

    public List<CompareVideo> getCompareVideoList() {
        return compareVideoList;
    }

    public void setCompareVideoList(List<CompareVideo> compareVideoList) {
        this.compareVideoList = compareVideoList;
    }

    public List<Bullet> getBullets() {
        return bullets;
    }

    public void setBullets(List<Bullet> bullets) {
        this.bullets = bullets;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isRequire3D() {
        return require3D;
    }

    public void setRequire3D(boolean require3D) {
        this.require3D = require3D;
    }

    public int getCompleteCnt() {
        return completeCnt;
    }

    public void setCompleteCnt(int completeCnt) {
        this.completeCnt = completeCnt;
    }
}
