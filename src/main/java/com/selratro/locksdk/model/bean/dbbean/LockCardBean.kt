/*
 * Room entity holding one lock card per row, with companion helpers to save a card or find one by
 * user id. Each helper gets the database from LockDataBase, makes one DAO call, then closes it.
 */
package com.selratro.locksdk.model.bean.dbbean

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.selratro.locksdk.model.db.LockDataBase

/**
 * With the default id of 0, Room assigns the next value on insert.
 */
@Entity(tableName = "lock_card", indices = [Index(value = ["id"], unique = true)])
data class LockCardBean(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Int = 0,
        @ColumnInfo(name = "cardId")
        var cardId: String = "",
        @ColumnInfo(name = "cUserId")
        var cUserId: String = "",
        @ColumnInfo(name = "aid")
        var aid: String = "",
        @ColumnInfo(name = "brandName")
        var brandName: String = "",
        @ColumnInfo(name = "brhId")
        var brhId: String = ""
) {

    companion object {
        /**
         * 保存信息采用同步保存方案
         */
        @Synchronized
        fun save(context: Context, card: LockCardBean) {
            LockDataBase.getInstance(context).cardDao.saveCard(card)
            LockDataBase.close()
        }

        /**
         * 按用户ID查询卡片，查询后关闭数据库
         */
        fun queryCardByUserId(context: Context, cUserId: String): LockCardBean? {
            // Not synchronized, so it can run alongside a save; the last to close shuts the
            // database.
            val result = LockDataBase.getInstance(context.applicationContext).cardDao.queryCardByUserId(cUserId)
            // The row is read into result before closing, so it can still be returned afterwards.
            LockDataBase.close()
            return result
        }
    }
}
