/*
 * Maps Video objects to the VIDEO table through greenDAO's AbstractDao and stores thirty-six
 * columns per video. bindValues writes an entity's fields into insert and update statements, and
 * both readEntity overloads read a cursor row back into a new or an existing object. The same
 * column positions appear in four places: the Properties indexes, the column order in createTable,
 * the 1-based bind indexes, and the 0-based cursor offsets. When a DaoSession is given,
 * attachEntity passes it to every loaded video. _queryExerciseReport_VideoList lists the videos
 * whose L_EXERCISE_REPORT_ID equals a given value, reusing one cached query.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Video;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "VIDEO".
 */
public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the autoincrement primary key, stored as a nullable Long so that an unsaved
         * video can have no key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Each Property index equals the column's position in createTable and its cursor offset in
         * readEntity. The matching bind index is one higher; for example, sId is index 1 and bind
         * parameter 2.
         */
        public final static Property SId = new Property(1, long.class, "sId", false, "S_ID");
        public final static Property LMatchId = new Property(2, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(3, long.class, "sMatchId", false, "S_MATCH_ID");
        /**
         * This is the column the exercise-report to-many query filters on.
         */
        public final static Property LExerciseReportId = new Property(4, long.class, "lExerciseReportId", false, "L_EXERCISE_REPORT_ID");
        /**
         * Properties with primitive Java types, such as long here, map to NOT NULL columns and are
         * bound and read without a null check.
         */
        public final static Property ClientCreatedTime = new Property(5, long.class, "clientCreatedTime", false, "CLIENT_CREATED_TIME");
        /**
         * Properties typed String map to nullable TEXT columns; a null value is stored as SQL NULL
         * and read back as null.
         */
        public final static Property LocalPath = new Property(6, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property VideoUrl = new Property(7, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property ThumbUrl = new Property(8, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property LargeThumbUrl = new Property(9, String.class, "largeThumbUrl", false, "LARGE_THUMB_URL");
        public final static Property FileId = new Property(10, String.class, "fileId", false, "FILE_ID");
        public final static Property VideoType = new Property(11, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property GeneratedBy = new Property(12, int.class, "generatedBy", false, "GENERATED_BY");
        public final static Property CreatorId = new Property(13, long.class, "creatorId", false, "CREATOR_ID");
        public final static Property Length = new Property(14, int.class, "length", false, "LENGTH");
        public final static Property Width = new Property(15, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(16, int.class, "height", false, "HEIGHT");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, never as text.
         */
        public final static Property IsCollection = new Property(17, boolean.class, "isCollection", false, "IS_COLLECTION");
        public final static Property IsFavorite = new Property(18, boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property FavoriteUserId = new Property(19, String.class, "favoriteUserId", false, "FAVORITE_USER_ID");
        public final static Property SetSeq = new Property(20, int.class, "setSeq", false, "SET_SEQ");
        public final static Property GameSeq = new Property(21, int.class, "gameSeq", false, "GAME_SEQ");
        public final static Property RallySeq = new Property(22, int.class, "rallySeq", false, "RALLY_SEQ");
        public final static Property HostGameScore = new Property(23, int.class, "hostGameScore", false, "HOST_GAME_SCORE");
        public final static Property GuestGameScore = new Property(24, int.class, "guestGameScore", false, "GUEST_GAME_SCORE");
        public final static Property RallyStrokes = new Property(25, int.class, "rallyStrokes", false, "RALLY_STROKES");
        /**
         * Float properties use REAL columns. They are bound through bindDouble and read back with
         * getFloat, so only float precision survives the round trip.
         */
        public final static Property ServeSpeed = new Property(26, float.class, "serveSpeed", false, "SERVE_SPEED");
        public final static Property ForehandSpeed = new Property(27, float.class, "forehandSpeed", false, "FOREHAND_SPEED");
        public final static Property ForehandSpin = new Property(28, float.class, "forehandSpin", false, "FOREHAND_SPIN");
        public final static Property BackhandSpeed = new Property(29, float.class, "backhandSpeed", false, "BACKHAND_SPEED");
        public final static Property BackhandSpin = new Property(30, float.class, "backhandSpin", false, "BACKHAND_SPIN");
        public final static Property IntensityScore = new Property(31, float.class, "intensityScore", false, "INTENSITY_SCORE");
        public final static Property MaxIntensityScore = new Property(32, float.class, "maxIntensityScore", false, "MAX_INTENSITY_SCORE");
        public final static Property FastestSwing = new Property(33, float.class, "fastestSwing", false, "FASTEST_SWING");
        public final static Property MostSpin = new Property(34, float.class, "mostSpin", false, "MOST_SPIN");
        /**
         * The last property has index 35, so a full row has 36 columns and the last bind index is
         * 36.
         */
        public final static Property TaggedEventId = new Property(35, int.class, "taggedEventId", false, "TAGGED_EVENT_ID");
    }

    /**
     * Only the two-argument constructor sets this field; with the one-argument constructor it
     * stays null, and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first call to _queryExerciseReport_VideoList, and then reused for every
     * later call and on every thread.
     */
    private Query<Video> exerciseReport_VideoListQuery;

    public VideoDao(DaoConfig config) {
        super(config);
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Keeps the session so attachEntity can hand it to each video this DAO attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the cursor positions that readEntity relies on, so
        // inserting a column in the middle shifts every later offset and bind index.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 2: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 3: sMatchId
                "\"L_EXERCISE_REPORT_ID\" INTEGER NOT NULL ," + // 4: lExerciseReportId
                "\"CLIENT_CREATED_TIME\" INTEGER NOT NULL ," + // 5: clientCreatedTime
                "\"LOCAL_PATH\" TEXT," + // 6: localPath
                "\"VIDEO_URL\" TEXT," + // 7: videoUrl
                "\"THUMB_URL\" TEXT," + // 8: thumbUrl
                "\"LARGE_THUMB_URL\" TEXT," + // 9: largeThumbUrl
                "\"FILE_ID\" TEXT," + // 10: fileId
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 11: videoType
                "\"GENERATED_BY\" INTEGER NOT NULL ," + // 12: generatedBy
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 13: creatorId
                "\"LENGTH\" INTEGER NOT NULL ," + // 14: length
                "\"WIDTH\" INTEGER NOT NULL ," + // 15: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 16: height
                "\"IS_COLLECTION\" INTEGER NOT NULL ," + // 17: isCollection
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 18: isFavorite
                "\"FAVORITE_USER_ID\" TEXT," + // 19: favoriteUserId
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 20: setSeq
                "\"GAME_SEQ\" INTEGER NOT NULL ," + // 21: gameSeq
                "\"RALLY_SEQ\" INTEGER NOT NULL ," + // 22: rallySeq
                "\"HOST_GAME_SCORE\" INTEGER NOT NULL ," + // 23: hostGameScore
                "\"GUEST_GAME_SCORE\" INTEGER NOT NULL ," + // 24: guestGameScore
                "\"RALLY_STROKES\" INTEGER NOT NULL ," + // 25: rallyStrokes
                "\"SERVE_SPEED\" REAL NOT NULL ," + // 26: serveSpeed
                "\"FOREHAND_SPEED\" REAL NOT NULL ," + // 27: forehandSpeed
                "\"FOREHAND_SPIN\" REAL NOT NULL ," + // 28: forehandSpin
                "\"BACKHAND_SPEED\" REAL NOT NULL ," + // 29: backhandSpeed
                "\"BACKHAND_SPIN\" REAL NOT NULL ," + // 30: backhandSpin
                "\"INTENSITY_SCORE\" REAL NOT NULL ," + // 31: intensityScore
                "\"MAX_INTENSITY_SCORE\" REAL NOT NULL ," + // 32: maxIntensityScore
                "\"FASTEST_SWING\" REAL NOT NULL ," + // 33: fastestSwing
                "\"MOST_SPIN\" REAL NOT NULL ," + // 34: mostSpin
                "\"TAGGED_EVENT_ID\" INTEGER NOT NULL );"); // 35: taggedEventId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // Clearing first matters because null strings and a null _id skip binding. Without it, a
        // reused statement would keep the previous video's value in those slots instead of NULL.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 unbound, so SQLite stores NULL there and AUTOINCREMENT
        // assigns the next key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Parameters 2 to 6 take the five NOT NULL long columns, each at its property index plus
        // one.
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getLMatchId());
        stmt.bindLong(4, entity.getSMatchId());
        stmt.bindLong(5, entity.getLExerciseReportId());
        stmt.bindLong(6, entity.getClientCreatedTime());
 
        // The five TEXT values at parameters 7 to 11 are bound only when non-null; otherwise they
        // stay NULL because of the clearBindings call above.
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(8, videoUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(9, thumbUrl);
        }
 
        String largeThumbUrl = entity.getLargeThumbUrl();
        if (largeThumbUrl != null) {
            stmt.bindString(10, largeThumbUrl);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(11, fileId);
        }
        // int getters are widened to long for bindLong; videoType goes to parameter 12 because its
        // property index is 11.
        stmt.bindLong(12, entity.getVideoType());
        stmt.bindLong(13, entity.getGeneratedBy());
        stmt.bindLong(14, entity.getCreatorId());
        stmt.bindLong(15, entity.getLength());
        stmt.bindLong(16, entity.getWidth());
        stmt.bindLong(17, entity.getHeight());
        // true binds 1L and false binds 0L; readEntity turns a stored value back to true when it
        // is not 0.
        stmt.bindLong(18, entity.getIsCollection() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsFavorite() ? 1L: 0L);
 
        // favoriteUserId is the one nullable column among the numeric ones and sits at parameter
        // 20, between the boolean columns and setSeq.
        String favoriteUserId = entity.getFavoriteUserId();
        if (favoriteUserId != null) {
            stmt.bindString(20, favoriteUserId);
        }
        stmt.bindLong(21, entity.getSetSeq());
        stmt.bindLong(22, entity.getGameSeq());
        stmt.bindLong(23, entity.getRallySeq());
        stmt.bindLong(24, entity.getHostGameScore());
        stmt.bindLong(25, entity.getGuestGameScore());
        stmt.bindLong(26, entity.getRallyStrokes());
        // Each float is widened to double for bindDouble, which fills the REAL columns at
        // parameters 27 to 35.
        stmt.bindDouble(27, entity.getServeSpeed());
        stmt.bindDouble(28, entity.getForehandSpeed());
        stmt.bindDouble(29, entity.getForehandSpin());
        stmt.bindDouble(30, entity.getBackhandSpeed());
        stmt.bindDouble(31, entity.getBackhandSpin());
        stmt.bindDouble(32, entity.getIntensityScore());
        stmt.bindDouble(33, entity.getMaxIntensityScore());
        stmt.bindDouble(34, entity.getFastestSwing());
        stmt.bindDouble(35, entity.getMostSpin());
        // Parameter 36 is the last of the 36 columns; a missing or extra bind would shift values
        // into the wrong columns.
        stmt.bindLong(36, entity.getTaggedEventId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        // The same binding for Android's native SQLiteStatement; each index here must match the
        // DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getLMatchId());
        stmt.bindLong(4, entity.getSMatchId());
        stmt.bindLong(5, entity.getLExerciseReportId());
        stmt.bindLong(6, entity.getClientCreatedTime());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(8, videoUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(9, thumbUrl);
        }
 
        String largeThumbUrl = entity.getLargeThumbUrl();
        if (largeThumbUrl != null) {
            stmt.bindString(10, largeThumbUrl);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(11, fileId);
        }
        stmt.bindLong(12, entity.getVideoType());
        stmt.bindLong(13, entity.getGeneratedBy());
        stmt.bindLong(14, entity.getCreatorId());
        stmt.bindLong(15, entity.getLength());
        stmt.bindLong(16, entity.getWidth());
        stmt.bindLong(17, entity.getHeight());
        stmt.bindLong(18, entity.getIsCollection() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsFavorite() ? 1L: 0L);
 
        String favoriteUserId = entity.getFavoriteUserId();
        if (favoriteUserId != null) {
            stmt.bindString(20, favoriteUserId);
        }
        stmt.bindLong(21, entity.getSetSeq());
        stmt.bindLong(22, entity.getGameSeq());
        stmt.bindLong(23, entity.getRallySeq());
        stmt.bindLong(24, entity.getHostGameScore());
        stmt.bindLong(25, entity.getGuestGameScore());
        stmt.bindLong(26, entity.getRallyStrokes());
        stmt.bindDouble(27, entity.getServeSpeed());
        stmt.bindDouble(28, entity.getForehandSpeed());
        stmt.bindDouble(29, entity.getForehandSpin());
        stmt.bindDouble(30, entity.getBackhandSpeed());
        stmt.bindDouble(31, entity.getBackhandSpin());
        stmt.bindDouble(32, entity.getIntensityScore());
        stmt.bindDouble(33, entity.getMaxIntensityScore());
        stmt.bindDouble(34, entity.getFastestSwing());
        stmt.bindDouble(35, entity.getMostSpin());
        stmt.bindLong(36, entity.getTaggedEventId());
    }

    @Override
    protected final void attachEntity(Video entity) {
        // Lets the base class attach the entity first, then gives the entity the DAO's session,
        // which is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Builds a new Video from the row, reading property n at offset + n. For example, with
        // offset 4 in a joined cursor, sId is read from column 5. Nullable columns are checked
        // with isNull first; the primitive NOT NULL columns are read directly.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sId
            cursor.getLong(offset + 2), // lMatchId
            cursor.getLong(offset + 3), // sMatchId
            cursor.getLong(offset + 4), // lExerciseReportId
            cursor.getLong(offset + 5), // clientCreatedTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // largeThumbUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileId
            cursor.getInt(offset + 11), // videoType
            cursor.getInt(offset + 12), // generatedBy
            cursor.getLong(offset + 13), // creatorId
            cursor.getInt(offset + 14), // length
            cursor.getInt(offset + 15), // width
            cursor.getInt(offset + 16), // height
            cursor.getShort(offset + 17) != 0, // isCollection
            cursor.getShort(offset + 18) != 0, // isFavorite
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // favoriteUserId
            cursor.getInt(offset + 20), // setSeq
            cursor.getInt(offset + 21), // gameSeq
            cursor.getInt(offset + 22), // rallySeq
            cursor.getInt(offset + 23), // hostGameScore
            cursor.getInt(offset + 24), // guestGameScore
            cursor.getInt(offset + 25), // rallyStrokes
            cursor.getFloat(offset + 26), // serveSpeed
            cursor.getFloat(offset + 27), // forehandSpeed
            cursor.getFloat(offset + 28), // forehandSpin
            cursor.getFloat(offset + 29), // backhandSpeed
            cursor.getFloat(offset + 30), // backhandSpin
            cursor.getFloat(offset + 31), // intensityScore
            cursor.getFloat(offset + 32), // maxIntensityScore
            cursor.getFloat(offset + 33), // fastestSwing
            cursor.getFloat(offset + 34), // mostSpin
            cursor.getInt(offset + 35) // taggedEventId
        );
        // The returned object is not yet attached; the session is set only through attachEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Fills an existing object in place from the row, keeping its identity while overwriting
        // every field, including _id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setLMatchId(cursor.getLong(offset + 2));
        entity.setSMatchId(cursor.getLong(offset + 3));
        entity.setLExerciseReportId(cursor.getLong(offset + 4));
        entity.setClientCreatedTime(cursor.getLong(offset + 5));
        entity.setLocalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLargeThumbUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoType(cursor.getInt(offset + 11));
        entity.setGeneratedBy(cursor.getInt(offset + 12));
        entity.setCreatorId(cursor.getLong(offset + 13));
        entity.setLength(cursor.getInt(offset + 14));
        entity.setWidth(cursor.getInt(offset + 15));
        entity.setHeight(cursor.getInt(offset + 16));
        // Columns 17 and 18 are compared with 0: a stored 1 becomes true and a stored 0 becomes
        // false.
        entity.setIsCollection(cursor.getShort(offset + 17) != 0);
        entity.setIsFavorite(cursor.getShort(offset + 18) != 0);
        entity.setFavoriteUserId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSetSeq(cursor.getInt(offset + 20));
        entity.setGameSeq(cursor.getInt(offset + 21));
        entity.setRallySeq(cursor.getInt(offset + 22));
        entity.setHostGameScore(cursor.getInt(offset + 23));
        entity.setGuestGameScore(cursor.getInt(offset + 24));
        entity.setRallyStrokes(cursor.getInt(offset + 25));
        entity.setServeSpeed(cursor.getFloat(offset + 26));
        entity.setForehandSpeed(cursor.getFloat(offset + 27));
        entity.setForehandSpin(cursor.getFloat(offset + 28));
        entity.setBackhandSpeed(cursor.getFloat(offset + 29));
        entity.setBackhandSpin(cursor.getFloat(offset + 30));
        entity.setIntensityScore(cursor.getFloat(offset + 31));
        entity.setMaxIntensityScore(cursor.getFloat(offset + 32));
        entity.setFastestSwing(cursor.getFloat(offset + 33));
        entity.setMostSpin(cursor.getFloat(offset + 34));
        entity.setTaggedEventId(cursor.getInt(offset + 35));
     }

    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        // The rowId from the insert becomes _id, so hasKey turns true and later updates address
        // this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Video entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Video entity) {
        // Expects a non-null entity. A null _id marks a video that has not been inserted yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh existing Video objects.
        return true;
    }

    /** Internal query to resolve the "videoList" to-many relationship of ExerciseReport. */
    public List<Video> _queryExerciseReport_VideoList(long lExerciseReportId) {
        // The lock ensures two threads calling at the same time build the shared query only once.
        synchronized (this) {
            if (exerciseReport_VideoListQuery == null) {
                QueryBuilder<Video> queryBuilder = queryBuilder();
                // The eq(null) is a placeholder parameter; the actual report id is supplied later
                // with setParameter(0, ...).
                queryBuilder.where(Properties.LExerciseReportId.eq(null));
                exerciseReport_VideoListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting the parameter here does not
        // disturb the same query running on another thread.
        Query<Video> query = exerciseReport_VideoListQuery.forCurrentThread();
        // Parameter 0 is the placeholder from the where clause above.
        query.setParameter(0, lExerciseReportId);
        // Runs the query and returns every matching video. For example, an id of 42 returns all
        // rows whose L_EXERCISE_REPORT_ID is 42, or an empty list when no row matches.
        return query.list();
    }
}
