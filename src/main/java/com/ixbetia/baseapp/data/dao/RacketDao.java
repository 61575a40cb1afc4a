/*
 * Maps Racket objects to the RACKET table for greenDAO's AbstractDao. Unlike PLAY_SESSION or
 * RALLY, the key racket_id is a primitive long stored in the _id column without AUTOINCREMENT, so
 * bindValues writes the id the entity already carries and the database does not choose one.
 * bindValues, readKey and readEntity share the column order set by the Properties ordinals and
 * CREATE TABLE, and hasKey throws because a primitive key has no unset state to report.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Racket;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RACKET".
 */
public class RacketDao extends AbstractDao<Racket, Long> {

    public static final String TABLENAME = "RACKET";

    /**
     * Properties of entity Racket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field racket_id maps to the column "_id" and carries the primary-key flag;
         * queries on the id must use this Property, since no RACKET_ID column exists.
         */
        public final static Property Racket_id = new Property(0, long.class, "racket_id", true, "_id");
        public final static Property Maker_id = new Property(1, int.class, "maker_id", false, "MAKER_ID");
        public final static Property Maker_name = new Property(2, String.class, "maker_name", false, "MAKER_NAME");
        public final static Property Model_name = new Property(3, String.class, "model_name", false, "MODEL_NAME");
        public final static Property Cilo_id = new Property(4, int.class, "cilo_id", false, "CILO_ID");
        public final static Property Cilo_name = new Property(5, String.class, "cilo_name", false, "CILO_NAME");
        public final static Property Image_id = new Property(6, String.class, "image_id", false, "IMAGE_ID");
    }

    public RacketDao(DaoConfig config) {
        super(config);
    }

    public RacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY with no AUTOINCREMENT, so it is the row id itself, and a
        // second insert with an id already in the table breaks the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"RACKET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: racket_id
                "\"MAKER_ID\" INTEGER NOT NULL ," + // 1: maker_id
                "\"MAKER_NAME\" TEXT," + // 2: maker_name
                "\"MODEL_NAME\" TEXT," + // 3: model_name
                "\"CILO_ID\" INTEGER NOT NULL ," + // 4: cilo_id
                "\"CILO_NAME\" TEXT," + // 5: cilo_name
                "\"IMAGE_ID\" TEXT);"); // 6: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RACKET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Racket entity) {
        stmt.clearBindings();
        // The key is bound without a null check because a primitive long cannot be null; the
        // caller supplies the id.
        stmt.bindLong(1, entity.getRacket_id());
        stmt.bindLong(2, entity.getMaker_id());
 
        // The four text columns are bound only when non-null; after clearBindings a null one stays
        // NULL in the row.
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(3, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(4, model_name);
        }
        stmt.bindLong(5, entity.getCilo_id());
 
        String cilo_name = entity.getCilo_name();
        if (cilo_name != null) {
            stmt.bindString(6, cilo_name);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(7, image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Racket entity) {
        // Mirrors the DatabaseStatement overload; both must keep the same indices.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRacket_id());
        stmt.bindLong(2, entity.getMaker_id());
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(3, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(4, model_name);
        }
        stmt.bindLong(5, entity.getCilo_id());
 
        String cilo_name = entity.getCilo_name();
        if (cilo_name != null) {
            stmt.bindString(6, cilo_name);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(7, image_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check: the column is NOT NULL and the key is read straight as a long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Racket readEntity(Cursor cursor, int offset) {
        // Arguments follow the Racket constructor order; maker_id and cilo_id are both int, so
        // swapping them compiles but mixes up the two ids.
        Racket entity = new Racket( //
            cursor.getLong(offset + 0), // racket_id
            cursor.getInt(offset + 1), // maker_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // maker_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model_name
            cursor.getInt(offset + 4), // cilo_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cilo_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Racket entity, int offset) {
        entity.setRacket_id(cursor.getLong(offset + 0));
        entity.setMaker_id(cursor.getInt(offset + 1));
        entity.setMaker_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCilo_id(cursor.getInt(offset + 4));
        entity.setCilo_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(Racket entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowId equals the racket_id bound at
        // index 1, so a racket inserted with id 42 gets rowId 42 and this write leaves it
        // unchanged.
        entity.setRacket_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Racket entity) {
        if(entity != null) {
            return entity.getRacket_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Racket entity) {
        // A primitive key always holds some value, so there is no "no key yet" state; any greenDAO
        // path that asks hasKey for a Racket gets this exception instead of an answer.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
