/*
 * Saves user records to a Room-backed UserInfo table and looks one up by extUserId. The insert
 * adapter is created once in the constructor and reused by saveUserInfo inside a transaction.
 * queryUserInfoByExtUserId maps at most the first matching row to a UserInfo, or returns null.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.UserInfo;

public class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with a uniqueness constraint of the table replaces
        // the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `UserInfo`(`extUserId`,`cUserId`,`account`,`nickName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // A null field is bound as SQL NULL, since a null string cannot go through bindString.
        if (value.getExtUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExtUserId());
        }
        if (value.getCUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCUserId());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
      }
    };
  }

  @Override
  public void saveUserInfo(UserInfo userInfo) {
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful and endTransaction rolls
      // it back.
      __insertionAdapterOfUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfo queryUserInfoByExtUserId(String extUserId) {
    final String _sql = "select * from UserInfo where extUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null extUserId yields extUserId = NULL, which matches no row, so the method returns null.
    if (extUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extUserId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfExtUserId = _cursor.getColumnIndexOrThrow("extUserId");
      final int _cursorIndexOfCUserId = _cursor.getColumnIndexOrThrow("cUserId");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final UserInfo _result;
      // Only the first row is read. If there is no match the result is null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        final String _tmpExtUserId;
        _tmpExtUserId = _cursor.getString(_cursorIndexOfExtUserId);
        final String _tmpCUserId;
        _tmpCUserId = _cursor.getString(_cursorIndexOfCUserId);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result = new UserInfo(_tmpExtUserId,_tmpCUserId,_tmpAccount,_tmpNickName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
