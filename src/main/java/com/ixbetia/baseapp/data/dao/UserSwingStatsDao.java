/*
 * Maps UserSwingStats objects to the USER_SWING_STATS table through greenDAO's AbstractDao; the
 * table has a single column, an autoincrement _id key. createTable and dropTable manage the
 * schema. bindValues fills insert and update statements from an entity, and readKey and readEntity
 * turn a cursor row back into a key or an object. updateKeyAfterInsert then copies the row id
 * SQLite assigned back into the entity. The Properties index, the column order in the SQL and the
 * cursor and bind positions all refer to the same column, so they must stay in step.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.UserSwingStats;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_SWING_STATS".
 */
public class UserSwingStatsDao extends AbstractDao<UserSwingStats, Long> {

    public static final String TABLENAME = "USER_SWING_STATS";

    /**
     * Properties of entity UserSwingStats.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 ties the id to the first column of a row, true marks it as the primary key, and
         * "_id" is the SQL column name used in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserSwingStatsDao(DaoConfig config) {
        super(config);
    }

    public UserSwingStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SWING_STATS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SWING_STATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSwingStats entity) {
        // Clearing first matters because a null id binds nothing. The parameter then stays NULL
        // rather than keeping a value from an earlier entity, and AUTOINCREMENT picks the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSwingStats entity) {
        // Mirrors the DatabaseStatement overload for Android's native statement type, so any
        // change to one must be copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read a row whose columns start later in a joined cursor. A NULL
        // column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserSwingStats readEntity(Cursor cursor, int offset) {
        UserSwingStats entity = new UserSwingStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserSwingStats entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserSwingStats entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, so later updates and deletes
        // through this DAO address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserSwingStats entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserSwingStats entity) {
        // Expects a non-null entity. A null id means the object has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh existing objects of this
        // type.
        return true;
    }
}
