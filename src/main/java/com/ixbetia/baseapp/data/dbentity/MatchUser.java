/*
 * Links one user to a match, recording the user id, a sensor address, a position, a bat type, a
 * relationship code, a racket id and both match ids. The related User is loaded lazily by userId
 * and cached together with the key it was loaded for. A change to userId triggers a reload on the
 * next getUser. getUser, refresh, update and delete all need a session from __setDaoSession, and
 * they throw DaoException without one.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.MatchUserDao;
import com.ixbetia.baseapp.data.dao.UserDao;

import org.greenrobot.greendao.DaoException;

public class MatchUser {

    private Long _id;
    private long userId;
    private String sensorAddress;
    private int position;
    private int batType;
    private int relationship;
    private long lMatchId;
    private long sMatchId;
    private int racketId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MatchUserDao myDao;

    private User user;
    /**
     * The userId the cached user was loaded for. Null means not loaded yet. For example, if user 5
     * was loaded the key is 5; after setUserId(7), getUser sees 7 ≠ 5 and loads again.
     */
    private transient Long user__resolvedKey;


    /**
     * Reloads this row's fields through the MatchUser DAO. It throws before any database access
     * when the entity is detached.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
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

    /** Sets the to-one relationship; user must not be null. */
    public void setUser(User user) {
        // userId is a primitive long and cannot represent "no user", so null is rejected rather
        // than stored.
        if (user == null) {
            throw new DaoException("To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // userId comes from the User's getSId, and the resolved key is set to the same value.
            // The next getUser sees a match and returns this object without a query.
            userId = user.getSId();
            user__resolvedKey = userId;
        }
    }

    /** To-one relationship, resolved on first access and whenever userId changes. */
    public User getUser() {
        // userId is read once into a local, so the comparison, the load and the stored key all use
        // the same value even if setUserId runs at the same time.
        long __key = this.userId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // UserDao.load returns null when no row has that key. The null result is still cached
            // with its key, so getUser keeps returning null without re-querying until userId
            // changes.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The session and the MatchUser DAO are set together. Passing null detaches both, after
        // which getUser and the refresh, update and delete helpers throw.
        myDao = daoSession != null ? daoSession.getMatchUserDao() : null;
    }

    public int getRacketId() {
        return racketId;
    }

    public void setRacketId(int racketId) {
        this.racketId = racketId;
    }

    public long getSMatchId() {
        return sMatchId;
    }

    public void setSMatchId(long sMatchId) {
        this.sMatchId = sMatchId;
    }

    public long getLMatchId() {
        return lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public int getBatType() {
        return batType;
    }

    public void setBatType(int batType) {
        this.batType = batType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSensorAddress() {
        return sensorAddress;
    }

    public void setSensorAddress(String sensorAddress) {
        this.sensorAddress = sensorAddress;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns the nine columns by position without attaching a session or resolving the user. The
     * first getUser therefore needs __setDaoSession to have run first.
     */
    public MatchUser(Long _id, long userId, String sensorAddress, int position, int batType, int relationship, long lMatchId, long sMatchId, int racketId) {
        this._id = _id;
        this.userId = userId;
        this.sensorAddress = sensorAddress;
        this.position = position;
        this.batType = batType;
        this.relationship = relationship;
        this.lMatchId = lMatchId;
        this.sMatchId = sMatchId;
        this.racketId = racketId;
    }

    public MatchUser() {
    }

}
