/*
 * Stores User rows in the "USER" table. The key is sId, which maps to the "_id" column and is a
 * primitive long with no autoincrement, so every user carries its key before insert. Most fields
 * are nullable TEXT or NOT NULL numbers; float fields are written as doubles and read back as
 * floats, and the tieBreakEnabled boolean is kept as INTEGER 1 or 0. Besides the usual bind and
 * read pair, the DAO resolves the taggedUsers relation of Video by joining through
 * JoinVideoWithUser rows. It builds that query once and reuses it per thread with a new video id
 * on each call.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.JoinVideoWithUser;
import com.ixbetia.baseapp.data.dbentity.User;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * sId is the primary key property, but its column is named "_id", so conditions built from
         * Properties.SId compare against _id.
         */
        public final static Property SId = new Property(0, long.class, "sId", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property AuthToken = new Property(8, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property Gender = new Property(9, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(10, int.class, "age", false, "AGE");
        public final static Property Handed = new Property(11, int.class, "handed", false, "HANDED");
        /**
         * Height, weight and the three offset properties are float in the entity but REAL, a
         * double-precision type, in SQLite.
         */
        public final static Property Height = new Property(12, float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(13, float.class, "weight", false, "WEIGHT");
        public final static Property MountType = new Property(14, int.class, "mountType", false, "MOUNT_TYPE");
        public final static Property SensorAddress = new Property(15, String.class, "sensorAddress", false, "SENSOR_ADDRESS");
        public final static Property Unit = new Property(16, int.class, "unit", false, "UNIT");
        public final static Property Serve_offset = new Property(17, float.class, "serve_offset", false, "SERVE_OFFSET");
        public final static Property Smash_offset = new Property(18, float.class, "smash_offset", false, "SMASH_OFFSET");
        public final static Property Volley_offset = new Property(19, float.class, "volley_offset", false, "VOLLEY_OFFSET");
        public final static Property Head_current_racket = new Property(20, long.class, "head_current_racket", false, "HEAD_CURRENT_RACKET");
        public final static Property Current_racket_image_id = new Property(21, String.class, "current_racket_image_id", false, "CURRENT_RACKET_IMAGE_ID");
        public final static Property LoginFromType = new Property(22, int.class, "loginFromType", false, "LOGIN_FROM_TYPE");
        public final static Property WinSet = new Property(23, int.class, "winSet", false, "WIN_SET");
        /**
         * The boolean is stored in an INTEGER column; see the 1L/0L binding and the getShort read
         * below.
         */
        public final static Property TieBreakEnabled = new Property(24, boolean.class, "tieBreakEnabled", false, "TIE_BREAK_ENABLED");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE TABLE does nothing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, making it SQLite's row id
        // alias, so the bound sId becomes the row id; the ten TEXT columns are the only nullable
        // ones.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sId
                "\"FIRST_NAME\" TEXT," + // 1: firstName
                "\"LAST_NAME\" TEXT," + // 2: lastName
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"NAME\" TEXT," + // 4: name
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"EMAIL\" TEXT," + // 6: email
                "\"PHONE_NUMBER\" TEXT," + // 7: phoneNumber
                "\"AUTH_TOKEN\" TEXT," + // 8: authToken
                "\"GENDER\" INTEGER NOT NULL ," + // 9: gender
                "\"AGE\" INTEGER NOT NULL ," + // 10: age
                "\"HANDED\" INTEGER NOT NULL ," + // 11: handed
                "\"HEIGHT\" REAL NOT NULL ," + // 12: height
                "\"WEIGHT\" REAL NOT NULL ," + // 13: weight
                "\"MOUNT_TYPE\" INTEGER NOT NULL ," + // 14: mountType
                "\"SENSOR_ADDRESS\" TEXT," + // 15: sensorAddress
                "\"UNIT\" INTEGER NOT NULL ," + // 16: unit
                "\"SERVE_OFFSET\" REAL NOT NULL ," + // 17: serve_offset
                "\"SMASH_OFFSET\" REAL NOT NULL ," + // 18: smash_offset
                "\"VOLLEY_OFFSET\" REAL NOT NULL ," + // 19: volley_offset
                "\"HEAD_CURRENT_RACKET\" INTEGER NOT NULL ," + // 20: head_current_racket
                "\"CURRENT_RACKET_IMAGE_ID\" TEXT," + // 21: current_racket_image_id
                "\"LOGIN_FROM_TYPE\" INTEGER NOT NULL ," + // 22: loginFromType
                "\"WIN_SET\" INTEGER NOT NULL ," + // 23: winSet
                "\"TIE_BREAK_ENABLED\" INTEGER NOT NULL );"); // 24: tieBreakEnabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first means each null string skipped below ends up NULL rather than holding a
        // leftover value.
        stmt.clearBindings();
        // The key is always bound, since sId is a primitive and cannot be null; an unset sId of 0
        // is stored as row id 0.
        stmt.bindLong(1, entity.getSId());
 
        // Each nullable string is bound only when present, and a null leaves its parameter NULL.
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(9, authToken);
        }
        stmt.bindLong(10, entity.getGender());
        stmt.bindLong(11, entity.getAge());
        stmt.bindLong(12, entity.getHanded());
        // Height and weight widen from float to double for binding; readEntity narrows them back
        // with getFloat.
        stmt.bindDouble(13, entity.getHeight());
        stmt.bindDouble(14, entity.getWeight());
        stmt.bindLong(15, entity.getMountType());
 
        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(16, sensorAddress);
        }
        stmt.bindLong(17, entity.getUnit());
        stmt.bindDouble(18, entity.getServe_offset());
        stmt.bindDouble(19, entity.getSmash_offset());
        stmt.bindDouble(20, entity.getVolley_offset());
        stmt.bindLong(21, entity.getHead_current_racket());
 
        String current_racket_image_id = entity.getCurrent_racket_image_id();
        if (current_racket_image_id != null) {
            stmt.bindString(22, current_racket_image_id);
        }
        stmt.bindLong(23, entity.getLoginFromType());
        stmt.bindLong(24, entity.getWinSet());
        // true is stored as 1 and false as 0.
        stmt.bindLong(25, entity.getTieBreakEnabled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same as the DatabaseStatement overload, but for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(9, authToken);
        }
        stmt.bindLong(10, entity.getGender());
        stmt.bindLong(11, entity.getAge());
        stmt.bindLong(12, entity.getHanded());
        stmt.bindDouble(13, entity.getHeight());
        stmt.bindDouble(14, entity.getWeight());
        stmt.bindLong(15, entity.getMountType());
 
        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(16, sensorAddress);
        }
        stmt.bindLong(17, entity.getUnit());
        stmt.bindDouble(18, entity.getServe_offset());
        stmt.bindDouble(19, entity.getSmash_offset());
        stmt.bindDouble(20, entity.getVolley_offset());
        stmt.bindLong(21, entity.getHead_current_racket());
 
        String current_racket_image_id = entity.getCurrent_racket_image_id();
        if (current_racket_image_id != null) {
            stmt.bindString(22, current_racket_image_id);
        }
        stmt.bindLong(23, entity.getLoginFromType());
        stmt.bindLong(24, entity.getWinSet());
        stmt.bindLong(25, entity.getTieBreakEnabled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is made, since the key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Reads 25 columns from offset+0 to offset+24; strings are null-checked and numbers are
        // not, because every numeric column is NOT NULL.
        User entity = new User( //
            cursor.getLong(offset + 0), // sId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // authToken
            cursor.getInt(offset + 9), // gender
            cursor.getInt(offset + 10), // age
            cursor.getInt(offset + 11), // handed
            cursor.getFloat(offset + 12), // height
            cursor.getFloat(offset + 13), // weight
            cursor.getInt(offset + 14), // mountType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sensorAddress
            cursor.getInt(offset + 16), // unit
            cursor.getFloat(offset + 17), // serve_offset
            cursor.getFloat(offset + 18), // smash_offset
            cursor.getFloat(offset + 19), // volley_offset
            cursor.getLong(offset + 20), // head_current_racket
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // current_racket_image_id
            cursor.getInt(offset + 22), // loginFromType
            cursor.getInt(offset + 23), // winSet
            cursor.getShort(offset + 24) != 0 // tieBreakEnabled
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place, with offsets identical to the
        // constructor-based read.
        entity.setSId(cursor.getLong(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.getInt(offset + 9));
        entity.setAge(cursor.getInt(offset + 10));
        entity.setHanded(cursor.getInt(offset + 11));
        entity.setHeight(cursor.getFloat(offset + 12));
        entity.setWeight(cursor.getFloat(offset + 13));
        entity.setMountType(cursor.getInt(offset + 14));
        entity.setSensorAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUnit(cursor.getInt(offset + 16));
        entity.setServe_offset(cursor.getFloat(offset + 17));
        entity.setSmash_offset(cursor.getFloat(offset + 18));
        entity.setVolley_offset(cursor.getFloat(offset + 19));
        entity.setHead_current_racket(cursor.getLong(offset + 20));
        entity.setCurrent_racket_image_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLoginFromType(cursor.getInt(offset + 22));
        entity.setWinSet(cursor.getInt(offset + 23));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setTieBreakEnabled(cursor.getShort(offset + 24) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id is the bound _id, so this writes back the
        // same sId that was inserted.
        entity.setSId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity yields null; otherwise the primitive sId is boxed, so any user reports a
        // key, possibly 0.
        if(entity != null) {
            return entity.getSId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Because sId can never be null, a stored user cannot be told from an unsaved one by its
        // key, so every call here throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Holds the taggedUsers query after its first build; it is created under this DAO's monitor.
     */
    private Query<User> video_TaggedUsersQuery;

    /** Internal query to resolve the "taggedUsers" to-many relationship of Video. */
    public List<User> _queryVideo_TaggedUsers(Long videoId) {
        // Locking on the DAO means two threads calling at once still build the query only once.
        synchronized (this) {
            if (video_TaggedUsersQuery == null) {
                // join(JoinVideoWithUser.class, UserId) matches this User's primary key, the _id
                // column, against the join row's UserId; the where condition keeps only join rows
                // whose VideoId equals the given id.
                QueryBuilder<User> queryBuilder = queryBuilder();
                queryBuilder.join(JoinVideoWithUser.class, JoinVideoWithUserDao.Properties.UserId)
                    .where(JoinVideoWithUserDao.Properties.VideoId.eq(videoId));
                // The first caller's videoId is built into the query here, but setParameter below
                // replaces it on every call, including the first.
                video_TaggedUsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so the cached query can be
        // used from several threads without sharing parameter values.
        Query<User> query = video_TaggedUsersQuery.forCurrentThread();
        // Parameter 0 is the VideoId condition, the only one in the query; with videoId 7 the
        // result is every User linked to video 7 through a JoinVideoWithUser row.
        query.setParameter(0, videoId);
        // Runs the query and loads all matching users into a list; an empty list means no users
        // are tagged on that video.
        return query.list();
    }

}
