/*
 * Maps OriginalData objects to and from rows of the ORIGINAL_DATA table for greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable shape the schema, and
 * bindValues copies an entity into a prepared statement. readKey and readEntity rebuild keys and
 * objects from cursor rows, and updateKeyAfterInsert hands the SQLite-generated id back to the
 * entity. The Properties ordinals, the CREATE TABLE text, the bind indices (ordinal plus one) and
 * the cursor reads (offset plus ordinal) share one column order, so adding or moving a column
 * means editing all of them together.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.OriginalData;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORIGINAL_DATA".
 */
public class OriginalDataDao extends AbstractDao<OriginalData, Long> {

    public static final String TABLENAME = "ORIGINAL_DATA";

    /**
     * Properties of entity OriginalData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal fixes where the column is read and bound: SensorAddress (3) is read at
         * offset + 3 and bound at index 4.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public final static Property HappenedTime = new Property(2, long.class, "happenedTime", false, "HAPPENED_TIME");
        public final static Property SensorAddress = new Property(3, String.class, "sensorAddress", false, "SENSOR_ADDRESS");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property IsHandled = new Property(5, boolean.class, "isHandled", false, "IS_HANDLED");
        public final static Property SwingIndex = new Property(6, int.class, "swingIndex", false, "SWING_INDEX");
        public final static Property IsOnline = new Property(7, boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property LMatchId = new Property(8, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(9, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property UserId = new Property(10, long.class, "userId", false, "USER_ID");
    }

    public OriginalDataDao(DaoConfig config) {
        super(config);
    }

    public OriginalDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns, while DATA and SENSOR_ADDRESS, backed by a
        // byte array and a String, accept NULL; the two boolean flags are stored as INTEGER 0 or
        // 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ORIGINAL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DATA\" BLOB," + // 1: data
                "\"HAPPENED_TIME\" INTEGER NOT NULL ," + // 2: happenedTime
                "\"SENSOR_ADDRESS\" TEXT," + // 3: sensorAddress
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"IS_HANDLED\" INTEGER NOT NULL ," + // 5: isHandled
                "\"SWING_INDEX\" INTEGER NOT NULL ," + // 6: swingIndex
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 7: isOnline
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 8: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 9: sMatchId
                "\"USER_ID\" INTEGER NOT NULL );"); // 10: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORIGINAL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OriginalData entity) {
        // The statement is reused across entities, so earlier bindings are cleared first; without
        // this a null data or sensorAddress would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves index 1 unbound, that is NULL, and SQLite then assigns the next
        // AUTOINCREMENT value; a non-null id is written as given.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getHappenedTime());
 
        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(4, sensorAddress);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getIsHandled() ? 1L: 0L);
        stmt.bindLong(7, entity.getSwingIndex());
        stmt.bindLong(8, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(9, entity.getLMatchId());
        stmt.bindLong(10, entity.getSMatchId());
        stmt.bindLong(11, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OriginalData entity) {
        // Same bindings as the DatabaseStatement overload, but on the platform SQLiteStatement;
        // change both together or the two write paths will store different rows.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getHappenedTime());
 
        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(4, sensorAddress);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getIsHandled() ? 1L: 0L);
        stmt.bindLong(7, entity.getSwingIndex());
        stmt.bindLong(8, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(9, entity.getLMatchId());
        stmt.bindLong(10, entity.getSMatchId());
        stmt.bindLong(11, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query may put other
        // columns first; a NULL _id comes back as a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OriginalData readEntity(Cursor cursor, int offset) {
        // Arguments follow the OriginalData constructor's parameter order, which matches the
        // ordinals; swapping the two long match ids here would compile and silently exchange their
        // values.
        OriginalData entity = new OriginalData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
            cursor.getLong(offset + 2), // happenedTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sensorAddress
            cursor.getInt(offset + 4), // position
            cursor.getShort(offset + 5) != 0, // isHandled
            cursor.getInt(offset + 6), // swingIndex
            cursor.getShort(offset + 7) != 0, // isOnline
            cursor.getLong(offset + 8), // lMatchId
            cursor.getLong(offset + 9), // sMatchId
            cursor.getLong(offset + 10) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OriginalData entity, int offset) {
        // Loads the same columns into an existing instance instead of a new one; a flag is true
        // for any nonzero value, so a stored 2 reads back as true.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setHappenedTime(cursor.getLong(offset + 2));
        entity.setSensorAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setIsHandled(cursor.getShort(offset + 5) != 0);
        entity.setSwingIndex(cursor.getInt(offset + 6));
        entity.setIsOnline(cursor.getShort(offset + 7) != 0);
        entity.setLMatchId(cursor.getLong(offset + 8));
        entity.setSMatchId(cursor.getLong(offset + 9));
        entity.setUserId(cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(OriginalData entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it in the entity lets a later update or
        // delete find that row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OriginalData entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OriginalData entity) {
        // Unlike getKey there is no null check, so a null entity throws NullPointerException; an
        // entity whose id is still null reports false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
