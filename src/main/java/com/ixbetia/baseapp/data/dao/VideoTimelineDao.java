/*
 * Maps VideoTimeline entities to the VIDEO_TIMELINE table for greenDAO, with a nullable long
 * primary key and two nullable long columns. The ordinals in Properties, the column order in
 * createTable, the 1-based bind slots and the cursor offsets all follow one order (_id, start,
 * end), so a column that is added or moved must be changed in every one of these places together.
 * Writes go through bindValues and reads go through readKey and readEntity. After an insert, the
 * row id that SQLite assigned is copied back into the entity.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.VideoTimeline;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Database helper for {@link VideoTimeline}.
 */
public class VideoTimelineDao extends AbstractDao<VideoTimeline, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO_TIMELINE";

    /**
     * Properties of entity VideoTimeline.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag set marks _id as the key column; each ordinal here equals the
         * cursor offset used for that column in readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property StartTimeInterval = new Property(1, Long.class, "startTimeInterval", false, "START_TIME_INTERVAL");
        public final static Property EndTimeInterval = new Property(2, Long.class, "endTimeInterval", false, "END_TIME_INTERVAL");
    }


    public VideoTimelineDao(DaoConfig config) {
        super(config);
    }

    public VideoTimelineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a fresh row id whenever _id is left unbound, and
        // updateKeyAfterInsert then copies that id back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_TIMELINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"START_TIME_INTERVAL\" INTEGER," + // 1: startTimeInterval
                "\"END_TIME_INTERVAL\" INTEGER);"); // 2: endTimeInterval
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_TIMELINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoTimeline entity) {
        // The statement is reused across entities and a null field is simply not bound, so without
        // clearing first that slot would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // Leaving slot 1 NULL when _id is null lets the AUTOINCREMENT key pick the id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long startTimeInterval = entity.getStartTimeInterval();
        if (startTimeInterval != null) {
            stmt.bindLong(2, startTimeInterval);
        }
 
        Long endTimeInterval = entity.getEndTimeInterval();
        if (endTimeInterval != null) {
            stmt.bindLong(3, endTimeInterval);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoTimeline entity) {
        // Performs the same binding as the Database overload above, but for a raw Android
        // SQLiteStatement, so the two overloads must be kept in step.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long startTimeInterval = entity.getStartTimeInterval();
        if (startTimeInterval != null) {
            stmt.bindLong(2, startTimeInterval);
        }
 
        Long endTimeInterval = entity.getEndTimeInterval();
        if (endTimeInterval != null) {
            stmt.bindLong(3, endTimeInterval);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which lets a joined query
        // read the entity from a later position; offset+0 is always _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoTimeline readEntity(Cursor cursor, int offset) {
        // A column holding SQL NULL is read as null, so a missing start or end value stays null
        // rather than turning into 0.
        VideoTimeline entity = new VideoTimeline( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTimeInterval
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // endTimeInterval
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoTimeline entity, int offset) {
        // Overwrites all three fields of an existing instance in place, reading the same offsets
        // as the overload that creates a new instance.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTimeInterval(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEndTimeInterval(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoTimeline entity, long rowId) {
        // Stores the id that SQLite assigned, so the entity carries its key after the insert; for
        // example, inserting with _id null into an empty table sets _id to 1.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoTimeline entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(VideoTimeline entity) {
        // An entity counts as keyed only once _id is set, which is true after a read from the
        // cursor or after an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
