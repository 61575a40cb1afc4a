/*
 * Maps Match objects to rows of the SQLite table MATCH and back, as a greenDAO AbstractDao keyed
 * by a Long _id. The static createTable and dropTable build and remove the schema. Properties
 * gives each column an ordinal, and every other part depends on that same order: the CREATE TABLE
 * column list, the 1-based parameters in bindValues (ordinal + 1), and the cursor positions in
 * readKey and readEntity (offset + ordinal). A column added or moved in one of these places must
 * be changed in all of them, or values land in the wrong fields. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity, and attachEntity links loaded
 * entities to the DaoSession held by this DAO.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.Match;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "MATCH".
*/
public class MatchDao extends AbstractDao<Match, Long> {

    /**
     * The SQL in this class always wraps this name in double quotes, so it works as an identifier
     * even though MATCH is also an SQLite keyword.
     */
    public static final String TABLENAME = "MATCH";

    /**
     * Properties of entity Match.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. Only _id has the key flag set, and it is a boxed Long so that an entity not yet
         * inserted can carry null. The ordinal equals the cursor position after the offset, and
         * the bind parameter index is one higher.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A primitive type here means the column is NOT NULL, and the reads take it straight from
         * the cursor with no isNull check; every primitive-typed property below works the same
         * way.
         */
        public final static Property SId = new Property(1, long.class, "sId", false, "S_ID");
        /**
         * String properties map to nullable TEXT columns, and a null String is stored as SQL NULL
         * by leaving its parameter unbound.
         */
        public final static Property CreatedAt = new Property(2, String.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, String.class, "updatedAt", false, "UPDATED_AT");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property MatchType = new Property(6, int.class, "matchType", false, "MATCH_TYPE");
        public final static Property MatchVsStats = new Property(7, String.class, "matchVsStats", false, "MATCH_VS_STATS");
        public final static Property MatchUsersSwingStats = new Property(8, String.class, "matchUsersSwingStats", false, "MATCH_USERS_SWING_STATS");
        public final static Property Scores = new Property(9, String.class, "scores", false, "SCORES");
        public final static Property CoverImage = new Property(10, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property WinSet = new Property(11, int.class, "winSet", false, "WIN_SET");
        /**
         * Boolean properties are kept in INTEGER columns as 1 for true and 0 for false.
         */
        public final static Property TieBreakEnabled = new Property(12, boolean.class, "tieBreakEnabled", false, "TIE_BREAK_ENABLED");
        public final static Property NoAdvantage = new Property(13, boolean.class, "noAdvantage", false, "NO_ADVANTAGE");
        public final static Property IsTournamentMode = new Property(14, boolean.class, "isTournamentMode", false, "IS_TOURNAMENT_MODE");
        public final static Property GoalSettingsStats = new Property(15, String.class, "goalSettingsStats", false, "GOAL_SETTINGS_STATS");
        public final static Property CreatorId = new Property(16, long.class, "creatorId", false, "CREATOR_ID");
        public final static Property EndRallyInserted = new Property(17, boolean.class, "endRallyInserted", false, "END_RALLY_INSERTED");
        public final static Property EndSwingInserted = new Property(18, boolean.class, "endSwingInserted", false, "END_SWING_INSERTED");
        public final static Property IsServerEnd = new Property(19, boolean.class, "isServerEnd", false, "IS_SERVER_END");
        public final static Property CourtName = new Property(20, String.class, "courtName", false, "COURT_NAME");
        /**
         * Float properties live in REAL columns. They are bound as doubles and read back with
         * getFloat, so a stored value keeps only float precision.
         */
        public final static Property CourtLongitude = new Property(21, float.class, "courtLongitude", false, "COURT_LONGITUDE");
        public final static Property CourtLatitude = new Property(22, float.class, "courtLatitude", false, "COURT_LATITUDE");
        public final static Property ReportStatisticsDataState = new Property(23, int.class, "reportStatisticsDataState", false, "REPORT_STATISTICS_DATA_STATE");
        public final static Property Head2HeadReport = new Property(24, String.class, "head2HeadReport", false, "HEAD2_HEAD_REPORT");
        public final static Property PlayerReports = new Property(25, String.class, "playerReports", false, "PLAYER_REPORTS");
        public final static Property ScoreKeeper = new Property(26, long.class, "scoreKeeper", false, "SCORE_KEEPER");
        public final static Property Status = new Property(27, int.class, "status", false, "STATUS");
        public final static Property Context = new Property(28, int.class, "context", false, "CONTEXT");
        public final static Property Confirmation_info = new Property(29, String.class, "confirmation_info", false, "CONFIRMATION_INFO");
        public final static Property Score_update_by = new Property(30, long.class, "score_update_by", false, "SCORE_UPDATE_BY");
        public final static Property Score_update_at = new Property(31, long.class, "score_update_at", false, "SCORE_UPDATE_AT");
        public final static Property IsScoreUpdated = new Property(32, boolean.class, "isScoreUpdated", false, "IS_SCORE_UPDATED");
        public final static Property AllRelatedPlayers = new Property(33, String.class, "allRelatedPlayers", false, "ALL_RELATED_PLAYERS");
        public final static Property PendingScorekeeper = new Property(34, long.class, "pendingScorekeeper", false, "PENDING_SCOREKEEPER");
        public final static Property VenueId = new Property(35, long.class, "venueId", false, "VENUE_ID");
        public final static Property SetSeq = new Property(36, int.class, "setSeq", false, "SET_SEQ");
        public final static Property GameSeq = new Property(37, int.class, "gameSeq", false, "GAME_SEQ");
        public final static Property EventSeq = new Property(38, int.class, "eventSeq", false, "EVENT_SEQ");
        /**
         * This column is separate from IsTournamentMode at ordinal 14, and each is bound and read
         * on its own, so the two can hold different values.
         */
        public final static Property TournamentMode = new Property(39, boolean.class, "tournamentMode", false, "TOURNAMENT_MODE");
        public final static Property CoverImageFileKey = new Property(40, String.class, "coverImageFileKey", false, "COVER_IMAGE_FILE_KEY");
        public final static Property GenerateReport = new Property(41, boolean.class, "generateReport", false, "GENERATE_REPORT");
    }

    /**
     * This field is set only by the two-argument constructor and is null otherwise; attachEntity
     * hands it to each entity in either case.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so entities attached through this DAO receive a
     * null session.
     */
    public MatchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes both to the superclass and to the local field that attachEntity uses.
     */
    public MatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists instead of
        // failing; without it, a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and the trailing comment on each gives that
        // ordinal. AUTOINCREMENT on _id makes SQLite assign a new id when an insert leaves _id
        // NULL, and it does not reuse ids of deleted rows. Every primitive-typed property gets NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"CREATED_AT\" TEXT," + // 2: createdAt
                "\"UPDATED_AT\" TEXT," + // 3: updatedAt
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"MATCH_TYPE\" INTEGER NOT NULL ," + // 6: matchType
                "\"MATCH_VS_STATS\" TEXT," + // 7: matchVsStats
                "\"MATCH_USERS_SWING_STATS\" TEXT," + // 8: matchUsersSwingStats
                "\"SCORES\" TEXT," + // 9: scores
                "\"COVER_IMAGE\" TEXT," + // 10: coverImage
                "\"WIN_SET\" INTEGER NOT NULL ," + // 11: winSet
                "\"TIE_BREAK_ENABLED\" INTEGER NOT NULL ," + // 12: tieBreakEnabled
                "\"NO_ADVANTAGE\" INTEGER NOT NULL ," + // 13: noAdvantage
                "\"IS_TOURNAMENT_MODE\" INTEGER NOT NULL ," + // 14: isTournamentMode
                "\"GOAL_SETTINGS_STATS\" TEXT," + // 15: goalSettingsStats
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 16: creatorId
                "\"END_RALLY_INSERTED\" INTEGER NOT NULL ," + // 17: endRallyInserted
                "\"END_SWING_INSERTED\" INTEGER NOT NULL ," + // 18: endSwingInserted
                "\"IS_SERVER_END\" INTEGER NOT NULL ," + // 19: isServerEnd
                "\"COURT_NAME\" TEXT," + // 20: courtName
                "\"COURT_LONGITUDE\" REAL NOT NULL ," + // 21: courtLongitude
                "\"COURT_LATITUDE\" REAL NOT NULL ," + // 22: courtLatitude
                "\"REPORT_STATISTICS_DATA_STATE\" INTEGER NOT NULL ," + // 23: reportStatisticsDataState
                "\"HEAD2_HEAD_REPORT\" TEXT," + // 24: head2HeadReport
                "\"PLAYER_REPORTS\" TEXT," + // 25: playerReports
                "\"SCORE_KEEPER\" INTEGER NOT NULL ," + // 26: scoreKeeper
                "\"STATUS\" INTEGER NOT NULL ," + // 27: status
                "\"CONTEXT\" INTEGER NOT NULL ," + // 28: context
                "\"CONFIRMATION_INFO\" TEXT," + // 29: confirmation_info
                "\"SCORE_UPDATE_BY\" INTEGER NOT NULL ," + // 30: score_update_by
                "\"SCORE_UPDATE_AT\" INTEGER NOT NULL ," + // 31: score_update_at
                "\"IS_SCORE_UPDATED\" INTEGER NOT NULL ," + // 32: isScoreUpdated
                "\"ALL_RELATED_PLAYERS\" TEXT," + // 33: allRelatedPlayers
                "\"PENDING_SCOREKEEPER\" INTEGER NOT NULL ," + // 34: pendingScorekeeper
                "\"VENUE_ID\" INTEGER NOT NULL ," + // 35: venueId
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 36: setSeq
                "\"GAME_SEQ\" INTEGER NOT NULL ," + // 37: gameSeq
                "\"EVENT_SEQ\" INTEGER NOT NULL ," + // 38: eventSeq
                "\"TOURNAMENT_MODE\" INTEGER NOT NULL ," + // 39: tournamentMode
                "\"COVER_IMAGE_FILE_KEY\" TEXT," + // 40: coverImageFileKey
                "\"GENERATE_REPORT\" INTEGER NOT NULL );"); // 41: generateReport
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is ignored; without it, dropping a missing table raises an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, for the greenDAO Database
     * wrapper. Parameter n carries the property with ordinal n - 1; for example, sId has ordinal 1
     * and goes to parameter 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Match entity) {
        // Statements are reused across entities, and null values below are skipped instead of
        // bound. Without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so NULL is inserted and SQLite assigns the key
        // through AUTOINCREMENT.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
 
        // Each nullable String follows this pattern: bind when non-null, otherwise leave the
        // parameter unbound after the clear above so it becomes NULL.
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(3, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(4, updatedAt);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getMatchType());
 
        String matchVsStats = entity.getMatchVsStats();
        if (matchVsStats != null) {
            stmt.bindString(8, matchVsStats);
        }
 
        String matchUsersSwingStats = entity.getMatchUsersSwingStats();
        if (matchUsersSwingStats != null) {
            stmt.bindString(9, matchUsersSwingStats);
        }
 
        String scores = entity.getScores();
        if (scores != null) {
            stmt.bindString(10, scores);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(11, coverImage);
        }
        stmt.bindLong(12, entity.getWinSet());
        // Booleans are bound as 1L or 0L to match the INTEGER column, which readEntity later turns
        // back into a boolean with a nonzero test.
        stmt.bindLong(13, entity.getTieBreakEnabled() ? 1L: 0L);
        stmt.bindLong(14, entity.getNoAdvantage() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsTournamentMode() ? 1L: 0L);
 
        String goalSettingsStats = entity.getGoalSettingsStats();
        if (goalSettingsStats != null) {
            stmt.bindString(16, goalSettingsStats);
        }
        stmt.bindLong(17, entity.getCreatorId());
        stmt.bindLong(18, entity.getEndRallyInserted() ? 1L: 0L);
        stmt.bindLong(19, entity.getEndSwingInserted() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsServerEnd() ? 1L: 0L);
 
        String courtName = entity.getCourtName();
        if (courtName != null) {
            stmt.bindString(21, courtName);
        }
        // The float longitude and latitude are widened to double, since the statement only offers
        // bindDouble for real numbers.
        stmt.bindDouble(22, entity.getCourtLongitude());
        stmt.bindDouble(23, entity.getCourtLatitude());
        stmt.bindLong(24, entity.getReportStatisticsDataState());
 
        String head2HeadReport = entity.getHead2HeadReport();
        if (head2HeadReport != null) {
            stmt.bindString(25, head2HeadReport);
        }
 
        String playerReports = entity.getPlayerReports();
        if (playerReports != null) {
            stmt.bindString(26, playerReports);
        }
        stmt.bindLong(27, entity.getScoreKeeper());
        stmt.bindLong(28, entity.getStatus());
        stmt.bindLong(29, entity.getContext());
 
        String confirmation_info = entity.getConfirmation_info();
        if (confirmation_info != null) {
            stmt.bindString(30, confirmation_info);
        }
        stmt.bindLong(31, entity.getScore_update_by());
        stmt.bindLong(32, entity.getScore_update_at());
        stmt.bindLong(33, entity.getIsScoreUpdated() ? 1L: 0L);
 
        String allRelatedPlayers = entity.getAllRelatedPlayers();
        if (allRelatedPlayers != null) {
            stmt.bindString(34, allRelatedPlayers);
        }
        stmt.bindLong(35, entity.getPendingScorekeeper());
        stmt.bindLong(36, entity.getVenueId());
        stmt.bindLong(37, entity.getSetSeq());
        stmt.bindLong(38, entity.getGameSeq());
        stmt.bindLong(39, entity.getEventSeq());
        stmt.bindLong(40, entity.getTournamentMode() ? 1L: 0L);
 
        String coverImageFileKey = entity.getCoverImageFileKey();
        if (coverImageFileKey != null) {
            stmt.bindString(41, coverImageFileKey);
        }
        // Parameter 42 is the last one and matches ordinal 41, the final column in createTable.
        stmt.bindLong(42, entity.getGenerateReport() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * overloads must keep exactly the same indices and null handling so inserts act the same
     * whichever path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Match entity) {
        // This clear is needed for the same reason as in the other overload: an unbound null field
        // must not keep a value from the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(3, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(4, updatedAt);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getMatchType());
 
        String matchVsStats = entity.getMatchVsStats();
        if (matchVsStats != null) {
            stmt.bindString(8, matchVsStats);
        }
 
        String matchUsersSwingStats = entity.getMatchUsersSwingStats();
        if (matchUsersSwingStats != null) {
            stmt.bindString(9, matchUsersSwingStats);
        }
 
        String scores = entity.getScores();
        if (scores != null) {
            stmt.bindString(10, scores);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(11, coverImage);
        }
        stmt.bindLong(12, entity.getWinSet());
        stmt.bindLong(13, entity.getTieBreakEnabled() ? 1L: 0L);
        stmt.bindLong(14, entity.getNoAdvantage() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsTournamentMode() ? 1L: 0L);
 
        String goalSettingsStats = entity.getGoalSettingsStats();
        if (goalSettingsStats != null) {
            stmt.bindString(16, goalSettingsStats);
        }
        stmt.bindLong(17, entity.getCreatorId());
        stmt.bindLong(18, entity.getEndRallyInserted() ? 1L: 0L);
        stmt.bindLong(19, entity.getEndSwingInserted() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsServerEnd() ? 1L: 0L);
 
        String courtName = entity.getCourtName();
        if (courtName != null) {
            stmt.bindString(21, courtName);
        }
        // The longitude and latitude are widened to double here as well, to match the other
        // overload.
        stmt.bindDouble(22, entity.getCourtLongitude());
        stmt.bindDouble(23, entity.getCourtLatitude());
        stmt.bindLong(24, entity.getReportStatisticsDataState());
 
        String head2HeadReport = entity.getHead2HeadReport();
        if (head2HeadReport != null) {
            stmt.bindString(25, head2HeadReport);
        }
 
        String playerReports = entity.getPlayerReports();
        if (playerReports != null) {
            stmt.bindString(26, playerReports);
        }
        stmt.bindLong(27, entity.getScoreKeeper());
        stmt.bindLong(28, entity.getStatus());
        stmt.bindLong(29, entity.getContext());
 
        String confirmation_info = entity.getConfirmation_info();
        if (confirmation_info != null) {
            stmt.bindString(30, confirmation_info);
        }
        stmt.bindLong(31, entity.getScore_update_by());
        stmt.bindLong(32, entity.getScore_update_at());
        stmt.bindLong(33, entity.getIsScoreUpdated() ? 1L: 0L);
 
        String allRelatedPlayers = entity.getAllRelatedPlayers();
        if (allRelatedPlayers != null) {
            stmt.bindString(34, allRelatedPlayers);
        }
        stmt.bindLong(35, entity.getPendingScorekeeper());
        stmt.bindLong(36, entity.getVenueId());
        stmt.bindLong(37, entity.getSetSeq());
        stmt.bindLong(38, entity.getGameSeq());
        stmt.bindLong(39, entity.getEventSeq());
        stmt.bindLong(40, entity.getTournamentMode() ? 1L: 0L);
 
        String coverImageFileKey = entity.getCoverImageFileKey();
        if (coverImageFileKey != null) {
            stmt.bindString(41, coverImageFileKey);
        }
        stmt.bindLong(42, entity.getGenerateReport() ? 1L: 0L);
    }

    /**
     * Called by greenDAO when an entity is loaded or inserted through this DAO.
     */
    @Override
    protected final void attachEntity(Match entity) {
        // The superclass step runs first, then the entity receives the session.
        super.attachEntity(entity);
        // The session is handed to the entity, which presumably lets it resolve related data
        // later; it is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, for example to look up an identity-scoped entity before building
     * a new one.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin, so the same code works
        // when MATCH columns follow other columns in a joined row; _id is always at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Match readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing values to the Match constructor in
        // ordinal order. Nullable TEXT and _id columns return null on SQL NULL, primitives are
        // read directly, and booleans use getShort != 0, so a stored 1 or any other nonzero value
        // becomes true.
        Match entity = new Match(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createdAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updatedAt
            cursor.getLong(offset + 4), // startTime
            cursor.getLong(offset + 5), // endTime
            cursor.getInt(offset + 6), // matchType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // matchVsStats
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // matchUsersSwingStats
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scores
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverImage
            cursor.getInt(offset + 11), // winSet
            cursor.getShort(offset + 12) != 0, // tieBreakEnabled
            cursor.getShort(offset + 13) != 0, // noAdvantage
            cursor.getShort(offset + 14) != 0, // isTournamentMode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // goalSettingsStats
            cursor.getLong(offset + 16), // creatorId
            cursor.getShort(offset + 17) != 0, // endRallyInserted
            cursor.getShort(offset + 18) != 0, // endSwingInserted
            cursor.getShort(offset + 19) != 0, // isServerEnd
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // courtName
            cursor.getFloat(offset + 21), // courtLongitude
            cursor.getFloat(offset + 22), // courtLatitude
            cursor.getInt(offset + 23), // reportStatisticsDataState
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // head2HeadReport
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // playerReports
            cursor.getLong(offset + 26), // scoreKeeper
            cursor.getInt(offset + 27), // status
            cursor.getInt(offset + 28), // context
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // confirmation_info
            cursor.getLong(offset + 30), // score_update_by
            cursor.getLong(offset + 31), // score_update_at
            cursor.getShort(offset + 32) != 0, // isScoreUpdated
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // allRelatedPlayers
            cursor.getLong(offset + 34), // pendingScorekeeper
            cursor.getLong(offset + 35), // venueId
            cursor.getInt(offset + 36), // setSeq
            cursor.getInt(offset + 37), // gameSeq
            cursor.getInt(offset + 38), // eventSeq
            cursor.getShort(offset + 39) != 0, // tournamentMode
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // coverImageFileKey
            cursor.getShort(offset + 41) != 0 // generateReport
        );
        // The caller receives a new, unattached instance; attaching and caching are left to the
        // superclass.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row instead of creating a new one,
     * so callers holding that object see the refreshed values.
     */
    @Override
    public void readEntity(Cursor cursor, Match entity, int offset) {
        // The same null check as in the constructing read keeps an entity without a stored id at
        // null instead of 0.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatedAt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setMatchType(cursor.getInt(offset + 6));
        entity.setMatchVsStats(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMatchUsersSwingStats(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScores(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCoverImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWinSet(cursor.getInt(offset + 11));
        entity.setTieBreakEnabled(cursor.getShort(offset + 12) != 0);
        entity.setNoAdvantage(cursor.getShort(offset + 13) != 0);
        entity.setIsTournamentMode(cursor.getShort(offset + 14) != 0);
        entity.setGoalSettingsStats(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreatorId(cursor.getLong(offset + 16));
        entity.setEndRallyInserted(cursor.getShort(offset + 17) != 0);
        entity.setEndSwingInserted(cursor.getShort(offset + 18) != 0);
        entity.setIsServerEnd(cursor.getShort(offset + 19) != 0);
        entity.setCourtName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCourtLongitude(cursor.getFloat(offset + 21));
        entity.setCourtLatitude(cursor.getFloat(offset + 22));
        entity.setReportStatisticsDataState(cursor.getInt(offset + 23));
        entity.setHead2HeadReport(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPlayerReports(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setScoreKeeper(cursor.getLong(offset + 26));
        entity.setStatus(cursor.getInt(offset + 27));
        entity.setContext(cursor.getInt(offset + 28));
        entity.setConfirmation_info(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setScore_update_by(cursor.getLong(offset + 30));
        entity.setScore_update_at(cursor.getLong(offset + 31));
        entity.setIsScoreUpdated(cursor.getShort(offset + 32) != 0);
        entity.setAllRelatedPlayers(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPendingScorekeeper(cursor.getLong(offset + 34));
        entity.setVenueId(cursor.getLong(offset + 35));
        entity.setSetSeq(cursor.getInt(offset + 36));
        entity.setGameSeq(cursor.getInt(offset + 37));
        entity.setEventSeq(cursor.getInt(offset + 38));
        entity.setTournamentMode(cursor.getShort(offset + 39) != 0);
        entity.setCoverImageFileKey(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // The boolean is read with getShort and a nonzero test, matching the 1L and 0L written by
        // bindValues.
        entity.setGenerateReport(cursor.getShort(offset + 41) != 0);
     }
    
    /**
     * Runs after an insert with the id that SQLite assigned. For example, rowId 7 sets the
     * entity's _id to 7 and returns 7 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Match entity, long rowId) {
        // Without this assignment the inserted entity would still have a null _id, and hasKey
        // would report it as not stored.
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for an entity whose _id is null, so callers cannot
     * tell these two cases apart.
     */
    @Override
    public Long getKey(Match entity) {
        // The null check keeps a null entity from throwing here.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so a null argument throws a
     * NullPointerException.
     */
    @Override
    public boolean hasKey(Match entity) {
        // A non-null _id is taken as the sign of a stored row; an unsaved entity built with an
        // explicit id also counts as having a key.
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO update existing MATCH rows from changed entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
