/*
 * Holds one allowed unlock time window of an electronic key, identified by its keyId and start and
 * end times rather than its id. The companion helpers each get the shared LockDataBase, make one
 * call on the allow-time DAO, then call LockDataBase.close().
 */
package com.selratro.locksdk.model.bean.dbbean

import android.content.Context
import com.selratro.locksdk.model.db.LockDataBase

/**
 * @desc 电子钥匙授权解锁时间段数据bean
 */
data class LockKeyAllowTimeBean(
    /**
     * id
     */
    var id: Int = 0,
    /**
     * 电子钥匙keyId
     */
    var keyId: String,
    /**
     * 结束时间
     */
    var endTm: String,
    /**
     * 开始时间
     */
    var startTm: String
) {

    /**
     * 自定义equals判断，只比较keyId和起止时间，不比较id
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // The type check lets Kotlin smart-cast other, so its fields can be read below.
        if (other !is LockKeyAllowTimeBean) {
            return false
        }
        // hashCode uses the same fields and not id, so equal beans hash alike in sets and maps.
        return this.keyId == other.keyId
                && this.startTm == other.startTm
                && this.endTm == other.endTm
    }

    /**
     * Folds the fields in the order keyId, startTm, endTm with factor 31, so swapping the start
     * and end times gives a different hash.
     */
    override fun hashCode(): Int {
        var result = keyId.hashCode()
        result = 31 * result + startTm.hashCode()
        result = 31 * result + endTm.hashCode()
        return result
    }

    companion object {

        /**
         * 批量保存电子钥匙授权允许解锁时间列表
         */
        @Synchronized
        fun saveBeans(context: Context, beans: List<LockKeyAllowTimeBean>) {
            LockDataBase.getInstance(context).getAllowDao().saveBeans(beans)
            LockDataBase.close()
        }

        /**
         * 根据keyId查询电子钥匙授权允许解锁时间列表
         */
        fun queryByKeyId(context: Context, keyId: String): List<LockKeyAllowTimeBean> {
            // This query is not @Synchronized, so it can run at the same time as saveBeans or
            // deleteAll.
            val list: List<LockKeyAllowTimeBean> =
                LockDataBase.getInstance(context).getAllowDao().queryByKeyId(keyId)
            LockDataBase.close()
            return list
        }

        /**
         * 删除所有数据
         */
        @Synchronized
        fun deleteAll(context: Context) {
            // Unlike the other two helpers, this one passes the application context to
            // getInstance.
            LockDataBase.getInstance(context.applicationContext).getAllowDao().deleteAll()
            LockDataBase.close()
        }
    }

}
