/*
 * Persists TimelineEvent entities in the "TIMELINE_EVENT" table, thirteen columns keyed by a
 * nullable autoincrement _id. Most fields are plain integers. userIds, however, is a List<Long>
 * that the nested LongListConverter turns into one comma-separated TEXT value on write and back
 * into a list on read. The single converter in userIdsConverter is shared by both bindValues
 * overloads and both readEntity methods. The Properties ordinals, the CREATE TABLE order, the
 * 1-based bind indexes and the 0-based cursor offsets must line up column by column.
 */
package com.ixbetia.baseapp.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.baseapp.data.dbentity.TimelineEvent;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIMELINE_EVENT".
 */
public class TimelineEventDao extends AbstractDao<TimelineEvent, Long> {

    public static final String TABLENAME = "TIMELINE_EVENT";

    /**
     * Properties of entity TimelineEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 8, userIds, is declared String.class because that is its stored form; the entity
         * itself holds a List<Long>.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property SId = new Property(1, long.class, "sId", false, "S_ID");
        public final static Property HappenedTime = new Property(2, long.class, "happenedTime", false, "HAPPENED_TIME");
        public final static Property GameSeq = new Property(3, int.class, "gameSeq", false, "GAME_SEQ");
        public final static Property SetSeq = new Property(4, int.class, "setSeq", false, "SET_SEQ");
        public final static Property LMatchId = new Property(5, long.class, "lMatchId", false, "L_MATCH_ID");
        public final static Property SMatchId = new Property(6, long.class, "sMatchId", false, "S_MATCH_ID");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property UserIds = new Property(8, String.class, "userIds", false, "USER_IDS");
        public final static Property HostGameScore = new Property(9, int.class, "hostGameScore", false, "HOST_GAME_SCORE");
        public final static Property GuestGameScore = new Property(10, int.class, "guestGameScore", false, "GUEST_GAME_SCORE");
        public final static Property HostSetScore = new Property(11, int.class, "hostSetScore", false, "HOST_SET_SCORE");
        public final static Property GuestSetScore = new Property(12, int.class, "guestSetScore", false, "GUEST_SET_SCORE");
    }

    /**
     * The converter keeps no state, so one instance per DAO serves every conversion in both
     * directions.
     */
    private final LongListConverter userIdsConverter = new LongListConverter();
    public TimelineEventDao(DaoConfig config) {
        super(config);
    }

    public TimelineEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so an existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_IDS is the only non-key column without NOT NULL, so a null list can be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIMELINE_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER NOT NULL ," + // 1: sId
                "\"HAPPENED_TIME\" INTEGER NOT NULL ," + // 2: happenedTime
                "\"GAME_SEQ\" INTEGER NOT NULL ," + // 3: gameSeq
                "\"SET_SEQ\" INTEGER NOT NULL ," + // 4: setSeq
                "\"L_MATCH_ID\" INTEGER NOT NULL ," + // 5: lMatchId
                "\"S_MATCH_ID\" INTEGER NOT NULL ," + // 6: sMatchId
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"USER_IDS\" TEXT," + // 8: userIds
                "\"HOST_GAME_SCORE\" INTEGER NOT NULL ," + // 9: hostGameScore
                "\"GUEST_GAME_SCORE\" INTEGER NOT NULL ," + // 10: guestGameScore
                "\"HOST_SET_SCORE\" INTEGER NOT NULL ," + // 11: hostSetScore
                "\"GUEST_SET_SCORE\" INTEGER NOT NULL );"); // 12: guestSetScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMELINE_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimelineEvent entity) {
        // Clearing makes every parameter skipped below NULL instead of keeping an earlier value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // An event with a null _id leaves parameter 1 NULL, and AUTOINCREMENT supplies the key on
        // insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getHappenedTime());
        stmt.bindLong(4, entity.getGameSeq());
        stmt.bindLong(5, entity.getSetSeq());
        stmt.bindLong(6, entity.getLMatchId());
        stmt.bindLong(7, entity.getSMatchId());
        stmt.bindLong(8, entity.getType());
 
        // A null list leaves parameter 9 NULL; a list such as [5, 12] is bound as the text "5,12".
        List<Long> userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(9, userIdsConverter.convertToDatabaseValue(userIds));
        }
        // Binding resumes at 10 for the four score columns, one above their ordinals 9 to 12.
        stmt.bindLong(10, entity.getHostGameScore());
        stmt.bindLong(11, entity.getGuestGameScore());
        stmt.bindLong(12, entity.getHostSetScore());
        stmt.bindLong(13, entity.getGuestSetScore());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimelineEvent entity) {
        // Mirrors the DatabaseStatement overload on Android's SQLiteStatement; any change to one
        // must also be made to the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSId());
        stmt.bindLong(3, entity.getHappenedTime());
        stmt.bindLong(4, entity.getGameSeq());
        stmt.bindLong(5, entity.getSetSeq());
        stmt.bindLong(6, entity.getLMatchId());
        stmt.bindLong(7, entity.getSMatchId());
        stmt.bindLong(8, entity.getType());
 
        List<Long> userIds = entity.getUserIds();
        if (userIds != null) {
            stmt.bindString(9, userIdsConverter.convertToDatabaseValue(userIds));
        }
        stmt.bindLong(10, entity.getHostGameScore());
        stmt.bindLong(11, entity.getGuestGameScore());
        stmt.bindLong(12, entity.getHostSetScore());
        stmt.bindLong(13, entity.getGuestSetScore());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise the _id found at the cursor's
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimelineEvent readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 through offset+12 in Properties order; only _id and userIds
        // are null-checked, matching the two nullable columns in the schema.
        TimelineEvent entity = new TimelineEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // sId
            cursor.getLong(offset + 2), // happenedTime
            cursor.getInt(offset + 3), // gameSeq
            cursor.getInt(offset + 4), // setSeq
            cursor.getLong(offset + 5), // lMatchId
            cursor.getLong(offset + 6), // sMatchId
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : userIdsConverter.convertToEntityProperty(cursor.getString(offset + 8)), // userIds
            cursor.getInt(offset + 9), // hostGameScore
            cursor.getInt(offset + 10), // guestGameScore
            cursor.getInt(offset + 11), // hostSetScore
            cursor.getInt(offset + 12) // guestSetScore
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TimelineEvent entity, int offset) {
        // Refreshes an existing event in place, field by field, using the same offsets as the
        // constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.getLong(offset + 1));
        entity.setHappenedTime(cursor.getLong(offset + 2));
        entity.setGameSeq(cursor.getInt(offset + 3));
        entity.setSetSeq(cursor.getInt(offset + 4));
        entity.setLMatchId(cursor.getLong(offset + 5));
        entity.setSMatchId(cursor.getLong(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        // A NULL USER_IDS stays null on the entity, while a stored empty text becomes an empty
        // list through the converter.
        entity.setUserIds(cursor.isNull(offset + 8) ? null : userIdsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setHostGameScore(cursor.getInt(offset + 9));
        entity.setGuestGameScore(cursor.getInt(offset + 10));
        entity.setHostSetScore(cursor.getInt(offset + 11));
        entity.setGuestSetScore(cursor.getInt(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(TimelineEvent entity, long rowId) {
        // Copies SQLite's new row id into _id, which the INTEGER PRIMARY KEY column aliases.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimelineEvent entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimelineEvent entity) {
        // false for an event whose _id was never set, such as one not yet inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the framework to update stored events and refresh them in place.
        return true;
    }


    /** Stores the user ids as one comma-separated TEXT column. */
    public static class LongListConverter implements PropertyConverter<List<Long>, String> {
        @Override
        public List<Long> convertToEntityProperty(String databaseValue) {
            // Splitting "5,12" on commas gives "5" and "12", parsed to 5L and 12L; empty tokens
            // are skipped, so "" gives [] and "5,,12" gives [5, 12]. A non-numeric token makes
            // Long.parseLong throw NumberFormatException.
            List<Long> ids = new ArrayList<>();
            for (String id : databaseValue.split(",")) {
                if (id.length() > 0) {
                    ids.add(Long.parseLong(id));
                }
            }
            return ids;
        }

        @Override
        public String convertToDatabaseValue(List<Long> entityProperty) {
            // A comma is written before every id except the first, so [5, 12] becomes "5,12" and
            // an empty list becomes an empty string.
            StringBuilder builder = new StringBuilder();
            for (Long id : entityProperty) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(id);
            }
            return builder.toString();
        }
    }

}
