/*
 * Stores and reads LockKeyBean rows in a Room database by three routes. Writes go through an
 * insertion adapter built in the constructor, deletes go through one shared prepared statement,
 * and reads use pooled queries whose cursor rows are copied into new beans. Each write runs in its
 * own transaction, which commits only when the work finishes without throwing. Every read and the
 * delete hand their statement or query back in a finally block, so it is freed even after an
 * exception. Beyond the database and these two reusable statement holders, the instance keeps no
 * state.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.LockKeyBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LockKeyDao_Impl implements LockKeyDao {
  /**
   * Database that provides transactions, queries and statement compilation to every method; the
   * constructor binds both other fields to it.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed adapter that holds the INSERT OR REPLACE statement below; calling insert on the raw
   * type is an unchecked call, which is why the class suppresses that warning.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLockKeyBean;

  /**
   * Holds the delete-all statement so it can be reused; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds both statement holders; no SQL runs here.
   */
  public LockKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockKeyBean = new EntityInsertionAdapter<LockKeyBean>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders match, in order, the indexes used in bind below, so adding a
        // column means changing the column list, the number of ? marks and every later index
        // together. OR REPLACE deletes an existing row that clashes on a unique or primary key and
        // then inserts the new one, so saving the same key twice overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `LockKeyBean`(`cardId`,`termId`,`openType`,`keyId`,`startDt`,`endDt`,`termMacc`,`psamId`,`lockName`,`keyUpdateTime`,`lockNum`,`openWay`,`accountRole`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockKeyBean value) {
        if (value.getCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardId());
        }
        if (value.getTermId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTermId());
        }
        if (value.getOpenType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOpenType());
        }
        if (value.getKeyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKeyId());
        }
        if (value.getStartDt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDt());
        }
        if (value.getEndDt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDt());
        }
        if (value.getTermMacc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTermMacc());
        }
        if (value.getPsamId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPsamId());
        }
        if (value.getLockName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLockName());
        }
        if (value.getKeyUpdateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKeyUpdateTime());
        }
        // lockNum and openWay are bound with no null check, so both columns always receive a
        // number.
        stmt.bindLong(11, value.getLockNum());
        stmt.bindLong(12, value.getOpenWay());
        if (value.getAccountRole() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountRole());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from LockKeyBean";
      }
    };
  }

  /**
   * Every row of the list shares one transaction. If any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back the whole batch, so a list of 3 whose second row
   * fails leaves none of the 3 stored. An empty list commits a transaction that changes nothing.
   */
  @Override
  public void saveLockKeys(List<LockKeyBean> lks) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockKeyBean.insert(lks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same commit-or-roll-back bracket as saveLockKeys, for a single bean.
   */
  @Override
  public void saveLockKey(LockKeyBean bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockKeyBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table, and the returned count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every key row whose cardId equals the argument, as a new list that is empty when
   * nothing matches.
   */
  @Override
  public List<LockKeyBean> queryByCardId(String cardId) {
    final String _sql = "select * from LockKeyBean where cardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cardId is bound as NULL, and cardId = NULL is never true in SQL, so the result is
    // then an empty list, not the rows whose cardId is null.
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if the
      // result lacks a column, and that happens before any row is read.
      final int _cursorIndexOfCardId = _cursor.getColumnIndexOrThrow("cardId");
      final int _cursorIndexOfTermId = _cursor.getColumnIndexOrThrow("termId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfStartDt = _cursor.getColumnIndexOrThrow("startDt");
      final int _cursorIndexOfEndDt = _cursor.getColumnIndexOrThrow("endDt");
      final int _cursorIndexOfTermMacc = _cursor.getColumnIndexOrThrow("termMacc");
      final int _cursorIndexOfPsamId = _cursor.getColumnIndexOrThrow("psamId");
      final int _cursorIndexOfLockName = _cursor.getColumnIndexOrThrow("lockName");
      final int _cursorIndexOfKeyUpdateTime = _cursor.getColumnIndexOrThrow("keyUpdateTime");
      final int _cursorIndexOfLockNum = _cursor.getColumnIndexOrThrow("lockNum");
      final int _cursorIndexOfOpenWay = _cursor.getColumnIndexOrThrow("openWay");
      final int _cursorIndexOfAccountRole = _cursor.getColumnIndexOrThrow("accountRole");
      // The list is presized from the row count, so it does not have to grow while it fills.
      final List<LockKeyBean> _result = new ArrayList<LockKeyBean>(_cursor.getCount());
      // Each row becomes a new bean filled field by field through setters, so no bean is shared
      // between rows.
      while(_cursor.moveToNext()) {
        final LockKeyBean _item;
        _item = new LockKeyBean();
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _item.setCardId(_tmpCardId);
        final String _tmpTermId;
        _tmpTermId = _cursor.getString(_cursorIndexOfTermId);
        _item.setTermId(_tmpTermId);
        final String _tmpOpenType;
        _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
        _item.setOpenType(_tmpOpenType);
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpStartDt;
        _tmpStartDt = _cursor.getString(_cursorIndexOfStartDt);
        _item.setStartDt(_tmpStartDt);
        final String _tmpEndDt;
        _tmpEndDt = _cursor.getString(_cursorIndexOfEndDt);
        _item.setEndDt(_tmpEndDt);
        final String _tmpTermMacc;
        _tmpTermMacc = _cursor.getString(_cursorIndexOfTermMacc);
        _item.setTermMacc(_tmpTermMacc);
        final String _tmpPsamId;
        _tmpPsamId = _cursor.getString(_cursorIndexOfPsamId);
        _item.setPsamId(_tmpPsamId);
        final String _tmpLockName;
        _tmpLockName = _cursor.getString(_cursorIndexOfLockName);
        _item.setLockName(_tmpLockName);
        final String _tmpKeyUpdateTime;
        _tmpKeyUpdateTime = _cursor.getString(_cursorIndexOfKeyUpdateTime);
        _item.setKeyUpdateTime(_tmpKeyUpdateTime);
        final int _tmpLockNum;
        _tmpLockNum = _cursor.getInt(_cursorIndexOfLockNum);
        _item.setLockNum(_tmpLockNum);
        final int _tmpOpenWay;
        _tmpOpenWay = _cursor.getInt(_cursorIndexOfOpenWay);
        _item.setOpenWay(_tmpOpenWay);
        final String _tmpAccountRole;
        _tmpAccountRole = _cursor.getString(_cursorIndexOfAccountRole);
        _item.setAccountRole(_tmpAccountRole);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run on a normal return and on an exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one bean for keyId, or null when no row matches.
   */
  @Override
  public LockKeyBean queryByKeyId(String keyId) {
    final String _sql = "select * from LockKeyBean where keyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCardId = _cursor.getColumnIndexOrThrow("cardId");
      final int _cursorIndexOfTermId = _cursor.getColumnIndexOrThrow("termId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
      final int _cursorIndexOfStartDt = _cursor.getColumnIndexOrThrow("startDt");
      final int _cursorIndexOfEndDt = _cursor.getColumnIndexOrThrow("endDt");
      final int _cursorIndexOfTermMacc = _cursor.getColumnIndexOrThrow("termMacc");
      final int _cursorIndexOfPsamId = _cursor.getColumnIndexOrThrow("psamId");
      final int _cursorIndexOfLockName = _cursor.getColumnIndexOrThrow("lockName");
      final int _cursorIndexOfKeyUpdateTime = _cursor.getColumnIndexOrThrow("keyUpdateTime");
      final int _cursorIndexOfLockNum = _cursor.getColumnIndexOrThrow("lockNum");
      final int _cursorIndexOfOpenWay = _cursor.getColumnIndexOrThrow("openWay");
      final int _cursorIndexOfAccountRole = _cursor.getColumnIndexOrThrow("accountRole");
      final LockKeyBean _result;
      // Only the first row is read. If several rows share the keyId, the query has no ORDER BY, so
      // which one comes first is not fixed. A null keyId matches no row, so the method then
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new LockKeyBean();
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _result.setCardId(_tmpCardId);
        final String _tmpTermId;
        _tmpTermId = _cursor.getString(_cursorIndexOfTermId);
        _result.setTermId(_tmpTermId);
        final String _tmpOpenType;
        _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
        _result.setOpenType(_tmpOpenType);
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final String _tmpStartDt;
        _tmpStartDt = _cursor.getString(_cursorIndexOfStartDt);
        _result.setStartDt(_tmpStartDt);
        final String _tmpEndDt;
        _tmpEndDt = _cursor.getString(_cursorIndexOfEndDt);
        _result.setEndDt(_tmpEndDt);
        final String _tmpTermMacc;
        _tmpTermMacc = _cursor.getString(_cursorIndexOfTermMacc);
        _result.setTermMacc(_tmpTermMacc);
        final String _tmpPsamId;
        _tmpPsamId = _cursor.getString(_cursorIndexOfPsamId);
        _result.setPsamId(_tmpPsamId);
        final String _tmpLockName;
        _tmpLockName = _cursor.getString(_cursorIndexOfLockName);
        _result.setLockName(_tmpLockName);
        final String _tmpKeyUpdateTime;
        _tmpKeyUpdateTime = _cursor.getString(_cursorIndexOfKeyUpdateTime);
        _result.setKeyUpdateTime(_tmpKeyUpdateTime);
        final int _tmpLockNum;
        _tmpLockNum = _cursor.getInt(_cursorIndexOfLockNum);
        _result.setLockNum(_tmpLockNum);
        final int _tmpOpenWay;
        _tmpOpenWay = _cursor.getInt(_cursorIndexOfOpenWay);
        _result.setOpenWay(_tmpOpenWay);
        final String _tmpAccountRole;
        _tmpAccountRole = _cursor.getString(_cursorIndexOfAccountRole);
        _result.setAccountRole(_tmpAccountRole);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
