/*
 * Persists ExerciseInfo objects in EXERCISE_INFO, a three-column table keyed by a primitive long
 * id that the caller sets. Unlike the tables with AUTOINCREMENT, this key column is bound on every
 * insert and can never be null; an id that was never set is written as 0. isAdded is stored as 1
 * or 0 and completeCnt as a plain integer. As in the other DAOs, property n binds at index n+1 and
 * is read at cursor offset+n.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.ExerciseInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXERCISE_INFO".
 */
public class ExerciseInfoDao extends AbstractDao<ExerciseInfo, Long> {

    public static final String TABLENAME = "EXERCISE_INFO";

    /**
     * Properties of entity ExerciseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive long key mapped to the _id column, so there is no null state to mark an
         * unsaved entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property IsAdded = new Property(1, boolean.class, "isAdded", false, "IS_ADDED");
        public final static Property CompleteCnt = new Property(2, int.class, "completeCnt", false, "COMPLETE_CNT");
    }

    public ExerciseInfoDao(DaoConfig config) {
        super(config);
    }

    public ExerciseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, _id is still SQLite's row id, but its value comes from the bound
        // key rather than from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IS_ADDED\" INTEGER NOT NULL ," + // 1: isAdded
                "\"COMPLETE_CNT\" INTEGER NOT NULL );"); // 2: completeCnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExerciseInfo entity) {
        stmt.clearBindings();
        // The id is always bound, so a second plain insert with the same id breaks the primary key
        // constraint.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsAdded() ? 1L: 0L);
        stmt.bindLong(3, entity.getCompleteCnt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExerciseInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsAdded() ? 1L: 0L);
        stmt.bindLong(3, entity.getCompleteCnt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because the key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ExerciseInfo readEntity(Cursor cursor, int offset) {
        ExerciseInfo entity = new ExerciseInfo( //
            cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isAdded
            cursor.getInt(offset + 2) // completeCnt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExerciseInfo entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setIsAdded(cursor.getShort(offset + 1) != 0);
        entity.setCompleteCnt(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(ExerciseInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the returned rowId equals the id that was bound,
        // so this call leaves the value unchanged.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExerciseInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExerciseInfo entity) {
        // Always throws, because a primitive key cannot show whether the entity has been stored;
        // base-class calls that depend on hasKey fail for this type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
