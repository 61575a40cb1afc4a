/*
 * Maps Event objects to rows of the EVENT SQLite table through greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates and loads entities. The static createTable and dropTable
 * run the schema statements. The two bindValues overloads write an entity's fields into a prepared
 * statement, and the two readEntity overloads read a cursor row back in the same column order. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the 0-based
 * cursor offsets must stay aligned: property n binds at index n+1 and is read at offset+n. The key
 * is a nullable Long that SQLite fills in on insert when it is left unbound.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Event;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EVENT".
 */
public class EventDao extends AbstractDao<Event, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable, which spell it out
     * instead of reading this constant.
     */
    public static final String TABLENAME = "EVENT";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, so an entity that has not been stored yet can carry null here until
         * updateKeyAfterInsert sets it.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property SId = new Property(1, long.class, "sId", false, "S_ID");
        public final static Property Seq = new Property(2, int.class, "seq", false, "SEQ");
        public final static Property SetNum = new Property(3, int.class, "setNum", false, "SET_NUM");
        public final static Property SetHostScore = new Property(4, int.class, "setHostScore", false, "SET_HOST_SCORE");
        public final static Property SetGuestScore = new Property(5, int.class, "setGuestScore", false, "SET_GUEST_SCORE");
        public final static Property PointHostScore = new Property(6, int.class, "pointHostScore", false, "POINT_HOST_SCORE");
        public final static Property PointGuestScore = new Property(7, int.class, "pointGuestScore", false, "POINT_GUEST_SCORE");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property HappenedAt = new Property(9, long.class, "happenedAt", false, "HAPPENED_AT");
        public final static Property UpdatedAt = new Property(10, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ServeSide = new Property(11, int.class, "serveSide", false, "SERVE_SIDE");
        /**
         * The only non-key column that may hold NULL, because SCORES is declared TEXT without NOT
         * NULL.
         */
        public final static Property Scores = new Property(12, String.class, "scores", false, "SCORES");
        public final static Property GameNum = new Property(13, int.class, "gameNum", false, "GAME_NUM");
        public final static Property SuccessServeNum = new Property(14, int.class, "successServeNum", false, "SUCCESS_SERVE_NUM");
        /**
         * Booleans are stored as INTEGER 1 or 0; readEntity turns any non-zero value back into
         * true.
         */
        public final static Property BreakPoint = new Property(15, boolean.class, "breakPoint", false, "BREAK_POINT");
        public final static Property BreakPointWon = new Property(16, boolean.class, "breakPointWon", false, "BREAK_POINT_WON");
    }

    /**
     * Builds the DAO without a session; this class keeps no session reference, so the two
     * constructors differ only in what they pass to the base class.
     */
    public EventDao(DaoConfig config) {
        super(config);
    }

    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a
        // deleted row is not given to a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"SEQ\" INTEGER NOT NULL ," + // 2: seq
                "\"SET_NUM\" INTEGER NOT NULL ," + // 3: setNum
                "\"SET_HOST_SCORE\" INTEGER NOT NULL ," + // 4: setHostScore
                "\"SET_GUEST_SCORE\" INTEGER NOT NULL ," + // 5: setGuestScore
                "\"POINT_HOST_SCORE\" INTEGER NOT NULL ," + // 6: pointHostScore
                "\"POINT_GUEST_SCORE\" INTEGER NOT NULL ," + // 7: pointGuestScore
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"HAPPENED_AT\" INTEGER NOT NULL ," + // 9: happenedAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 10: updatedAt
                "\"SERVE_SIDE\" INTEGER NOT NULL ," + // 11: serveSide
                "\"SCORES\" TEXT," + // 12: scores
                "\"GAME_NUM\" INTEGER NOT NULL ," + // 13: gameNum
                "\"SUCCESS_SERVE_NUM\" INTEGER NOT NULL ," + // 14: successServeNum
                "\"BREAK_POINT\" INTEGER NOT NULL ," + // 15: breakPoint
                "\"BREAK_POINT_WON\" INTEGER NOT NULL );"); // 16: breakPointWon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Event entity) {
        // Resets every parameter to NULL first, so when the statement is reused, a null _id or
        // scores is not filled with the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // When _id is null, parameter 1 stays NULL and SQLite assigns a new key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getSeq());
        stmt.bindLong(4, entity.getSetNum());
        stmt.bindLong(5, entity.getSetHostScore());
        stmt.bindLong(6, entity.getSetGuestScore());
        stmt.bindLong(7, entity.getPointHostScore());
        stmt.bindLong(8, entity.getPointGuestScore());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getHappenedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getServeSide());
 
        // A null scores value leaves index 13 as NULL, which the nullable SCORES column accepts.
        String scores = entity.getScores();
        if (scores != null) {
            stmt.bindString(13, scores);
        }
        stmt.bindLong(14, entity.getGameNum());
        stmt.bindLong(15, entity.getSuccessServeNum());
        // A boolean is bound as 1 or 0; for example breakPoint true binds 1L at index 16, column
        // BREAK_POINT.
        stmt.bindLong(16, entity.getBreakPoint() ? 1L: 0L);
        stmt.bindLong(17, entity.getBreakPointWon() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; both
     * must change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Event entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getSeq());
        stmt.bindLong(4, entity.getSetNum());
        stmt.bindLong(5, entity.getSetHostScore());
        stmt.bindLong(6, entity.getSetGuestScore());
        stmt.bindLong(7, entity.getPointHostScore());
        stmt.bindLong(8, entity.getPointGuestScore());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getHappenedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getServeSide());
 
        String scores = entity.getScores();
        if (scores != null) {
            stmt.bindString(13, scores);
        }
        stmt.bindLong(14, entity.getGameNum());
        stmt.bindLong(15, entity.getSuccessServeNum());
        stmt.bindLong(16, entity.getBreakPoint() ? 1L: 0L);
        stmt.bindLong(17, entity.getBreakPointWon() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset; a NULL key yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, so offset+12 is SCORES and offset+15 is
        // BREAK_POINT; a column inserted in the middle shifts every later index.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sId
            cursor.getInt(offset + 2), // seq
            cursor.getInt(offset + 3), // setNum
            cursor.getInt(offset + 4), // setHostScore
            cursor.getInt(offset + 5), // setGuestScore
            cursor.getInt(offset + 6), // pointHostScore
            cursor.getInt(offset + 7), // pointGuestScore
            cursor.getInt(offset + 8), // type
            cursor.getLong(offset + 9), // happenedAt
            cursor.getLong(offset + 10), // updatedAt
            cursor.getInt(offset + 11), // serveSide
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // scores
            cursor.getInt(offset + 13), // gameNum
            cursor.getInt(offset + 14), // successServeNum
            cursor.getShort(offset + 15) != 0, // breakPoint
            cursor.getShort(offset + 16) != 0 // breakPointWon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Overwrites every field of an existing instance from the row instead of allocating a new
        // one, using the same offsets as the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setSeq(cursor.getInt(offset + 2));
        entity.setSetNum(cursor.getInt(offset + 3));
        entity.setSetHostScore(cursor.getInt(offset + 4));
        entity.setSetGuestScore(cursor.getInt(offset + 5));
        entity.setPointHostScore(cursor.getInt(offset + 6));
        entity.setPointGuestScore(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setHappenedAt(cursor.getLong(offset + 9));
        entity.setUpdatedAt(cursor.getLong(offset + 10));
        entity.setServeSide(cursor.getInt(offset + 11));
        entity.setScores(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGameNum(cursor.getInt(offset + 13));
        entity.setSuccessServeNum(cursor.getInt(offset + 14));
        entity.setBreakPoint(cursor.getShort(offset + 15) != 0);
        entity.setBreakPointWon(cursor.getShort(offset + 16) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Event entity, long rowId) {
        // Copies the row id SQLite assigned back onto the entity; inserting into an empty table
        // with _id null gives rowId 1, so get_id() then returns 1.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Event entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Event entity) {
        // A null _id marks an entity that was never inserted; the base class's save uses this to
        // choose between insert and update.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that Event instances can be changed in place, for example refilled by
        // the three-argument readEntity.
        return true;
    }
}
