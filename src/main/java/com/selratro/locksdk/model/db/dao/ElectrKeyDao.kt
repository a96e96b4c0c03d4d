/*
 * Room accessor for t_electron_key rows, offering a batch save that replaces on conflict, a lookup
 * of all rows for one keyId, and a wipe of the whole table.
 */
package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.LockElectronKeyBean

@Dao
interface ElectrKeyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBeans(beans: List<LockElectronKeyBean>)

    /**
     * Room returns an empty list, not null, when no row matches.
     */
    @Query("select * from t_electron_key where keyId = :keyId")
    fun queryBeanByKeyId(keyId: String): List<LockElectronKeyBean>

    /**
     * Removes every row, whatever its keyId.
     */
    @Query("delete from t_electron_key")
    fun deleteAll()
}
