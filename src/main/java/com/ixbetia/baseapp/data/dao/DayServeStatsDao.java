/*
 * Maps DayServeStats entities to rows of the DAY_SERVE_STATS table for greenDAO. It creates and
 * drops the table, binds an entity's id, date and swings into insert and update statements, and
 * rebuilds entities from cursor columns. The Properties indexes, the CREATE TABLE column order,
 * the bind positions (index plus one) and the cursor reads (offset plus index) must all stay
 * aligned. When the DAO is built through DaoSession, it also stamps each attached entity with that
 * session.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.DayServeStats;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DAY_SERVE_STATS".
*/
public class DayServeStatsDao extends AbstractDao<DayServeStats, Long> {

    public static final String TABLENAME = "DAY_SERVE_STATS";

    /**
     * Properties of entity DayServeStats.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Date and swings are stored as INTEGER NOT NULL and read back with getInt, so their
         * values must fit in an int. Being primitive ints, they can never bind as null.
         */
        public final static Property Date = new Property(1, int.class, "date", false, "DATE");
        public final static Property Swings = new Property(2, int.class, "swings", false, "SWINGS");
    }

    private DaoSession daoSession;


    public DayServeStatsDao(DaoConfig config) {
        super(config);
    }
    
    public DayServeStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true produces CREATE TABLE IF NOT EXISTS, so schema creation can run again over
        // an existing database without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_SERVE_STATS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"SWINGS\" INTEGER NOT NULL );"); // 2: swings
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_SERVE_STATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DayServeStats entity) {
        // A prepared statement may be reused, so bindings are cleared first. When the id is null,
        // parameter 1 is left unbound and therefore NULL. SQLite then assigns a fresh
        // AUTOINCREMENT id instead of reusing an id left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getSwings());
    }

    /**
     * This overload does the same binding for the raw Android SQLiteStatement path. Any change to
     * the column layout must be made in both bindValues overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DayServeStats entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getSwings());
    }

    @Override
    protected final void attachEntity(DayServeStats entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, this gives it its owning session. With the
        // one-argument constructor daoSession is never set, so the entity receives null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a cursor whose columns for this table start partway
        // along, such as a joined query. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DayServeStats readEntity(Cursor cursor, int offset) {
        DayServeStats entity = new DayServeStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // date
            cursor.getInt(offset + 2) // swings
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DayServeStats entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getInt(offset + 1));
        entity.setSwings(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DayServeStats entity, long rowId) {
        // Writes the SQLite row id back into the entity, so hasKey is true after insert. For
        // example, an entity with a null id inserted into a table that has never held rows gets id
        // 1.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DayServeStats entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DayServeStats entity) {
        // Unlike getKey, this method does not guard against null, so passing a null entity throws
        // NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
