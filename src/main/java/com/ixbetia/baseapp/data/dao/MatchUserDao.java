/*
 * Maps MatchUser objects to the MATCH_USER table and, unlike the other DAOs here, keeps its
 * DaoSession so that every entity it loads or inserts is given that session through attachEntity.
 * The bind and read methods move nine columns in one fixed order: a nullable sensorAddress string,
 * and integers and longs that must always be set. _queryMatch_MatchUsers returns every row whose
 * L_MATCH_ID equals a given value. It builds its query once, caches it, and runs a per-thread copy
 * so concurrent callers can each set their own parameter.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.MatchUser;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MATCH_USER".
 */
public class MatchUserDao extends AbstractDao<MatchUser, Long> {

    public static final String TABLENAME = "MATCH_USER";

    /**
     * Properties of entity MatchUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable key, filled on insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * The only nullable non-key column; the TEXT declaration has no NOT NULL.
         */
        public final static Property SensorAddress = new Property(2, String.class, "sensorAddress", false, "SENSOR_ADDRESS");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property BatType = new Property(4, int.class, "batType", false, "BAT_TYPE");
        public final static Property Relationship = new Property(5, int.class, "relationship", false, "RELATIONSHIP");
        public final static Property LMatchId = new Property(6, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(7, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property RacketId = new Property(8, int.class, "racketId", false, "RACKET_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity hands null to entities.
     */
    private DaoSession daoSession;

    /**
     * Cached once it is first built and shared by all threads; each call works on a per-thread
     * copy.
     */
    private Query<MatchUser> match_MatchUsersQuery;

    public MatchUserDao(DaoConfig config) {
        super(config);
    }

    public MatchUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can give it to each MatchUser the base class attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SENSOR_ADDRESS\" TEXT," + // 2: sensorAddress
                "\"POSITION\" INTEGER NOT NULL ," + // 3: position
                "\"BAT_TYPE\" INTEGER NOT NULL ," + // 4: batType
                "\"RELATIONSHIP\" INTEGER NOT NULL ," + // 5: relationship
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 6: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 7: sMatchId
                "\"RACKET_ID\" INTEGER NOT NULL );"); // 8: racketId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchUser entity) {
        // Resets all parameters so a null _id or sensorAddress binds NULL instead of a leftover
        // value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String sensorAddress = entity.getSensorAddress();
        // A null sensorAddress leaves index 3 NULL.
        if (sensorAddress != null) {
            stmt.bindString(3, sensorAddress);
        }
        stmt.bindLong(4, entity.getPosition());
        stmt.bindLong(5, entity.getBatType());
        stmt.bindLong(6, entity.getRelationship());
        stmt.bindLong(7, entity.getLMatchId());
        stmt.bindLong(8, entity.getSMatchId());
        stmt.bindLong(9, entity.getRacketId());
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchUser entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(3, sensorAddress);
        }
        stmt.bindLong(4, entity.getPosition());
        stmt.bindLong(5, entity.getBatType());
        stmt.bindLong(6, entity.getRelationship());
        stmt.bindLong(7, entity.getLMatchId());
        stmt.bindLong(8, entity.getSMatchId());
        stmt.bindLong(9, entity.getRacketId());
    }

    /**
     * Called by the base class for entities it loads or inserts; the base logic runs first, then
     * the entity receives this DAO's session.
     */
    @Override
    protected final void attachEntity(MatchUser entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchUser readEntity(Cursor cursor, int offset) {
        // Offsets follow column order; offset 2 is SENSOR_ADDRESS and offset 6 is L_MATCH_ID, the
        // column the relation query filters on.
        MatchUser entity = new MatchUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sensorAddress
            cursor.getInt(offset + 3), // position
            cursor.getInt(offset + 4), // batType
            cursor.getInt(offset + 5), // relationship
            cursor.getLong(offset + 6), // lMatchId
            cursor.getLong(offset + 7), // sMatchId
            cursor.getInt(offset + 8) // racketId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchUser entity, int offset) {
        // Refills an existing instance with the same offsets as the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSensorAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
        entity.setBatType(cursor.getInt(offset + 4));
        entity.setRelationship(cursor.getInt(offset + 5));
        entity.setLMatchId(cursor.getLong(offset + 6));
        entity.setSMatchId(cursor.getLong(offset + 7));
        entity.setRacketId(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(MatchUser entity, long rowId) {
        // Stores the SQLite row id on the entity after insert.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchUser entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchUser entity) {
        // A null _id means not yet inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "matchUsers" to-many relationship of Match. */
    public List<MatchUser> _queryMatch_MatchUsers(long lMatchId) {
        // The lock makes sure only one thread builds and stores the shared query; later calls find
        // it non-null and skip building.
        synchronized (this) {
            if (match_MatchUsersQuery == null) {
                QueryBuilder<MatchUser> queryBuilder = queryBuilder();
                // eq(null) only sets a placeholder for parameter 0; each call replaces it with the
                // requested id.
                queryBuilder.where(Properties.LMatchId.eq(null));
                match_MatchUsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance, so setting the parameter does not
        // disturb a query running on another thread.
        Query<MatchUser> query = match_MatchUsersQuery.forCurrentThread();
        query.setParameter(0, lMatchId);
        // Returns all rows with L_MATCH_ID equal to lMatchId, or an empty list when none match.
        return query.list();
    }
}
