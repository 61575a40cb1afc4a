/*
 * Maps ExerciseReport objects to rows of the EXERCISE_REPORT table through greenDAO's AbstractDao,
 * keyed by the nullable Long _id column. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's twelve fields into statement parameters, and the
 * readEntity pair turn a cursor row back into an entity. Column order is shared by Properties, the
 * CREATE statement, every bind index and every cursor offset, so adding or moving a column means
 * changing all four together.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.ExerciseReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ExerciseReportDao extends AbstractDao<ExerciseReport, Long> {

    public static final String TABLENAME = "EXERCISE_REPORT";

    /**
     * Properties of entity ExerciseReport.<br/>
     * Referencing the column names of the table.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11 in table column order. A property's bind index is its ordinal
         * plus one, and its cursor column is offset plus the ordinal, so Strokes at ordinal 7 is
         * bound at 8 and read at offset + 7. Only _id is the primary key, and it uses Long.class
         * so it can be null before the row exists.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property SId = new Property(1, Long.TYPE, "sId", false, "S_ID");
        public final static Property StartTime = new Property(2, Long.TYPE, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Long.TYPE, "endTime", false, "END_TIME");
        public final static Property ExerciseId = new Property(4, Long.TYPE, "exerciseId", false, "EXERCISE_ID");
        public final static Property Removed = new Property(5, boolean.class, "removed", false, "REMOVED");
        public final static Property FocusResults = new Property(6, String.class, "focusResults", false, "FOCUS_RESULTS");
        public final static Property Strokes = new Property(7, Integer.TYPE, "strokes", false, "STROKES");
        public final static Property Completion_rate = new Property(8, Integer.TYPE, "completion_rate", false, "COMPLETION_RATE");
        public final static Property JsonDetails = new Property(9, String.class, "jsonDetails", false, "JSON_DETAILS");
        public final static Property Racket_id = new Property(10, Long.TYPE, "racket_id", false, "RACKET_ID");
        public final static Property User_racket_id = new Property(11, Long.TYPE, "user_racket_id", false, "USER_RACKET_ID");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;


    public ExerciseReportDao(DaoConfig config) {
        super(config);
    }

    public ExerciseReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation is a no-op on an existing table; with false, SQLite
        // raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and the two TEXT columns accept NULL, which matches bindValues always binding
        // the primitive getters. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE_REPORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"EXERCISE_ID\" INTEGER NOT NULL ," + // 4: exerciseId
                "\"REMOVED\" INTEGER NOT NULL ," + // 5: removed
                "\"FOCUS_RESULTS\" TEXT," + // 6: focusResults
                "\"STROKES\" INTEGER NOT NULL ," + // 7: strokes
                "\"COMPLETION_RATE\" INTEGER NOT NULL ," + // 8: completion_rate
                "\"JSON_DETAILS\" TEXT," + // 9: jsonDetails
                "\"RACKET_ID\" INTEGER NOT NULL ," + // 10: racket_id
                "\"USER_RACKET_ID\" INTEGER NOT NULL );"); // 11: user_racket_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE_REPORT\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings first resets every parameter to NULL. That way a statement reused for several
     * entities never carries over a previous _id or text value, and a skipped bind stores NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExerciseReport entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id is left unbound, so SQLite assigns a fresh row id, which updateKeyAfterInsert
        // then copies into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getExerciseId());
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(6, entity.getRemoved() ? 1L : 0L);

        String focusResults = entity.getFocusResults();
        if (focusResults != null) {
            stmt.bindString(7, focusResults);
        }
        stmt.bindLong(8, entity.getStrokes());
        stmt.bindLong(9, entity.getCompletion_rate());

        String jsonDetails = entity.getJsonDetails();
        if (jsonDetails != null) {
            stmt.bindString(10, jsonDetails);
        }
        stmt.bindLong(11, entity.getRacket_id());
        stmt.bindLong(12, entity.getUser_racket_id());
    }

    /**
     * Same binding as the DatabaseStatement overload, for an Android SQLiteStatement; change both
     * together so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExerciseReport entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getExerciseId());
        stmt.bindLong(6, entity.getRemoved() ? 1L : 0L);

        String focusResults = entity.getFocusResults();
        if (focusResults != null) {
            stmt.bindString(7, focusResults);
        }
        stmt.bindLong(8, entity.getStrokes());
        stmt.bindLong(9, entity.getCompletion_rate());

        String jsonDetails = entity.getJsonDetails();
        if (jsonDetails != null) {
            stmt.bindString(10, jsonDetails);
        }
        stmt.bindLong(11, entity.getRacket_id());
        stmt.bindLong(12, entity.getUser_racket_id());
    }

    /**
     * After the base attachment, the entity receives the DaoSession this DAO was built with.
     */
    @Override
    protected final void attachEntity(ExerciseReport entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Returns null for a NULL key rather than the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Columns are read starting at offset, which is larger when this table's columns follow
     * another table's in a joined row. For example, offset 5 reads _id from column 5 and
     * user_racket_id from column 16. Only _id and the text columns are checked for NULL, and any
     * non-zero REMOVED value, such as 2, reads as true.
     */
    @Override
    public ExerciseReport readEntity(Cursor cursor, int offset) {
        ExerciseReport entity = new ExerciseReport( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // sId
                cursor.getLong(offset + 2), // startTime
                cursor.getLong(offset + 3), // endTime
                cursor.getLong(offset + 4), // exerciseId
                cursor.getShort(offset + 5) != 0, // removed
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // focusResults
                cursor.getInt(offset + 7), // strokes
                cursor.getInt(offset + 8), // completion_rate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // jsonDetails
                cursor.getLong(offset + 10), // racket_id
                cursor.getLong(offset + 11) // user_racket_id
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, including _id, instead of creating a
     * new instance.
     */
    @Override
    public void readEntity(Cursor cursor, ExerciseReport entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setExerciseId(cursor.getLong(offset + 4));
        entity.setRemoved(cursor.getShort(offset + 5) != 0);
        entity.setFocusResults(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStrokes(cursor.getInt(offset + 7));
        entity.setCompletion_rate(cursor.getInt(offset + 8));
        entity.setJsonDetails(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRacket_id(cursor.getLong(offset + 10));
        entity.setUser_racket_id(cursor.getLong(offset + 11));
    }

    /**
     * Receives the row id SQLite produced for the insert; for example, rowId 7 sets _id to 7 and
     * returns 7 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExerciseReport entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity, whereas hasKey dereferences its argument and must not be
     * given null.
     */
    @Override
    public Long getKey(ExerciseReport entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExerciseReport entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
