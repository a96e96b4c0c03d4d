/*
 * Room entity for a user, keyed by extUserId. Its companion helpers take the application context,
 * open the lock database, make one userInfoDao call and then close it. equals compares all four
 * fields. The data-class hashCode also covers those same four constructor properties, so the two
 * stay consistent. A helper builds a default nickname from cUserId.
 */
package com.selratro.locksdk.model.bean.dbbean

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.selratro.locksdk.model.db.LockDataBase

/**
 * 默认 存在 用户id, 账户, 昵称
 */
@Entity
data class UserInfo(
    @PrimaryKey
    var extUserId: String,
    var cUserId: String = "",
    var account: String = "",
    var nickName: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UserInfo
            && (extUserId == other.extUserId)
            && (cUserId == other.cUserId)
            && (account == other.account)
            && (nickName == other.nickName))
            return true
        return false
    }

    companion object {
        fun queryUserInfoByExtUserId(context: Context, extUserId: String): UserInfo? {
            val userInfoDao =
                LockDataBase.getInstance(context.applicationContext).userInfoDao
            // The result is held in a local before close, so it is fetched before the database
            // shuts.
            val userInfo = userInfoDao.queryUserInfoByExtUserId(extUserId)
            LockDataBase.close()
            return userInfo
        }

        @Synchronized
        fun saveUserInfo(context: Context, userInfo: UserInfo) {
            val userInfoDao =
                LockDataBase.getInstance(context.applicationContext).userInfoDao
            userInfoDao.saveUserInfo(userInfo)
            LockDataBase.close()

        }

        // 昵称为 "lock_" 加上 cUserId 的后四位
        fun generateNikeName(cUserId: String): String {
            val head = "lock_"
            // An ID shorter than four characters gives just "lock_", with no suffix.
            if (cUserId.isNullOrEmpty() || cUserId.length < 4) {
                return head
            } else {
                // Takes the last four characters, e.g. "123456" gives "3456" and so "lock_3456";
                // an ID of exactly four characters is used whole.
                val tail = cUserId.substring(cUserId.length - 4, cUserId.length)
                return head + tail
            }

        }
    }
}
