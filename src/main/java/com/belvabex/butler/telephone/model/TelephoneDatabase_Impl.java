/*
 * Concrete TelephoneDatabase. It supplies the open helper that creates, opens and checks the
 * Telephones schema, and the invalidation tracker that watches that table for the reactive
 * queries. It also provides a lazily created DAO and a method that deletes all rows. Room calls
 * createOpenHelper and createInvalidationTracker while building the database; telDao and
 * clearAllTables are for callers.
 */
package com.belvabex.butler.telephone.model;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class TelephoneDatabase_Impl extends TelephoneDatabase {
  private volatile TelephoneDao _telephoneDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the delegate's version and the two strings passed after it against the
    // record stored in the file when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Telephones` (`tel_id` TEXT NOT NULL, `num` TEXT, `numRemark` TEXT, `numType` TEXT, `intime` TEXT, `communityId` TEXT, `className` TEXT, `classId` INTEGER NOT NULL, PRIMARY KEY(`tel_id`))");
        // The master table keeps the identity string written on the next line, so a later open can
        // tell whether the file's schema matches this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5d6240475aee5443c10919309abe9321\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Telephones`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the database and initialising the invalidation tracker here is what lets the
        // DAO's Flowable queries run again after writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected columns after a migration. Each entry gives the name, the SQL type, whether
        // the column is NOT NULL, and its position in the primary key (1 for tel_id, 0 for the
        // others). Any difference from the table actually found, including an extra or a missing
        // column, aborts the open with an exception that lists both versions.
        final HashMap<String, TableInfo.Column> _columnsTelephones = new HashMap<String, TableInfo.Column>(8);
        _columnsTelephones.put("tel_id", new TableInfo.Column("tel_id", "TEXT", true, 1));
        _columnsTelephones.put("num", new TableInfo.Column("num", "TEXT", false, 0));
        _columnsTelephones.put("numRemark", new TableInfo.Column("numRemark", "TEXT", false, 0));
        _columnsTelephones.put("numType", new TableInfo.Column("numType", "TEXT", false, 0));
        _columnsTelephones.put("intime", new TableInfo.Column("intime", "TEXT", false, 0));
        _columnsTelephones.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0));
        _columnsTelephones.put("className", new TableInfo.Column("className", "TEXT", false, 0));
        _columnsTelephones.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelephones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelephones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelephones = new TableInfo("Telephones", _columnsTelephones, _foreignKeysTelephones, _indicesTelephones);
        final TableInfo _existingTelephones = TableInfo.read(_db, "Telephones");
        if (! _infoTelephones.equals(_existingTelephones)) {
          throw new IllegalStateException("Migration didn't properly handle Telephones(com.belvabex.butler.telephone.model.Telephone).\n"
                  + " Expected:\n" + _infoTelephones + "\n"
                  + " Found:\n" + _existingTelephones);
        }
      }
    }, "5d6240475aee5443c10919309abe9321", "c11f2b72781143359c8d12b1d9373381");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the Telephones table is tracked, so writes to it are what wake the observable queries.
    return new InvalidationTracker(this, "Telephones");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Telephones`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main file, and VACUUM
      // then shrinks the file. VACUUM is skipped while an outer transaction is still open, since
      // SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TelephoneDao telDao() {
    // Lazy, double-checked creation: the volatile read avoids locking once the DAO exists, and the
    // check under the lock keeps one TelephoneDao_Impl per database.
    if (_telephoneDao != null) {
      return _telephoneDao;
    } else {
      synchronized(this) {
        if(_telephoneDao == null) {
          _telephoneDao = new TelephoneDao_Impl(this);
        }
        return _telephoneDao;
      }
    }
  }
}
