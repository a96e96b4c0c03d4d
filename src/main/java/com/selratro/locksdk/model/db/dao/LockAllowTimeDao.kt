/*
 * Room accessor for t_key_allow_time rows, offering a batch save that replaces on conflict, a
 * lookup of every row for one keyId, and a wipe of the table.
 */
package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.LockKeyAllowTimeBean

@Dao
interface LockAllowTimeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBeans(beans: List<LockKeyAllowTimeBean>)

    /**
     * Gives an empty list when the key has no stored rows.
     */
    @Query("select * from t_key_allow_time where keyId = :keyId")
    fun queryByKeyId(keyId: String): List<LockKeyAllowTimeBean>

    /**
     * Clears the whole table, not just one key's rows.
     */
    @Query("delete from t_key_allow_time")
    fun deleteAll()
}
