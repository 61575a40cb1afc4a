/*
 * Defines the greenDAO schema for this app's entities, binding 32 DAO classes to one database at a
 * single schema version. The constructor registers each DAO class so that sessions created by
 * newSession can build DAOs from the shared config map. createAllTables and dropAllTables run the
 * same table list in the same order. OpenHelper creates the full schema when a database file is
 * first opened. DevOpenHelper answers any version change by dropping every table and recreating
 * it, which deletes all stored rows.
 */
package com.ixbetia.baseapp.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the DAO master and to the open helpers. When the version stored in an
     * existing database file differs, say 12 against 13, the helper's onUpgrade runs with those
     * two numbers.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each table is created only if missing, so re-running is harmless.
        // With false, a table that already exists makes the statement fail.
        CollectionStatusDao.createTable(db, ifNotExists);
        DailySpotDao.createTable(db, ifNotExists);
        DailySwingTypeStatsDao.createTable(db, ifNotExists);
        DayServeStatsDao.createTable(db, ifNotExists);
        DayStatsDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        ExerciseInfoDao.createTable(db, ifNotExists);
        ExerciseReportDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        GoalSettingsDao.createTable(db, ifNotExists);
        JoinVideoWithUserDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        MatchDao.createTable(db, ifNotExists);
        MatchGoalSettingsDao.createTable(db, ifNotExists);
        MatchUserDao.createTable(db, ifNotExists);
        MathStatisDao.createTable(db, ifNotExists);
        OriginalDataDao.createTable(db, ifNotExists);
        PlaySessionDao.createTable(db, ifNotExists);
        RacketDao.createTable(db, ifNotExists);
        RallyDao.createTable(db, ifNotExists);
        SetDao.createTable(db, ifNotExists);
        SwingDao.createTable(db, ifNotExists);
        SwingDogDao.createTable(db, ifNotExists);
        SwingMotionDao.createTable(db, ifNotExists);
        TimelineEventDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserGoalSettingsDao.createTable(db, ifNotExists);
        UserProfileDao.createTable(db, ifNotExists);
        UserRacketDao.createTable(db, ifNotExists);
        UserSwingStatsDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        VideoTimelineDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing ifExists true lets the drop go ahead even when a table is absent, as with an
        // older schema that never had a table added later.
        CollectionStatusDao.dropTable(db, ifExists);
        DailySpotDao.dropTable(db, ifExists);
        DailySwingTypeStatsDao.dropTable(db, ifExists);
        DayServeStatsDao.dropTable(db, ifExists);
        DayStatsDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        ExerciseInfoDao.dropTable(db, ifExists);
        ExerciseReportDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        GoalSettingsDao.dropTable(db, ifExists);
        JoinVideoWithUserDao.dropTable(db, ifExists);
        LocationDao.dropTable(db, ifExists);
        MatchDao.dropTable(db, ifExists);
        MatchGoalSettingsDao.dropTable(db, ifExists);
        MatchUserDao.dropTable(db, ifExists);
        MathStatisDao.dropTable(db, ifExists);
        OriginalDataDao.dropTable(db, ifExists);
        PlaySessionDao.dropTable(db, ifExists);
        RacketDao.dropTable(db, ifExists);
        RallyDao.dropTable(db, ifExists);
        SetDao.dropTable(db, ifExists);
        SwingDao.dropTable(db, ifExists);
        SwingDogDao.dropTable(db, ifExists);
        SwingMotionDao.dropTable(db, ifExists);
        TimelineEventDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserGoalSettingsDao.dropTable(db, ifExists);
        UserProfileDao.dropTable(db, ifExists);
        UserRacketDao.dropTable(db, ifExists);
        UserSwingStatsDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        VideoTimelineDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening a writable database creates the file or runs onCreate or onUpgrade first. With
        // DevOpenHelper, opening a file at an older version therefore wipes it before the session
        // is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform database in greenDAO's StandardDatabase adapter so both constructors end
     * up on the same setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
     }

    public DaoMaster(Database db) {
        // Stores the database and the version, then records one DaoConfig per registered DAO class
        // in daoConfigMap. Sessions build their DAOs only from that map, so a DAO class left out
        // here has no config in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectionStatusDao.class);
        registerDaoClass(DailySpotDao.class);
        registerDaoClass(DailySwingTypeStatsDao.class);
        registerDaoClass(DayServeStatsDao.class);
        registerDaoClass(DayStatsDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(ExerciseInfoDao.class);
        registerDaoClass(ExerciseReportDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(GoalSettingsDao.class);
        registerDaoClass(JoinVideoWithUserDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(MatchDao.class);
        registerDaoClass(MatchGoalSettingsDao.class);
        registerDaoClass(MatchUserDao.class);
        registerDaoClass(MathStatisDao.class);
        registerDaoClass(OriginalDataDao.class);
        registerDaoClass(PlaySessionDao.class);
        registerDaoClass(RacketDao.class);
        registerDaoClass(RallyDao.class);
        registerDaoClass(SetDao.class);
        registerDaoClass(SwingDao.class);
        registerDaoClass(SwingDogDao.class);
        registerDaoClass(SwingMotionDao.class);
        registerDaoClass(TimelineEventDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserGoalSettingsDao.class);
        registerDaoClass(UserProfileDao.class);
        registerDaoClass(UserRacketDao.class);
        registerDaoClass(UserSwingStatsDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(VideoTimelineDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses session identity scope, so an entity loaded twice by key in one session comes back
        // as the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to skip the
        // per-session entity cache. The session still shares this master's database and config
        // map.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Hands SCHEMA_VERSION to the platform helper, which compares it against the version
         * stored in the file to decide between onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses false because onCreate runs only for a newly created, empty database, so an
            // existing table here would be an error rather than something to skip.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping has to come before onCreate, because onCreate creates tables with
            // ifNotExists false and would fail on tables that are still there. All existing rows
            // are lost along the way.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
