/*
 * Room accessor for the lock_card table: a save replaces any stored row with the same primary key,
 * and a lookup is by userId.
 */
package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.LockCardBean

@Dao
interface CardDao {

    /**
     * With REPLACE, saving an existing card overwrites its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCard(card: LockCardBean)

    /**
     * Returns null when no card with this userId is stored.
     */
    @Query("select * from lock_card where userId = :userId")
    fun queryCardByUserId(userId: String): LockCardBean?
}
