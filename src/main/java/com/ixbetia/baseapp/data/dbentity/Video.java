/*
 * Holds one VIDEO row as a greenDAO entity that is also Serializable, with columns for ids, file
 * paths and URLs, size and length, favorite and collection flags, set, game and rally positions
 * and scores, and float speed, spin and intensity values. With a DaoSession attached through
 * __setDaoSession, getTaggedUsers queries the Users linked to this video's _id through UserDao and
 * caches the list until resetTaggedUsers, and delete, refresh and update go through VideoDao.
 * daoSession and myDao are transient, so a copy restored by Java deserialization starts detached
 * and those DAO calls throw DaoException until a session is attached again.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.UserDao;
import com.ixbetia.baseapp.data.dao.VideoDao;
import java.io.Serializable;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VIDEO".
 */
public class Video implements Serializable {

    /**
     * Boxed so it can be null; this, not sId, is the key getTaggedUsers passes to the User query.
     */
    private Long _id;
    private long sId;
    private long lMatchId;
    private long sMatchId;
    /**
     * Plain long column; no relation in this class resolves it.
     */
    private long lExerciseReportId;
    private long clientCreatedTime;
    /**
     * localPath and the URL and fileId Strings are independent; the class never reads, checks or
     * syncs them.
     */
    private String localPath;
    private String videoUrl;
    private String thumbUrl;
    private String largeThumbUrl;
    private String fileId;
    /**
     * videoType and generatedBy are ints with no meaning defined here; their setters accept any
     * value.
     */
    private int videoType;
    private int generatedBy;
    private long creatorId;
    /**
     * length, width and height are ints stored as given; nothing here derives a size or aspect
     * from them.
     */
    private int length;
    private int width;
    private int height;
    /**
     * Boolean columns whose accessors are getIsCollection and getIsFavorite, following the field
     * names.
     */
    private boolean isCollection;
    private boolean isFavorite;
    /**
     * A String, while creatorId is a long, so comparing the two needs a conversion by the caller.
     */
    private String favoriteUserId;
    /**
     * setSeq, gameSeq and rallySeq and the host and guest game scores are stored as given, with no
     * range or consistency check.
     */
    private int setSeq;
    private int gameSeq;
    private int rallySeq;
    private int hostGameScore;
    private int guestGameScore;
    private int rallyStrokes;
    /**
     * Nine float statistic columns stored exactly as passed; none is derived from another, so
     * maxIntensityScore is not checked against intensityScore.
     */
    private float serveSpeed;
    private float forehandSpeed;
    private float forehandSpin;
    private float backhandSpeed;
    private float backhandSpin;
    private float intensityScore;
    private float maxIntensityScore;
    private float fastestSwing;
    private float mostSpin;
    /**
     * An int column independent of the taggedUsers relation, which is keyed by _id.
     */
    private int taggedEventId;

    /**
     * Cached result of getTaggedUsers; null means not loaded, which both the lazy load and
     * resetTaggedUsers rely on. It is not transient, so a loaded list is part of the serialized
     * form.
     */
    private List<User> taggedUsers;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VideoDao myDao;

    public Video() {
    }

    /**
     * Thirty-six positional parameters with long runs of one type, so a swapped pair compiles
     * unnoticed; keep them in field order. taggedUsers, daoSession and myDao stay null, so a new
     * instance starts detached.
     */
    public Video(Long _id, long sId, long lMatchId, long sMatchId, long lExerciseReportId, long clientCreatedTime, String localPath, String videoUrl, String thumbUrl, String largeThumbUrl, String fileId, int videoType, int generatedBy, long creatorId, int length, int width, int height, boolean isCollection, boolean isFavorite, String favoriteUserId, int setSeq, int gameSeq, int rallySeq, int hostGameScore, int guestGameScore, int rallyStrokes, float serveSpeed, float forehandSpeed, float forehandSpin, float backhandSpeed, float backhandSpin, float intensityScore, float maxIntensityScore, float fastestSwing, float mostSpin, int taggedEventId) {
        this._id = _id;
        this.sId = sId;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.lExerciseReportId = lExerciseReportId;
        this.clientCreatedTime = clientCreatedTime;
        this.localPath = localPath;
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
        this.largeThumbUrl = largeThumbUrl;
        this.fileId = fileId;
        this.videoType = videoType;
        this.generatedBy = generatedBy;
        this.creatorId = creatorId;
        this.length = length;
        this.width = width;
        this.height = height;
        this.isCollection = isCollection;
        this.isFavorite = isFavorite;
        this.favoriteUserId = favoriteUserId;
        this.setSeq = setSeq;
        this.gameSeq = gameSeq;
        this.rallySeq = rallySeq;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.rallyStrokes = rallyStrokes;
        this.serveSpeed = serveSpeed;
        this.forehandSpeed = forehandSpeed;
        this.forehandSpin = forehandSpin;
        this.backhandSpeed = backhandSpeed;
        this.backhandSpin = backhandSpin;
        this.intensityScore = intensityScore;
        this.maxIntensityScore = maxIntensityScore;
        this.fastestSwing = fastestSwing;
        this.mostSpin = mostSpin;
        this.taggedEventId = taggedEventId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so both are set or both null; neither survives serialization
        // because both fields are transient.
        myDao = daoSession != null ? daoSession.getVideoDao() : null;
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

    public long getLMatchId() {
        return lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public long getSMatchId() {
        return sMatchId;
    }

    public void setSMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public long getLExerciseReportId() {
        return lExerciseReportId;
    }

    public void setLExerciseReportId(long lExerciseReportId) {
        this.lExerciseReportId = lExerciseReportId;
    }

    public long getClientCreatedTime() {
        return clientCreatedTime;
    }

    public void setClientCreatedTime(long clientCreatedTime) {
        this.clientCreatedTime = clientCreatedTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getLargeThumbUrl() {
        return largeThumbUrl;
    }

    public void setLargeThumbUrl(String largeThumbUrl) {
        this.largeThumbUrl = largeThumbUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getGeneratedBy() {
        return generatedBy;
    }

    public void setGeneratedBy(int generatedBy) {
        this.generatedBy = generatedBy;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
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

    public boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getFavoriteUserId() {
        return favoriteUserId;
    }

    public void setFavoriteUserId(String favoriteUserId) {
        this.favoriteUserId = favoriteUserId;
    }

    public int getSetSeq() {
        return setSeq;
    }

    public void setSetSeq(int setSeq) {
        this.setSeq = setSeq;
    }

    public int getGameSeq() {
        return gameSeq;
    }

    public void setGameSeq(int gameSeq) {
        this.gameSeq = gameSeq;
    }

    public int getRallySeq() {
        return rallySeq;
    }

    public void setRallySeq(int rallySeq) {
        this.rallySeq = rallySeq;
    }

    public int getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(int hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public int getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(int guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getRallyStrokes() {
        return rallyStrokes;
    }

    public void setRallyStrokes(int rallyStrokes) {
        this.rallyStrokes = rallyStrokes;
    }

    public float getServeSpeed() {
        return serveSpeed;
    }

    public void setServeSpeed(float serveSpeed) {
        this.serveSpeed = serveSpeed;
    }

    public float getForehandSpeed() {
        return forehandSpeed;
    }

    public void setForehandSpeed(float forehandSpeed) {
        this.forehandSpeed = forehandSpeed;
    }

    public float getForehandSpin() {
        return forehandSpin;
    }

    public void setForehandSpin(float forehandSpin) {
        this.forehandSpin = forehandSpin;
    }

    public float getBackhandSpeed() {
        return backhandSpeed;
    }

    public void setBackhandSpeed(float backhandSpeed) {
        this.backhandSpeed = backhandSpeed;
    }

    public float getBackhandSpin() {
        return backhandSpin;
    }

    public void setBackhandSpin(float backhandSpin) {
        this.backhandSpin = backhandSpin;
    }

    public float getIntensityScore() {
        return intensityScore;
    }

    public void setIntensityScore(float intensityScore) {
        this.intensityScore = intensityScore;
    }

    public float getMaxIntensityScore() {
        return maxIntensityScore;
    }

    public void setMaxIntensityScore(float maxIntensityScore) {
        this.maxIntensityScore = maxIntensityScore;
    }

    public float getFastestSwing() {
        return fastestSwing;
    }

    public void setFastestSwing(float fastestSwing) {
        this.fastestSwing = fastestSwing;
    }

    public float getMostSpin() {
        return mostSpin;
    }

    public void setMostSpin(float mostSpin) {
        this.mostSpin = mostSpin;
    }

    public int getTaggedEventId() {
        return taggedEventId;
    }

    public void setTaggedEventId(int taggedEventId) {
        this.taggedEventId = taggedEventId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<User> getTaggedUsers() {
        // Unsynchronized fast path: once cached, the list returns with no query or lock, even if
        // the session has since been cleared.
        if (taggedUsers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // The query runs outside the lock, so two threads racing on a null cache may both run
            // it.
            List<User> taggedUsersNew = targetDao._queryVideo_TaggedUsers(_id);
            synchronized (this) {
                // Re-checked under the lock: the first stored list wins and a racing thread's
                // result is discarded, so racing callers get the same list.
                if (taggedUsers == null) {
                    taggedUsers = taggedUsersNew;
                }
            }
        }
        return taggedUsers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTaggedUsers() {
        // Only drops the cache; the next getTaggedUsers queries UserDao again for the current _id.
        taggedUsers = null;
    }

    public void delete() {
        // Throws when detached, including a Video restored by deserialization, whose transient
        // myDao is null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the columns from the stored row, replacing unsaved field changes.
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current column values to the existing row through VideoDao.
        myDao.update(this);
    }
}
