/*
 * Room accessor for t_lock_key, with single and batch saves that replace on conflict and a lookup
 * by keyId. The card lookup matches cardId against vcId and keeps only rows whose type is non-zero
 * and whose electronKeyType is 11, 12 or 13.
 */
package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.LockKeyBean

@Dao
interface LockKeyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLockKey(bean: LockKeyBean)

    /**
     * Batch form of saveLockKey, in which each element replaces any stored row with the same
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveLockKeys(lks: List<LockKeyBean>)

    /**
     * Returns null when no key with this keyId is stored.
     */
    @Query("select * from t_lock_key where keyId = :keyId")
    fun queryByKeyId(keyId: String): LockKeyBean?

    @Query("select * from t_lock_key where vcId = :cardId and type != 0 and (electronKeyType = 11 or electronKeyType = 12 or electronKeyType = 13)")
    fun queryByCardId(cardId: String): List<LockKeyBean>

    /**
     * Deletes every stored key.
     */
    @Query("delete from t_lock_key")
    fun deleteAll()
}
