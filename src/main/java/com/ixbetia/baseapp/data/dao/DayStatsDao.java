/*
 * Maps DayStats objects to DAY_STATS rows through greenDAO's AbstractDao. Each row holds a date, a
 * user id, active time, a calorie count, a nullable SWING_TYPE_STATS text column and a server-data
 * flag. Writes go through the two bindValues overloads, and reads go through readKey and the
 * readEntity pair, all using column positions that follow the Property ordinals. Entities this DAO
 * attaches get its DaoSession, which only the two-argument constructor stores.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.DayStats;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAY_STATS".
 */
public class DayStatsDao extends AbstractDao<DayStats, Long> {

    public static final String TABLENAME = "DAY_STATS";

    /**
     * Properties of entity DayStats.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DATE is ordinal 1, so it is read from cursor column offset+1 and bound at statement
         * index 2.
         */
        public final static Property Date = new Property(1, long.class, "date", false, "DATE");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property ActiveTime = new Property(3, long.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property Calorie = new Property(4, long.class, "calorie", false, "CALORIE");
        /**
         * The only nullable non-key property, stored as TEXT.
         */
        public final static Property SwingTypeStats = new Property(5, String.class, "swingTypeStats", false, "SWING_TYPE_STATS");
        /**
         * Held as 0 or 1 in an INTEGER column.
         */
        public final static Property IsServerData = new Property(6, boolean.class, "isServerData", false, "IS_SERVER_DATA");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    public DayStatsDao(DaoConfig config) {
        super(config);
    }

    public DayStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creation order must match the Property ordinals. Adding a column means changing the
        // Properties, both bindValues overloads and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_STATS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 3: activeTime
                "\"CALORIE\" INTEGER NOT NULL ," + // 4: calorie
                "\"SWING_TYPE_STATS\" TEXT," + // 5: swingTypeStats
                "\"IS_SERVER_DATA\" INTEGER NOT NULL );"); // 6: isServerData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_STATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DayStats entity) {
        // Clearing the previous bindings makes a skipped slot, for a null id or null text, bind as
        // NULL instead of a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so SQLite fills the AUTOINCREMENT key and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getActiveTime());
        stmt.bindLong(5, entity.getCalorie());
 
        // A null string leaves index 6 unbound and the column becomes NULL, which readEntity turns
        // back into null.
        String swingTypeStats = entity.getSwingTypeStats();
        if (swingTypeStats != null) {
            stmt.bindString(6, swingTypeStats);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getIsServerData() ? 1L: 0L);
    }

    /**
     * SQLiteStatement twin of the overload above. The two must bind the same seven values in the
     * same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DayStats entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getActiveTime());
        stmt.bindLong(5, entity.getCalorie());
 
        String swingTypeStats = entity.getSwingTypeStats();
        if (swingTypeStats != null) {
            stmt.bindString(6, swingTypeStats);
        }
        stmt.bindLong(7, entity.getIsServerData() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(DayStats entity) {
        super.attachEntity(entity);
        // After the base attach, the entity receives this DAO's session through __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DayStats readEntity(Cursor cursor, int offset) {
        // With offset 0 the row maps directly: column 0 is id and column 1 is date, up to column
        // 6, isServerData. Any non-zero value in column 6 reads as true.
        DayStats entity = new DayStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // date
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3), // activeTime
            cursor.getLong(offset + 4), // calorie
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // swingTypeStats
            cursor.getShort(offset + 6) != 0 // isServerData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DayStats entity, int offset) {
        // Refreshes an existing instance in place from the same columns, rather than creating a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setActiveTime(cursor.getLong(offset + 3));
        entity.setCalorie(cursor.getLong(offset + 4));
        entity.setSwingTypeStats(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsServerData(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(DayStats entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY value, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DayStats entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DayStats entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing rows of this entity may be updated.
        return true;
    }
}
