/*
 * Holds one USER_RACKET row as a greenDAO entity linked to a Racket through racket_id. After
 * __setDaoSession attaches a session, getRacket loads the Racket through RacketDao and caches it
 * with the key it was loaded for, reloading whenever racket_id no longer matches that key, while
 * setRacket replaces the object and racket_id together. delete, refresh and update go through
 * UserRacketDao and throw DaoException while no session is attached.
 */
package com.ixbetia.baseapp.data.dbentity;

import com.ixbetia.baseapp.data.dao.DaoSession;
import com.ixbetia.baseapp.data.dao.RacketDao;
import com.ixbetia.baseapp.data.dao.UserRacketDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_RACKET".
 */
public class UserRacket {

    /**
     * Key used by getRacket; changing it through setRacket_id leaves the cached Racket in place,
     * but the next getRacket sees the mismatch and reloads.
     */
    private long racket_id;
    private long user_racket_id;
    private long user_id;
    private String qr_code;
    private int maker_id;
    private int model_id;
    private String maker_name;
    private String model_name;
    private boolean current;
    private String created_at;
    private String updated_at;
    private String thumbnail_url;
    private int mount_type;
    private String image_id;

    /**
     * Cached target of the to-one relation, valid only while racket__resolvedKey equals racket_id.
     */
    private Racket racket;
    /**
     * Key the cached racket was loaded or set for; null means nothing is resolved yet, so the
     * first getRacket always queries.
     */
    private transient Long racket__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserRacketDao myDao;

    public UserRacket() {
    }

    /**
     * Fourteen positional parameters with runs of long, int and String, so the order must match
     * the field order.
     */
    public UserRacket(long racket_id, long user_racket_id, long user_id, String qr_code, int maker_id, int model_id, String maker_name, String model_name, boolean current, String created_at, String updated_at, String thumbnail_url, int mount_type, String image_id) {
        this.racket_id = racket_id;
        this.user_racket_id = user_racket_id;
        this.user_id = user_id;
        this.qr_code = qr_code;
        this.maker_id = maker_id;
        this.model_id = model_id;
        this.maker_name = maker_name;
        this.model_name = model_name;
        this.current = current;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.thumbnail_url = thumbnail_url;
        this.mount_type = mount_type;
        this.image_id = image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session; null clears both, after which delete, refresh, update and any
        // getRacket that needs a load throw.
        myDao = daoSession != null ? daoSession.getUserRacketDao() : null;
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

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getMaker_id() {
        return maker_id;
    }

    public void setMaker_id(int maker_id) {
        this.maker_id = maker_id;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public String getMaker_name() {
        return maker_name;
    }

    public void setMaker_name(String maker_name) {
        this.maker_name = maker_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public int getMount_type() {
        return mount_type;
    }

    public void setMount_type(int mount_type) {
        this.mount_type = mount_type;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public Racket getRacket() {
        // racket_id is read once so the check, the load and the stored key all use the same value.
        long __key = this.racket_id;
        // Example: after a load for key 7, setRacket_id(9) makes the Long 7 unequal to the boxed
        // 9, so this call loads 9; while the key stays 7 the cached object returns without a
        // query.
        if (racket__resolvedKey == null || !racket__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RacketDao targetDao = daoSession.getRacketDao();
            // Loaded outside the lock; whatever load returns is cached under this key, so repeated
            // calls for the same racket_id skip the query.
            Racket racketNew = targetDao.load(__key);
            // Object and key are written together under the same lock setRacket takes, so the two
            // writers cannot interleave.
            synchronized (this) {
                racket = racketNew;
                racket__resolvedKey = __key;
            }
        }
        return racket;
    }

    public void setRacket(Racket racket) {
        if (racket == null) {
            // Throws before any field changes, so a null argument leaves racket, racket_id and the
            // cached key untouched.
            throw new DaoException("To-one property 'racket_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.racket = racket;
            // Copies the id from the given Racket and marks it resolved, so the next getRacket
            // returns this object without querying.
            racket_id = racket.getRacket_id();
            racket__resolvedKey = racket_id;
        }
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
        // Writes the current fields, including a racket_id changed by setRacket, back to the row
        // through UserRacketDao.
        myDao.update(this);
    }
}
