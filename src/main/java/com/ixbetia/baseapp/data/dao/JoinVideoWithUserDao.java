package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_VIDEO_WITH_USER".
*/
public class JoinVideoWithUserDao extends AbstractDao<JoinVideoWithUser, Long> {

    public static final String TABLENAME = "JOIN_VIDEO_WITH_USER";

    /**
     * Properties of entity JoinVideoWithUser.<br/>
     * Referencing the column names of the table.
     */
    public static class Properties {
        /**
         * The Java property is named id but maps to the _id column, so conditions built on Id
         * query _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
    }


    public JoinVideoWithUserDao(DaoConfig config) {
        super(config);
    }
    
    public JoinVideoWithUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VIDEO_ID and USER_ID carry no NOT NULL, UNIQUE or foreign-key constraint, so the same
        // pair can be stored more than once and either side can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_VIDEO_WITH_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" INTEGER," + // 1: videoId
                "\"USER_ID\" INTEGER);"); // 2: userId
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_VIDEO_WITH_USER\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinVideoWithUser entity) {
        // After clearBindings every parameter is NULL, so a null field is stored as NULL just by
        // skipping its bind, and a null id lets SQLite assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(2, videoId.longValue());
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId.longValue());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinVideoWithUser entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(2, videoId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Each column is checked with isNull, so a NULL VIDEO_ID reads as a null videoId rather than
     * 0. For example, offset 2 reads id from column 2 and userId from column 4.
     */
    @Override
    public JoinVideoWithUser readEntity(Cursor cursor, int offset) {
        JoinVideoWithUser entity = new JoinVideoWithUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinVideoWithUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * For example, rowId 3 sets id to 3 and is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(JoinVideoWithUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinVideoWithUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; an id that is still null means the row has not been inserted.
     */
    @Override    
    public boolean hasKey(JoinVideoWithUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
