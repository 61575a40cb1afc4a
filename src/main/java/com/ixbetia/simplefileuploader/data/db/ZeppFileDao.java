/*
 * Maps ZeppFile entities to rows of ZEPP_FILE for greenDAO: it holds the table's create and drop
 * SQL, binds entity fields to statement parameters, reads rows back from cursors, and manages the
 * _id key. One column order is shared by the Properties ordinals, the CREATE TABLE text, the bind
 * indexes (ordinal plus 1) and the cursor offsets (offset plus ordinal), so changing a column
 * means changing all four. Only _id and the four text columns may be null. The other columns are
 * NOT NULL primitives, with booleans stored as 0 or 1.
 */
package com.ixbetia.simplefileuploader.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.simplefileuploader.data.dbentity.ZeppFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZEPP_FILE".
*/
public class ZeppFileDao extends AbstractDao<ZeppFile, Long> {

    public static final String TABLENAME = "ZEPP_FILE";

    /**
     * Properties of entity ZeppFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which is also its cursor offset. Here true
         * marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property RenditionKey = new Property(2, String.class, "renditionKey", false, "RENDITION_KEY");
        public final static Property PresignedUrl = new Property(3, String.class, "presignedUrl", false, "PRESIGNED_URL");
        public final static Property LocalPath = new Property(4, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * Primitive-typed properties match the NOT NULL columns, since the entity cannot hold null
         * for them.
         */
        public final static Property CreatedTime = new Property(5, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(6, long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property OnlyInWifi = new Property(8, boolean.class, "onlyInWifi", false, "ONLY_IN_WIFI");
        public final static Property HighPriority = new Property(9, boolean.class, "highPriority", false, "HIGH_PRIORITY");
        public final static Property FailedCnt = new Property(10, int.class, "failedCnt", false, "FAILED_CNT");
        public final static Property FailedTime = new Property(11, long.class, "failedTime", false, "FAILED_TIME");
    }


    /**
     * Builds a DAO with no session, so it is not tied to any DaoSession.
     */
    public ZeppFileDao(DaoConfig config) {
        super(config);
    }
    
    public ZeppFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true for ifNotExists makes creation a no-op when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id and keeps it from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ZEPP_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"RENDITION_KEY\" TEXT," + // 2: renditionKey
                "\"PRESIGNED_URL\" TEXT," + // 3: presignedUrl
                "\"LOCAL_PATH\" TEXT," + // 4: localPath
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 5: createdTime
                "\"UPDATED_TIME\" INTEGER NOT NULL ," + // 6: updatedTime
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"ONLY_IN_WIFI\" INTEGER NOT NULL ," + // 8: onlyInWifi
                "\"HIGH_PRIORITY\" INTEGER NOT NULL ," + // 9: highPriority
                "\"FAILED_CNT\" INTEGER NOT NULL ," + // 10: failedCnt
                "\"FAILED_TIME\" INTEGER NOT NULL );"); // 11: failedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing true for ifExists avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZEPP_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZeppFile entity) {
        // Clearing first matters because the statement is reused. A null field is simply not bound
        // and so goes in as NULL, which for _id lets SQLite assign the key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // SQLite parameters are 1-based, so column ordinal 0 binds at index 1.
            stmt.bindLong(1, _id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String renditionKey = entity.getRenditionKey();
        if (renditionKey != null) {
            stmt.bindString(3, renditionKey);
        }
 
        String presignedUrl = entity.getPresignedUrl();
        if (presignedUrl != null) {
            stmt.bindString(4, presignedUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }
        stmt.bindLong(6, entity.getCreatedTime());
        stmt.bindLong(7, entity.getUpdatedTime());
        stmt.bindLong(8, entity.getStatus());
        // Booleans are written as 1 or 0 to fit the INTEGER columns.
        stmt.bindLong(9, entity.getOnlyInWifi() ? 1L: 0L);
        stmt.bindLong(10, entity.getHighPriority() ? 1L: 0L);
        stmt.bindLong(11, entity.getFailedCnt());
        stmt.bindLong(12, entity.getFailedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZeppFile entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String renditionKey = entity.getRenditionKey();
        if (renditionKey != null) {
            stmt.bindString(3, renditionKey);
        }
 
        String presignedUrl = entity.getPresignedUrl();
        if (presignedUrl != null) {
            stmt.bindString(4, presignedUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }
        stmt.bindLong(6, entity.getCreatedTime());
        stmt.bindLong(7, entity.getUpdatedTime());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getOnlyInWifi() ? 1L: 0L);
        stmt.bindLong(10, entity.getHighPriority() ? 1L: 0L);
        stmt.bindLong(11, entity.getFailedCnt());
        stmt.bindLong(12, entity.getFailedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZeppFile readEntity(Cursor cursor, int offset) {
        // Checks nullable columns with isNull and reads NOT NULL columns directly. The offset is
        // nonzero when this entity's columns follow other columns in the cursor.
        ZeppFile entity = new ZeppFile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // renditionKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // presignedUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localPath
            cursor.getLong(offset + 5), // createdTime
            cursor.getLong(offset + 6), // updatedTime
            cursor.getInt(offset + 7), // status
            cursor.getShort(offset + 8) != 0, // onlyInWifi
            cursor.getShort(offset + 9) != 0, // highPriority
            cursor.getInt(offset + 10), // failedCnt
            cursor.getLong(offset + 11) // failedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZeppFile entity, int offset) {
        // Fills an existing object in place, field by field, in the same column order as above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRenditionKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPresignedUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedTime(cursor.getLong(offset + 5));
        entity.setUpdatedTime(cursor.getLong(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setOnlyInWifi(cursor.getShort(offset + 8) != 0);
        entity.setHighPriority(cursor.getShort(offset + 9) != 0);
        entity.setFailedCnt(cursor.getInt(offset + 10));
        entity.setFailedTime(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZeppFile entity, long rowId) {
        // Writes the new row id back into the entity, so later updates and deletes find its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZeppFile entity) {
        // Gives null for a null entity instead of failing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZeppFile entity) {
        // An entity whose _id is still null counts as not yet inserted.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this entity type to be updated in place.
        return true;
    }
    
}
