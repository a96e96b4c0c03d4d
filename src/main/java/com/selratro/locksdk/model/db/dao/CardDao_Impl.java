/*
 * Stores lock card records in the LockCardBean table and reads one back by user id, all through
 * the RoomDatabase given to the constructor. saveCard writes a bean with a prepared
 * insert-or-replace inside a transaction. queryCardByUserId runs a one-argument select and maps at
 * most the first matching row to a new bean.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.LockCardBean;

public class CardDao_Impl implements CardDao {
  private final RoomDatabase __db;

  /**
   * Holds the prepared insert and its binding rule; it is built once here and reused by each
   * saveCard call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLockCardBean;

  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockCardBean = new EntityInsertionAdapter<LockCardBean>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is bound as given, so a bean with id 0 is written with id 0. OR
        // REPLACE makes a row that clashes on a unique or primary key column overwrite the stored
        // one instead of failing.
        return "INSERT OR REPLACE INTO `LockCardBean`(`id`,`cardId`,`cUserId`,`aid`,`brandName`,`brhId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockCardBean value) {
        // Placeholders 1 (id) to 6 (brhId) follow the column list above. Each string getter that
        // returns null is bound as SQL NULL, because bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getCardId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardId());
        }
        if (value.getCUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCUserId());
        }
        if (value.getAid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAid());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandName());
        }
        if (value.getBrhId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrhId());
        }
      }
    };
  }

  @Override
  public void saveCard(LockCardBean card) {
    // The insert commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockCardBean.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LockCardBean queryCardByUserId(String userId) {
    final String _sql = "select * from LockCardBean where cUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and cUserId = NULL is never true in SQL, so the lookup finds no
    // row and returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCardId = _cursor.getColumnIndexOrThrow("cardId");
      final int _cursorIndexOfCUserId = _cursor.getColumnIndexOrThrow("cUserId");
      final int _cursorIndexOfAid = _cursor.getColumnIndexOrThrow("aid");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
      final int _cursorIndexOfBrhId = _cursor.getColumnIndexOrThrow("brhId");
      final LockCardBean _result;
      // Only the first row is mapped; if several cards share one cUserId the rest are ignored, and
      // no match gives null rather than an exception.
      if(_cursor.moveToFirst()) {        _result = new LockCardBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _result.setCardId(_tmpCardId);
        final String _tmpCUserId;
        _tmpCUserId = _cursor.getString(_cursorIndexOfCUserId);
        _result.setCUserId(_tmpCUserId);
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        _result.setAid(_tmpAid);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        _result.setBrandName(_tmpBrandName);
        final String _tmpBrhId;
        _tmpBrhId = _cursor.getString(_cursorIndexOfBrhId);
        _result.setBrhId(_tmpBrhId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here keeps both from leaking when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
