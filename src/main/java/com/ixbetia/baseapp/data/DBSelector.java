/*
 * Keeps one process-wide greenDAO session on a per-user SQLite database. init stores the context
 * and base name, then selects the database for the user id held in preferences. onLogin selects it
 * again, and onLogout clears and drops the session and closes its helper. getCurrDaoSession
 * returns null until a nonzero user id has been seen, and again after logout. init must run before
 * onLogin.
 */
package com.ixbetia.baseapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.data.dao.DaoMaster;
import com.ixbetia.baseapp.data.dao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.PreferenceStore;

public class DBSelector {
    private static final String TAG = DBSelector.class.getSimpleName();
    public static final String UNDERLINE = "_";

    private Context mAppContext;
    private String mDBBaseName;
    private DaoSession mCurrDaoSession;
    private DaoMaster.OpenHelper mCurrHelper;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DBSelector sInstance;

    private DBSelector() {

    }

    public static DBSelector getInstance() {
        if (sInstance == null) {
            synchronized (DBSelector.class) {
                if (sInstance == null) {
                    sInstance = new DBSelector();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String dbBaseName) {
        mAppContext = context;
        mDBBaseName = dbBaseName;
        selectDatabaseByCurrentUser();
    }

    private void selectDatabaseByCurrentUser() {
        // With no stored user, any current session stays open. Otherwise the new database opens
        // first, and the old one is closed only after that.
        if (getCurrentUserId() != 0) {
            Pair<DaoMaster.OpenHelper, DaoSession> helperSessionPair = createDatabaseByUser(mDBBaseName, getCurrentUserId());
            if (helperSessionPair != null) {
                onLogout();
                mCurrHelper = helperSessionPair.first;
                mCurrDaoSession = helperSessionPair.second;
            }
        }
    }

    private Pair<DaoMaster.OpenHelper, DaoSession> createDatabaseByUser(String baseName, long userId) {
        Pair<DaoMaster.OpenHelper, DaoSession> pair = null;
        if (userId != 0) {
            Log.i(TAG, "createDatabaseByUser, userId=" + userId);
            // A base name "app" and user 42 give the file "app_42". getWritableDatabase runs
            // ReleaseOpenHelper's create or upgrade steps.
            DaoMaster.OpenHelper helper = new ReleaseOpenHelper(mAppContext, baseName + UNDERLINE + userId, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            // With IdentityScopeType.None the session keeps no identity cache, so each query
            // builds fresh entity objects.
            DaoSession daoSession = new DaoMaster(db).newSession(IdentityScopeType.None);
            pair = Pair.create(helper, daoSession);
        }
        return pair;
    }

    public void onLogin() {
        selectDatabaseByCurrentUser();
    }

    public void onLogout() {
        if (mCurrDaoSession != null) {
            mCurrDaoSession.clear();
            mCurrDaoSession = null;
        }
        if (mCurrHelper != null) {
            mCurrHelper.close();
            mCurrHelper = null;
        }
    }

    public DaoSession getCurrDaoSession() {
        return mCurrDaoSession != null ? mCurrDaoSession : null;
    }

    private long getCurrentUserId() {
        String userId = PreferenceStore.getInstance().getString(R.string.pref_current_user_id);
        // A missing or empty value yields 0, meaning no user. A non-numeric value makes parseLong
        // throw NumberFormatException.
        return !TextUtils.isEmpty(userId) ? Long.parseLong(userId) : 0;
    }
}
