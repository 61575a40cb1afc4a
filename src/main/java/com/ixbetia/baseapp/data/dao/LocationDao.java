/*
 * Stores Location objects in the LOCATION table, where each row pairs an auto-assigned _id with a
 * required venueId. The static methods create and drop the table. bindValues writes the two
 * columns into a prepared statement, and readEntity reads them back at the same positions. After
 * an insert, updateKeyAfterInsert gives the entity its new key, and hasKey then reports it as
 * stored.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Location;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION".
 */
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable key: null until the first insert, when updateKeyAfterInsert fills it.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A primitive long that must always be set; it binds as 0 if it never was.
         */
        public final static Property VenueId = new Property(1, long.class, "venueId", false, "VENUE_ID");
    }

    public LocationDao(DaoConfig config) {
        super(config);
    }

    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // venueId is NOT NULL, so every row needs one, while _id comes from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"VENUE_ID\" INTEGER NOT NULL );"); // 1: venueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        // Clearing first keeps a reused statement from carrying over the previous entity's key
        // when this entity has none.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // Leaving parameter 1 NULL on a new entity lets SQLite pick the next AUTOINCREMENT value.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getVenueId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getVenueId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Location readEntity(Cursor cursor, int offset) {
        // Offset 0 is _id and offset 1 is VENUE_ID, matching the property ordinals.
        Location entity = new Location( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1) // venueId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVenueId(cursor.getLong(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(Location entity, long rowId) {
        // After inserting an entity with a null key, this stores SQLite's row id on it, for
        // example 7 for the seventh row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Location entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        // null _id means not yet inserted, so save inserts; any value means save updates.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
