package com.selratro.virtualcard.utils;

import android.content.Context;

/**
 * Holds the context the SDK's card database is opened with.
 * <p>
 * The greenDAO classes of that database (DaoMaster/DaoSession, VirtualCardBean(Dao)) that
 * VirtualCard and VirtualCert read through getDaoInstant() are not in the tree; only
 * setupDatabase, which sdkInit calls, is here.
 */
public class DatabaseHelper {

    private static Context appContext;

    public static void setupDatabase(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }
}
