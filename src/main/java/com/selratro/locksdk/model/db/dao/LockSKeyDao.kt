package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.LockSkeyBean

@Dao
interface LockSKeyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBeans(beans: List<LockSkeyBean>)

    /**
     * Sorted by effectiveDate; being a String comparison, the stored dates need a fixed, sortable
     * format.
     */
    @Query("select * from t_lock_skey where keyId = :keyId order by effectiveDate")
    fun queryByKeyId(keyId: String): List<LockSkeyBean>

    @Query("delete from t_lock_skey")
    fun deleteAll()

    /**
     * Compares as text, so currentTime must use the same format as effectiveDate and expireDate.
     * With several valid rows, which one comes back is not defined; with none, null.
     */
    @Query("select * from t_lock_skey where keyId = :keyId and :currentTime >= effectiveDate and :currentTime <= expireDate limit 1")
    fun findSkeyInTime(keyId: String, currentTime: String): LockSkeyBean?
}
