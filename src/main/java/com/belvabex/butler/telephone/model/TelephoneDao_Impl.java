/*
 * Implements TelephoneDao over a RoomDatabase. Inserts go through a reusable insertion adapter
 * that binds each Telephone's eight fields to an INSERT OR REPLACE statement, with the whole batch
 * in one transaction. Both read methods bind their arguments once, up front, and then hand a
 * Callable to RxRoom. RxRoom runs that Callable on subscription and again each time the Telephones
 * table changes, and the Callable turns the cursor rows into new Telephone objects.
 */
package com.belvabex.butler.telephone.model;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TelephoneDao_Impl implements TelephoneDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it holds the statement text and the
   * per-row binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTelephone;

  public TelephoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTelephone = new EntityInsertionAdapter<Telephone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Telephones`(`tel_id`,`num`,`numRemark`,`numType`,`intime`,`communityId`,`className`,`classId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Telephone value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNum());
        }
        if (value.getNumRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumRemark());
        }
        if (value.getNumType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumType());
        }
        if (value.getIntime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntime());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommunityId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassName());
        }
        // classId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(8, value.getClassId());
      }
    };
  }

  @Override
  public void insertTelephoneList(List<Telephone> telList) {
    // The whole list is written in one transaction. If any row fails, for example a row with a
    // null tel_id against the NOT NULL key, setTransactionSuccessful is never reached and
    // endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTelephone.insert(telList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Telephone>> getTelephoneList() {
    final String _sql = "SELECT * FROM Telephones";
    // This statement takes zero arguments. It is acquired from Room's shared pool and returned to
    // it in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which table's changes should trigger a fresh run of
    // call(), so one subscriber can receive the full list many times.
    return RxRoom.createFlowable(__db, new String[]{"Telephones"}, new Callable<List<Telephone>>() {
      @Override
      public List<Telephone> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow fails the
          // query if the result lacks any of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("tel_id");
          final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
          final int _cursorIndexOfNumRemark = _cursor.getColumnIndexOrThrow("numRemark");
          final int _cursorIndexOfNumType = _cursor.getColumnIndexOrThrow("numType");
          final int _cursorIndexOfIntime = _cursor.getColumnIndexOrThrow("intime");
          final int _cursorIndexOfCommunityId = _cursor.getColumnIndexOrThrow("communityId");
          final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("className");
          final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
          // Sized to the row count. An empty table yields an empty list, not null.
          final List<Telephone> _result = new ArrayList<Telephone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Telephone _item;
            _item = new Telephone();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNum;
            _tmpNum = _cursor.getString(_cursorIndexOfNum);
            _item.setNum(_tmpNum);
            final String _tmpNumRemark;
            _tmpNumRemark = _cursor.getString(_cursorIndexOfNumRemark);
            _item.setNumRemark(_tmpNumRemark);
            final String _tmpNumType;
            _tmpNumType = _cursor.getString(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            final String _tmpIntime;
            _tmpIntime = _cursor.getString(_cursorIndexOfIntime);
            _item.setIntime(_tmpIntime);
            final String _tmpCommunityId;
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpClassName;
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            _item.setClassName(_tmpClassName);
            final int _tmpClassId;
            _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            _item.setClassId(_tmpClassId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failure while mapping a row does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the Callable is garbage-collected, because
        // call() may run again on every table change while the Flowable is alive.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Telephone>> getTelephoneListByKey(String key) {
    final String _sql = "SELECT * FROM Telephones WHERE numRemark LIKE ? OR num LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both placeholders receive the same key, so a row matches if either its remark or its number
    // matches the pattern. For example, the key "%12%" selects a row whose num is "0512" even when
    // its remark is null. A null key is bound as NULL, and LIKE NULL matches no row.
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return RxRoom.createFlowable(__db, new String[]{"Telephones"}, new Callable<List<Telephone>>() {
      @Override
      public List<Telephone> call() throws Exception {
        // Runs the statement bound above on every emission, so the search arguments stay fixed for
        // the life of this Flowable.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("tel_id");
          final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
          final int _cursorIndexOfNumRemark = _cursor.getColumnIndexOrThrow("numRemark");
          final int _cursorIndexOfNumType = _cursor.getColumnIndexOrThrow("numType");
          final int _cursorIndexOfIntime = _cursor.getColumnIndexOrThrow("intime");
          final int _cursorIndexOfCommunityId = _cursor.getColumnIndexOrThrow("communityId");
          final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("className");
          final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
          final List<Telephone> _result = new ArrayList<Telephone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Telephone _item;
            _item = new Telephone();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNum;
            _tmpNum = _cursor.getString(_cursorIndexOfNum);
            _item.setNum(_tmpNum);
            final String _tmpNumRemark;
            _tmpNumRemark = _cursor.getString(_cursorIndexOfNumRemark);
            _item.setNumRemark(_tmpNumRemark);
            final String _tmpNumType;
            _tmpNumType = _cursor.getString(_cursorIndexOfNumType);
            _item.setNumType(_tmpNumType);
            final String _tmpIntime;
            _tmpIntime = _cursor.getString(_cursorIndexOfIntime);
            _item.setIntime(_tmpIntime);
            final String _tmpCommunityId;
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            _item.setCommunityId(_tmpCommunityId);
            final String _tmpClassName;
            _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            _item.setClassName(_tmpClassName);
            final int _tmpClassId;
            _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            _item.setClassId(_tmpClassId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
