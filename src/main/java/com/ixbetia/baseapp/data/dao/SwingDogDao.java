/*
 * Maps SwingDog entities to rows of the SWING_DOG SQLite table for greenDAO's AbstractDao, which
 * drives the calls here. bindValues writes an entity into a statement, readEntity and readKey turn
 * a cursor row back into an entity or its key, and updateKeyAfterInsert stores the generated row
 * id. Each of the 30 columns has one fixed position shared by Properties, createTable, both
 * bindValues overloads and both readEntity overloads: ordinal n is bind index n+1 and cursor
 * column offset+n. Columns declared NOT NULL hold primitives, while String fields map to nullable
 * TEXT, so adding or reordering a column means changing all six places in step.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.SwingDog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SWING_DOG".
 */
public class SwingDogDao extends AbstractDao<SwingDog, Long> {

    /**
     * Must equal the quoted table name written into createTable and dropTable, since that SQL is
     * built from literals and does not read this constant.
     */
    public static final String TABLENAME = "SWING_DOG";

    /**
     * Properties of entity SwingDog.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the column ordinal, the Java type, the field name, the primary-key flag
         * and the SQL column name. Only _id is the key. Long for _id and String for text columns
         * can hold null, while primitive types match the NOT NULL columns in createTable.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property SwingLocalId = new Property(1, long.class, "swingLocalId", false, "SWING_LOCAL_ID");
        public final static Property SensorAddress = new Property(2, String.class, "sensorAddress", false, "SENSOR_ADDRESS");
        public final static Property AppVersion = new Property(3, String.class, "appVersion", false, "APP_VERSION");
        public final static Property OsType = new Property(4, String.class, "osType", false, "OS_TYPE");
        /**
         * Example of the shared ordering: HappenedAt has ordinal 5, so bindValues binds it at
         * index 6 and readEntity reads it from cursor column offset + 5.
         */
        public final static Property HappenedAt = new Property(5, long.class, "happenedAt", false, "HAPPENED_AT");
        public final static Property BackswingTime = new Property(6, float.class, "backswingTime", false, "BACKSWING_TIME");
        public final static Property SweetX = new Property(7, int.class, "sweetX", false, "SWEET_X");
        public final static Property SweetY = new Property(8, int.class, "sweetY", false, "SWEET_Y");
        public final static Property Heaviness = new Property(9, float.class, "heaviness", false, "HEAVINESS");
        public final static Property HandType = new Property(10, String.class, "handType", false, "HAND_TYPE");
        public final static Property ImpactTime = new Property(11, float.class, "impactTime", false, "IMPACT_TIME");
        public final static Property ImpactIndex = new Property(12, int.class, "impactIndex", false, "IMPACT_INDEX");
        public final static Property StrokeType = new Property(13, String.class, "strokeType", false, "STROKE_TYPE");
        public final static Property BallSpin = new Property(14, float.class, "ballSpin", false, "BALL_SPIN");
        public final static Property RacketSpeed = new Property(15, float.class, "racketSpeed", false, "RACKET_SPEED");
        public final static Property PlatformVersion = new Property(16, String.class, "platformVersion", false, "PLATFORM_VERSION");
        public final static Property Weight = new Property(17, float.class, "weight", false, "WEIGHT");
        public final static Property Handed = new Property(18, String.class, "handed", false, "HANDED");
        public final static Property BallSpeed = new Property(19, float.class, "ballSpeed", false, "BALL_SPEED");
        public final static Property Mount = new Property(20, String.class, "mount", false, "MOUNT");
        public final static Property IsRegion = new Property(21, int.class, "isRegion", false, "IS_REGION");
        public final static Property Is3d = new Property(22, int.class, "is3d", false, "IS3D");
        public final static Property IsOnline = new Property(23, int.class, "isOnline", false, "IS_ONLINE");
        public final static Property Height = new Property(24, float.class, "height", false, "HEIGHT");
        public final static Property Data = new Property(25, String.class, "data", false, "DATA");
        public final static Property SwingScene = new Property(26, int.class, "swingScene", false, "SWING_SCENE");
        public final static Property ScoreServe = new Property(27, float.class, "scoreServe", false, "SCORE_SERVE");
        public final static Property ScoreSmash = new Property(28, float.class, "scoreSmash", false, "SCORE_SMASH");
        public final static Property ScoreVolley = new Property(29, float.class, "scoreVolley", false, "SCORE_VOLLEY");
    }


    /**
     * Used when no session is attached; the second constructor also hands the DaoSession to the
     * base class.
     */
    public SwingDogDao(DaoConfig config) {
        super(config);
    }

    public SwingDogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SWING_DOG"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no _id bound lets SQLite
        // assign the next row id, which updateKeyAfterInsert copies back. TEXT columns carry no
        // NOT NULL and accept the nulls that bindValues leaves unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SWING_DOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SWING_LOCAL_ID\" INTEGER NOT NULL ," + // 1: swingLocalId
                "\"SENSOR_ADDRESS\" TEXT," + // 2: sensorAddress
                "\"APP_VERSION\" TEXT," + // 3: appVersion
                "\"OS_TYPE\" TEXT," + // 4: osType
                "\"HAPPENED_AT\" INTEGER NOT NULL ," + // 5: happenedAt
                "\"BACKSWING_TIME\" REAL NOT NULL ," + // 6: backswingTime
                "\"SWEET_X\" INTEGER NOT NULL ," + // 7: sweetX
                "\"SWEET_Y\" INTEGER NOT NULL ," + // 8: sweetY
                "\"HEAVINESS\" REAL NOT NULL ," + // 9: heaviness
                "\"HAND_TYPE\" TEXT," + // 10: handType
                "\"IMPACT_TIME\" REAL NOT NULL ," + // 11: impactTime
                "\"IMPACT_INDEX\" INTEGER NOT NULL ," + // 12: impactIndex
                "\"STROKE_TYPE\" TEXT," + // 13: strokeType
                "\"BALL_SPIN\" REAL NOT NULL ," + // 14: ballSpin
                "\"RACKET_SPEED\" REAL NOT NULL ," + // 15: racketSpeed
                "\"PLATFORM_VERSION\" TEXT," + // 16: platformVersion
                "\"WEIGHT\" REAL NOT NULL ," + // 17: weight
                "\"HANDED\" TEXT," + // 18: handed
                "\"BALL_SPEED\" REAL NOT NULL ," + // 19: ballSpeed
                "\"MOUNT\" TEXT," + // 20: mount
                "\"IS_REGION\" INTEGER NOT NULL ," + // 21: isRegion
                "\"IS3D\" INTEGER NOT NULL ," + // 22: is3d
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 23: isOnline
                "\"HEIGHT\" REAL NOT NULL ," + // 24: height
                "\"DATA\" TEXT," + // 25: data
                "\"SWING_SCENE\" INTEGER NOT NULL ," + // 26: swingScene
                "\"SCORE_SERVE\" REAL NOT NULL ," + // 27: scoreServe
                "\"SCORE_SMASH\" REAL NOT NULL ," + // 28: scoreSmash
                "\"SCORE_VOLLEY\" REAL NOT NULL );"); // 29: scoreVolley
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true that
        // case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWING_DOG\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a statement whose placeholders follow the column order of
     * createTable, from index 1 for _id through 30 for scoreVolley. The SQLiteStatement overload
     * below does the same for the Android statement type and must stay identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SwingDog entity) {
        // The base class reuses statements across entities, so without clearing, a null field left
        // unbound would keep the previous entity's value. After clearing, any skipped index is
        // inserted as NULL.
        stmt.clearBindings();

        // A null _id is left unbound, so the key column is NULL and SQLite assigns a row id on
        // insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        // Primitive fields are always bound; int fields widen to long for bindLong and float
        // fields widen to double for bindDouble.
        stmt.bindLong(2, entity.getSwingLocalId());

        // Each String field is bound only when non-null. For example, a null sensorAddress leaves
        // index 3 cleared and its TEXT column stores NULL.
        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(3, sensorAddress);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(4, appVersion);
        }

        String osType = entity.getOsType();
        if (osType != null) {
            stmt.bindString(5, osType);
        }
        // happenedAt backs a NOT NULL column and is bound unconditionally at index 6, one past its
        // ordinal 5.
        stmt.bindLong(6, entity.getHappenedAt());
        stmt.bindDouble(7, entity.getBackswingTime());
        stmt.bindLong(8, entity.getSweetX());
        stmt.bindLong(9, entity.getSweetY());
        stmt.bindDouble(10, entity.getHeaviness());

        String handType = entity.getHandType();
        if (handType != null) {
            stmt.bindString(11, handType);
        }
        stmt.bindDouble(12, entity.getImpactTime());
        stmt.bindLong(13, entity.getImpactIndex());

        String strokeType = entity.getStrokeType();
        if (strokeType != null) {
            stmt.bindString(14, strokeType);
        }
        stmt.bindDouble(15, entity.getBallSpin());
        stmt.bindDouble(16, entity.getRacketSpeed());

        String platformVersion = entity.getPlatformVersion();
        if (platformVersion != null) {
            stmt.bindString(17, platformVersion);
        }
        stmt.bindDouble(18, entity.getWeight());

        String handed = entity.getHanded();
        if (handed != null) {
            stmt.bindString(19, handed);
        }
        stmt.bindDouble(20, entity.getBallSpeed());

        String mount = entity.getMount();
        if (mount != null) {
            stmt.bindString(21, mount);
        }
        stmt.bindLong(22, entity.getIsRegion());
        stmt.bindLong(23, entity.getIs3d());
        stmt.bindLong(24, entity.getIsOnline());
        stmt.bindDouble(25, entity.getHeight());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(26, data);
        }
        stmt.bindLong(27, entity.getSwingScene());
        stmt.bindDouble(28, entity.getScoreServe());
        stmt.bindDouble(29, entity.getScoreSmash());
        // The last placeholder, 30, matches ordinal 29; the statement has no index beyond it.
        stmt.bindDouble(30, entity.getScoreVolley());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement type, so a
     * change to one must be made to the other. Here bindLong(1, _id) auto-unboxes the Long, which
     * is only reached after the null check.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SwingDog entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSwingLocalId());

        String sensorAddress = entity.getSensorAddress();
        if (sensorAddress != null) {
            stmt.bindString(3, sensorAddress);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(4, appVersion);
        }

        String osType = entity.getOsType();
        if (osType != null) {
            stmt.bindString(5, osType);
        }
        stmt.bindLong(6, entity.getHappenedAt());
        stmt.bindDouble(7, entity.getBackswingTime());
        stmt.bindLong(8, entity.getSweetX());
        stmt.bindLong(9, entity.getSweetY());
        stmt.bindDouble(10, entity.getHeaviness());

        String handType = entity.getHandType();
        if (handType != null) {
            stmt.bindString(11, handType);
        }
        stmt.bindDouble(12, entity.getImpactTime());
        stmt.bindLong(13, entity.getImpactIndex());

        String strokeType = entity.getStrokeType();
        if (strokeType != null) {
            stmt.bindString(14, strokeType);
        }
        stmt.bindDouble(15, entity.getBallSpin());
        stmt.bindDouble(16, entity.getRacketSpeed());

        String platformVersion = entity.getPlatformVersion();
        if (platformVersion != null) {
            stmt.bindString(17, platformVersion);
        }
        stmt.bindDouble(18, entity.getWeight());

        String handed = entity.getHanded();
        if (handed != null) {
            stmt.bindString(19, handed);
        }
        stmt.bindDouble(20, entity.getBallSpeed());

        String mount = entity.getMount();
        if (mount != null) {
            stmt.bindString(21, mount);
        }
        stmt.bindLong(22, entity.getIsRegion());
        stmt.bindLong(23, entity.getIs3d());
        stmt.bindLong(24, entity.getIsOnline());
        stmt.bindDouble(25, entity.getHeight());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(26, data);
        }
        stmt.bindLong(27, entity.getSwingScene());
        stmt.bindDouble(28, entity.getScoreServe());
        stmt.bindDouble(29, entity.getScoreSmash());
        stmt.bindDouble(30, entity.getScoreVolley());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; it is checked with isNull first so a NULL key becomes null
        // instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SwingDog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 30 columns starting at offset, passing them to the
        // constructor in ordinal order. Nullable columns go through isNull so NULL becomes null,
        // while NOT NULL columns are read directly. REAL columns are read with getFloat, narrowing
        // the stored double back to the float field.
        SwingDog entity = new SwingDog( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // swingLocalId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sensorAddress
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appVersion
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // osType
                cursor.getLong(offset + 5), // happenedAt
                cursor.getFloat(offset + 6), // backswingTime
                cursor.getInt(offset + 7), // sweetX
                cursor.getInt(offset + 8), // sweetY
                cursor.getFloat(offset + 9), // heaviness
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // handType
                cursor.getFloat(offset + 11), // impactTime
                cursor.getInt(offset + 12), // impactIndex
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // strokeType
                cursor.getFloat(offset + 14), // ballSpin
                cursor.getFloat(offset + 15), // racketSpeed
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // platformVersion
                cursor.getFloat(offset + 17), // weight
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // handed
                cursor.getFloat(offset + 19), // ballSpeed
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mount
                cursor.getInt(offset + 21), // isRegion
                cursor.getInt(offset + 22), // is3d
                cursor.getInt(offset + 23), // isOnline
                cursor.getFloat(offset + 24), // height
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // data
                cursor.getInt(offset + 26), // swingScene
                cursor.getFloat(offset + 27), // scoreServe
                cursor.getFloat(offset + 28), // scoreSmash
                cursor.getFloat(offset + 29) // scoreVolley
        );
        // The entity returned here is freshly constructed; the overload below fills an existing
        // instance instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SwingDog entity, int offset) {
        // Refills an existing instance from the row at offset, overwriting every field including
        // _id. It uses the same null handling and column positions as the constructor path above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSwingLocalId(cursor.getLong(offset + 1));
        entity.setSensorAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOsType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHappenedAt(cursor.getLong(offset + 5));
        entity.setBackswingTime(cursor.getFloat(offset + 6));
        entity.setSweetX(cursor.getInt(offset + 7));
        entity.setSweetY(cursor.getInt(offset + 8));
        entity.setHeaviness(cursor.getFloat(offset + 9));
        entity.setHandType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImpactTime(cursor.getFloat(offset + 11));
        entity.setImpactIndex(cursor.getInt(offset + 12));
        entity.setStrokeType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBallSpin(cursor.getFloat(offset + 14));
        entity.setRacketSpeed(cursor.getFloat(offset + 15));
        entity.setPlatformVersion(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeight(cursor.getFloat(offset + 17));
        entity.setHanded(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBallSpeed(cursor.getFloat(offset + 19));
        entity.setMount(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsRegion(cursor.getInt(offset + 21));
        entity.setIs3d(cursor.getInt(offset + 22));
        entity.setIsOnline(cursor.getInt(offset + 23));
        entity.setHeight(cursor.getFloat(offset + 24));
        entity.setData(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSwingScene(cursor.getInt(offset + 26));
        entity.setScoreServe(cursor.getFloat(offset + 27));
        entity.setScoreSmash(cursor.getFloat(offset + 28));
        entity.setScoreVolley(cursor.getFloat(offset + 29));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SwingDog entity, long rowId) {
        // rowId is the id the insert produced. Writing it into the entity means later getKey and
        // hasKey calls see it; for example, an entity inserted with a null _id and given row 42
        // afterwards reports 42.
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SwingDog entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SwingDog entity) {
        // Unlike getKey, this dereferences entity, so the argument must be non-null. A non-null
        // entity has a key exactly when _id is set.
        return entity.get_id() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that entities of this type are mutable, matching the setters
        // used by updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
}
