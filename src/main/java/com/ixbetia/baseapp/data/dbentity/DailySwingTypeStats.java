/*
 * Per-user daily statistics for one swing type and hand type, handled as a greenDAO entity. It
 * stores counts, maximum and average spin, ball speed and heaviness, a spots string, and long
 * links to a day-stats row and a user-swing-stats row. The entity is attached when __setDaoSession
 * receives a session; only then do refresh, update, delete and the first uncached getSpotList
 * work, and otherwise each throws DaoException. getSpotList queries DailySpot rows by this
 * entity's id and caches them until resetSpotList clears the cache, while tempSetSpotList fills
 * the cache directly without any query.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DailySpotDao;
import com.ixbetia.baseapp.data.dao.DailySwingTypeStatsDao;
import com.ixbetia.baseapp.data.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DailySwingTypeStats {
    /**
     * Nullable key; getSpotList passes it as the parent id for the DailySpot query, so the
     * relation only finds rows once this entity has an id.
     */
    private Long id;

    private long userId;
    private int swingType;

    private int handType;

    private long totalSwingCnt;
    private long regionSwingCnt;

    private float maxSpin;
    private float avgSpin;

    private float maxBallSpeed;
    private float avgBallSpeed;

    private float maxHeaviness;
    private float avgHeaviness;

    /**
     * Stored as a single String kept apart from spotList; nothing in this class keeps the two in
     * sync.
     */
    private String spots;
    private long lDayStatsId;

    private long lUserSwingStatsId;

    private long foreHandCnt;
    private long backHandCnt;

    /**
     * Parameter names differ from the fields: shotType goes into handType, dayId into lDayStatsId
     * and userSwingStatsId into lUserSwingStatsId, so arguments must be passed in exactly this
     * positional order.
     */
    public DailySwingTypeStats(Long id, long userId, int swingType, int shotType, long totalSwingCnt, long regionSwingCnt, float maxSpin, float avgSpin, float maxBallSpeed, float avgBallSpeed, float maxHeaviness, float avgHeaviness, String spots, long dayId, long userSwingStatsId, long foreHandCnt, long backHandCnt) {
        this.id = id;
        this.userId = userId;
        this.swingType = swingType;
        this.handType = shotType;
        this.totalSwingCnt = totalSwingCnt;
        this.regionSwingCnt = regionSwingCnt;
        this.maxSpin = maxSpin;
        this.avgSpin = avgSpin;
        this.maxBallSpeed = maxBallSpeed;
        this.avgBallSpeed = avgBallSpeed;
        this.maxHeaviness = maxHeaviness;
        this.avgHeaviness = avgHeaviness;
        this.spots = spots;
        this.lDayStatsId = dayId;
        this.lUserSwingStatsId = userSwingStatsId;
        this.foreHandCnt = foreHandCnt;
        this.backHandCnt = backHandCnt;
    }

    /**
     * Leaves id and spots null, every numeric field 0, and the entity detached from any session.
     */
    public DailySwingTypeStats() {
    }

    public long getLDayStatsId() {
        return this.lDayStatsId;
    }

    public void setLDayStatsId(long lDayStatsId) {
        this.lDayStatsId = lDayStatsId;
    }

    public int getHandType() {
        return this.handType;
    }

    public void setHandType(int handType) {
        this.handType = handType;
    }

    public long getRegionSwingCnt() {
        return this.regionSwingCnt;
    }

    public void setRegionSwingCnt(long regionSwingCnt) {
        this.regionSwingCnt = regionSwingCnt;
    }

    public float getAvgBallSpeed() {
        return this.avgBallSpeed;
    }

    public void setAvgBallSpeed(float avgBallSpeed) {
        this.avgBallSpeed = avgBallSpeed;
    }

    public float getMaxBallSpeed() {
        return this.maxBallSpeed;
    }

    public void setMaxBallSpeed(float maxBallSpeed) {
        this.maxBallSpeed = maxBallSpeed;
    }

    public float getAvgSpin() {
        return this.avgSpin;
    }

    public void setAvgSpin(float avgSpin) {
        this.avgSpin = avgSpin;
    }

    public float getMaxSpin() {
        return this.maxSpin;
    }

    public void setMaxSpin(float maxSpin) {
        this.maxSpin = maxSpin;
    }

    public long getTotalSwingCnt() {
        return this.totalSwingCnt;
    }

    public void setTotalSwingCnt(long totalSwingCnt) {
        this.totalSwingCnt = totalSwingCnt;
    }

    public int getSwingType() {
        return this.swingType;
    }

    public void setSwingType(int swingType) {
        this.swingType = swingType;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSpots() {
        return this.spots;
    }

    public void setSpots(String spots) {
        this.spots = spots;
    }

    public long getBackHandCnt() {
        return this.backHandCnt;
    }

    public void setBackHandCnt(long backHandCnt) {
        this.backHandCnt = backHandCnt;
    }

    public long getForeHandCnt() {
        return this.foreHandCnt;
    }

    public void setForeHandCnt(long foreHandCnt) {
        this.foreHandCnt = foreHandCnt;
    }

    public long getLUserSwingStatsId() {
        return this.lUserSwingStatsId;
    }

    public void setLUserSwingStatsId(long lUserSwingStatsId) {
        this.lUserSwingStatsId = lUserSwingStatsId;
    }

    @Override
    public String toString() {
        // Only the id, user, type, spin, speed and day-link fields appear in the text; heaviness,
        // the forehand and backhand counts, spots and the user-swing-stats link are left out.
        return "DailySwingTypeStats{" +
                "id=" + id +
                ", userId=" + userId +
                ", swingType=" + swingType +
                ", handType=" + handType +
                ", totalSwingCnt=" + totalSwingCnt +
                ", regionSwingCnt=" + regionSwingCnt +
                ", maxSpin=" + maxSpin +
                ", avgSpin=" + avgSpin +
                ", maxBallSpeed=" + maxBallSpeed +
                ", avgBallSpeed=" + avgBallSpeed +
                ", lDayStatsId=" + lDayStatsId +
                '}';
    }

    /**
     * Cache for the to-many DailySpot relation; null means the relation has not been loaded yet.
     */
    private List<DailySpot> spotList;

    /**
     * Fills the cache without needing a session, so getSpotList then returns this list even on a
     * detached entity; a later resetSpotList drops it, and the next get queries the database.
     */
    public void tempSetSpotList(List<DailySpot> list){
        spotList = list;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DailySwingTypeStatsDao myDao;

    /**
     * Reloads the fields from the row with this key, discarding any unsaved changes made to this
     * instance.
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DailySpot> getSpotList() {
        // The query runs outside the lock and the lock then re-checks, so if two threads load at
        // once, the first list stored wins and both threads return that same list.
        if (spotList == null) {
            final DaoSession daoSession = this.daoSession;
            // Only reached when nothing is cached, so a detached entity whose list was set with
            // tempSetSpotList does not throw here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DailySpotDao targetDao = daoSession.getDailySpotDao();
            List<DailySpot> spotListNew = targetDao._queryDailySwingTypeStats_SpotList(id);
            synchronized (this) {
                if(spotList == null) {
                    spotList = spotListNew;
                }
            }
        }
        return spotList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSpotList() {
        spotList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which refresh, update and delete throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getDailySwingTypeStatsDao() : null;
    }

    public float getMaxHeaviness() {
        return this.maxHeaviness;
    }

    public void setMaxHeaviness(float maxHeaviness) {
        this.maxHeaviness = maxHeaviness;
    }

    public float getAvgHeaviness() {
        return this.avgHeaviness;
    }

    public void setAvgHeaviness(float avgHeaviness) {
        this.avgHeaviness = avgHeaviness;
    }


}
