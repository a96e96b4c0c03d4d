/*
 * Stores history records in a Room-backed SQLite table, deletes them, and reads back the rows for
 * one card that are not marked as uploaded. The constructor builds two statement adapters on the
 * same database. One inserts or replaces a row by mapping each bean field to a column; the other
 * deletes a row matched by id. save and delete each wrap a single adapter call in a transaction.
 * queryUnUpload runs its own select and rebuilds beans column by column from the cursor.
 */
package com.selratro.locksdk.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class OpenHistoryDao_Impl implements OpenHistoryDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every save, so the INSERT text is prepared from
   * the same adapter each time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOpenHistoryBean;

  /**
   * Matches rows by id alone; every other field of the bean passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOpenHistoryBean;

  public OpenHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenHistoryBean = new EntityInsertionAdapter<OpenHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; a bean with
        // id 5 keeps 5, and a duplicate id replaces the stored row.
        return "INSERT OR REPLACE INTO `OpenHistoryBean`(`id`,`cardId`,`termId`,`resCd`,`unLockType`,`lockName`,`txnDt`,`txnTm`,`brhName`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenHistoryBean value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string goes through bindNull, because the platform statement rejects a
        // null passed to bindString.
        if (value.getCardId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardId());
        }
        if (value.getTermId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTermId());
        }
        if (value.getResCd() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResCd());
        }
        if (value.getUnLockType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnLockType());
        }
        if (value.getLockName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLockName());
        }
        if (value.getTxnDt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTxnDt());
        }
        if (value.getTxnTm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTxnTm());
        }
        if (value.getBrhName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrhName());
        }
        // The boolean is stored as 1 or 0. That matches the uploaded = 0 filter in queryUnUpload
        // and the != 0 check when the value is read back.
        stmt.bindLong(10, value.getUploaded() ? 1L : 0L);
      }
    };
    this.__deletionAdapterOfOpenHistoryBean = new EntityDeletionOrUpdateAdapter<OpenHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OpenHistoryBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenHistoryBean value) {
        // Only the id is bound, so a bean whose id is not in the table deletes nothing and raises
        // no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void save(OpenHistoryBean bean) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOpenHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OpenHistoryBean bean) {
    __db.beginTransaction();
    try {
      // handle runs the bound DELETE for this one bean inside the transaction opened above.
      __deletionAdapterOfOpenHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OpenHistoryBean> queryUnUpload(String cardId) {
    // With a null cardId the condition becomes cardId = NULL, which SQL never treats as true, so
    // the result is an empty list rather than the rows whose cardId is null.
    final String _sql = "select * from OpenHistoryBean where uploaded = 0 and cardId = ?";
    // The statement is taken from a shared pool sized for one argument and must be handed back
    // through release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow fails
      // immediately if the table lacks a column the mapping expects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCardId = _cursor.getColumnIndexOrThrow("cardId");
      final int _cursorIndexOfTermId = _cursor.getColumnIndexOrThrow("termId");
      final int _cursorIndexOfResCd = _cursor.getColumnIndexOrThrow("resCd");
      final int _cursorIndexOfUnLockType = _cursor.getColumnIndexOrThrow("unLockType");
      final int _cursorIndexOfLockName = _cursor.getColumnIndexOrThrow("lockName");
      final int _cursorIndexOfTxnDt = _cursor.getColumnIndexOrThrow("txnDt");
      final int _cursorIndexOfTxnTm = _cursor.getColumnIndexOrThrow("txnTm");
      final int _cursorIndexOfBrhName = _cursor.getColumnIndexOrThrow("brhName");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      // The list is presized to the row count, so a query that matches no rows returns an empty
      // list, never null.
      final List<OpenHistoryBean> _result = new ArrayList<OpenHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpenHistoryBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        final String _tmpTermId;
        _tmpTermId = _cursor.getString(_cursorIndexOfTermId);
        final String _tmpResCd;
        _tmpResCd = _cursor.getString(_cursorIndexOfResCd);
        final String _tmpUnLockType;
        _tmpUnLockType = _cursor.getString(_cursorIndexOfUnLockType);
        final String _tmpLockName;
        _tmpLockName = _cursor.getString(_cursorIndexOfLockName);
        final String _tmpTxnDt;
        _tmpTxnDt = _cursor.getString(_cursorIndexOfTxnDt);
        final String _tmpTxnTm;
        _tmpTxnTm = _cursor.getString(_cursorIndexOfTxnTm);
        final String _tmpBrhName;
        _tmpBrhName = _cursor.getString(_cursorIndexOfBrhName);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Reverses the 1/0 encoding written by bind: any nonzero value reads as true.
        _tmpUploaded = _tmp != 0;
        _item = new OpenHistoryBean(_tmpId,_tmpCardId,_tmpTermId,_tmpResCd,_tmpUnLockType,_tmpLockName,_tmpTxnDt,_tmpTxnTm,_tmpBrhName,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even if building a bean
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
