/*
 * Stores skey records, each tied to a keyId and valid between a start and end time, through the
 * shared database's skey DAO. Each helper opens the database, makes one DAO call and closes it
 * again before returning.
 */
package com.selratro.locksdk.model.bean.dbbean

import android.content.Context
import com.selratro.locksdk.model.db.LockDataBase

data class LockSkeyBean(
        var id: Int = 0,
        var keyId: String,
        var skey: String,
        var startTime: String,
        var endTime: String
) {
    companion object {
        /**
         * Only the save and delete helpers are synchronized; the lookups below can run alongside
         * them.
         */
        @Synchronized
        fun saveBeans(context: Context, beans: List<LockSkeyBean>) {
            LockDataBase.getInstance(context).getSkeyDao().saveBeans(beans)
            LockDataBase.close()

        }

        /**
         * currentTime goes to the DAO unchanged; the result is null when the DAO returns no
         * record.
         */
        fun findSkeyInTime(context: Context, keyId: String, currentTime: String): LockSkeyBean? {
            val lockSkeyBean = LockDataBase.getInstance(context.applicationContext).getSkeyDao().findSkeyInTime(keyId, currentTime)
            LockDataBase.close()
            return lockSkeyBean
        }

        fun queryByKeyId(context: Context, keyId: String): List<LockSkeyBean> {
            val list = LockDataBase.getInstance(context.applicationContext).getSkeyDao().queryByKeyId(keyId)
            LockDataBase.close()
            return list
        }

        @Synchronized
        fun deleteAll(context: Context) {
            LockDataBase.getInstance(context.applicationContext).getSkeyDao().deleteAll()
            LockDataBase.close()
        }

    }
}
