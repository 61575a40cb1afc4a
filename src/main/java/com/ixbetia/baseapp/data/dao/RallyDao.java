/*
 * Maps Rally objects, 21 columns of ids, float measurements, a flag and times, to the RALLY table
 * for greenDAO's AbstractDao. greenDAO calls createTable and dropTable for the schema, and
 * bindValues to write an entity into a reused statement. readKey and readEntity rebuild a rally
 * from a cursor, and updateKeyAfterInsert copies the SQLite-assigned id back into the entity.
 * Float fields travel as REAL: they are widened to double when bound and narrowed back to float
 * when read. The Properties ordinals, CREATE TABLE order, bind indices and cursor offsets form one
 * column order that every method here depends on.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Rally;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RALLY".
 */
public class RallyDao extends AbstractDao<Rally, Long> {

    public static final String TABLENAME = "RALLY";

    /**
     * Properties of entity Rally.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Twenty-one properties with ordinals 0 to 20; each one is bound at ordinal plus one and
         * read at offset plus ordinal, so RallyNum (20) is bound at index 21.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property LMatchId = new Property(1, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(2, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property RallyStrikes = new Property(3, int.class, "rallyStrikes", false, "RALLY_STRIKES");
        /**
         * The ten float properties occupy ordinals 4 to 13 and map to REAL columns.
         */
        public final static Property MaxForehandSpeed = new Property(4, float.class, "maxForehandSpeed", false, "MAX_FOREHAND_SPEED");
        public final static Property MaxBackhandSpeed = new Property(5, float.class, "maxBackhandSpeed", false, "MAX_BACKHAND_SPEED");
        public final static Property MaxForehandSpin = new Property(6, float.class, "maxForehandSpin", false, "MAX_FOREHAND_SPIN");
        public final static Property MaxBackhandSpin = new Property(7, float.class, "maxBackhandSpin", false, "MAX_BACKHAND_SPIN");
        public final static Property ServeSpeed = new Property(8, float.class, "serveSpeed", false, "SERVE_SPEED");
        public final static Property MaxVolleySpeed = new Property(9, float.class, "maxVolleySpeed", false, "MAX_VOLLEY_SPEED");
        public final static Property ServeSpin = new Property(10, float.class, "serveSpin", false, "SERVE_SPIN");
        public final static Property Intensity = new Property(11, float.class, "intensity", false, "INTENSITY");
        public final static Property DefenseScore = new Property(12, float.class, "defenseScore", false, "DEFENSE_SCORE");
        public final static Property OffenseScore = new Property(13, float.class, "offenseScore", false, "OFFENSE_SCORE");
        /**
         * ServeId and ScoreId, like the two match ids, are plain INTEGER columns with no
         * foreign-key constraint, so the database does not check that they refer to existing rows.
         */
        public final static Property ServeId = new Property(14, long.class, "serveId", false, "SERVE_ID");
        public final static Property ScoreId = new Property(15, long.class, "scoreId", false, "SCORE_ID");
        public final static Property IsHandled = new Property(16, boolean.class, "isHandled", false, "IS_HANDLED");
        public final static Property StartTime = new Property(17, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(18, long.class, "endTime", false, "END_TIME");
        public final static Property SetSeq = new Property(19, int.class, "setSeq", false, "SET_SEQ");
        public final static Property RallyNum = new Property(20, int.class, "rallyNum", false, "RALLY_NUM");
    }

    public RallyDao(DaoConfig config) {
        super(config);
    }

    public RallyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key is NOT NULL, because each non-key field is a Java primitive;
        // this is why bindValues binds them all without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"RALLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 1: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 2: sMatchId
                "\"RALLY_STRIKES\" INTEGER NOT NULL ," + // 3: rallyStrikes
                "\"MAX_FOREHAND_SPEED\" REAL NOT NULL ," + // 4: maxForehandSpeed
                "\"MAX_BACKHAND_SPEED\" REAL NOT NULL ," + // 5: maxBackhandSpeed
                "\"MAX_FOREHAND_SPIN\" REAL NOT NULL ," + // 6: maxForehandSpin
                "\"MAX_BACKHAND_SPIN\" REAL NOT NULL ," + // 7: maxBackhandSpin
                "\"SERVE_SPEED\" REAL NOT NULL ," + // 8: serveSpeed
                "\"MAX_VOLLEY_SPEED\" REAL NOT NULL ," + // 9: maxVolleySpeed
                "\"SERVE_SPIN\" REAL NOT NULL ," + // 10: serveSpin
                "\"INTENSITY\" REAL NOT NULL ," + // 11: intensity
                "\"DEFENSE_SCORE\" REAL NOT NULL ," + // 12: defenseScore
                "\"OFFENSE_SCORE\" REAL NOT NULL ," + // 13: offenseScore
                "\"SERVE_ID\" INTEGER NOT NULL ," + // 14: serveId
                "\"SCORE_ID\" INTEGER NOT NULL ," + // 15: scoreId
                "\"IS_HANDLED\" INTEGER NOT NULL ," + // 16: isHandled
                "\"START_TIME\" INTEGER NOT NULL ," + // 17: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 18: endTime
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 19: setSeq
                "\"RALLY_NUM\" INTEGER NOT NULL );"); // 20: rallyNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RALLY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rally entity) {
        // Here only the key can be skipped, so without the clear a reused statement would insert
        // this rally under the previous rally's id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLMatchId());
        stmt.bindLong(3, entity.getSMatchId());
        stmt.bindLong(4, entity.getRallyStrikes());
        // A float is widened to double for binding: 0.1f binds as 0.10000000149011612, and
        // getFloat in readEntity narrows that back to exactly 0.1f, so the round trip keeps the
        // float value.
        stmt.bindDouble(5, entity.getMaxForehandSpeed());
        stmt.bindDouble(6, entity.getMaxBackhandSpeed());
        stmt.bindDouble(7, entity.getMaxForehandSpin());
        stmt.bindDouble(8, entity.getMaxBackhandSpin());
        stmt.bindDouble(9, entity.getServeSpeed());
        stmt.bindDouble(10, entity.getMaxVolleySpeed());
        stmt.bindDouble(11, entity.getServeSpin());
        stmt.bindDouble(12, entity.getIntensity());
        stmt.bindDouble(13, entity.getDefenseScore());
        stmt.bindDouble(14, entity.getOffenseScore());
        stmt.bindLong(15, entity.getServeId());
        stmt.bindLong(16, entity.getScoreId());
        // isHandled is stored as 1 or 0; readEntity reads any nonzero value as true.
        stmt.bindLong(17, entity.getIsHandled() ? 1L: 0L);
        stmt.bindLong(18, entity.getStartTime());
        stmt.bindLong(19, entity.getEndTime());
        // setSeq and rallyNum are int fields bound through bindLong, which widens them without
        // loss; readEntity reads them back with getInt.
        stmt.bindLong(20, entity.getSetSeq());
        stmt.bindLong(21, entity.getRallyNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Rally entity) {
        // Mirrors the DatabaseStatement overload index for index; a column change must be applied
        // to both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLMatchId());
        stmt.bindLong(3, entity.getSMatchId());
        stmt.bindLong(4, entity.getRallyStrikes());
        stmt.bindDouble(5, entity.getMaxForehandSpeed());
        stmt.bindDouble(6, entity.getMaxBackhandSpeed());
        stmt.bindDouble(7, entity.getMaxForehandSpin());
        stmt.bindDouble(8, entity.getMaxBackhandSpin());
        stmt.bindDouble(9, entity.getServeSpeed());
        stmt.bindDouble(10, entity.getMaxVolleySpeed());
        stmt.bindDouble(11, entity.getServeSpin());
        stmt.bindDouble(12, entity.getIntensity());
        stmt.bindDouble(13, entity.getDefenseScore());
        stmt.bindDouble(14, entity.getOffenseScore());
        stmt.bindLong(15, entity.getServeId());
        stmt.bindLong(16, entity.getScoreId());
        stmt.bindLong(17, entity.getIsHandled() ? 1L: 0L);
        stmt.bindLong(18, entity.getStartTime());
        stmt.bindLong(19, entity.getEndTime());
        stmt.bindLong(20, entity.getSetSeq());
        stmt.bindLong(21, entity.getRallyNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, which is the state of a rally read before it was assigned
        // an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Rally readEntity(Cursor cursor, int offset) {
        // Arguments follow the Rally constructor order; with ten float arguments in a row, a swap
        // such as serveSpeed with serveSpin compiles and silently exchanges the values.
        Rally entity = new Rally( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // lMatchId
            cursor.getLong(offset + 2), // sMatchId
            cursor.getInt(offset + 3), // rallyStrikes
            cursor.getFloat(offset + 4), // maxForehandSpeed
            cursor.getFloat(offset + 5), // maxBackhandSpeed
            cursor.getFloat(offset + 6), // maxForehandSpin
            cursor.getFloat(offset + 7), // maxBackhandSpin
            cursor.getFloat(offset + 8), // serveSpeed
            cursor.getFloat(offset + 9), // maxVolleySpeed
            cursor.getFloat(offset + 10), // serveSpin
            cursor.getFloat(offset + 11), // intensity
            cursor.getFloat(offset + 12), // defenseScore
            cursor.getFloat(offset + 13), // offenseScore
            cursor.getLong(offset + 14), // serveId
            cursor.getLong(offset + 15), // scoreId
            cursor.getShort(offset + 16) != 0, // isHandled
            cursor.getLong(offset + 17), // startTime
            cursor.getLong(offset + 18), // endTime
            cursor.getInt(offset + 19), // setSeq
            cursor.getInt(offset + 20) // rallyNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Rally entity, int offset) {
        // Refills an existing Rally from the same 21 columns instead of allocating a new object;
        // the offsets must stay identical to the constructor path above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLMatchId(cursor.getLong(offset + 1));
        entity.setSMatchId(cursor.getLong(offset + 2));
        entity.setRallyStrikes(cursor.getInt(offset + 3));
        entity.setMaxForehandSpeed(cursor.getFloat(offset + 4));
        entity.setMaxBackhandSpeed(cursor.getFloat(offset + 5));
        entity.setMaxForehandSpin(cursor.getFloat(offset + 6));
        entity.setMaxBackhandSpin(cursor.getFloat(offset + 7));
        entity.setServeSpeed(cursor.getFloat(offset + 8));
        entity.setMaxVolleySpeed(cursor.getFloat(offset + 9));
        entity.setServeSpin(cursor.getFloat(offset + 10));
        entity.setIntensity(cursor.getFloat(offset + 11));
        entity.setDefenseScore(cursor.getFloat(offset + 12));
        entity.setOffenseScore(cursor.getFloat(offset + 13));
        entity.setServeId(cursor.getLong(offset + 14));
        entity.setScoreId(cursor.getLong(offset + 15));
        entity.setIsHandled(cursor.getShort(offset + 16) != 0);
        entity.setStartTime(cursor.getLong(offset + 17));
        entity.setEndTime(cursor.getLong(offset + 18));
        entity.setSetSeq(cursor.getInt(offset + 19));
        entity.setRallyNum(cursor.getInt(offset + 20));
     }

    @Override
    protected final Long updateKeyAfterInsert(Rally entity, long rowId) {
        // rowId is the AUTOINCREMENT value SQLite assigned; writing it into the entity lets later
        // updates and deletes address the same row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Rally entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Rally entity) {
        // No null guard, unlike getKey: a null entity throws NullPointerException, and a rally
        // whose id is still null returns false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
