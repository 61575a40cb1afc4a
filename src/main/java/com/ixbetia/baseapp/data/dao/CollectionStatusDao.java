/*
 * Maps CollectionStatus objects to rows of the COLLECTION_STATUS table through greenDAO's
 * AbstractDao, keyed by the nullable Long _id. createTable and dropTable manage the table. The two
 * bindValues overloads write an entity into a statement, and readKey and the readEntity pair turn
 * a cursor row back into an entity. After an insert that left _id null, updateKeyAfterInsert
 * stores the row id SQLite assigned, so getKey and hasKey then see a key. Column positions are
 * fixed: Property ordinal n is read from cursor column offset+n and bound at statement index n+1.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.CollectionStatus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_STATUS".
 */
public class CollectionStatusDao extends AbstractDao<CollectionStatus, Long> {

    public static final String TABLENAME = "COLLECTION_STATUS";

    /**
     * Properties of entity CollectionStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must match the column's position in createTable.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MatchId = new Property(1, long.class, "matchId", false, "MATCH_ID");
        public final static Property Complete = new Property(2, boolean.class, "complete", false, "COMPLETE");
    }

    public CollectionStatusDao(DaoConfig config) {
        super(config);
    }

    public CollectionStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 1: matchId
                "\"COMPLETE\" INTEGER NOT NULL );"); // 2: complete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionStatus entity) {
        // Clearing first makes a slot skipped for a null _id bind as NULL rather than a value left
        // from the previous entity, so SQLite assigns the next id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getMatchId());
        // The boolean is stored as 1 or 0 in an INTEGER column. readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(3, entity.getComplete() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionStatus entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getComplete() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 2, for example, the
        // key comes from column 2 and complete from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionStatus readEntity(Cursor cursor, int offset) {
        CollectionStatus entity = new CollectionStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // matchId
            cursor.getShort(offset + 2) != 0 // complete
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionStatus entity, int offset) {
        // Overwrites the fields of an existing instance from the same columns instead of creating
        // a new entity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.getLong(offset + 1));
        entity.setComplete(cursor.getShort(offset + 2) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(CollectionStatus entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionStatus entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionStatus entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
