/*
 * Persists electronic key records in the LockElectronKeyBean table: saveBeans writes a whole list,
 * deleteAll empties the table, and queryBeanByKeyId returns every row for one keyId. Writes go
 * through statements prepared once in the constructor and kept in fields, so each call reuses them
 * against the same RoomDatabase. Both writing methods wrap their work in a transaction that
 * commits only when the statement finishes without throwing. The query maps each row, column by
 * column, into a new bean.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.LockElectronKeyBean;

import java.util.ArrayList;
import java.util.List;

public class ElectrKeyDao_Impl implements ElectrKeyDao {
  private final RoomDatabase __db;

  /**
   * Prepared insert for key beans; its SQL is compiled once and the statement is reused by every
   * saveBeans call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLockElectronKeyBean;

  /**
   * Shared delete statement; deleteAll acquires it before use and releases it afterwards so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ElectrKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockElectronKeyBean = new EntityInsertionAdapter<LockElectronKeyBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is 0 does not store 0. Any
        // other id is written as given and, through OR REPLACE, overwrites a row that clashes on a
        // unique or primary key column. The fifteen placeholders match the column list in order.
        return "INSERT OR REPLACE INTO `LockElectronKeyBean`(`id`,`keyId`,`authEndDt`,`authStartDt`,`cardId`,`ccksId`,`ccksIdLen`,`keyType`,`listSize`,`lockMacAddr`,`orgData`,`signData`,`termId`,`termMcc`,`skeyTimeSlice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockElectronKeyBean value) {
        // Index 1 is id and index 15 is skeyTimeSlice, the same order as the column list. A string
        // getter that returns null is bound as NULL, since bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getKeyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyId());
        }
        if (value.getAuthEndDt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthEndDt());
        }
        if (value.getAuthStartDt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthStartDt());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardId());
        }
        if (value.getCcksId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCcksId());
        }
        if (value.getCcksIdLen() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCcksIdLen());
        }
        if (value.getKeyType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKeyType());
        }
        if (value.getListSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getListSize());
        }
        if (value.getLockMacAddr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLockMacAddr());
        }
        if (value.getOrgData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrgData());
        }
        if (value.getSignData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSignData());
        }
        if (value.getTermId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTermId());
        }
        if (value.getTermMcc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTermMcc());
        }
        if (value.getSkeyTimeSlice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSkeyTimeSlice());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from LockElectronKeyBean";
      }
    };
  }

  @Override
  public void saveBeans(List<LockElectronKeyBean> beans) {
    // All beans go in under a single transaction. If any row fails, endTransaction runs without
    // the success mark and none of the list is kept. An empty list commits with no rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockElectronKeyBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, in
    // finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no where clause this removes every row of LockElectronKeyBean; the affected count is
      // not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LockElectronKeyBean> queryBeanByKeyId(String keyId) {
    final String _sql = "select * from LockElectronKeyBean where keyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyId binds NULL; since keyId = NULL never matches, the method then returns an empty
    // list.
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if any of these columns is absent, which ends the query before
      // any bean is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfAuthEndDt = _cursor.getColumnIndexOrThrow("authEndDt");
      final int _cursorIndexOfAuthStartDt = _cursor.getColumnIndexOrThrow("authStartDt");
      final int _cursorIndexOfCardId = _cursor.getColumnIndexOrThrow("cardId");
      final int _cursorIndexOfCcksId = _cursor.getColumnIndexOrThrow("ccksId");
      final int _cursorIndexOfCcksIdLen = _cursor.getColumnIndexOrThrow("ccksIdLen");
      final int _cursorIndexOfKeyType = _cursor.getColumnIndexOrThrow("keyType");
      final int _cursorIndexOfListSize = _cursor.getColumnIndexOrThrow("listSize");
      final int _cursorIndexOfLockMacAddr = _cursor.getColumnIndexOrThrow("lockMacAddr");
      final int _cursorIndexOfOrgData = _cursor.getColumnIndexOrThrow("orgData");
      final int _cursorIndexOfSignData = _cursor.getColumnIndexOrThrow("signData");
      final int _cursorIndexOfTermId = _cursor.getColumnIndexOrThrow("termId");
      final int _cursorIndexOfTermMcc = _cursor.getColumnIndexOrThrow("termMcc");
      final int _cursorIndexOfSkeyTimeSlice = _cursor.getColumnIndexOrThrow("skeyTimeSlice");
      // The list is presized to the row count. No match gives an empty list, never null; for
      // example, three matching rows give a list of three beans in cursor order.
      final List<LockElectronKeyBean> _result = new ArrayList<LockElectronKeyBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockElectronKeyBean _item;
        _item = new LockElectronKeyBean();
        final int _tmpId;
        // id is read with getInt, matching the int the insert binds. NULL string columns come back
        // from getString as null and are set on the bean unchanged.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpAuthEndDt;
        _tmpAuthEndDt = _cursor.getString(_cursorIndexOfAuthEndDt);
        _item.setAuthEndDt(_tmpAuthEndDt);
        final String _tmpAuthStartDt;
        _tmpAuthStartDt = _cursor.getString(_cursorIndexOfAuthStartDt);
        _item.setAuthStartDt(_tmpAuthStartDt);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _item.setCardId(_tmpCardId);
        final String _tmpCcksId;
        _tmpCcksId = _cursor.getString(_cursorIndexOfCcksId);
        _item.setCcksId(_tmpCcksId);
        final String _tmpCcksIdLen;
        _tmpCcksIdLen = _cursor.getString(_cursorIndexOfCcksIdLen);
        _item.setCcksIdLen(_tmpCcksIdLen);
        final String _tmpKeyType;
        _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
        _item.setKeyType(_tmpKeyType);
        final String _tmpListSize;
        _tmpListSize = _cursor.getString(_cursorIndexOfListSize);
        _item.setListSize(_tmpListSize);
        final String _tmpLockMacAddr;
        _tmpLockMacAddr = _cursor.getString(_cursorIndexOfLockMacAddr);
        _item.setLockMacAddr(_tmpLockMacAddr);
        final String _tmpOrgData;
        _tmpOrgData = _cursor.getString(_cursorIndexOfOrgData);
        _item.setOrgData(_tmpOrgData);
        final String _tmpSignData;
        _tmpSignData = _cursor.getString(_cursorIndexOfSignData);
        _item.setSignData(_tmpSignData);
        final String _tmpTermId;
        _tmpTermId = _cursor.getString(_cursorIndexOfTermId);
        _item.setTermId(_tmpTermId);
        final String _tmpTermMcc;
        _tmpTermMcc = _cursor.getString(_cursorIndexOfTermMcc);
        _item.setTermMcc(_tmpTermMcc);
        final String _tmpSkeyTimeSlice;
        _tmpSkeyTimeSlice = _cursor.getString(_cursorIndexOfSkeyTimeSlice);
        _item.setSkeyTimeSlice(_tmpSkeyTimeSlice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither outlives the
      // call, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
