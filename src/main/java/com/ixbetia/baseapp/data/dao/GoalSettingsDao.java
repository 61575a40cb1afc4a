/*
 * Maps GoalSettings objects to the GOAL_SETTINGS table through greenDAO's AbstractDao with no
 * primary key, hence the Void key type. The bindValues overloads write the four columns in
 * Properties order, and the readEntity pair read them back. The key methods only return null or
 * false, so rows cannot be loaded or removed by key, and an inserted entity never learns its row
 * id.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.GoalSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "GOAL_SETTINGS".
*/
public class GoalSettingsDao extends AbstractDao<GoalSettings, Void> {

    public static final String TABLENAME = "GOAL_SETTINGS";

    /** Properties of entity GoalSettings.<br/>
     Referencing the column names of the table.
    */
    public static class Properties{
        /**
         * Ordinal n is bound at parameter n + 1 and read at offset + n; no property is flagged as
         * the primary key.
         */
        public final static Property GoalType = new Property(0, int.class, "goalType", false,
                "GOAL_TYPE");
        public final static Property GoalTypeDescri = new Property(1, String.class, "goalTypeDescri",
                false, "GOAL_TYPE_DESCRI");
        public final static Property GoalParentType = new Property(2, int.class, "goalParentType",
                false, "GOAL_PARENT_TYPE");
        public final static Property GoalParentTypeDecri = new Property(3, String.class, "goalParentTypeDecri",
                false, "GOAL_PARENT_TYPE_DECRI");
    }


    public GoalSettingsDao(DaoConfig config) {
        super(config);
    }
    
    public GoalSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is PRIMARY KEY or UNIQUE, so inserting the same goalType twice stores two
        // rows. The integer columns are NOT NULL, while the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GOAL_SETTINGS\" (" +
                "\"GOAL_TYPE\" INTEGER NOT NULL ," + // 0: goalType
                "\"GOAL_TYPE_DESCRI\" TEXT," + // 1: goalTypeDescri
                "\"GOAL_PARENT_TYPE\" INTEGER NOT NULL ," + // 2: goalParentType
                "\"GOAL_PARENT_TYPE_DECRI\" TEXT);"); // 3: goalParentTypeDecri
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOAL_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoalSettings entity) {
        // clearBindings resets every parameter to NULL, so a skipped bind for a null description
        // stores NULL rather than a value left over from the previous entity.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getGoalType());
 
        String goalTypeDescri = entity.getGoalTypeDescri();
        if (goalTypeDescri != null) {
            stmt.bindString(2, goalTypeDescri);
        }
        stmt.bindLong(3, entity.getGoalParentType());
 
        String goalParentTypeDecri = entity.getGoalParentTypeDecri();
        if (goalParentTypeDecri != null) {
            stmt.bindString(4, goalParentTypeDecri);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoalSettings entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getGoalType());
 
        String goalTypeDescri = entity.getGoalTypeDescri();
        if (goalTypeDescri != null) {
            stmt.bindString(2, goalTypeDescri);
        }
        stmt.bindLong(3, entity.getGoalParentType());
 
        String goalParentTypeDecri = entity.getGoalParentTypeDecri();
        if (goalParentTypeDecri != null) {
            stmt.bindString(4, goalParentTypeDecri);
        }
    }

    /**
     * There is no key column to read, so every row yields null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads four columns from offset; only the two text columns are checked for NULL, because the
     * integer columns are NOT NULL.
     */
    @Override
    public GoalSettings readEntity(Cursor cursor, int offset) {
        GoalSettings entity = new GoalSettings( //
            cursor.getInt(offset + 0), // goalType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goalTypeDescri
            cursor.getInt(offset + 2), // goalParentType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // goalParentTypeDecri
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoalSettings entity, int offset) {
        entity.setGoalType(cursor.getInt(offset + 0));
        entity.setGoalTypeDescri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoalParentType(cursor.getInt(offset + 2));
        entity.setGoalParentTypeDecri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * The row id from the insert is discarded, and the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(GoalSettings entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(GoalSettings entity) {
        return null;
    }

    /**
     * Because this is always false, greenDAO treats every GoalSettings as unsaved, so save()
     * inserts a new row instead of updating.
     */
    @Override    
    public boolean hasKey(GoalSettings entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
