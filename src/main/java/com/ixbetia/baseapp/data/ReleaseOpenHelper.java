/*
 * Opens the per-user greenDAO database and migrates its schema forward in place when the stored
 * version is older than the one DaoMaster expects. onUpgrade first delegates to the parent, then
 * walks the versions one at a time and runs the matching step. A jump across several versions
 * therefore replays every step in order. Most steps add columns with ALTER TABLE inside a
 * transaction, while the 3 to 4 step drops and recreates one table. Each step assumes the schema
 * left by the step before it.
 */
package com.ixbetia.baseapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixbetia.baseapp.data.dao.DaoMaster;
import com.ixbetia.baseapp.data.dao.ExerciseInfoDao;

import org.greenrobot.greendao.database.Database;
import unnamed.Logger;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {
    private static final String TAG = ReleaseOpenHelper.class.getSimpleName();

    /**
     * name is the database file name; DBSelector passes the base name, an underscore and the user
     * id.
     */
    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        Logger.debug(TAG, "onCreate()");
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent runs before the step loop. Both versions are logged before the loop advances
        // oldVersion.
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.debug(TAG, oldVersion + " = oldVersion, onUpgrade( , ), newVersion = " + newVersion);
        if (oldVersion < newVersion) {
            // apply each schema step from oldVersion up to newVersion
            for (; oldVersion < newVersion; oldVersion++) {
                // Case k performs the k to k+1 step. For example, oldVersion 5 and newVersion 8
                // run 5to6, 6to7 and 7to8 in that order. A version with no case, such as 1 or 2,
                // falls to default and changes nothing for that step.
                switch (oldVersion) {
                    case 3:
                        upgrade3to4(db);
                        break;
                    case 4:
                        upgrade4to5(db);
                        break;
                    case 5:
                        upgrade5to6(db);
                        break;
                    case 6:
                        upgrade6to7(db);
                        break;
                    case 7:
                        upgrade7to8(db);
                        break;
                    case 8:
                        upgrade8to9(db);
                        break;
                    case 10:
                        upgrade10to11(db);
                        break;
                    case 11:
                        upgrade11to12(db);
                        break;
                    case 12:
                        upgrade12to13(db);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void upgrade12to13(Database db) {
        Logger.debug(TAG, "upgrade12to13()");
        db.beginTransaction();
        try {
            // Existing rows get NULL in these new columns, since none has a DEFAULT.
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN RACKET_ID INTEGER");
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN USER_RACKET_ID INTEGER");
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN DATA_URL TEXT");
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN RACKET_ID INTEGER");
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN USER_RACKET_ID INTEGER");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void upgrade11to12(Database db) {
        Logger.debug(TAG, "upgrade11to12()");
        db.beginTransaction();
        try {
            // The three offset columns start as NULL for existing users.
            db.execSQL("ALTER TABLE USER ADD COLUMN SERVE_OFFSET REAL");
            db.execSQL("ALTER TABLE USER ADD COLUMN SMASH_OFFSET REAL");
            db.execSQL("ALTER TABLE USER ADD COLUMN VOLLEY_OFFSET REAL");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void upgrade10to11(Database db) {
        Logger.debug(TAG, "upgrade10to11()");
        db.beginTransaction();
        try {
            db.execSQL("ALTER TABLE SWING_DOG ADD COLUMN SWING_SCENE INTEGER");
            db.execSQL("ALTER TABLE SWING_DOG ADD COLUMN SCORE_SERVE REAL");
            db.execSQL("ALTER TABLE SWING_DOG ADD COLUMN SCORE_SMASH REAL");
            db.execSQL("ALTER TABLE SWING_DOG ADD COLUMN SCORE_VOLLEY REAL");
            // DEFAULT 1 fills GENERATE_REPORT with 1 on existing matches, while the four SWING_DOG
            // columns start as NULL.
            db.execSQL("ALTER TABLE MATCH ADD COLUMN GENERATE_REPORT INTEGER DEFAULT 1");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void upgrade8to9(Database db) {
        Logger.debug(TAG, "upgrade8to9()");
        db.beginTransaction();
        try {
            // Adds one column to each of three tables; all of them start as NULL on existing rows.
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN JSON_DETAILS TEXT");
            db.execSQL("ALTER TABLE DAY_SERVE_STATS ADD COLUMN SWINGS INTEGER");
            db.execSQL("ALTER TABLE MATCH ADD COLUMN COVER_IMAGE_FILE_KEY TEXT");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void upgrade7to8(Database db) {
        Logger.debug(TAG, "upgrade7to8()");
        db.beginTransaction();
        try {
            // Four EXERCISE_REPORT columns, all NULL on existing rows.
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN S_ID INTEGER");
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN FOCUS_RESULTS TEXT");
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN STROKES INTEGER");
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN COMPLETION_RATE INTEGER");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void upgrade6to7(Database db) {
        Logger.debug(TAG, "upgrade6to7()");
        db.beginTransaction();
        try {
            // Existing matches read TOURNAMENT_MODE as 0 through the DEFAULT clause.
            db.execSQL("ALTER TABLE MATCH ADD COLUMN TOURNAMENT_MODE INTEGER DEFAULT 0");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private void upgrade5to6(Database db) {
        Logger.debug(TAG, "upgrade5to6()");
        db.beginTransaction();
        try {
            // The drop runs inside the same transaction, so a later failing ALTER also restores
            // TASK_INFO.
            db.execSQL("DROP TABLE IF EXISTS TASK_INFO");
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN ACTIVE_TIME INTEGER");
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN CALORIES INTEGER");
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN JSON_DETAILS TEXT");
            // REMOVED columns here and below default to 0, so existing rows get 0 rather than
            // NULL.
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN REMOVED INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE PLAY_SESSION ADD COLUMN S_ID INTEGER");
            db.execSQL("ALTER TABLE SWING ADD COLUMN IS_HIT_FRAME INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE SWING ADD COLUMN REMOVED INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE DAILY_SWING_TYPE_STATS ADD COLUMN MAX_HEAVINESS REAL");
            db.execSQL("ALTER TABLE DAILY_SWING_TYPE_STATS ADD COLUMN AVG_HEAVINESS REAL");
            db.execSQL("ALTER TABLE EXERCISE_REPORT ADD COLUMN REMOVED INTEGER DEFAULT 0");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }


    private void upgrade4to5(Database db) {
        Logger.debug(TAG, "upgrade4to5()");
        db.beginTransaction();
        try {
            // ORIGIN_LENGTH defaults to 0, and the two text columns start as NULL.
            db.execSQL("ALTER TABLE SWING ADD COLUMN ORIGIN_LENGTH REAL DEFAULT 0");
            db.execSQL("ALTER TABLE SWING ADD COLUMN ORIGIN_UPLOAD_URL TEXT");
            db.execSQL("ALTER TABLE USER ADD COLUMN CURRENT_RACKET_IMAGE_ID TEXT");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs without a transaction. The generated DAO drops the table if it exists and creates it if
     * missing, so every stored ExerciseInfo row is lost at this step.
     */
    private void upgrade3to4(Database db) {
        Logger.debug(TAG, "upgrade3to4()");
        ExerciseInfoDao.dropTable(db, true);
        ExerciseInfoDao.createTable(db, true);
    }
}
