/*
 * Keeps MatchGoalSettings rows in MATCH_GOAL_SETTINGS: a goal type, three long ids and two float
 * values per row, under an auto-assigned key. The static methods manage the schema, and the
 * bindValues and readEntity overloads convert between entity fields and columns in one fixed
 * order. Floats are written as doubles into REAL columns and read back with getFloat. Property n
 * binds at index n+1 and is read at offset+n, so all of these must move together when a column
 * changes.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.MatchGoalSettings;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATCH_GOAL_SETTINGS".
 */
public class MatchGoalSettingsDao extends AbstractDao<MatchGoalSettings, Long> {

    public static final String TABLENAME = "MATCH_GOAL_SETTINGS";

    /**
     * Properties of entity MatchGoalSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable key; null marks an entity not yet inserted.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property GoalType = new Property(1, int.class, "goalType", false, "GOAL_TYPE");
        public final static Property LMatchId = new Property(2, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(3, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        /**
         * Float fields kept in SQLite REAL columns, which store 8-byte doubles.
         */
        public final static Property UserSettingValue = new Property(5, float.class, "userSettingValue", false, "USER_SETTING_VALUE");
        public final static Property RealValue = new Property(6, float.class, "realValue", false, "REAL_VALUE");
    }

    public MatchGoalSettingsDao(DaoConfig config) {
        super(config);
    }

    public MatchGoalSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is NOT NULL, and the bind code always binds them, so an insert
        // never fails on a missing value.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_GOAL_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GOAL_TYPE\" INTEGER NOT NULL ," + // 1: goalType
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 2: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 3: sMatchId
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"USER_SETTING_VALUE\" REAL NOT NULL ," + // 5: userSettingValue
                "\"REAL_VALUE\" REAL NOT NULL );"); // 6: realValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_GOAL_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchGoalSettings entity) {
        // Needed so a null _id is not replaced by a key left over from a previous use of the
        // statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null key stays unbound, so SQLite assigns one on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getGoalType());
        stmt.bindLong(3, entity.getLMatchId());
        stmt.bindLong(4, entity.getSMatchId());
        stmt.bindLong(5, entity.getUserId());
        // Widening float to double is exact, so getFloat at read time gets back the same float
        // that was stored.
        stmt.bindDouble(6, entity.getUserSettingValue());
        stmt.bindDouble(7, entity.getRealValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchGoalSettings entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getGoalType());
        stmt.bindLong(3, entity.getLMatchId());
        stmt.bindLong(4, entity.getSMatchId());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindDouble(6, entity.getUserSettingValue());
        stmt.bindDouble(7, entity.getRealValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchGoalSettings readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: offsets 2, 3 and 4 are the three long ids, and 5 and 6
        // the two REAL values.
        MatchGoalSettings entity = new MatchGoalSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // goalType
            cursor.getLong(offset + 2), // lMatchId
            cursor.getLong(offset + 3), // sMatchId
            cursor.getLong(offset + 4), // userId
            cursor.getFloat(offset + 5), // userSettingValue
            cursor.getFloat(offset + 6) // realValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchGoalSettings entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor form above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoalType(cursor.getInt(offset + 1));
        entity.setLMatchId(cursor.getLong(offset + 2));
        entity.setSMatchId(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setUserSettingValue(cursor.getFloat(offset + 5));
        entity.setRealValue(cursor.getFloat(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(MatchGoalSettings entity, long rowId) {
        // Writes the SQLite-assigned row id onto the entity, so getKey returns it afterwards.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchGoalSettings entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchGoalSettings entity) {
        // Lets save choose insert for a null key and update otherwise.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
