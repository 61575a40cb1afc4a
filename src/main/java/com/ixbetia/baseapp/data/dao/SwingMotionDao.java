/*
 * Maps SwingMotion entities to the three-column SWING_MOTION table, holding an auto-assigned _id
 * key, a NOT NULL long in L_SWING_ID and nullable MOTIONS text. AbstractDao calls bindValues to
 * fill statements, readEntity and readKey to read cursor rows, and updateKeyAfterInsert to store
 * the generated id. Column ordinal n is bind index n+1 and cursor column offset+n throughout, so
 * Properties, createTable and the bind and read methods must change together.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.SwingMotion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SWING_MOTION".
 */
public class SwingMotionDao extends AbstractDao<com.ixbetia.baseapp.data.dbentity.SwingMotion, Long> {

    public static final String TABLENAME = "SWING_MOTION";

    /**
     * Properties of entity SwingMotion.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the column order used by createTable, the bind indices 1 to 3 and
         * the cursor columns offset to offset + 2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property LSwingId = new Property(1, long.class, "lSwingId", false, "L_SWING_ID");
        public final static Property Motions = new Property(2, String.class, "motions", false, "MOTIONS");
    }


    public SwingMotionDao(DaoConfig config) {
        super(config);
    }

    public SwingMotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without the IF NOT EXISTS prefix this fails on a database that already has SWING_MOTION.
        // The AUTOINCREMENT key lets an insert with no bound _id receive a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SWING_MOTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"L_SWING_ID\" INTEGER NOT NULL ," + // 1: lSwingId
                "\"MOTIONS\" TEXT);"); // 2: motions
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWING_MOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, com.ixbetia.baseapp.data.dbentity.SwingMotion entity) {
        // Clearing the reused statement first keeps a null motions value from inheriting the
        // previous entity's string; skipped indices are inserted as NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id stays unbound so SQLite generates the key. lSwingId is primitive and is
        // always bound, at index 2.
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        stmt.bindLong(2, entity.getLSwingId());

        String motions = entity.getMotions();
        if (motions != null) {
            stmt.bindString(3, motions);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, com.ixbetia.baseapp.data.dbentity.SwingMotion entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getLSwingId());

        String motions = entity.getMotions();
        if (motions != null) {
            stmt.bindString(3, motions);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public com.ixbetia.baseapp.data.dbentity.SwingMotion readEntity(Cursor cursor, int offset) {
        // _id and motions go through isNull checks so NULL maps to null, while L_SWING_ID is NOT
        // NULL and is read directly.
        com.ixbetia.baseapp.data.dbentity.SwingMotion entity = new com.ixbetia.baseapp.data.dbentity.SwingMotion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // lSwingId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // motions
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, com.ixbetia.baseapp.data.dbentity.SwingMotion entity, int offset) {
        // Overwrites all three fields of an existing instance from the row starting at offset.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLSwingId(cursor.getLong(offset + 1));
        entity.setMotions(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(com.ixbetia.baseapp.data.dbentity.SwingMotion entity, long rowId) {
        // Copies the row id from the insert into the entity so getKey returns it afterwards.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(com.ixbetia.baseapp.data.dbentity.SwingMotion entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(com.ixbetia.baseapp.data.dbentity.SwingMotion entity) {
        // Requires a non-null entity; getKey above is the lookup that tolerates null.
        return entity.get_id() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
