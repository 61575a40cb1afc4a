/*
 * Holds one PLAY_SESSION row as a greenDAO entity whose plain fields mirror the columns, with the
 * twelve-argument constructor filling them in field order. Once __setDaoSession attaches a
 * DaoSession, getSwingList loads the Swing rows for this entity's _id through SwingDao and caches
 * them until resetSwingList, and delete, refresh and update act on the row through PlaySessionDao.
 * While no session is attached, those three calls and an uncached getSwingList throw DaoException,
 * but the getters and setters keep working on the in-memory values.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.PlaySessionDao;
import com.ixbetia.baseapp.data.dao.SwingDao;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PLAY_SESSION".
 */
public class PlaySession {

    /**
     * Boxed, unlike the other ids, so it can be null; getSwingList passes it as is to the Swing
     * query.
     */
    private Long _id;
    private long sId;
    private String name;
    private long startTime;
    private long endTime;
    private long activeTime;
    private int calories;
    private String jsonDetails;
    private String data_url;
    private long racket_id;
    private long user_racket_id;
    private boolean removed;

    /**
     * Cached Swing query result; null means not loaded, which getSwingList uses as its trigger and
     * resetSwingList restores.
     */
    private List<Swing> swingList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlaySessionDao myDao;

    public PlaySession() {
    }

    /**
     * Arguments are positional in field order, and several are long, so swapping two of them still
     * compiles.
     */
    public PlaySession(Long _id, long sId, String name, long startTime, long endTime, long activeTime, int calories, String jsonDetails, String data_url, long racket_id, long user_racket_id, boolean removed) {
        this._id = _id;
        this.sId = sId;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activeTime = activeTime;
        this.calories = calories;
        this.jsonDetails = jsonDetails;
        this.data_url = data_url;
        this.racket_id = racket_id;
        this.user_racket_id = user_racket_id;
        this.removed = removed;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so both are set or both null; passing null detaches the
        // entity.
        myDao = daoSession != null ? daoSession.getPlaySessionDao() : null;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getJsonDetails() {
        return jsonDetails;
    }

    public void setJsonDetails(String jsonDetails) {
        this.jsonDetails = jsonDetails;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public long getRacket_id() {
        return racket_id;
    }

    public void setRacket_id(long racket_id) {
        this.racket_id = racket_id;
    }

    public long getUser_racket_id() {
        return user_racket_id;
    }

    public void setUser_racket_id(long user_racket_id) {
        this.user_racket_id = user_racket_id;
    }

    public boolean getRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Swing> getSwingList() {
        // Unsynchronized fast path: once cached, the list is returned with no query or lock, even
        // if the session has since been cleared.
        if (swingList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SwingDao targetDao = daoSession.getSwingDao();
            // The query runs outside the lock, so two threads racing on a null cache may both run
            // it.
            List<Swing> swingListNew = targetDao._queryPlaySession_SwingList(_id);
            synchronized (this) {
                // Re-checked under the lock so the first stored list wins and racing callers all
                // get that same list.
                if (swingList == null) {
                    swingList = swingListNew;
                }
            }
        }
        return swingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSwingList() {
        // Only clears the cache; the next getSwingList queries again with the current _id.
        swingList = null;
    }

    public void delete() {
        // Fails with DaoException when no session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's columns from its stored row, replacing unsaved in-memory changes.
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
