/*
 * Maps Game objects to rows of the GAME table through greenDAO's AbstractDao, keyed by a nullable
 * Long _id. createTable and dropTable manage the schema. The bindValues overloads write an
 * entity's eleven fields into statement parameters 1 to 11, and the readEntity pair read them back
 * from a cursor at a given offset. The column order in Properties, the CREATE statement, the binds
 * and the reads must stay aligned. This DAO keeps no DaoSession of its own and does not override
 * attachEntity.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Game;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME".
*/
public class GameDao extends AbstractDao<Game, Long> {

    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game.<br/>
     * Referencing the column names of the table.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at parameter n + 1 and read at offset + n; for example, GuestScore at
         * ordinal 5 is bound at 6 and read at offset + 5. Only _id is a nullable Long primary key;
         * every other property is a primitive.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property SMatchId = new Property(1, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property SetSeq = new Property(2, int.class, "setSeq", false, "SET_SEQ");
        public final static Property GameSeq = new Property(3, int.class, "gameSeq", false, "GAME_SEQ");
        public final static Property HostScore = new Property(4, int.class, "hostScore", false, "HOST_SCORE");
        public final static Property GuestScore = new Property(5, int.class, "guestScore", false, "GUEST_SCORE");
        public final static Property StartGame = new Property(6, long.class, "startGame", false, "START_GAME");
        public final static Property EndGame = new Property(7, long.class, "endGame", false, "END_GAME");
        public final static Property IsHostWin = new Property(8, boolean.class, "isHostWin", false, "IS_HOST_WIN");
        public final static Property ServerId = new Property(9, long.class, "serverId", false, "SERVER_ID");
        public final static Property LMatchId = new Property(10, long.class, "lMatchId", false, "L_MATCH_ID");
    }


    public GameDao(DaoConfig config) {
        super(config);
    }
    
    public GameDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; no field here keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns creation into a no-op on an existing table instead of an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so no Game field is stored as NULL. The int fields,
        // such as SET_SEQ and HOST_SCORE, share the INTEGER type with the long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 1: sMatchId
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 2: setSeq
                "\"GAME_SEQ\" INTEGER NOT NULL ," + // 3: gameSeq
                "\"HOST_SCORE\" INTEGER NOT NULL ," + // 4: hostScore
                "\"GUEST_SCORE\" INTEGER NOT NULL ," + // 5: guestScore
                "\"START_GAME\" INTEGER NOT NULL ," + // 6: startGame
                "\"END_GAME\" INTEGER NOT NULL ," + // 7: endGame
                "\"IS_HOST_WIN\" INTEGER NOT NULL ," + // 8: isHostWin
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 9: serverId
                "\"L_MATCH_ID\" INTEGER NOT NULL );"); // 10: lMatchId
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME\"";
        db.execSQL(sql);
    }
    
    /**
     * clearBindings resets all parameters to NULL first. A null _id therefore stays NULL so SQLite
     * assigns the key, and a reused statement never keeps the previous entity's id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Game entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        stmt.bindLong(2, entity.getSMatchId());
        stmt.bindLong(3, entity.getSetSeq());
        stmt.bindLong(4, entity.getGameSeq());
        stmt.bindLong(5, entity.getHostScore());
        stmt.bindLong(6, entity.getGuestScore());
        stmt.bindLong(7, entity.getStartGame());
        stmt.bindLong(8, entity.getEndGame());
        // isHostWin is stored as 1 for true and 0 for false.
        stmt.bindLong(9, entity.getIsHostWin() ? 1L: 0L);
        stmt.bindLong(10, entity.getServerId());
        stmt.bindLong(11, entity.getLMatchId());
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; change both together
     * so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Game entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSMatchId());
        stmt.bindLong(3, entity.getSetSeq());
        stmt.bindLong(4, entity.getGameSeq());
        stmt.bindLong(5, entity.getHostScore());
        stmt.bindLong(6, entity.getGuestScore());
        stmt.bindLong(7, entity.getStartGame());
        stmt.bindLong(8, entity.getEndGame());
        stmt.bindLong(9, entity.getIsHostWin() ? 1L: 0L);
        stmt.bindLong(10, entity.getServerId());
        stmt.bindLong(11, entity.getLMatchId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Columns are read starting at offset, which shifts when this table's columns follow others in
     * a joined query. For example, offset 4 reads _id from column 4 and lMatchId from column 14.
     * Only _id is checked for NULL, and any non-zero IS_HOST_WIN value reads as true.
     */
    @Override
    public Game readEntity(Cursor cursor, int offset) {
        Game entity = new Game( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sMatchId
            cursor.getInt(offset + 2), // setSeq
            cursor.getInt(offset + 3), // gameSeq
            cursor.getInt(offset + 4), // hostScore
            cursor.getInt(offset + 5), // guestScore
            cursor.getLong(offset + 6), // startGame
            cursor.getLong(offset + 7), // endGame
            cursor.getShort(offset + 8) != 0, // isHostWin
            cursor.getLong(offset + 9), // serverId
            cursor.getLong(offset + 10) // lMatchId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Game, including _id, so the same instance is reused.
     */
    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSMatchId(cursor.getLong(offset + 1));
        entity.setSetSeq(cursor.getInt(offset + 2));
        entity.setGameSeq(cursor.getInt(offset + 3));
        entity.setHostScore(cursor.getInt(offset + 4));
        entity.setGuestScore(cursor.getInt(offset + 5));
        entity.setStartGame(cursor.getLong(offset + 6));
        entity.setEndGame(cursor.getLong(offset + 7));
        entity.setIsHostWin(cursor.getShort(offset + 8) != 0);
        entity.setServerId(cursor.getLong(offset + 9));
        entity.setLMatchId(cursor.getLong(offset + 10));
     }
    
    /**
     * Copies the row id SQLite assigned into the entity after an insert; for example, rowId 12
     * makes get_id() return 12 and is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Game entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Game entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * A null _id means the Game has not been stored yet; unlike getKey, this method needs a
     * non-null entity.
     */
    @Override    
    public boolean hasKey(Game entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
