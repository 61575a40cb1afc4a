/*
 * Stores MathStatis objects in MATH_STATIS, a table with no column except the auto-assigned _id
 * key. Binding writes only the key, and only when it is set. Reading builds or refills an entity
 * from column 0, and updateKeyAfterInsert records the id SQLite chose. Inserting an entity whose
 * id is null therefore just adds a new row with the next key.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.MathStatis;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATH_STATIS".
 */
public class MathStatisDao extends AbstractDao<MathStatis, Long> {

    public static final String TABLENAME = "MATH_STATIS";

    /**
     * Properties of entity MathStatis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property: a nullable Long key that is null until insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MathStatisDao(DaoConfig config) {
        super(config);
    }

    public MathStatisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With only the key column, each insert adds a row that holds nothing but its new id.
        db.execSQL("CREATE TABLE " + constraint + "\"MATH_STATIS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATH_STATIS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MathStatis entity) {
        // After clearing, a null id leaves parameter 1 NULL, so SQLite assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MathStatis entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MathStatis readEntity(Cursor cursor, int offset) {
        MathStatis entity = new MathStatis( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MathStatis entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(MathStatis entity, long rowId) {
        // Puts the new row id on the entity, so a second save takes the update path.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MathStatis entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MathStatis entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
