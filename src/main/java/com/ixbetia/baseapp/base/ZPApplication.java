package com.ixbetia.baseapp.base;

import android.app.Application;
import android.content.Context;

import com.ixbetia.baseapp.data.DBSelector;
import com.ixbetia.baseapp.data.dao.DaoSession;

/**
 * Base Application: the process-wide context and the DAO session of the signed-in user's database
 * (DBSelector opens one database per user; there is no session while nobody is signed in).
 */
public class ZPApplication extends Application {

    private static ZPApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBSelector.getInstance().init(this, getDatabaseName());
    }

    /**
     * Base name of the per-user database files ("<name>_<userId>").
     */
    protected String getDatabaseName() {
        return "tennis";
    }

    public static ZPApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return DBSelector.getInstance().getCurrDaoSession();
    }
}
