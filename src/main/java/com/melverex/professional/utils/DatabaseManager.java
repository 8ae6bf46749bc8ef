/*
 * Keeps one database session per process and rebuilds it when the context stored in PublicData is
 * no longer the one it was opened with. Callers go through getInstance() and then getDaoSession().
 * Both methods are synchronized, so concurrent callers get one instance and one session.
 */
package com.melverex.professional.utils;

import android.content.Context;

import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.DaoMaster;
import com.melverex.professional.greendao.DaoSession;

/**
 * Opens the app's database with the application context that PublicData holds (once for each such
 * context), and hands out its session.
 */
public class DatabaseManager {

    private static final String DATABASE_NAME = "professional.db";

    private static DatabaseManager instance;

    private DaoSession daoSession;
    private Context context;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        // This is an identity check: a different context object, even an equal one, builds a new
        // helper and a new session.
        if (daoSession == null || context != PublicData.getInstance().getContext()) {
            context = PublicData.getInstance().getContext();
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DATABASE_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
