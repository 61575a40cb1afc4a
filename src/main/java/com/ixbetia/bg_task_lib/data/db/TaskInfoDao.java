/*
 * Maps TaskInfo objects to rows of the TASK_INFO table for greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates and loads rows. Each Property index (0 _id, 1
 * DB_LOCAL_ID, 2 TYPE, 3 UPDATED_TIME) must match three other things: the column order in
 * createTable, the 1-based bind slots in bindValues and the cursor offsets in readEntity. The
 * nullable _id is the key. It is empty before an insert and is filled from the new row id
 * afterwards.
 */
package com.ixbetia.bg_task_lib.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.bg_task_lib.data.dbentity.TaskInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_INFO".
 */
public class TaskInfoDao extends AbstractDao<TaskInfo, Long> {

    public static final String TABLENAME = "TASK_INFO";

    /**
     * Properties of entity TaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes _id the key; its Long type lets it be null
         * for a row that is not stored yet.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DbLocalId = new Property(1, long.class, "dbLocalId", false, "DB_LOCAL_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property UpdatedTime = new Property(3, long.class, "updatedTime", false, "UPDATED_TIME");
    }

    public TaskInfoDao(DaoConfig config) {
        super(config);
    }

    public TaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the CREATE when the table already exists, so the
        // call can run on every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DB_LOCAL_ID\" INTEGER NOT NULL ," + // 1: dbLocalId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"UPDATED_TIME\" INTEGER NOT NULL );"); // 3: updatedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskInfo entity) {
        // Clearing first matters because greenDAO reuses the statement. When _id is null, slot 1
        // is left unbound, reads as SQL NULL, and AUTOINCREMENT picks a new id instead of keeping
        // the previous entity's id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // A bind slot is the column index plus one: DB_LOCAL_ID, index 1, goes to slot 2.
        stmt.bindLong(2, entity.getDbLocalId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUpdatedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskInfo entity) {
        // Binds the same four slots as the DatabaseStatement overload, for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getDbLocalId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUpdatedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a row may carry other
        // columns before them; a NULL _id column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaskInfo readEntity(Cursor cursor, int offset) {
        // TYPE is read with getInt to match the int field, and the other columns are read with
        // getLong.
        TaskInfo entity = new TaskInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // dbLocalId
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3) // updatedTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaskInfo entity, int offset) {
        // Refills an existing object in place, reading the same columns at the same offsets as the
        // constructing overload.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDbLocalId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUpdatedTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TaskInfo entity, long rowId) {
        // Storing the SQLite row id as _id lets later updates and deletes find the row; because
        // _id is INTEGER PRIMARY KEY, it is the row id itself.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskInfo entity) {
        // A null _id marks an entity that was never inserted; unlike getKey, this needs a non-null
        // entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh rows that already exist.
        return true;
    }
}
