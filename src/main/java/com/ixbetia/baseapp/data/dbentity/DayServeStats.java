/*
 * One day's serve record, with an int date, a stored swing count and a lazily loaded to-many list
 * of Swing rows fetched through the Swing DAO by this entity's _id. getValidServeList drops swings
 * flagged removed. safeGetSwingCount prefers the stored count and falls back to counting valid
 * swings when that count is 0. isFromServer discards the cached list and queries again, so it,
 * getServeList and every method that loads the list need an attached DaoSession.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.DayServeStatsDao;
import com.ixbetia.baseapp.data.dao.SwingDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DayServeStats {
    private Long _id;

    private int date;


    private List<Swing> serveList;

    private int swings;


    public boolean isFromServer() {
        // Clearing the cache forces a fresh query, so the answer reflects the current rows, and
        // the second getServeList call reuses that result; for example, no Swing rows linked to
        // this _id gives an empty list, so the method returns true.
        resetServeList();
        return this.getServeList() == null || this.getServeList().size() == 0;
    }

    public List<Swing> getValidServeList() {
        List<Swing> serveList = this.getServeList();
        ArrayList<Swing> validServeList = new ArrayList<>();
        if (serveList != null) {
            for (Swing swing : serveList) {
                // Swings flagged removed stay in the loaded list but are left out here; a null
                // list yields an empty result rather than null.
                if (!swing.getRemoved()) {
                    validServeList.add(swing);
                }
            }
        }
        return validServeList;
    }

    public int safeGetSwingCount() {
        // A stored count of 0 is treated as unknown: with swings 0 and three linked swings of
        // which one is removed, the result is 2, while swings 5 returns 5 without any query.
        if (this.swings != 0) {
            return this.swings;
        }

        return this.getValidServeList().size();
    }

    public DayServeStats(Long _id, int date, int swings) {
        this._id = _id;
        this.date = date;
        this.swings = swings;
    }

    public DayServeStats() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DayServeStatsDao myDao;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Swing> getServeList() {
        if (serveList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SwingDao targetDao = daoSession.getSwingDao();
            // _id is passed as the parent id, so an entity not yet inserted queries with null.
            List<Swing> serveListNew = targetDao._queryDayServeStats_ServeList(_id);
            synchronized (this) {
                if (serveList == null) {
                    serveList = serveListNew;
                }
            }
        }
        return serveList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetServeList() {
        serveList = null;
    }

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
        // Passing null detaches the entity, making delete, refresh and update throw DaoException.
        myDao = daoSession != null ? daoSession.getDayServeStatsDao() : null;
    }

    public int getDate() {
        return this.date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getSwings() {
        return this.swings;
    }

    public void setSwings(int swings) {
        this.swings = swings;
    }

 
}
