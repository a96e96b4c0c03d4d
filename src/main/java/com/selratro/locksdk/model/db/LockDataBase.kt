/*
 * Room database over seven lock-related tables, shared through one reference-counted instance.
 * getInstance builds or reopens the database under a lock and counts the caller, and close lowers
 * the count, shutting the database only when the count reaches zero. Every getInstance call
 * therefore needs one matching close. Main-thread queries are allowed, so any DAO below may run on
 * the UI thread.
 */
package com.selratro.locksdk.model.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import com.selratro.locksdk.model.bean.dbbean.LockCardBean
import com.selratro.locksdk.model.bean.dbbean.LockElectronKeyBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyAllowTimeBean
import com.selratro.locksdk.model.bean.dbbean.LockKeyBean
import com.selratro.locksdk.model.bean.dbbean.LockSkeyBean
import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean
import com.selratro.locksdk.model.bean.dbbean.UserInfo
import com.selratro.locksdk.model.db.dao.CardDao
import com.selratro.locksdk.model.db.dao.ElectrKeyDao
import com.selratro.locksdk.model.db.dao.LockAllowTimeDao
import com.selratro.locksdk.model.db.dao.LockKeyDao
import com.selratro.locksdk.model.db.dao.LockSKeyDao
import com.selratro.locksdk.model.db.dao.OpenHistoryDao
import com.selratro.locksdk.model.db.dao.UserInfoDao

@Database(
    entities = [LockKeyBean::class, LockSkeyBean::class, OpenHistoryBean::class, UserInfo::class,
        LockCardBean::class, LockKeyAllowTimeBean::class, LockElectronKeyBean::class],
    version = 1)
abstract class LockDataBase : RoomDatabase() {
    abstract fun getLockKeyDao(): LockKeyDao

    abstract fun getSkeyDao(): LockSKeyDao

    abstract val openHistoryDao: OpenHistoryDao

    abstract val userInfoDao: UserInfoDao

    abstract val cardDao: CardDao

    abstract fun getAllowDao(): LockAllowTimeDao

    abstract fun getEletrKeyDao(): ElectrKeyDao

    companion object {
        /**
         * An empty array that serves only as the monitor shared by getInstance and close.
         */
        private var lock = byteArrayOf()
        private const val dbName = "zc_lock_db.dp"
        private lateinit var INSTANCE: LockDataBase
        private var userCount = 0

        /**
         * Builds a Room instance when none is open and returns the shared one otherwise, so callers
         * hold the same object that close() shuts; each call is one use, ended by close().
         */
        fun getInstance(context: Context): LockDataBase {
            synchronized(lock) {
                // Also rebuilds after close has shut the previous instance, so a later caller gets
                // an open database instead of a closed one.
                if (!::INSTANCE.isInitialized || !INSTANCE.isOpen) {
                    INSTANCE = Room.databaseBuilder(context.applicationContext, LockDataBase::class.java, dbName)
                        .allowMainThreadQueries()
                        .build()
                }
                // Counted even when the open instance is reused; for example, two getInstance
                // calls followed by one close leave the count at 1 and the database open.
                userCount++
                return INSTANCE
            }
        }

        /**
         * Ends one getInstance caller's use; the database is shut only when no other caller still
         * uses it.
         */
        fun close() {
            synchronized(lock) {
                if (--userCount == 0 && INSTANCE.isOpen) {
                    INSTANCE.close()
                }
            }
        }
    }
}
