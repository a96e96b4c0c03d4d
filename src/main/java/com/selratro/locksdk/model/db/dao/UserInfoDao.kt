/*
 * Room accessor for t_userinfo, which saves a user with replace on conflict and looks one up by
 * id.
 */
package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.UserInfo

@Dao
interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUserInfo(userInfo: UserInfo)

    /**
     * The argument is bound to the userId column, and the result is null when no row matches.
     */
    @Query("select * from t_userinfo where userId = :extUserId")
    fun queryUserInfoByExtUserId(extUserId: String): UserInfo?
}
