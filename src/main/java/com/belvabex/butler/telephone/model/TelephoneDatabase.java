/*
 * Holds one process-wide Room database, stored in the file telephone.db, and exposes its DAO for
 * the Telephones table.
 */
package com.belvabex.butler.telephone.model;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(entities = {Telephone.class}, version = 1, exportSchema = false)
public abstract class TelephoneDatabase extends RoomDatabase {

    private static volatile TelephoneDatabase INSTANCE;

    public static TelephoneDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads that both saw null from building two databases. The
        // application context keeps the instance from holding an activity alive.
        if (INSTANCE == null) {
            synchronized (TelephoneDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            TelephoneDatabase.class, "telephone.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract TelephoneDao telDao();
}
