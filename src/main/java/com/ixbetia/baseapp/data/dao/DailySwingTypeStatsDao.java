/*
 * Maps DailySwingTypeStats objects to the DAILY_SWING_TYPE_STATS table through greenDAO's
 * AbstractDao. Each row holds a user id, swing and hand types, swing counts, spin, ball-speed and
 * heaviness maxima and averages, a nullable SPOTS text column, and links to a DayStats row and a
 * user-swing-stats row. The bindValues overloads and readEntity methods share one column order:
 * Property ordinal n sits at cursor column offset+n and statement index n+1. Entities this DAO
 * attaches receive its DaoSession. _queryDayStats_SwingTypeStatses lists every row whose
 * L_DAY_STATS_ID equals a given day-stats id.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.DailySwingTypeStats;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DAILY_SWING_TYPE_STATS".
 */
public class DailySwingTypeStatsDao extends AbstractDao<DailySwingTypeStats, Long> {

    public static final String TABLENAME = "DAILY_SWING_TYPE_STATS";

    /**
     * Properties of entity DailySwingTypeStats.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id and Spots use object types and so may be null. Every other property is a
         * primitive whose column is declared NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property SwingType = new Property(2, int.class, "swingType", false, "SWING_TYPE");
        public final static Property HandType = new Property(3, int.class, "handType", false, "HAND_TYPE");
        public final static Property TotalSwingCnt = new Property(4, long.class, "totalSwingCnt", false, "TOTAL_SWING_CNT");
        public final static Property RegionSwingCnt = new Property(5, long.class, "regionSwingCnt", false, "REGION_SWING_CNT");
        /**
         * The float properties are stored in REAL columns. bindDouble widens each float without
         * loss, and readEntity narrows it back with getFloat, which returns the stored float
         * value.
         */
        public final static Property MaxSpin = new Property(6, float.class, "maxSpin", false, "MAX_SPIN");
        public final static Property AvgSpin = new Property(7, float.class, "avgSpin", false, "AVG_SPIN");
        public final static Property MaxBallSpeed = new Property(8, float.class, "maxBallSpeed", false, "MAX_BALL_SPEED");
        public final static Property AvgBallSpeed = new Property(9, float.class, "avgBallSpeed", false, "AVG_BALL_SPEED");
        public final static Property MaxHeaviness = new Property(10, float.class, "maxHeaviness", false, "MAX_HEAVINESS");
        public final static Property AvgHeaviness = new Property(11, float.class, "avgHeaviness", false, "AVG_HEAVINESS");
        /**
         * Ordinal 12, so it is read from cursor column offset+12 and bound at statement index 13.
         */
        public final static Property Spots = new Property(12, String.class, "spots", false, "SPOTS");
        /**
         * Ordinal 13, so it is read from cursor column offset+13 and bound at statement index 14.
         * The query below filters on this column.
         */
        public final static Property LDayStatsId = new Property(13, long.class, "lDayStatsId", false, "L_DAY_STATS_ID");
        public final static Property LUserSwingStatsId = new Property(14, long.class, "lUserSwingStatsId", false, "L_USER_SWING_STATS_ID");
        public final static Property ForeHandCnt = new Property(15, long.class, "foreHandCnt", false, "FORE_HAND_CNT");
        public final static Property BackHandCnt = new Property(16, long.class, "backHandCnt", false, "BACK_HAND_CNT");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Lookup of rows by L_DAY_STATS_ID, built once on first use and shared. Its creation is
     * guarded by synchronized(this).
     */
    private Query<DailySwingTypeStats> dayStats_SwingTypeStatsesQuery;

    public DailySwingTypeStatsDao(DaoConfig config) {
        super(config);
    }

    public DailySwingTypeStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table's column order must equal the Property ordinals above, because reads use fixed
        // cursor offsets. Adding a column therefore means changing the Properties, both bindValues
        // overloads and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_SWING_TYPE_STATS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SWING_TYPE\" INTEGER NOT NULL ," + // 2: swingType
                "\"HAND_TYPE\" INTEGER NOT NULL ," + // 3: handType
                "\"TOTAL_SWING_CNT\" INTEGER NOT NULL ," + // 4: totalSwingCnt
                "\"REGION_SWING_CNT\" INTEGER NOT NULL ," + // 5: regionSwingCnt
                "\"MAX_SPIN\" REAL NOT NULL ," + // 6: maxSpin
                "\"AVG_SPIN\" REAL NOT NULL ," + // 7: avgSpin
                "\"MAX_BALL_SPEED\" REAL NOT NULL ," + // 8: maxBallSpeed
                "\"AVG_BALL_SPEED\" REAL NOT NULL ," + // 9: avgBallSpeed
                "\"MAX_HEAVINESS\" REAL NOT NULL ," + // 10: maxHeaviness
                "\"AVG_HEAVINESS\" REAL NOT NULL ," + // 11: avgHeaviness
                "\"SPOTS\" TEXT," + // 12: spots
                "\"L_DAY_STATS_ID\" INTEGER NOT NULL ," + // 13: lDayStatsId
                "\"L_USER_SWING_STATS_ID\" INTEGER NOT NULL ," + // 14: lUserSwingStatsId
                "\"FORE_HAND_CNT\" INTEGER NOT NULL ," + // 15: foreHandCnt
                "\"BACK_HAND_CNT\" INTEGER NOT NULL );"); // 16: backHandCnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_SWING_TYPE_STATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailySwingTypeStats entity) {
        // Clearing first makes any slot skipped below, for a null id or null spots, bind as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so SQLite assigns the AUTOINCREMENT key and
            // updateKeyAfterInsert copies it back into the entity.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSwingType());
        stmt.bindLong(4, entity.getHandType());
        stmt.bindLong(5, entity.getTotalSwingCnt());
        stmt.bindLong(6, entity.getRegionSwingCnt());
        // Statement indexes run one above the Property ordinals: maxSpin, ordinal 6, goes to index
        // 7.
        stmt.bindDouble(7, entity.getMaxSpin());
        stmt.bindDouble(8, entity.getAvgSpin());
        stmt.bindDouble(9, entity.getMaxBallSpeed());
        stmt.bindDouble(10, entity.getAvgBallSpeed());
        stmt.bindDouble(11, entity.getMaxHeaviness());
        stmt.bindDouble(12, entity.getAvgHeaviness());
 
        // SPOTS is the one nullable non-key column. A null string leaves index 13 unbound, so the
        // row stores NULL, which readEntity turns back into null.
        String spots = entity.getSpots();
        if (spots != null) {
            stmt.bindString(13, spots);
        }
        stmt.bindLong(14, entity.getLDayStatsId());
        stmt.bindLong(15, entity.getLUserSwingStatsId());
        stmt.bindLong(16, entity.getForeHandCnt());
        stmt.bindLong(17, entity.getBackHandCnt());
    }

    /**
     * Android SQLiteStatement twin of the overload above. Both must bind the same 17 values in the
     * same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailySwingTypeStats entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSwingType());
        stmt.bindLong(4, entity.getHandType());
        stmt.bindLong(5, entity.getTotalSwingCnt());
        stmt.bindLong(6, entity.getRegionSwingCnt());
        stmt.bindDouble(7, entity.getMaxSpin());
        stmt.bindDouble(8, entity.getAvgSpin());
        stmt.bindDouble(9, entity.getMaxBallSpeed());
        stmt.bindDouble(10, entity.getAvgBallSpeed());
        stmt.bindDouble(11, entity.getMaxHeaviness());
        stmt.bindDouble(12, entity.getAvgHeaviness());
 
        String spots = entity.getSpots();
        if (spots != null) {
            stmt.bindString(13, spots);
        }
        stmt.bindLong(14, entity.getLDayStatsId());
        stmt.bindLong(15, entity.getLUserSwingStatsId());
        stmt.bindLong(16, entity.getForeHandCnt());
        stmt.bindLong(17, entity.getBackHandCnt());
    }

    @Override
    protected final void attachEntity(DailySwingTypeStats entity) {
        // The base attach runs first, then the entity receives this DAO's session through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailySwingTypeStats readEntity(Cursor cursor, int offset) {
        // Cursor offsets 0 to 16 follow the Property ordinals. With offset 3, for example, userId
        // comes from column 4 and backHandCnt from column 19.
        DailySwingTypeStats entity = new DailySwingTypeStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // swingType
            cursor.getInt(offset + 3), // handType
            cursor.getLong(offset + 4), // totalSwingCnt
            cursor.getLong(offset + 5), // regionSwingCnt
            cursor.getFloat(offset + 6), // maxSpin
            cursor.getFloat(offset + 7), // avgSpin
            cursor.getFloat(offset + 8), // maxBallSpeed
            cursor.getFloat(offset + 9), // avgBallSpeed
            cursor.getFloat(offset + 10), // maxHeaviness
            cursor.getFloat(offset + 11), // avgHeaviness
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // spots
            cursor.getLong(offset + 13), // lDayStatsId
            cursor.getLong(offset + 14), // lUserSwingStatsId
            cursor.getLong(offset + 15), // foreHandCnt
            cursor.getLong(offset + 16) // backHandCnt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailySwingTypeStats entity, int offset) {
        // Overwrites every field of an existing entity from the same columns, so the instance
        // keeps its identity while its values are refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSwingType(cursor.getInt(offset + 2));
        entity.setHandType(cursor.getInt(offset + 3));
        entity.setTotalSwingCnt(cursor.getLong(offset + 4));
        entity.setRegionSwingCnt(cursor.getLong(offset + 5));
        entity.setMaxSpin(cursor.getFloat(offset + 6));
        entity.setAvgSpin(cursor.getFloat(offset + 7));
        entity.setMaxBallSpeed(cursor.getFloat(offset + 8));
        entity.setAvgBallSpeed(cursor.getFloat(offset + 9));
        entity.setMaxHeaviness(cursor.getFloat(offset + 10));
        entity.setAvgHeaviness(cursor.getFloat(offset + 11));
        entity.setSpots(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLDayStatsId(cursor.getLong(offset + 13));
        entity.setLUserSwingStatsId(cursor.getLong(offset + 14));
        entity.setForeHandCnt(cursor.getLong(offset + 15));
        entity.setBackHandCnt(cursor.getLong(offset + 16));
     }

    @Override
    protected final Long updateKeyAfterInsert(DailySwingTypeStats entity, long rowId) {
        // SQLite's row id is the value of the INTEGER PRIMARY KEY column, so it is written back as
        // the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailySwingTypeStats entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailySwingTypeStats entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing rows of this entity may be updated.
        return true;
    }

    /** Internal query to resolve the "swingTypeStatses" to-many relationship of DayStats. */
    public List<DailySwingTypeStats> _queryDayStats_SwingTypeStatses(long lDayStatsId) {
        // The lock covers only the lazy build. Running the query happens afterwards, outside the
        // lock, on a per-thread copy.
        synchronized (this) {
            if (dayStats_SwingTypeStatsesQuery == null) {
                QueryBuilder<DailySwingTypeStats> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real value is set on each call below.
                queryBuilder.where(Properties.LDayStatsId.eq(null));
                dayStats_SwingTypeStatsesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting parameter 0 here does not
        // change the value another thread is using.
        Query<DailySwingTypeStats> query = dayStats_SwingTypeStatsesQuery.forCurrentThread();
        // For example, lDayStatsId 42 lists every stats row whose L_DAY_STATS_ID is 42. An id with
        // no matching rows gives an empty list.
        query.setParameter(0, lDayStatsId);
        return query.list();
    }
}
