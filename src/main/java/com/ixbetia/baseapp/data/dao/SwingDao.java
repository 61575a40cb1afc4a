/*
 * Maps Swing objects to rows of the SWING table and back, using greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity's fields
 * into an insert or update statement by position. readKey and the two readEntity methods rebuild
 * values from cursor columns counted from an offset, and updateKeyAfterInsert writes the new row
 * id back into the entity. Four queries are built on first use and then reused; each returns the
 * swings that share one link column value, ordered by happened time. Column order must match
 * across the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets,
 * or fields end up in the wrong columns.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Persists Swing entities keyed by their Long _id, which is the table's INTEGER PRIMARY KEY.
 */
public class SwingDao extends AbstractDao<Swing, Long> {

    /**
     * createTable and dropTable write the quoted name "SWING" out in full instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SWING";

    /**
     * Properties of entity Swing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, the cursor offset used in readEntity. The bind
         * index in bindValues is always one higher. For example, BallSpeed has ordinal 7, so it is
         * read at offset + 7 and bound at index 8. The true flag marks this column as the primary
         * key, and the boxed Long type is what lets it be null before insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Primitive Java types such as long here match NOT NULL columns in createTable. Only _id,
         * Name and OriginUploadUrl use object types, and those are the only columns that can hold
         * NULL.
         */
        public final static Property SId = new Property(1, long.class, "sId", false, "S_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property HappenedTime = new Property(3, long.class, "happenedTime", false, "HAPPENED_TIME");
        public final static Property SwingType = new Property(4, int.class, "swingType", false, "SWING_TYPE");
        public final static Property HandType = new Property(5, int.class, "handType", false, "HAND_TYPE");
        public final static Property Spin = new Property(6, float.class, "spin", false, "SPIN");
        public final static Property BallSpeed = new Property(7, float.class, "ballSpeed", false, "BALL_SPEED");
        public final static Property GameSeq = new Property(8, int.class, "gameSeq", false, "GAME_SEQ");
        public final static Property SetSeq = new Property(9, int.class, "setSeq", false, "SET_SEQ");
        public final static Property MatchId = new Property(10, long.class, "matchId", false, "MATCH_ID");
        public final static Property PositionX = new Property(11, float.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(12, float.class, "positionY", false, "POSITION_Y");
        /**
         * Java booleans are stored in INTEGER columns. bindValues writes them as 1 or 0, and
         * readEntity treats any nonzero value as true.
         */
        public final static Property IsRegion = new Property(13, boolean.class, "isRegion", false, "IS_REGION");
        public final static Property IsRallyStart = new Property(14, boolean.class, "isRallyStart", false, "IS_RALLY_START");
        public final static Property IsRallyEnd = new Property(15, boolean.class, "isRallyEnd", false, "IS_RALLY_END");
        public final static Property RallyStartTime = new Property(16, float.class, "rallyStartTime", false, "RALLY_START_TIME");
        public final static Property Date = new Property(17, int.class, "date", false, "DATE");
        public final static Property IsDailyReported = new Property(18, boolean.class, "isDailyReported", false, "IS_DAILY_REPORTED");
        public final static Property IsOnline = new Property(19, boolean.class, "isOnline", false, "IS_ONLINE");
        /**
         * Name is nullable. bindValues leaves index 21 unbound when it is null, and readEntity
         * checks isNull before reading it.
         */
        public final static Property Name = new Property(20, String.class, "name", false, "NAME");
        public final static Property SwingScene = new Property(21, int.class, "swingScene", false, "SWING_SCENE");
        public final static Property RacketSpeed = new Property(22, float.class, "racketSpeed", false, "RACKET_SPEED");
        public final static Property BackswingTime = new Property(23, float.class, "backswingTime", false, "BACKSWING_TIME");
        public final static Property ImpactTime = new Property(24, float.class, "impactTime", false, "IMPACT_TIME");
        public final static Property ImpactIndex = new Property(25, int.class, "impactIndex", false, "IMPACT_INDEX");
        public final static Property Heaviness = new Property(26, float.class, "heaviness", false, "HEAVINESS");
        /**
         * This column and the next three link columns hold parent ids. The four _query methods
         * below filter on them.
         */
        public final static Property LPlaySessionId = new Property(27, long.class, "lPlaySessionId", false, "L_PLAY_SESSION_ID");
        public final static Property LDayServeStatsId = new Property(28, long.class, "lDayServeStatsId", false, "L_DAY_SERVE_STATS_ID");
        public final static Property LExerciseReportId = new Property(29, long.class, "lExerciseReportId", false, "L_EXERCISE_REPORT_ID");
        public final static Property LVideoId = new Property(30, long.class, "lVideoId", false, "L_VIDEO_ID");
        public final static Property OriginLength = new Property(31, long.class, "originLength", false, "ORIGIN_LENGTH");
        public final static Property OriginUploadUrl = new Property(32, String.class, "originUploadUrl", false, "ORIGIN_UPLOAD_URL");
        public final static Property IsHitFrame = new Property(33, boolean.class, "isHitFrame", false, "IS_HIT_FRAME");
        public final static Property Removed = new Property(34, boolean.class, "removed", false, "REMOVED");
    }

    /**
     * Each query field stays null until its _query method first runs. It is then built once inside
     * synchronized (this) and shared by all later calls.
     */
    private Query<Swing> playSession_SwingListQuery;
    private Query<Swing> exerciseReport_SwingListQuery;
    private Query<Swing> dayServeStats_ServeListQuery;
    private Query<Swing> video_ExerciseSwingListQuery;

    /**
     * Used when the DAO is created without a session.
     */
    public SwingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the table configuration.
     */
    public SwingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 34. AUTOINCREMENT makes SQLite hand out ids
        // that are never reused after a row is deleted. Every column except _id, NAME and
        // ORIGIN_UPLOAD_URL is NOT NULL, so those three are the only ones allowed to stay unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SWING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"HAPPENED_TIME\" INTEGER NOT NULL ," + // 3: happenedTime
                "\"SWING_TYPE\" INTEGER NOT NULL ," + // 4: swingType
                "\"HAND_TYPE\" INTEGER NOT NULL ," + // 5: handType
                "\"SPIN\" REAL NOT NULL ," + // 6: spin
                "\"BALL_SPEED\" REAL NOT NULL ," + // 7: ballSpeed
                "\"GAME_SEQ\" INTEGER NOT NULL ," + // 8: gameSeq
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 9: setSeq
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 10: matchId
                "\"POSITION_X\" REAL NOT NULL ," + // 11: positionX
                "\"POSITION_Y\" REAL NOT NULL ," + // 12: positionY
                "\"IS_REGION\" INTEGER NOT NULL ," + // 13: isRegion
                "\"IS_RALLY_START\" INTEGER NOT NULL ," + // 14: isRallyStart
                "\"IS_RALLY_END\" INTEGER NOT NULL ," + // 15: isRallyEnd
                "\"RALLY_START_TIME\" REAL NOT NULL ," + // 16: rallyStartTime
                "\"DATE\" INTEGER NOT NULL ," + // 17: date
                "\"IS_DAILY_REPORTED\" INTEGER NOT NULL ," + // 18: isDailyReported
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 19: isOnline
                "\"NAME\" TEXT," + // 20: name
                "\"SWING_SCENE\" INTEGER NOT NULL ," + // 21: swingScene
                "\"RACKET_SPEED\" REAL NOT NULL ," + // 22: racketSpeed
                "\"BACKSWING_TIME\" REAL NOT NULL ," + // 23: backswingTime
                "\"IMPACT_TIME\" REAL NOT NULL ," + // 24: impactTime
                "\"IMPACT_INDEX\" INTEGER NOT NULL ," + // 25: impactIndex
                "\"HEAVINESS\" REAL NOT NULL ," + // 26: heaviness
                "\"L_PLAY_SESSION_ID\" INTEGER NOT NULL ," + // 27: lPlaySessionId
                "\"L_DAY_SERVE_STATS_ID\" INTEGER NOT NULL ," + // 28: lDayServeStatsId
                "\"L_EXERCISE_REPORT_ID\" INTEGER NOT NULL ," + // 29: lExerciseReportId
                "\"L_VIDEO_ID\" INTEGER NOT NULL ," + // 30: lVideoId
                "\"ORIGIN_LENGTH\" INTEGER NOT NULL ," + // 31: originLength
                "\"ORIGIN_UPLOAD_URL\" TEXT," + // 32: originUploadUrl
                "\"IS_HIT_FRAME\" INTEGER NOT NULL ," + // 33: isHitFrame
                "\"REMOVED\" INTEGER NOT NULL );"); // 34: removed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Swing entity) {
        // Statements are reused for many entities, so old bindings must be cleared first.
        // Otherwise a null name or URL would keep the previous entity's value instead of becoming
        // SQL NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // When _id is null, index 1 stays unbound and SQLite assigns the id on insert.
        // updateKeyAfterInsert then copies that id back into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // From here on, each field is bound at its ordinal plus one, because statement parameters
        // start at 1 while ordinals start at 0.
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getHappenedTime());
        stmt.bindLong(5, entity.getSwingType());
        stmt.bindLong(6, entity.getHandType());
        // Float fields are widened to double by bindDouble and stored in REAL columns. readEntity
        // narrows them back with getFloat.
        stmt.bindDouble(7, entity.getSpin());
        stmt.bindDouble(8, entity.getBallSpeed());
        stmt.bindLong(9, entity.getGameSeq());
        stmt.bindLong(10, entity.getSetSeq());
        stmt.bindLong(11, entity.getMatchId());
        stmt.bindDouble(12, entity.getPositionX());
        stmt.bindDouble(13, entity.getPositionY());
        // Each boolean is turned into 1L or 0L because the column is INTEGER.
        stmt.bindLong(14, entity.getIsRegion() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRallyStart() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsRallyEnd() ? 1L: 0L);
        stmt.bindDouble(17, entity.getRallyStartTime());
        stmt.bindLong(18, entity.getDate());
        stmt.bindLong(19, entity.getIsDailyReported() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsOnline() ? 1L: 0L);
 
        // A null name is skipped, leaving index 21 as SQL NULL after clearBindings.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(21, name);
        }
        stmt.bindLong(22, entity.getSwingScene());
        stmt.bindDouble(23, entity.getRacketSpeed());
        stmt.bindDouble(24, entity.getBackswingTime());
        stmt.bindDouble(25, entity.getImpactTime());
        stmt.bindLong(26, entity.getImpactIndex());
        stmt.bindDouble(27, entity.getHeaviness());
        stmt.bindLong(28, entity.getLPlaySessionId());
        stmt.bindLong(29, entity.getLDayServeStatsId());
        stmt.bindLong(30, entity.getLExerciseReportId());
        stmt.bindLong(31, entity.getLVideoId());
        stmt.bindLong(32, entity.getOriginLength());
 
        // A null originUploadUrl is skipped in the same way, so index 33 becomes NULL.
        String originUploadUrl = entity.getOriginUploadUrl();
        if (originUploadUrl != null) {
            stmt.bindString(33, originUploadUrl);
        }
        stmt.bindLong(34, entity.getIsHitFrame() ? 1L: 0L);
        // Index 35 is the last one, for ordinal 34 (removed), which matches the 35 columns in
        // createTable.
        stmt.bindLong(35, entity.getRemoved() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Swing entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getHappenedTime());
        stmt.bindLong(5, entity.getSwingType());
        stmt.bindLong(6, entity.getHandType());
        stmt.bindDouble(7, entity.getSpin());
        stmt.bindDouble(8, entity.getBallSpeed());
        stmt.bindLong(9, entity.getGameSeq());
        stmt.bindLong(10, entity.getSetSeq());
        stmt.bindLong(11, entity.getMatchId());
        stmt.bindDouble(12, entity.getPositionX());
        stmt.bindDouble(13, entity.getPositionY());
        stmt.bindLong(14, entity.getIsRegion() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRallyStart() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsRallyEnd() ? 1L: 0L);
        stmt.bindDouble(17, entity.getRallyStartTime());
        stmt.bindLong(18, entity.getDate());
        stmt.bindLong(19, entity.getIsDailyReported() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsOnline() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(21, name);
        }
        stmt.bindLong(22, entity.getSwingScene());
        stmt.bindDouble(23, entity.getRacketSpeed());
        stmt.bindDouble(24, entity.getBackswingTime());
        stmt.bindDouble(25, entity.getImpactTime());
        stmt.bindLong(26, entity.getImpactIndex());
        stmt.bindDouble(27, entity.getHeaviness());
        stmt.bindLong(28, entity.getLPlaySessionId());
        stmt.bindLong(29, entity.getLDayServeStatsId());
        stmt.bindLong(30, entity.getLExerciseReportId());
        stmt.bindLong(31, entity.getLVideoId());
        stmt.bindLong(32, entity.getOriginLength());
 
        String originUploadUrl = entity.getOriginUploadUrl();
        if (originUploadUrl != null) {
            stmt.bindString(33, originUploadUrl);
        }
        stmt.bindLong(34, entity.getIsHitFrame() ? 1L: 0L);
        stmt.bindLong(35, entity.getRemoved() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the given offset. It returns null when the column is NULL,
        // which is the only way to get a null key back.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Swing readEntity(Cursor cursor, int offset) {
        // Rebuilds a new Swing by passing all 35 columns to its constructor in ordinal order. A
        // column read at the wrong offset would silently fill the wrong field. Booleans come back
        // as getShort(...) != 0. Only _id, name and originUploadUrl check isNull. Other columns
        // are NOT NULL, so a primitive getter is enough for them.
        Swing entity = new Swing(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sId
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3), // happenedTime
            cursor.getInt(offset + 4), // swingType
            cursor.getInt(offset + 5), // handType
            cursor.getFloat(offset + 6), // spin
            cursor.getFloat(offset + 7), // ballSpeed
            cursor.getInt(offset + 8), // gameSeq
            cursor.getInt(offset + 9), // setSeq
            cursor.getLong(offset + 10), // matchId
            cursor.getFloat(offset + 11), // positionX
            cursor.getFloat(offset + 12), // positionY
            cursor.getShort(offset + 13) != 0, // isRegion
            cursor.getShort(offset + 14) != 0, // isRallyStart
            cursor.getShort(offset + 15) != 0, // isRallyEnd
            cursor.getFloat(offset + 16), // rallyStartTime
            cursor.getInt(offset + 17), // date
            cursor.getShort(offset + 18) != 0, // isDailyReported
            cursor.getShort(offset + 19) != 0, // isOnline
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // name
            cursor.getInt(offset + 21), // swingScene
            cursor.getFloat(offset + 22), // racketSpeed
            cursor.getFloat(offset + 23), // backswingTime
            cursor.getFloat(offset + 24), // impactTime
            cursor.getInt(offset + 25), // impactIndex
            cursor.getFloat(offset + 26), // heaviness
            cursor.getLong(offset + 27), // lPlaySessionId
            cursor.getLong(offset + 28), // lDayServeStatsId
            cursor.getLong(offset + 29), // lExerciseReportId
            cursor.getLong(offset + 30), // lVideoId
            cursor.getLong(offset + 31), // originLength
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // originUploadUrl
            cursor.getShort(offset + 33) != 0, // isHitFrame
            cursor.getShort(offset + 34) != 0 // removed
        );
        // The offset allows this column block to start partway through a cursor row. With offset
        // 0, _id is column 0 and removed is column 34.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Swing entity, int offset) {
        // Fills an existing entity instead of creating a new one. Every field is overwritten,
        // including _id, and the reads follow the same offsets and null checks as the constructor
        // version.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setHappenedTime(cursor.getLong(offset + 3));
        entity.setSwingType(cursor.getInt(offset + 4));
        entity.setHandType(cursor.getInt(offset + 5));
        entity.setSpin(cursor.getFloat(offset + 6));
        entity.setBallSpeed(cursor.getFloat(offset + 7));
        entity.setGameSeq(cursor.getInt(offset + 8));
        entity.setSetSeq(cursor.getInt(offset + 9));
        entity.setMatchId(cursor.getLong(offset + 10));
        entity.setPositionX(cursor.getFloat(offset + 11));
        entity.setPositionY(cursor.getFloat(offset + 12));
        entity.setIsRegion(cursor.getShort(offset + 13) != 0);
        entity.setIsRallyStart(cursor.getShort(offset + 14) != 0);
        entity.setIsRallyEnd(cursor.getShort(offset + 15) != 0);
        entity.setRallyStartTime(cursor.getFloat(offset + 16));
        entity.setDate(cursor.getInt(offset + 17));
        entity.setIsDailyReported(cursor.getShort(offset + 18) != 0);
        entity.setIsOnline(cursor.getShort(offset + 19) != 0);
        // A NULL column sets name to null. It does not keep the entity's earlier value.
        entity.setName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSwingScene(cursor.getInt(offset + 21));
        entity.setRacketSpeed(cursor.getFloat(offset + 22));
        entity.setBackswingTime(cursor.getFloat(offset + 23));
        entity.setImpactTime(cursor.getFloat(offset + 24));
        entity.setImpactIndex(cursor.getInt(offset + 25));
        entity.setHeaviness(cursor.getFloat(offset + 26));
        entity.setLPlaySessionId(cursor.getLong(offset + 27));
        entity.setLDayServeStatsId(cursor.getLong(offset + 28));
        entity.setLExerciseReportId(cursor.getLong(offset + 29));
        entity.setLVideoId(cursor.getLong(offset + 30));
        entity.setOriginLength(cursor.getLong(offset + 31));
        entity.setOriginUploadUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIsHitFrame(cursor.getShort(offset + 33) != 0);
        entity.setRemoved(cursor.getShort(offset + 34) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Swing entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it in the entity makes
        // hasKey true from then on, so later saves update this row instead of inserting a new one.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Swing entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Swing entity) {
        // Unlike getKey, this reads entity directly, so the argument must not be null. It returns
        // true only after an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity through
        // bindValues.
        return true;
    }
    
    /** Internal query to resolve the "serveList" to-many relationship of DayServeStats. */
    public List<Swing> _queryDayServeStats_ServeList(long lDayServeStatsId) {
        // The lock makes sure concurrent first calls build and store only one shared query.
        // Threads that lose the race find the field already set.
        synchronized (this) {
            if (dayServeStats_ServeListQuery == null) {
                QueryBuilder<Swing> queryBuilder = queryBuilder();
                // The condition's value is not fixed here. Each call supplies it as parameter 0 on
                // its own thread's copy of the query.
                queryBuilder.where(Properties.LDayServeStatsId.eq(null));
                // T is the alias greenDAO's query builder gives the SWING table. Ascending order
                // returns the oldest swing first.
                queryBuilder.orderRaw("T.'HAPPENED_TIME' ASC");
                dayServeStats_ServeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting a parameter here
        // cannot change a query another thread is running.
        Query<Swing> query = dayServeStats_ServeListQuery.forCurrentThread();
        query.setParameter(0, lDayServeStatsId);
        // Returns every row whose L_DAY_SERVE_STATS_ID equals the argument. The list is empty when
        // nothing matches.
        return query.list();
    }

    /** Internal query to resolve the "swingList" to-many relationship of ExerciseReport. */
    public List<Swing> _queryExerciseReport_SwingList(long lExerciseReportId) {
        // Same lazy build-once pattern as above, filtered on L_EXERCISE_REPORT_ID and cached in
        // its own field.
        synchronized (this) {
            if (exerciseReport_SwingListQuery == null) {
                QueryBuilder<Swing> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LExerciseReportId.eq(null));
                queryBuilder.orderRaw("T.'HAPPENED_TIME' ASC");
                exerciseReport_SwingListQuery = queryBuilder.build();
            }
        }
        // The exercise report id is bound per call on this thread's copy, so the shared query is
        // never changed directly.
        Query<Swing> query = exerciseReport_SwingListQuery.forCurrentThread();
        query.setParameter(0, lExerciseReportId);
        return query.list();
    }

    /** Internal query to resolve the "swingList" to-many relationship of PlaySession. */
    public List<Swing> _queryPlaySession_SwingList(long lPlaySessionId) {
        // Same pattern for L_PLAY_SESSION_ID. It shares this object's lock with the other three
        // queries, so they cannot be built at the same time.
        synchronized (this) {
            if (playSession_SwingListQuery == null) {
                QueryBuilder<Swing> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LPlaySessionId.eq(null));
                queryBuilder.orderRaw("T.'HAPPENED_TIME' ASC");
                playSession_SwingListQuery = queryBuilder.build();
            }
        }
        // Returns the swings for one play session in ascending happened time. The list is empty if
        // there are none.
        Query<Swing> query = playSession_SwingListQuery.forCurrentThread();
        query.setParameter(0, lPlaySessionId);
        return query.list();
    }

    /** Internal query to resolve the "exerciseSwingList" to-many relationship of Video. */
    public List<Swing> _queryVideo_ExerciseSwingList(long lVideoId) {
        // Same pattern for L_VIDEO_ID, cached in video_ExerciseSwingListQuery.
        synchronized (this) {
            if (video_ExerciseSwingListQuery == null) {
                QueryBuilder<Swing> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LVideoId.eq(null));
                queryBuilder.orderRaw("T.'HAPPENED_TIME' ASC");
                video_ExerciseSwingListQuery = queryBuilder.build();
            }
        }
        // Binds the video id as parameter 0 on this thread's query copy before list runs it.
        Query<Swing> query = video_ExerciseSwingListQuery.forCurrentThread();
        query.setParameter(0, lVideoId);
        return query.list();
    }

}
