/*
 * Holds one swing record as a mutable bean: thirty-five private fields, each read and written
 * through a public getter and setter, with one constructor that fills every field and one that
 * fills none. Nothing here validates or derives a value; every accessor returns or stores its
 * field as given. The class implements Serializable, so an instance can pass through Java object
 * serialization, and the hit-frame flag alone is reachable through two accessor pairs.
 */
package com.ixbetia.baseapp.data.dbentity;

import java.io.Serializable;

public class Swing implements Serializable {
    /**
     * Declared explicitly so the serial identity stays the same when fields are added or
     * reordered; changing this number makes streams written with the old value fail to deserialize
     * with InvalidClassException, and retyping a field can still break reading older streams.
     */
    private static final long serialVersionUID = -531063460237543098L;
    /**
     * The only boxed field, so it alone can be null; it is null after the no-argument constructor,
     * while every primitive field starts at zero or false.
     */
    private Long _id;
    private long sId;
    private long userId;
    private long happenedTime;
    private int swingType;
    private int handType;
    private float spin;
    private float ballSpeed;
    private int gameSeq;
    private int setSeq;
    private long matchId;
    private float positionX;
    private float positionY;
    /**
     * Boolean flags are exposed through getIsX/setIsX methods rather than isX, so JavaBeans
     * introspection sees properties named isRegion, isRallyStart and so on, with the prefix kept
     * in the property name.
     */
    private boolean isRegion;
    private boolean isRallyStart;
    private boolean isRallyEnd;
    private float rallyStartTime;
    private int date;
    private boolean isDailyReported;
    private boolean isOnline;
    private String name;
    private int swingScene;
    private float racketSpeed;
    private float backswingTime;
    private float impactTime;
    private int impactIndex;
    private float heaviness;
    private long lPlaySessionId;
    private long lDayServeStatsId;
    private long lExerciseReportId;
    private long lVideoId;
    private long originLength;
    private String originUploadUrl;
    /**
     * Reachable through two accessor pairs, isHitFrame/setHitFrame and
     * getIsHitFrame/setIsHitFrame; both pairs touch this one field, so a write through either is
     * seen by both getters, and renaming or retyping it means updating all four methods.
     */
    private boolean isHitFrame;
    private boolean removed;

    /**
     * Arguments map to fields by position, in declaration order. Many neighbours share a type
     * (spin and ballSpeed are both float; lPlaySessionId, lDayServeStatsId, lExerciseReportId,
     * lVideoId and originLength are all long), so swapping two compiles silently and stores each
     * value in the other's field. No argument is checked, and name or originUploadUrl may be null.
     */
    public Swing(Long _id, long sId, long userId, long happenedTime, int swingType, int handType, float spin, float ballSpeed, int gameSeq, int setSeq, long matchId, float positionX, float positionY, boolean isRegion, boolean isRallyStart, boolean isRallyEnd, float rallyStartTime, int date, boolean isDailyReported, boolean isOnline, String name, int swingScene, float racketSpeed, float backswingTime, float impactTime, int impactIndex, float heaviness, long lPlaySessionId, long lDayServeStatsId, long lExerciseReportId, long lVideoId, long originLength, String originUploadUrl, boolean isHitFrame, boolean removed) {
        this._id = _id;
        this.sId = sId;
        this.userId = userId;
        this.happenedTime = happenedTime;
        this.swingType = swingType;
        this.handType = handType;
        this.spin = spin;
        this.ballSpeed = ballSpeed;
        this.gameSeq = gameSeq;
        this.setSeq = setSeq;
        this.matchId = matchId;
        this.positionX = positionX;
        this.positionY = positionY;
        this.isRegion = isRegion;
        this.isRallyStart = isRallyStart;
        this.isRallyEnd = isRallyEnd;
        this.rallyStartTime = rallyStartTime;
        this.date = date;
        this.isDailyReported = isDailyReported;
        this.isOnline = isOnline;
        this.name = name;
        this.swingScene = swingScene;
        this.racketSpeed = racketSpeed;
        this.backswingTime = backswingTime;
        this.impactTime = impactTime;
        this.impactIndex = impactIndex;
        this.heaviness = heaviness;
        this.lPlaySessionId = lPlaySessionId;
        this.lDayServeStatsId = lDayServeStatsId;
        this.lExerciseReportId = lExerciseReportId;
        this.lVideoId = lVideoId;
        this.originLength = originLength;
        this.originUploadUrl = originUploadUrl;
        this.isHitFrame = isHitFrame;
        this.removed = removed;
    }

    /**
     * Leaves _id, name and originUploadUrl null and every primitive at zero or false, so values
     * come only from later setter calls.
     */
    public Swing() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getSId() {
        return sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getHappenedTime() {
        return happenedTime;
    }

    public void setHappenedTime(long happenedTime) {
        this.happenedTime = happenedTime;
    }

    public int getSwingType() {
        return swingType;
    }

    public void setSwingType(int swingType) {
        this.swingType = swingType;
    }

    public int getHandType() {
        return handType;
    }

    public void setHandType(int handType) {
        this.handType = handType;
    }

    public float getSpin() {
        return spin;
    }

    public void setSpin(float spin) {
        this.spin = spin;
    }

    public float getBallSpeed() {
        return ballSpeed;
    }

    public void setBallSpeed(float ballSpeed) {
        this.ballSpeed = ballSpeed;
    }

    public int getGameSeq() {
        return gameSeq;
    }

    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public boolean getIsRegion() {
        return isRegion;
    }

    public void setIsRegion(boolean isRegion) {
        this.isRegion = isRegion;
    }

    public boolean getIsRallyStart() {
        return isRallyStart;
    }

    public void setIsRallyStart(boolean isRallyStart) {
        this.isRallyStart = isRallyStart;
    }

    public boolean getIsRallyEnd() {
        return isRallyEnd;
    }

    public void setIsRallyEnd(boolean isRallyEnd) {
        this.isRallyEnd = isRallyEnd;
    }

    public float getRallyStartTime() {
        return rallyStartTime;
    }

    public void setRallyStartTime(float rallyStartTime) {
        this.rallyStartTime = rallyStartTime;
    }

    public int getDate() {
        return date;
    }

    /**
     * An int kept apart from the long happenedTime; the class never derives one from the other, so
     * a caller that changes one must change the other itself if the two are to agree.
     */
    public void setDate(int date) {
        this.date = date;
    }

    public boolean getIsDailyReported() {
        return isDailyReported;
    }

    public void setIsDailyReported(boolean isDailyReported) {
        this.isDailyReported = isDailyReported;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSwingScene() {
        return swingScene;
    }

    public void setSwingScene(int swingScene) {
        this.swingScene = swingScene;
    }

    public float getRacketSpeed() {
        return racketSpeed;
    }

    public void setRacketSpeed(float racketSpeed) {
        this.racketSpeed = racketSpeed;
    }

    public float getBackswingTime() {
        return backswingTime;
    }

    public void setBackswingTime(float backswingTime) {
        this.backswingTime = backswingTime;
    }

    public float getImpactTime() {
        return impactTime;
    }

    public void setImpactTime(float impactTime) {
        this.impactTime = impactTime;
    }

    public int getImpactIndex() {
        return impactIndex;
    }

    public void setImpactIndex(int impactIndex) {
        this.impactIndex = impactIndex;
    }

    public float getHeaviness() {
        return heaviness;
    }

    public void setHeaviness(float heaviness) {
        this.heaviness = heaviness;
    }

    public long getLPlaySessionId() {
        return lPlaySessionId;
    }

    public void setLPlaySessionId(long lPlaySessionId) {
        this.lPlaySessionId = lPlaySessionId;
    }

    public long getLDayServeStatsId() {
        return lDayServeStatsId;
    }

    public void setLDayServeStatsId(long lDayServeStatsId) {
        this.lDayServeStatsId = lDayServeStatsId;
    }

    public long getLExerciseReportId() {
        return lExerciseReportId;
    }

    public void setLExerciseReportId(long lExerciseReportId) {
        this.lExerciseReportId = lExerciseReportId;
    }

    public long getLVideoId() {
        return lVideoId;
    }

    public void setLVideoId(long lVideoId) {
        this.lVideoId = lVideoId;
    }

    public long getOriginLength() {
        return originLength;
    }

    public void setOriginLength(long originLength) {
        this.originLength = originLength;
    }

    public String getOriginUploadUrl() {
        return originUploadUrl;
    }

    public void setOriginUploadUrl(String originUploadUrl) {
        this.originUploadUrl = originUploadUrl;
    }

    /**
     * Boolean-style getter for the same field that getIsHitFrame reads; the two always return the
     * same value.
     */
    public boolean isHitFrame() {
        return isHitFrame;
    }

    /**
     * The parameter is named hitFrame, so the bare field name on the left needs no this qualifier;
     * the effect is the same as setIsHitFrame.
     */
    public void setHitFrame(boolean hitFrame) {
        isHitFrame = hitFrame;
    }

    public boolean getIsHitFrame() {
        return isHitFrame;
    }

    public void setIsHitFrame(boolean isHitFrame) {
        this.isHitFrame = isHitFrame;
    }

    /**
     * Plain flag; setting it leaves the record's other fields unchanged, and nothing in this class
     * filters on it.
     */
    public boolean getRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
