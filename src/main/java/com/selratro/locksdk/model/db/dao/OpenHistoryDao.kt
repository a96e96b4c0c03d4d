/*
 * Room accessor for t_open_history, which saves records with replace on conflict, deletes single
 * records, and lists one card's records that are not yet uploaded.
 */
package com.selratro.locksdk.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean

@Dao
interface OpenHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(bean: OpenHistoryBean)

    /**
     * Room matches the row to delete by the bean's primary key.
     */
    @Delete
    fun delete(bean: OpenHistoryBean)

    /**
     * Only rows with isUp = 0 are returned, and the list is empty when none remain.
     */
    @Query("select * from t_open_history where cardId = :cardId and isUp = 0")
    fun queryUnUpload(cardId: String): List<OpenHistoryBean>
}
