/*
 * Saves, clears and looks up allowed time windows for keys in the LockKeyAllowTimeBean table.
 * saveBeans and deleteAll use statements prepared once in the constructor and run each inside a
 * transaction. queryByKeyId selects rows by keyId and builds each bean through its four-argument
 * constructor.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.LockKeyAllowTimeBean;

import java.util.ArrayList;
import java.util.List;

public class LockAllowTimeDao_Impl implements LockAllowTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLockKeyAllowTimeBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LockAllowTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockKeyAllowTimeBean = new EntityInsertionAdapter<LockKeyAllowTimeBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL rather than 0 when the bean's id is 0. Other ids are kept and,
        // through OR REPLACE, overwrite a row that clashes on a unique or primary key column.
        return "INSERT OR REPLACE INTO `LockKeyAllowTimeBean`(`id`,`keyId`,`endTm`,`startTm`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockKeyAllowTimeBean value) {
        // Indexes 1 to 4 bind id, keyId, endTm and startTm in the column order above; null strings
        // are bound as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getKeyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyId());
        }
        if (value.getEndTm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndTm());
        }
        if (value.getStartTm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartTm());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from LockKeyAllowTimeBean";
      }
    };
  }

  @Override
  public void saveBeans(List<LockKeyAllowTimeBean> beans) {
    // One transaction covers the whole list, so a failure on any row rolls back every row of the
    // batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockKeyAllowTimeBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and handed back in finally after it
    // ends. The unfiltered delete clears every allowed-time row.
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

  @Override
  public List<LockKeyAllowTimeBean> queryByKeyId(String keyId) {
    final String _sql = "select * from LockKeyAllowTimeBean where keyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyId binds NULL, which never equals a stored keyId, so the result is an empty list.
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfEndTm = _cursor.getColumnIndexOrThrow("endTm");
      final int _cursorIndexOfStartTm = _cursor.getColumnIndexOrThrow("startTm");
      final List<LockKeyAllowTimeBean> _result = new ArrayList<LockKeyAllowTimeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockKeyAllowTimeBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        final String _tmpEndTm;
        _tmpEndTm = _cursor.getString(_cursorIndexOfEndTm);
        final String _tmpStartTm;
        _tmpStartTm = _cursor.getString(_cursorIndexOfStartTm);
        // Values are passed as id, keyId, endTm, startTm, with the end time before the start time,
        // the same order as the insert's column list. Columns read as NULL reach the constructor
        // as null.
        _item = new LockKeyAllowTimeBean(_tmpId,_tmpKeyId,_tmpEndTm,_tmpStartTm);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally runs whether the loop finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
