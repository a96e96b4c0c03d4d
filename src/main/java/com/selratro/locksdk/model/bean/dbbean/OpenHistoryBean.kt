/*
 * Holds one door-unlock record, with companion helpers that open the lock database, make one DAO
 * call (save, query by card, delete) and then close the database. Equality and hashing look only
 * at unlock type, date and time. So two records from different cards or locks count as the same if
 * they share those three values. Sorting joins date and time and parses them, putting newer
 * records first.
 */
package com.selratro.locksdk.model.bean.dbbean

import android.content.Context

import com.selratro.locksdk.model.db.LockDataBase

import java.text.ParseException
import java.text.SimpleDateFormat

data class OpenHistoryBean(
    var id: Int = 0,//主键
    var cardId: String,//用户卡号
    var termId: String,//门锁id
    var resCd: String,//开锁结果
    var unLockType: String,//开锁类型
    var lockName: String,//门锁名称
    var txnDt: String,//交易时间yyyyMMdd
    var txnTm: String,//交易时间HHmmss
    var brhName: String,//门店名称
    var uploaded: Boolean = false//是否已上传
) : Comparable<OpenHistoryBean> {

    companion object {

        /**
         * 保存开门记录
         */
        @Synchronized
        fun save(context: Context, bean: OpenHistoryBean) {
            // Each helper closes the database straight after its one DAO call, so every call
            // reopens it through getInstance.
            LockDataBase.getInstance(context).openHistoryDao.save(bean)
            LockDataBase.close()
        }

        /**
         * 查询未上传的开门记录
         */
        fun queryUnUpload(context: Context, cardId: String): List<OpenHistoryBean> {
            // The list is read into a local before close runs, so it is already fetched when
            // returned.
            val openHistoryBeanList =
                LockDataBase.getInstance(context).openHistoryDao.queryUnUpload(cardId)
            LockDataBase.close()
            return openHistoryBeanList
        }

        @Synchronized
        fun delete(context: Context, bean: OpenHistoryBean) {
            LockDataBase.getInstance(context).openHistoryDao.delete(bean)
            LockDataBase.close()
        }

    }

    // 同一开锁类型、同一时间的记录视为相同
    override fun equals(other: Any?): Boolean {
        if (other is OpenHistoryBean) {
            if ((unLockType == other.unLockType) &&
                (txnDt == other.txnDt) &&
                (txnTm == other.txnTm)
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Mixes exactly the three fields that equals compares, with the usual 31 multiplier, so
        // equal records always get equal hashes.
        return (unLockType.hashCode() * 31 + txnDt.hashCode()) * 31 + txnTm.hashCode()
    }

    // 按时间倒序排列，较新的记录在前
    override fun compareTo(o: OpenHistoryBean): Int {
        // The yyyyMMdd part plus the HHmmss part gives a 14-character string that matches the
        // pattern below.
        val date = txnDt + txnTm
        val otherDate = o.txnDt + o.txnTm
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        try {
            val d1 = format.parse(date)
            val d2 = format.parse(otherDate)
            // Returns 1 when this record is older, so newer records sort first. Equal times return
            // 0; strings that fail to parse are compared as text.
            return d2.compareTo(d1)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // This reached only after a parse failure: the joined strings are compared in reverse, so
        // text that sorts later comes first, as the parsed branch does.
        return otherDate.compareTo(date)
    }

}
