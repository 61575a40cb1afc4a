/*
 * Maps Set entities to rows of the "SET" table through greenDAO's AbstractDao, keyed by a nullable
 * Long _id. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's fields into statement parameters 1 to 8 in column order, and the two readEntity methods
 * read the same columns back from a cursor starting at a given offset. The Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indexes and the 0-based cursor offsets must all
 * agree, so adding or reordering a column means changing all four together.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Set;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SET".
 */
public class SetDao extends AbstractDao<Set, Long> {

    public static final String TABLENAME = "SET";

    /**
     * Properties of entity Set.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions used by the cursor reads below; only _id is the
         * primary key, and it is a boxed Long so an entity that has not been saved can carry null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property LMatchId = new Property(1, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(2, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property SetSeq = new Property(3, int.class, "setSeq", false, "SET_SEQ");
        public final static Property HostScore = new Property(4, int.class, "hostScore", false, "HOST_SCORE");
        public final static Property GuestScore = new Property(5, int.class, "guestScore", false, "GUEST_SCORE");
        public final static Property StartTime = new Property(6, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
    }

    public SetDao(DaoConfig config) {
        super(config);
    }

    public SetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SET" (...), so
        // running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoting the name lets SET, an SQL keyword, be used as a table name; AUTOINCREMENT lets
        // SQLite assign _id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 1: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 2: sMatchId
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 3: setSeq
                "\"HOST_SCORE\" INTEGER NOT NULL ," + // 4: hostScore
                "\"GUEST_SCORE\" INTEGER NOT NULL ," + // 5: guestScore
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"END_TIME\" INTEGER NOT NULL );"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Set entity) {
        // Clearing first means any parameter left unbound below is NULL rather than a value from
        // an earlier bind of the same statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // key, which updateKeyAfterInsert then copies back into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Parameters are one above each Properties ordinal, so setSeq with ordinal 3 binds at 4;
        // int values are widened to long.
        stmt.bindLong(2, entity.getLMatchId());
        stmt.bindLong(3, entity.getSMatchId());
        stmt.bindLong(4, entity.getSetSeq());
        stmt.bindLong(5, entity.getHostScore());
        stmt.bindLong(6, entity.getGuestScore());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Set entity) {
        // Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLMatchId());
        stmt.bindLong(3, entity.getSMatchId());
        stmt.bindLong(4, entity.getSetSeq());
        stmt.bindLong(5, entity.getHostScore());
        stmt.bindLong(6, entity.getGuestScore());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, which is nonzero when
        // the query selects other columns first; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Set readEntity(Cursor cursor, int offset) {
        // Builds a new Set from the columns at offset through offset+7; only _id is null-checked
        // because every other column is NOT NULL.
        Set entity = new Set( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // lMatchId
            cursor.getLong(offset + 2), // sMatchId
            cursor.getInt(offset + 3), // setSeq
            cursor.getInt(offset + 4), // hostScore
            cursor.getInt(offset + 5), // guestScore
            cursor.getLong(offset + 6), // startTime
            cursor.getLong(offset + 7) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Set entity, int offset) {
        // Overwrites every field of an existing instance in place, for refreshing an entity
        // already held in memory; its offsets must match the other readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLMatchId(cursor.getLong(offset + 1));
        entity.setSMatchId(cursor.getLong(offset + 2));
        entity.setSetSeq(cursor.getInt(offset + 3));
        entity.setHostScore(cursor.getInt(offset + 4));
        entity.setGuestScore(cursor.getInt(offset + 5));
        entity.setStartTime(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(Set entity, long rowId) {
        // rowId is SQLite's row id for the new row, which for an INTEGER PRIMARY KEY column is the
        // same value as _id.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Set entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Set entity) {
        // false means no _id has been set, as for an entity that has not been inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework update stored rows and refresh in-memory entities
        // through the in-place readEntity.
        return true;
    }
}
