/*
 * Maps UserGoalSettings objects to rows of the USER_GOAL_SETTINGS SQLite table for greenDAO's
 * AbstractDao, keyed by a Long _id that the database assigns. createTable and dropTable manage the
 * schema. The bindValues overloads write an entity into a prepared statement, and the readEntity
 * overloads read a cursor row back; both use the six column positions declared in Properties.
 * After an insert, updateKeyAfterInsert stores the generated row id in the entity, so getKey and
 * hasKey then report it.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.UserGoalSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class UserGoalSettingsDao extends AbstractDao<UserGoalSettings, Long> {

    public static final String TABLENAME = "USER_GOAL_SETTINGS";

    /**
     * Properties of entity UserGoalSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 5 must match three other places: the column order in createTable,
         * the statement bind indexes (each ordinal plus one, since parameters are 1-based) and the
         * cursor offsets in readEntity. Changing one means changing all of them.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property GoalType = new Property(2, int.class, "goalType", false, "GOAL_TYPE");
        public final static Property ServerValue = new Property(3, float.class, "serverValue", false, "SERVER_VALUE");
        public final static Property UserSettingValue = new Property(4, float.class, "userSettingValue", false, "USER_SETTING_VALUE");
        public final static Property IsSelected = new Property(5, boolean.class, "isSelected", false, "IS_SELECTED");
    }


    public UserGoalSettingsDao(DaoConfig config) {
        super(config);
    }

    public UserGoalSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GOAL_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"GOAL_TYPE\" INTEGER NOT NULL ," + // 2: goalType
                "\"SERVER_VALUE\" REAL NOT NULL ," + // 3: serverValue
                "\"USER_SETTING_VALUE\" REAL NOT NULL ," + // 4: userSettingValue
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 5: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GOAL_SETTINGS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserGoalSettings entity) {
        // Clearing first is required because a null _id leaves parameter 1 unbound; without it, a
        // reused statement would still carry the previous entity's id.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null id stays unbound, which inserts NULL and lets the AUTOINCREMENT primary key pick
        // the next row id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getGoalType());
        stmt.bindDouble(4, entity.getServerValue());
        stmt.bindDouble(5, entity.getUserSettingValue());
        // SQLite has no boolean type, so isSelected is stored as 1 or 0; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(6, entity.getIsSelected() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserGoalSettings entity) {
        // Binds exactly as the DatabaseStatement overload does, for the plain Android statement
        // type, so the two must be kept identical.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getGoalType());
        stmt.bindDouble(4, entity.getServerValue());
        stmt.bindDouble(5, entity.getUserSettingValue());
        stmt.bindLong(6, entity.getIsSelected() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; the offset lets this table's columns be read from a wider
        // cursor where they start later.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserGoalSettings readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order; a NULL
        // _id becomes a null Long rather than 0.
        UserGoalSettings entity = new UserGoalSettings( //
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // userId
                cursor.getInt(offset + 2), // goalType
                cursor.getFloat(offset + 3), // serverValue
                cursor.getFloat(offset + 4), // userSettingValue
                cursor.getShort(offset + 5) != 0 // isSelected
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserGoalSettings entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // overload.
        entity.set_id(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setGoalType(cursor.getInt(offset + 2));
        entity.setServerValue(cursor.getFloat(offset + 3));
        entity.setUserSettingValue(cursor.getFloat(offset + 4));
        entity.setIsSelected(cursor.getShort(offset + 5) != 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserGoalSettings entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back gives the object a key, so
        // later update or delete calls can find its row.
        entity.set_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserGoalSettings entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserGoalSettings entity) {
        // An entity counts as having a key only once _id is set, for example after
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update path run for this entity type.
        return true;
    }
}
