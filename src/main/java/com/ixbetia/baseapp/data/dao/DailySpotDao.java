/*
 * Maps DailySpot objects to rows of the DAILY_SPOT table through greenDAO's AbstractDao. Each row
 * holds integer x, y and count values plus an optional link to a DailySwingTypeStats row.
 * Statements are filled by the bindValues overloads and rows are read back by readEntity, both
 * using the same column order, and updateKeyAfterInsert copies the key assigned on insert into the
 * entity. _queryDailySwingTypeStats_SpotList returns the spots whose link column equals a given
 * stats id; it builds its query once and reuses it.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.DailySpot;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DAILY_SPOT".
 */
public class DailySpotDao extends AbstractDao<DailySpot, Long> {

    public static final String TABLENAME = "DAILY_SPOT";

    /**
     * Properties of entity DailySpot.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Long, so the link may be null; it is ordinal 1 and therefore sits at cursor column
         * offset+1 and statement index 2.
         */
        public final static Property LDailySwingTypeStatsId = new Property(1, Long.class, "lDailySwingTypeStatsId", false, "L_DAILY_SWING_TYPE_STATS_ID");
        public final static Property X = new Property(2, int.class, "x", false, "X");
        public final static Property Y = new Property(3, int.class, "y", false, "Y");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
    }

    /**
     * Built lazily on the first lookup and then shared. Each call works on its own thread's copy
     * obtained through forCurrentThread.
     */
    private Query<DailySpot> dailySwingTypeStats_SpotListQuery;

    public DailySpotDao(DaoConfig config) {
        super(config);
    }

    public DailySpotDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // L_DAILY_SWING_TYPE_STATS_ID is the only non-key column without NOT NULL, matching its
        // boxed Long property.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_SPOT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"L_DAILY_SWING_TYPE_STATS_ID\" INTEGER," + // 1: lDailySwingTypeStatsId
                "\"X\" INTEGER NOT NULL ," + // 2: x
                "\"Y\" INTEGER NOT NULL ," + // 3: y
                "\"COUNT\" INTEGER NOT NULL );"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_SPOT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailySpot entity) {
        // Clearing first makes a slot skipped below, for a null id or null link, bind as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null link leaves index 2 unbound, so the row stores NULL there.
        Long lDailySwingTypeStatsId = entity.getLDailySwingTypeStatsId();
        if (lDailySwingTypeStatsId != null) {
            stmt.bindLong(2, lDailySwingTypeStatsId);
        }
        stmt.bindLong(3, entity.getX());
        stmt.bindLong(4, entity.getY());
        stmt.bindLong(5, entity.getCount());
    }

    /**
     * Android SQLiteStatement twin of the overload above. The two must bind the same five values
     * in the same order when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailySpot entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lDailySwingTypeStatsId = entity.getLDailySwingTypeStatsId();
        if (lDailySwingTypeStatsId != null) {
            stmt.bindLong(2, lDailySwingTypeStatsId);
        }
        stmt.bindLong(3, entity.getX());
        stmt.bindLong(4, entity.getY());
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailySpot readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL id or link comes back as null
        // rather than a number. With offset 0, x, y and count come from columns 2, 3 and 4.
        DailySpot entity = new DailySpot( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lDailySwingTypeStatsId
            cursor.getInt(offset + 2), // x
            cursor.getInt(offset + 3), // y
            cursor.getInt(offset + 4) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailySpot entity, int offset) {
        // Refreshes an existing instance in place from the same columns, instead of allocating a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLDailySwingTypeStatsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setX(cursor.getInt(offset + 2));
        entity.setY(cursor.getInt(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(DailySpot entity, long rowId) {
        // SQLite's row id is the value of the INTEGER PRIMARY KEY column, so it becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailySpot entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailySpot entity) {
        // Expects a non-null entity, unlike getKey, which returns null for a null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "spotList" to-many relationship of DailySwingTypeStats. */
    public List<DailySpot> _queryDailySwingTypeStats_SpotList(Long lDailySwingTypeStatsId) {
        // The lock only guards building the shared query. Running it happens outside the lock on a
        // per-thread copy.
        synchronized (this) {
            if (dailySwingTypeStats_SpotListQuery == null) {
                QueryBuilder<DailySpot> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real value below.
                queryBuilder.where(Properties.LDailySwingTypeStatsId.eq(null));
                dailySwingTypeStats_SpotListQuery = queryBuilder.build();
            }
        }
        Query<DailySpot> query = dailySwingTypeStats_SpotListQuery.forCurrentThread();
        // Parameter 0 is the link value. For example, passing 7 lists every spot whose
        // L_DAILY_SWING_TYPE_STATS_ID is 7, and rows with a NULL link never match an equality test
        // against 7.
        query.setParameter(0, lDailySwingTypeStatsId);
        return query.list();
    }
}
