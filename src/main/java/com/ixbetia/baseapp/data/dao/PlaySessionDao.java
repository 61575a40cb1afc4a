/*
 * Maps PlaySession objects to rows of PLAY_SESSION for greenDAO's AbstractDao. createTable and
 * dropTable build and remove the schema, and bindValues writes an entity into a reused statement.
 * readKey and readEntity rebuild entities from cursor rows, and updateKeyAfterInsert returns the
 * generated id to the entity. Beyond the plain mapping, the DAO keeps the DaoSession it was built
 * with and hands it to each entity passed to attachEntity. The Properties ordinals, CREATE TABLE
 * order, bind indices and cursor offsets form one column order that must change in all four places
 * at once.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.PlaySession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_SESSION".
 */
public class PlaySessionDao extends AbstractDao<PlaySession, Long> {

    public static final String TABLENAME = "PLAY_SESSION";

    /**
     * Properties of entity PlaySession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 11; the bind index is ordinal plus one, so Removed (11) is bound at
         * index 12 and read at offset + 11.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property SId = new Property(1, long.class, "sId", false, "S_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
        public final static Property ActiveTime = new Property(5, long.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property Calories = new Property(6, int.class, "calories", false, "CALORIES");
        public final static Property JsonDetails = new Property(7, String.class, "jsonDetails", false, "JSON_DETAILS");
        public final static Property Data_url = new Property(8, String.class, "data_url", false, "DATA_URL");
        public final static Property Racket_id = new Property(9, long.class, "racket_id", false, "RACKET_ID");
        public final static Property User_racket_id = new Property(10, long.class, "user_racket_id", false, "USER_RACKET_ID");
        public final static Property Removed = new Property(11, boolean.class, "removed", false, "REMOVED");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then passes that null to each entity.
     */
    private DaoSession daoSession;

    public PlaySessionDao(DaoConfig config) {
        super(config);
    }

    public PlaySessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides the key, NAME, JSON_DETAILS and DATA_URL are the only columns that accept NULL;
        // the long and int fields and the REMOVED flag are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"NAME\" TEXT," + // 2: name
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 5: activeTime
                "\"CALORIES\" INTEGER NOT NULL ," + // 6: calories
                "\"JSON_DETAILS\" TEXT," + // 7: jsonDetails
                "\"DATA_URL\" TEXT," + // 8: data_url
                "\"RACKET_ID\" INTEGER NOT NULL ," + // 9: racket_id
                "\"USER_RACKET_ID\" INTEGER NOT NULL ," + // 10: user_racket_id
                "\"REMOVED\" INTEGER NOT NULL );"); // 11: removed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_SESSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlaySession entity) {
        // Clearing matters because the statement is reused: if the previous session had a name and
        // this one has none, skipping the clear would write the old name again.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // Without an id the key slot stays NULL and SQLite picks the next AUTOINCREMENT value,
        // which updateKeyAfterInsert later copies into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getActiveTime());
        stmt.bindLong(7, entity.getCalories());
 
        String jsonDetails = entity.getJsonDetails();
        if (jsonDetails != null) {
            stmt.bindString(8, jsonDetails);
        }
 
        String data_url = entity.getData_url();
        if (data_url != null) {
            stmt.bindString(9, data_url);
        }
        stmt.bindLong(10, entity.getRacket_id());
        stmt.bindLong(11, entity.getUser_racket_id());
        // REMOVED is written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getRemoved() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlaySession entity) {
        // Mirrors the DatabaseStatement overload binding for binding; an edit to one must be made
        // to the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getActiveTime());
        stmt.bindLong(7, entity.getCalories());
 
        String jsonDetails = entity.getJsonDetails();
        if (jsonDetails != null) {
            stmt.bindString(8, jsonDetails);
        }
 
        String data_url = entity.getData_url();
        if (data_url != null) {
            stmt.bindString(9, data_url);
        }
        stmt.bindLong(10, entity.getRacket_id());
        stmt.bindLong(11, entity.getUser_racket_id());
        stmt.bindLong(12, entity.getRemoved() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PlaySession entity) {
        // After the superclass step the entity receives this DAO's stored session, giving it a
        // path back to the session once it has been attached.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlaySession readEntity(Cursor cursor, int offset) {
        // Arguments follow the PlaySession constructor order; startTime, endTime and activeTime
        // are all long, so a misordering compiles but swaps the times.
        PlaySession entity = new PlaySession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4), // endTime
            cursor.getLong(offset + 5), // activeTime
            cursor.getInt(offset + 6), // calories
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jsonDetails
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // data_url
            cursor.getLong(offset + 9), // racket_id
            cursor.getLong(offset + 10), // user_racket_id
            cursor.getShort(offset + 11) != 0 // removed
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlaySession entity, int offset) {
        // Refills an existing PlaySession from the same columns, including nulls for the three
        // nullable text fields.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setActiveTime(cursor.getLong(offset + 5));
        entity.setCalories(cursor.getInt(offset + 6));
        entity.setJsonDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setData_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRacket_id(cursor.getLong(offset + 9));
        entity.setUser_racket_id(cursor.getLong(offset + 10));
        entity.setRemoved(cursor.getShort(offset + 11) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(PlaySession entity, long rowId) {
        // rowId is the AUTOINCREMENT value SQLite chose; copying it back ties the object to its
        // row for later updates and deletes.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlaySession entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlaySession entity) {
        // No null guard, unlike getKey: a null entity throws NullPointerException, and a new
        // session without an id returns false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
