/*
 * Holds one exercise session report as a Serializable greenDAO entity: start and end times,
 * exercise, racket and user racket ids, stroke count, completion rate, focus-results and JSON
 * detail strings and a removed flag, plus lazily loaded Swing and Video lists keyed by _id.
 * __setDaoSession must attach a DaoSession before either relation getter can run its first query
 * and before delete, refresh and update can reach the ExerciseReportDao. The session and DAO
 * fields are transient, so a copy restored from serialized form starts detached.
 */
package com.ixbetia.baseapp.data.dbentity;

import android.text.TextUtils;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.ExerciseReportDao;
import com.ixbetia.baseapp.data.dao.SwingDao;
import com.ixbetia.baseapp.data.dao.VideoDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ExerciseReport implements Serializable{
    /**
     * Fixed so serialized copies stay readable while the field layout stays compatible; changing
     * it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -2689209860180046019L;

    private Long _id;
    private long sId;
    private long startTime;
    private long endTime;
    private long exerciseId;
    private boolean removed;

    /**
     * Not transient, so a list loaded before serialization travels with the object and is returned
     * afterwards without a query; an unloaded one stays null and then needs an attached session.
     */
    private List<Swing> swingList;

    private List<Video> videoList;
    private String focusResults;
    private int strokes;
    private int completion_rate;
    private String jsonDetails;
    private long racket_id;
    private long user_racket_id;

    /**
     * Returns false for a null or zero-length focusResults and true for anything else, including a
     * string of spaces, since TextUtils.isEmpty does not trim.
     */
    public boolean isUseFocusResults(){
        if (TextUtils.isEmpty(focusResults))
            return false;
        else
            return true;
    }

    public ExerciseReport(Long _id, long sId, long startTime, long endTime, long exerciseId, boolean removed,
            String focusResults, int strokes, int completion_rate, String jsonDetails, long racket_id,
            long user_racket_id) {
        this._id = _id;
        this.sId = sId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.exerciseId = exerciseId;
        this.removed = removed;
        this.focusResults = focusResults;
        this.strokes = strokes;
        this.completion_rate = completion_rate;
        this.jsonDetails = jsonDetails;
        this.racket_id = racket_id;
        this.user_racket_id = user_racket_id;
    }

    public ExerciseReport() {
    }

    public int getStrokes() {
        return strokes;
    }

    public void setStrokes(int strokes) {
        this.strokes = strokes;
    }

    public int getCompletion_rate() {
        return completion_rate;
    }

    public void setCompletion_rate(int completion_rate) {
        this.completion_rate = completion_rate;
    }



    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<Swing> getSwingList() {
        if (swingList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SwingDao targetDao = daoSession.getSwingDao();
            // Runs outside the lock; the re-check below keeps the first list stored if two threads
            // load at once, and a null _id from an unsaved report is passed straight to the query.
            List<Swing> swingListNew = targetDao._queryExerciseReport_SwingList(_id);
            synchronized (this) {
                if (swingList == null) {
                    swingList = swingListNew;
                }
            }
        }
        return swingList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSwingList() {
        swingList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<Video> getVideoList() {
        // Same lazy pattern as getSwingList: the session check happens only when nothing is
        // cached, so a cached or deserialized list is returned even on a detached entity.
        if (videoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoDao targetDao = daoSession.getVideoDao();
            List<Video> videoListNew = targetDao._queryExerciseReport_VideoList(_id);
            synchronized (this) {
                if (videoList == null) {
                    videoList = videoListNew;
                }
            }
        }
        return videoList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetVideoList() {
        videoList = null;
    }

    /** Used for active entity operations. */
    private transient ExerciseReportDao myDao;

    /**
     * All three active operations fail with DaoException until __setDaoSession has been given a
     * non-null session, which includes any deserialized copy.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getExerciseReportDao() : null;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public long getExerciseId() {
        return this.exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * Setting it only changes this field; delete is what calls the DAO to remove the row.
     */
    public boolean getRemoved() {
        return this.removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public String getFocusResults() {
        return this.focusResults;
    }

    public void setFocusResults(String focusResults) {
        this.focusResults = focusResults;
    }

    public long getSId() {
        return this.sId;
    }

    public void setSId(long sId) {
        this.sId = sId;
    }

    public String getJsonDetails() {
        return this.jsonDetails;
    }

    public void setJsonDetails(String jsonDetails) {
        this.jsonDetails = jsonDetails;
    }

    public long getRacket_id() {
        return this.racket_id;
    }

    public void setRacket_id(long racket_id) {
        this.racket_id = racket_id;
    }

    public long getUser_racket_id() {
        return this.user_racket_id;
    }

    public void setUser_racket_id(long user_racket_id) {
        this.user_racket_id = user_racket_id;
    }
}
