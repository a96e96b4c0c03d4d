package com.selratro.locksdk.model.bean.dbbean

import android.content.Context
import com.selratro.locksdk.model.db.LockDataBase

/**
 * 电子钥匙数据bean
 */
data class LockElectronKeyBean(
    /**
     * id
     */
    var id: Int = 0,

    /**
     * KeyId
     */
    var keyId: String = "",

    /**
     * authEndDt
     */
    var authEndDt: String = "",

    /**
     * authStartDt
     */
    var authStartDt: String = "",

    /***
     * cardId
     */
    var cardId: String = "",

    /**
     * ccksId
     */
    var ccksId: String = "",

    /**
     * ccksIdLen
     */
    var ccksIdLen: String = "",

    /**
     * keyType
     */
    var keyType: String = "",

    /**
     * listSize
     */
    var listSize: String = "0",

    /**
     * lockMacAddr
     */
    var lockMacAddr: String = "",

    /**
     * orgData
     */
    var orgData: String = "",

    /**
     * signData
     */
    var signData: String = "",

    /**
     * termId
     */
    var termId: String = "",

    /**
     * termMcc
     */
    var termMcc: String = "",

    /**
     * skeyTimeSlice
     */
    var skeyTimeSlice: String = "",

    /**
     * 电子钥匙允许解锁时间列表
     */
    var allowTimeList: List<LockKeyAllowTimeBean>? = null,

    /**
     * 电子钥匙skey值列表
     */
    var skeyList: List<LockSkeyBean>? = null
) {

    /**
     * Persistence helpers for key rows. Every call opens the shared database through getInstance
     * and closes it before returning, so no handle is held between calls.
     */
    companion object {

        /**
         * 批量保存电子钥匙数据
         */
        @Synchronized
        fun save(context: Context, beans: List<LockElectronKeyBean>) {
            // Saving an empty list still opens and then closes the database.
            LockDataBase.getInstance(context).getEletrKeyDao().saveBeans(beans)
            LockDataBase.close()
        }

        /**
         * 根据keyId查询电子钥匙数据
         */
        fun queryBeanByKeyId(context: Context, keyId: String): List<LockElectronKeyBean> {
            // Read the rows into a local first, because the database is closed before the list is
            // returned.
            val list: List<LockElectronKeyBean> = LockDataBase.getInstance(context).getEletrKeyDao()
                .queryBeanByKeyId(keyId)
            // Unlike save and deleteAll, this query is not @Synchronized, so it can run alongside
            // a save; the last of them to close shuts the database.
            LockDataBase.close()
            return list
        }

        /**
         * 删除所有数据
         */
        @Synchronized
        fun deleteAll(context: Context) {
            // Uses the application context here, while save and queryBeanByKeyId pass the caller's
            // context as given.
            LockDataBase.getInstance(context.applicationContext).getEletrKeyDao().deleteAll()
            LockDataBase.close()
        }
    }

}
