/*
 * Maps UserRacket objects to the 14-column USER_RACKET table, keyed by racket_id stored in "_id",
 * a value the caller supplies rather than the database generating it. Besides the standard bind
 * and read methods, the class keeps the DaoSession so attached entities and the deep loaders can
 * reach other DAOs. getSelectDeep builds and caches a SELECT that left-joins RACKET on the shared
 * _id. loadCurrentDeep then reads the UserRacket columns, followed by the Racket columns, from the
 * same row. loadDeep, queryDeep and loadAllDeepFromCursor all go through that path and need the
 * two-argument constructor, because they use daoSession.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Racket;
import com.ixbetia.baseapp.data.dbentity.UserRacket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;

public class UserRacketDao extends AbstractDao<UserRacket, Long> {

    public static final String TABLENAME = "USER_RACKET";

    /**
     * Properties of entity UserRacket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * racket_id is the primary key and maps to column "_id"; as a primitive long it is never
         * null, so every row carries an explicit id.
         */
        public final static Property Racket_id = new Property(0, long.class, "racket_id", true, "_id");
        public final static Property User_racket_id = new Property(1, long.class, "user_racket_id", false, "USER_RACKET_ID");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Qr_code = new Property(3, String.class, "qr_code", false, "QR_CODE");
        public final static Property Maker_id = new Property(4, int.class, "maker_id", false, "MAKER_ID");
        public final static Property Model_id = new Property(5, int.class, "model_id", false, "MODEL_ID");
        public final static Property Maker_name = new Property(6, String.class, "maker_name", false, "MAKER_NAME");
        public final static Property Model_name = new Property(7, String.class, "model_name", false, "MODEL_NAME");
        public final static Property Current = new Property(8, boolean.class, "current", false, "CURRENT");
        public final static Property Created_at = new Property(9, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(10, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Thumbnail_url = new Property(11, String.class, "thumbnail_url", false, "THUMBNAIL_URL");
        public final static Property Mount_type = new Property(12, int.class, "mount_type", false, "MOUNT_TYPE");
        public final static Property Image_id = new Property(13, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Set only by the two-argument constructor; attachEntity and the deep-loading methods read it,
     * so use that constructor when they are needed.
     */
    private DaoSession daoSession;


    public UserRacketDao(DaoConfig config) {
        super(config);
    }
    
    public UserRacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, and bindValues always binds parameter 1, so each stored row
        // uses the entity's own racket_id as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RACKET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: racket_id
                "\"USER_RACKET_ID\" INTEGER NOT NULL ," + // 1: user_racket_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"QR_CODE\" TEXT," + // 3: qr_code
                "\"MAKER_ID\" INTEGER NOT NULL ," + // 4: maker_id
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 5: model_id
                "\"MAKER_NAME\" TEXT," + // 6: maker_name
                "\"MODEL_NAME\" TEXT," + // 7: model_name
                "\"CURRENT\" INTEGER NOT NULL ," + // 8: current
                "\"CREATED_AT\" TEXT," + // 9: created_at
                "\"UPDATED_AT\" TEXT," + // 10: updated_at
                "\"THUMBNAIL_URL\" TEXT," + // 11: thumbnail_url
                "\"MOUNT_TYPE\" INTEGER NOT NULL ," + // 12: mount_type
                "\"IMAGE_ID\" TEXT);"); // 13: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RACKET\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRacket entity) {
        // Clearing matters for the nullable text columns: a null string leaves its parameter
        // unbound, and a reused statement would otherwise keep the previous entity's value.
        // Primitive fields are always bound, each at its Property ordinal plus one.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRacket_id());
        stmt.bindLong(2, entity.getUser_racket_id());
        stmt.bindLong(3, entity.getUser_id());
 
        // A null string stays unbound, so the nullable TEXT column stores NULL.
        String qr_code = entity.getQr_code();
        if (qr_code != null) {
            stmt.bindString(4, qr_code);
        }
        stmt.bindLong(5, entity.getMaker_id());
        stmt.bindLong(6, entity.getModel_id());
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(7, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(8, model_name);
        }
        // The current flag is stored as 1 or 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(9, entity.getCurrent() ? 1L: 0L);
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(10, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(11, updated_at);
        }
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(12, thumbnail_url);
        }
        stmt.bindLong(13, entity.getMount_type());
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(14, image_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRacket entity) {
        // Mirrors the DatabaseStatement overload for the plain Android statement type; keep both
        // in sync.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRacket_id());
        stmt.bindLong(2, entity.getUser_racket_id());
        stmt.bindLong(3, entity.getUser_id());
 
        String qr_code = entity.getQr_code();
        if (qr_code != null) {
            stmt.bindString(4, qr_code);
        }
        stmt.bindLong(5, entity.getMaker_id());
        stmt.bindLong(6, entity.getModel_id());
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(7, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(8, model_name);
        }
        stmt.bindLong(9, entity.getCurrent() ? 1L: 0L);
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(10, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(11, updated_at);
        }
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(12, thumbnail_url);
        }
        stmt.bindLong(13, entity.getMount_type());
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(14, image_id);
        }
    }

    @Override
    protected final void attachEntity(UserRacket entity) {
        // After the base class registers the entity, the entity is given this DAO's session so its
        // own methods can use it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because the column is NOT NULL, so the key is read directly as
        // a long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserRacket readEntity(Cursor cursor, int offset) {
        // Text columns are checked for NULL before getString. Integer columns are read directly
        // because the schema makes them NOT NULL.
        UserRacket entity = new UserRacket( //
            cursor.getLong(offset + 0), // racket_id
            cursor.getLong(offset + 1), // user_racket_id
            cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // qr_code
            cursor.getInt(offset + 4), // maker_id
            cursor.getInt(offset + 5), // model_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // maker_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // model_name
            cursor.getShort(offset + 8) != 0, // current
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // created_at
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updated_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thumbnail_url
            cursor.getInt(offset + 12), // mount_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // image_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserRacket entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and NULL handling as the
        // constructor-based overload.
        entity.setRacket_id(cursor.getLong(offset + 0));
        entity.setUser_racket_id(cursor.getLong(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setQr_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMaker_id(cursor.getInt(offset + 4));
        entity.setModel_id(cursor.getInt(offset + 5));
        entity.setMaker_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModel_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCurrent(cursor.getShort(offset + 8) != 0);
        entity.setCreated_at(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setThumbnail_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMount_type(cursor.getInt(offset + 12));
        entity.setImage_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserRacket entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id is the _id value itself, so this writes back
        // the racket_id that was bound.
        entity.setRacket_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserRacket entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getRacket_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserRacket entity) {
        // Always throws: with a primitive long key, every entity already holds a key, so there is
        // no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    // KEEP METHODS - put your custom methods here
    /** Cached SELECT prefix joining USER_RACKET with RACKET. */
    private String selectDeep;
 
    /**
     * Built on first call and cached in selectDeep. UserRacket columns (alias T) come first and
     * RACKET columns (alias T0) after, which is the layout loadCurrentDeep relies on. The trailing
     * space lets callers append a clause such as "WHERE ..." directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getRacketDao().getAllColumns());
            builder.append(" FROM USER_RACKET T");
            // LEFT JOIN keeps user rackets that have no matching RACKET row; in that case every T0
            // column in the row is NULL.
            builder.append(" LEFT JOIN RACKET T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
 
    /**
     * The UserRacket is read from offset 0. The Racket is read from offset 14, the number of
     * USER_RACKET columns, because getSelectDeep places the Racket columns right after them. lock
     * is passed on to loadCurrent to control identity-scope locking.
     */
    protected UserRacket loadCurrentDeep(Cursor cursor, boolean lock) {
        UserRacket entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;
 
        // When no Racket is returned, for instance on a left-join row without a match, setRacket
        // is skipped and the entity's racket field is left as it was.
        Racket racket = loadCurrentOther(daoSession.getRacketDao(), cursor, offset);
         if(racket != null) {
            entity.setRacket(racket);
        }
 
        return entity;    
    }
 
    /**
     * Loads one UserRacket by key together with its joined Racket. assertSinglePk guards the WHERE
     * clause, which compares a single key column. A null key returns null without running a query.
     */
    public UserRacket loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }
 
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a comparison of T's primary-key column with a placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
 
        // rawQuery takes string arguments, so the key is passed in decimal form; 42L becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws, so a caller can tell "missing" from
            // "ambiguous".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not hold the identity-scope lock the way
            // loadAllDeepFromCursor does.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the null return and the
            // thrown exception.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new UserRacket objects. */
    public List<UserRacket> loadAllDeepFromCursor(Cursor cursor) {
        // This method does not close the cursor; loadDeepAllAndCloseCursor does. count presizes
        // the list.
        int count = cursor.getCount();
        List<UserRacket> list = new ArrayList<UserRacket>(count);
        
        // For an empty cursor, moveToFirst is false, so the method returns an empty list without
        // touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries, so
            // each row is loaded with lock false; the finally block unlocks it even if a row
            // fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor even when reading throws, which makes this the form to use for cursors the
     * caller does not keep.
     */
    protected List<UserRacket> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserRacket> queryDeep(String where, String... selectionArgs) {
        // where is appended right after the cached prefix's trailing space. It must start with a
        // keyword such as WHERE and refer to columns through the aliases T and T0, for example
        // queryDeep("WHERE T.USER_ID=?", "7"). selectionArgs fill the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }

    // KEEP METHODS END

}
