package com.selratro.virtualcard.utils;

import android.content.Context;

import com.selratro.virtualcard.bean.DaoMaster;
import com.selratro.virtualcard.bean.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the context the SDK's card database is opened with.
 * <p>
 * VirtualCard and VirtualCert read the cards stored on this device (VirtualCardBean) through
 * getDaoInstant(); the database opens on first use.
 */
public class DatabaseHelper {

    private static Context appContext;
    private static DaoSession daoSession;

    public static void setupDatabase(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized DaoSession getDaoInstant() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(appContext, "virtualcard.db") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    static Context getContext() {
        return appContext;
    }
}
