package com.selratro.locksdk.model.bean.dbbean

import android.content.Context
import com.selratro.locksdk.model.db.LockDataBase

/**
 * Key record stored per card; every default is empty or sentinel, so an unfilled field means "not
 * set" rather than null.
 */
data class LockKeyBean(
        var cardId: String = "",     // 卡号
        var termId: String = "",     // 终端号
        var openType: String = "",   // 钥匙开门方式 01-开启终端 02-开启控制器
        var keyId: String = "",      // 设备钥匙id
        var startDt: String = "",    // 有效期开始时间 yyyyMMddHHmmss
        var endDt: String = "",      // 有效期结束时间 yyyyMMddHHmmss
        var termMacc: String = "",   // 设备 mac 地址
        var psamId: String = "",     // 卡片psamId
        var lockName: String = "",   // 锁名称
        var keyUpdateTime: String = "",    // 钥匙更新时间 yyyyMMddHHmmss
        var lockNum: Int = -1,       // 锁余锁数量  5为五把锁以及不限把锁
        var openWay: Int = 0,
        var accountRole: String = TYPE_USER, // 1-管理员 2-普通用户
        var electronKeys: List<LockElectronKeyBean>? = null
) {
    companion object {
        val OPEN_WAY_BLE = 0
        var OPEN_WAY_PWD = 1
            private set
        /**
         * Default lockNum equals this value; keep them in step if either changes.
         */
        var NUM_NO_LIMIT = -1
            private set
        var TYPE_MANAGER = "1"
            private set
        var TYPE_USER = "2"
            private set

        /**
         * Each helper opens the shared database and closes it afterwards; only writes are
         * synchronized, so a concurrent query may overlap a save, and the last to close shuts it.
         */
        @Synchronized
        fun saveBeans(context: Context, beans: List<LockKeyBean>) {
            LockDataBase.getInstance(context).getLockKeyDao().saveLockKeys(beans)
            LockDataBase.close()
        }

        @Synchronized
        fun saveBean(context: Context, bean: LockKeyBean) {
            LockDataBase.getInstance(context).getLockKeyDao().saveLockKey(bean)
            LockDataBase.close()
        }

        /**
         * Returns an empty list when the card has no keys; the database is closed before the
         * caller sees results.
         */
        fun queryByCardId(context: Context, cardId: String): List<LockKeyBean> {
            val list = LockDataBase.getInstance(context).getLockKeyDao().queryByCardId(cardId)
            LockDataBase.close()
            return list
        }

        fun queryByKeyId(context: Context, keyId: String): LockKeyBean? {
            val lockKeyBean = LockDataBase.getInstance(context).getLockKeyDao().queryByKeyId(keyId)
            LockDataBase.close()
            return lockKeyBean
        }

        @Synchronized
        fun deleteAll(context: Context) {
            // Uses the application context here, unlike the save methods.
            LockDataBase.getInstance(context.applicationContext).getLockKeyDao().deleteAll()
            LockDataBase.close()
        }
    }
}
