/*
 * Holds one day's statistics for a user as a greenDAO entity: date, userId, activeTime, calorie, a
 * swingTypeStats string, an isServerData flag and a lazily loaded list of DailySwingTypeStats
 * rows. __setDaoSession must attach a DaoSession first; it also caches the DayStatsDao used by
 * refresh, update and delete, and the session is what the relation getter queries through. The
 * loaded list stays cached until resetSwingTypeStatses clears it or tempSetSwingTypeStatses
 * replaces it.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DailySwingTypeStatsDao;
import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.DayStatsDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DayStats {
    /**
     * Boxed so it can be null before the row is stored; getSwingTypeStatses passes this value as
     * the key when querying DailySwingTypeStats.
     */
    private Long id;

    private long date;
    private long userId;
    private long activeTime;
    private long calorie;
    private String swingTypeStats;
    private boolean isServerData;

    public long getCalorie() {
        return this.calorie;
    }

    public void setCalorie(long calorie) {
        this.calorie = calorie;
    }

    public long getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSwingTypeStats() {
        return this.swingTypeStats;
    }

    public void setSwingTypeStats(String swingTypeStats) {
        this.swingTypeStats = swingTypeStats;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** Used for active entity operations. */
    private transient DayStatsDao myDao;

    /**
     * Each of refresh, update and delete needs an attached DAO and throws DaoException otherwise,
     * for example on an entity made with a constructor before __setDaoSession has been given a
     * non-null session.
     */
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

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    private List<DailySwingTypeStats> swingTypeStatses;

    /**
     * Resets a to-many relationship, making the next get call to query for a
     * fresh result.
     */
    public synchronized void resetSwingTypeStatses() {
        swingTypeStatses = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DailySwingTypeStats> getSwingTypeStatses() {
        // Only a first access, or one after a reset, runs the query; the session check sits on
        // this path alone, so a cached list is returned even on a detached entity.
        if (swingTypeStatses == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DailySwingTypeStatsDao targetDao = daoSession.getDailySwingTypeStatsDao();
            // The query runs outside the lock; if two threads race on the first load, the re-check
            // below keeps whichever list was stored first and drops the other result.
            List<DailySwingTypeStats> swingTypeStatsesNew = targetDao._queryDayStats_SwingTypeStatses(id);
            synchronized (this) {
                if (swingTypeStatses == null) {
                    swingTypeStatses = swingTypeStatsesNew;
                }
            }
        }
        return swingTypeStatses;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null and the next refresh, update,
        // delete or uncached relation access throws DaoException.
        myDao = daoSession != null ? daoSession.getDayStatsDao() : null;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;


    public boolean getIsServerData() {
        return this.isServerData;
    }

    public void setIsServerData(boolean isServerData) {
        this.isServerData = isServerData;
    }

    public DayStats(Long id, long date, long userId, long activeTime, long calorie, String swingTypeStats,
            boolean isServerData) {
        this.id = id;
        this.date = date;
        this.userId = userId;
        this.activeTime = activeTime;
        this.calorie = calorie;
        this.swingTypeStats = swingTypeStats;
        this.isServerData = isServerData;
    }

    public DayStats() {
    }

    /**
     * Stores the list straight into the relation cache with no query, so later getSwingTypeStatses
     * calls return it until resetSwingTypeStatses; this method writes nothing to the database.
     */
    public void tempSetSwingTypeStatses(List<DailySwingTypeStats> swingTypeStatses) {
        this.swingTypeStatses = swingTypeStatses;
    }

    @Override
    public String toString() {
        // Leaves out swingTypeStats and the relation list, so printing never triggers the lazy
        // query.
        return "DayStats{" +
                "id=" + id +
                ", date=" + date +
                ", userId=" + userId +
                ", activeTime=" + activeTime +
                ", calorie=" + calorie +
                ", isServerData=" + isServerData +
                '}';
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
