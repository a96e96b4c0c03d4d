/*
 * Stores and looks up LockSkeyBean rows in a Room database, each holding an skey string tied to a
 * keyId and a startTime-endTime window. Batch saves and the delete-all run in transactions that
 * commit only if no exception escapes. The two queries copy cursor rows into beans built through
 * the five-argument constructor. Shared and pooled statements are handed back in finally blocks,
 * so they stay reusable after a failure.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.LockSkeyBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LockSKeyDao_Impl implements LockSKeyDao {
  private final RoomDatabase __db;

  /**
   * Insertion adapter whose query lets SQLite assign the id for any bean whose id is 0.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLockSkeyBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LockSKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockSkeyBean = new EntityInsertionAdapter<LockSkeyBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id; any other id is
        // inserted as given. For example, id 0 gets the next free row id, while id 5 is stored as
        // 5. INSERT OR REPLACE makes a clash on an existing id replace the row instead of throwing.
        return "INSERT OR REPLACE INTO `LockSkeyBean`(`id`,`keyId`,`skey`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockSkeyBean value) {
        // The id is always bound as a number, and with nullif in the query an id of 0 means
        // "create a new row".
        stmt.bindLong(1, value.getId());
        if (value.getKeyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyId());
        }
        if (value.getSkey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSkey());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from LockSkeyBean";
      }
    };
  }

  /**
   * The whole list uses one transaction, so a throw on any bean rolls back every bean of that
   * call.
   */
  @Override
  public void saveBeans(List<LockSkeyBean> beans) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockSkeyBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The acquire and release bracket the transaction, so the shared statement is freed even if
    // the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Finds an skey for keyId whose window contains currentTime, counting both ends of the window as
   * inside.
   */
  @Override
  public LockSkeyBean findSkeyInTime(String keyId, String currentTime) {
    // The times are compared as text, by character order. With startTime "0900", endTime "1700"
    // and currentTime "1200", both tests hold, but "900" <= "1200" is false because "9" sorts
    // after "1".
    final String _sql = "select * from LockSkeyBean where keyId = ? and startTime <= ? and endTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    // currentTime is bound twice, once for each end of the window. A null currentTime makes both
    // comparisons unknown, so no row matches and the method returns null.
    _argIndex = 2;
    if (currentTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentTime);
    }
    _argIndex = 3;
    if (currentTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentTime);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfSkey = _cursor.getColumnIndexOrThrow("skey");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final LockSkeyBean _result;
      // If several windows contain currentTime, only the first row returned is used, and without
      // ORDER BY that row is not fixed.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        final String _tmpSkey;
        _tmpSkey = _cursor.getString(_cursorIndexOfSkey);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result = new LockSkeyBean(_tmpId,_tmpKeyId,_tmpSkey,_tmpStartTime,_tmpEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every skey row for keyId whatever its time window, as a list that is empty when none
   * match or keyId is null.
   */
  @Override
  public List<LockSkeyBean> queryByKeyId(String keyId) {
    final String _sql = "select * from LockSkeyBean where keyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfSkey = _cursor.getColumnIndexOrThrow("skey");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final List<LockSkeyBean> _result = new ArrayList<LockSkeyBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockSkeyBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        final String _tmpSkey;
        _tmpSkey = _cursor.getString(_cursorIndexOfSkey);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item = new LockSkeyBean(_tmpId,_tmpKeyId,_tmpSkey,_tmpStartTime,_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether reading succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
