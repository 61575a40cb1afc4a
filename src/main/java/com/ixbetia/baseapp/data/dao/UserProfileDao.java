/*
 * Maps UserProfile objects, which hold only a string user id, to the single-column USER_PROFILE
 * table for greenDAO. The table has no primary key, so the key type is Void, the key methods
 * return null or false, and no row can be addressed by key. The UNIQUE constraint on USER_ID
 * rejects a second row with the same non-null id.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.UserProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class UserProfileDao extends AbstractDao<UserProfile, Void> {

    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property, at ordinal 0, is not a primary key, so the entity has no key column.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
    }


    public UserProfileDao(DaoConfig config) {
        super(config);
    }

    public UserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS ", which makes creating an already existing table a
        // no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats NULLs as distinct under UNIQUE, so several rows may still have a NULL
        // USER_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"USER_ID\" TEXT UNIQUE );"); // 0: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Clearing is needed because a null userId leaves parameter 1 unbound; otherwise a reused
        // statement would keep the previous profile's value.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Binds exactly as the DatabaseStatement overload does and must stay in step with it.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row yields a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // The sole column sits at offset + 0; a NULL column becomes a null userId rather than an
        // empty string.
        UserProfile entity = new UserProfile( //
                cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Refreshes an existing instance from the same column and offset that the
        // constructor-based overload reads.
        entity.setUserId(cursor.isNull(offset + 0) ? null: cursor.getString(offset + 0));
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(UserProfile entity) {
        // Every profile reports a null key, matching readKey.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserProfile entity) {
        // Returns false for every entity, so none is treated as already holding a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
