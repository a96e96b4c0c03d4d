/*
 * Creates and serves a local SQLite store of seven tables through Room. createOpenHelper hands
 * Room a delegate that creates, drops and checks those tables and forwards open events to
 * registered callbacks. createInvalidationTracker lists the same tables for change observation,
 * and clearAllTables empties them in one transaction. Each DAO getter builds its implementation
 * once, bound to this instance, and caches it so every caller shares it. The seven table names
 * appear in createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables, and all five must change together when a table is added or renamed.
 */
package com.selratro.locksdk.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.selratro.locksdk.model.db.dao.CardDao;
import com.selratro.locksdk.model.db.dao.CardDao_Impl;
import com.selratro.locksdk.model.db.dao.ElectrKeyDao;
import com.selratro.locksdk.model.db.dao.ElectrKeyDao_Impl;
import com.selratro.locksdk.model.db.dao.LockAllowTimeDao;
import com.selratro.locksdk.model.db.dao.LockAllowTimeDao_Impl;
import com.selratro.locksdk.model.db.dao.LockKeyDao;
import com.selratro.locksdk.model.db.dao.LockKeyDao_Impl;
import com.selratro.locksdk.model.db.dao.LockSKeyDao;
import com.selratro.locksdk.model.db.dao.LockSKeyDao_Impl;
import com.selratro.locksdk.model.db.dao.OpenHistoryDao;
import com.selratro.locksdk.model.db.dao.OpenHistoryDao_Impl;
import com.selratro.locksdk.model.db.dao.UserInfoDao;
import com.selratro.locksdk.model.db.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class LockDataBase_Impl extends LockDataBase {
  /**
   * Each DAO field starts null and is set at most once by its getter while holding the lock on
   * this instance. Being volatile lets the unlocked first read in the getter see a fully built DAO
   * rather than a half-initialised one.
   */
  private volatile LockKeyDao _lockKeyDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile CardDao _cardDao;

  private volatile OpenHistoryDao _openHistoryDao;

  private volatile ElectrKeyDao _electrKeyDao;

  private volatile LockAllowTimeDao _lockAllowTimeDao;

  private volatile LockSKeyDao _lockSKeyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. The hash passed as the last constructor
    // argument must equal the one createAllTables writes into room_master_table. RoomOpenHelper
    // compares the two when an existing file is opened and throws on a mismatch. When the stored
    // version differs, it runs the configured migrations and then validateMigration, or drops and
    // recreates the tables if destructive fallback is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this for a new file and after a destructive reset. IF NOT EXISTS
        // keeps a repeat call from failing on tables already there. Every column is NOT NULL, so
        // an insert carrying a null field fails. keyId is the text primary key of LockKeyBean, so
        // two rows cannot share a keyId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LockKeyBean` (`cardId` TEXT NOT NULL, `termId` TEXT NOT NULL, `openType` TEXT NOT NULL, `keyId` TEXT NOT NULL, `startDt` TEXT NOT NULL, `endDt` TEXT NOT NULL, `termMacc` TEXT NOT NULL, `psamId` TEXT NOT NULL, `lockName` TEXT NOT NULL, `keyUpdateTime` TEXT NOT NULL, `lockNum` INTEGER NOT NULL, `openWay` INTEGER NOT NULL, `accountRole` TEXT NOT NULL, PRIMARY KEY(`keyId`))");
        // AUTOINCREMENT makes SQLite hand out rising ids and never reuse one from a deleted row.
        // keyId is not unique in this table, so several rows may carry the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LockElectronKeyBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `authEndDt` TEXT NOT NULL, `authStartDt` TEXT NOT NULL, `cardId` TEXT NOT NULL, `ccksId` TEXT NOT NULL, `ccksIdLen` TEXT NOT NULL, `keyType` TEXT NOT NULL, `listSize` TEXT NOT NULL, `lockMacAddr` TEXT NOT NULL, `orgData` TEXT NOT NULL, `signData` TEXT NOT NULL, `termId` TEXT NOT NULL, `termMcc` TEXT NOT NULL, `skeyTimeSlice` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LockKeyAllowTimeBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `endTm` TEXT NOT NULL, `startTm` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LockSkeyBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `skey` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`extUserId` TEXT NOT NULL, `cUserId` TEXT NOT NULL, `account` TEXT NOT NULL, `nickName` TEXT NOT NULL, PRIMARY KEY(`extUserId`))");
        // Here id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid.
        // The inserted value is used as given, and a second row with an existing id collides with
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LockCardBean` (`id` INTEGER NOT NULL, `cardId` TEXT NOT NULL, `cUserId` TEXT NOT NULL, `aid` TEXT NOT NULL, `brandName` TEXT NOT NULL, `brhId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The ids are AUTOINCREMENT, so a larger id always means a later insert. uploaded is the
        // only integer field besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OpenHistoryBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardId` TEXT NOT NULL, `termId` TEXT NOT NULL, `resCd` TEXT NOT NULL, `unLockType` TEXT NOT NULL, `lockName` TEXT NOT NULL, `txnDt` TEXT NOT NULL, `txnTm` TEXT NOT NULL, `brhName` TEXT NOT NULL, `uploaded` INTEGER NOT NULL)");
        // Room keeps its schema hash in this bookkeeping table, which is created with the others
        // but is not dropped, tracked or cleared by the methods below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single fixed-id row, so recreating the tables after a
        // reset leaves one hash row, not two. This literal must stay identical to the one passed
        // to the RoomOpenHelper constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cc3c6a2a89ecfce4b4fa3dc830b59b5a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven entity tables are dropped. The master table survives, and createAllTables
        // then overwrites its hash row.
        _db.execSQL("DROP TABLE IF EXISTS `LockKeyBean`");
        _db.execSQL("DROP TABLE IF EXISTS `LockElectronKeyBean`");
        _db.execSQL("DROP TABLE IF EXISTS `LockKeyAllowTimeBean`");
        _db.execSQL("DROP TABLE IF EXISTS `LockSkeyBean`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `LockCardBean`");
        _db.execSQL("DROP TABLE IF EXISTS `OpenHistoryBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each one gets onCreate
        // in list order, after the tables already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up on it before any callback
        // runs. This way a callback that reaches the database through this object finds it open
        // and tracked.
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
        // The map is sized to the 13 columns of LockKeyBean.
        final HashMap<String, TableInfo.Column> _columnsLockKeyBean = new HashMap<String, TableInfo.Column>(13);
        _columnsLockKeyBean.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 0));
        _columnsLockKeyBean.put("termId", new TableInfo.Column("termId", "TEXT", true, 0));
        _columnsLockKeyBean.put("openType", new TableInfo.Column("openType", "TEXT", true, 0));
        // keyId carries position 1, matching PRIMARY KEY(`keyId`) in createAllTables.
        _columnsLockKeyBean.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 1));
        _columnsLockKeyBean.put("startDt", new TableInfo.Column("startDt", "TEXT", true, 0));
        _columnsLockKeyBean.put("endDt", new TableInfo.Column("endDt", "TEXT", true, 0));
        _columnsLockKeyBean.put("termMacc", new TableInfo.Column("termMacc", "TEXT", true, 0));
        _columnsLockKeyBean.put("psamId", new TableInfo.Column("psamId", "TEXT", true, 0));
        _columnsLockKeyBean.put("lockName", new TableInfo.Column("lockName", "TEXT", true, 0));
        _columnsLockKeyBean.put("keyUpdateTime", new TableInfo.Column("keyUpdateTime", "TEXT", true, 0));
        _columnsLockKeyBean.put("lockNum", new TableInfo.Column("lockNum", "INTEGER", true, 0));
        _columnsLockKeyBean.put("openWay", new TableInfo.Column("openWay", "INTEGER", true, 0));
        _columnsLockKeyBean.put("accountRole", new TableInfo.Column("accountRole", "TEXT", true, 0));
        // Empty sets mean the table is expected to have no foreign keys. A foreign key added by a
        // migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockKeyBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockKeyBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockKeyBean = new TableInfo("LockKeyBean", _columnsLockKeyBean, _foreignKeysLockKeyBean, _indicesLockKeyBean);
        // TableInfo.read inspects the table as it now exists in the file. If a migration left the
        // table out, it reads no columns and the equality check below fails.
        final TableInfo _existingLockKeyBean = TableInfo.read(_db, "LockKeyBean");
        if (! _infoLockKeyBean.equals(_existingLockKeyBean)) {
          // The message prints the expected and found schemas one after the other, so a column
          // that was renamed, retyped or made nullable shows up by comparing the two.
          throw new IllegalStateException("Migration didn't properly handle LockKeyBean(com.selratro.locksdk.model.bean.dbbean.LockKeyBean).\n"
                  + " Expected:\n" + _infoLockKeyBean + "\n"
                  + " Found:\n" + _existingLockKeyBean);
        }
        final HashMap<String, TableInfo.Column> _columnsLockElectronKeyBean = new HashMap<String, TableInfo.Column>(15);
        // The comparison covers only name, type, not-null flag and key position. It cannot tell
        // this AUTOINCREMENT key from the plain key of LockCardBean.
        _columnsLockElectronKeyBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLockElectronKeyBean.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("authEndDt", new TableInfo.Column("authEndDt", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("authStartDt", new TableInfo.Column("authStartDt", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("ccksId", new TableInfo.Column("ccksId", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("ccksIdLen", new TableInfo.Column("ccksIdLen", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("keyType", new TableInfo.Column("keyType", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("listSize", new TableInfo.Column("listSize", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("lockMacAddr", new TableInfo.Column("lockMacAddr", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("orgData", new TableInfo.Column("orgData", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("signData", new TableInfo.Column("signData", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("termId", new TableInfo.Column("termId", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("termMcc", new TableInfo.Column("termMcc", "TEXT", true, 0));
        _columnsLockElectronKeyBean.put("skeyTimeSlice", new TableInfo.Column("skeyTimeSlice", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockElectronKeyBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockElectronKeyBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockElectronKeyBean = new TableInfo("LockElectronKeyBean", _columnsLockElectronKeyBean, _foreignKeysLockElectronKeyBean, _indicesLockElectronKeyBean);
        final TableInfo _existingLockElectronKeyBean = TableInfo.read(_db, "LockElectronKeyBean");
        if (! _infoLockElectronKeyBean.equals(_existingLockElectronKeyBean)) {
          throw new IllegalStateException("Migration didn't properly handle LockElectronKeyBean(com.selratro.locksdk.model.bean.dbbean.LockElectronKeyBean).\n"
                  + " Expected:\n" + _infoLockElectronKeyBean + "\n"
                  + " Found:\n" + _existingLockElectronKeyBean);
        }
        // LockKeyAllowTimeBean has four columns: an auto-numbered id plus keyId and two time
        // strings.
        final HashMap<String, TableInfo.Column> _columnsLockKeyAllowTimeBean = new HashMap<String, TableInfo.Column>(4);
        _columnsLockKeyAllowTimeBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLockKeyAllowTimeBean.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 0));
        _columnsLockKeyAllowTimeBean.put("endTm", new TableInfo.Column("endTm", "TEXT", true, 0));
        _columnsLockKeyAllowTimeBean.put("startTm", new TableInfo.Column("startTm", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockKeyAllowTimeBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockKeyAllowTimeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockKeyAllowTimeBean = new TableInfo("LockKeyAllowTimeBean", _columnsLockKeyAllowTimeBean, _foreignKeysLockKeyAllowTimeBean, _indicesLockKeyAllowTimeBean);
        final TableInfo _existingLockKeyAllowTimeBean = TableInfo.read(_db, "LockKeyAllowTimeBean");
        if (! _infoLockKeyAllowTimeBean.equals(_existingLockKeyAllowTimeBean)) {
          throw new IllegalStateException("Migration didn't properly handle LockKeyAllowTimeBean(com.selratro.locksdk.model.bean.dbbean.LockKeyAllowTimeBean).\n"
                  + " Expected:\n" + _infoLockKeyAllowTimeBean + "\n"
                  + " Found:\n" + _existingLockKeyAllowTimeBean);
        }
        // LockSkeyBean has five columns, all NOT NULL, so a migration that adds a nullable column
        // here fails the check.
        final HashMap<String, TableInfo.Column> _columnsLockSkeyBean = new HashMap<String, TableInfo.Column>(5);
        _columnsLockSkeyBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLockSkeyBean.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 0));
        _columnsLockSkeyBean.put("skey", new TableInfo.Column("skey", "TEXT", true, 0));
        _columnsLockSkeyBean.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0));
        _columnsLockSkeyBean.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockSkeyBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockSkeyBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockSkeyBean = new TableInfo("LockSkeyBean", _columnsLockSkeyBean, _foreignKeysLockSkeyBean, _indicesLockSkeyBean);
        final TableInfo _existingLockSkeyBean = TableInfo.read(_db, "LockSkeyBean");
        if (! _infoLockSkeyBean.equals(_existingLockSkeyBean)) {
          throw new IllegalStateException("Migration didn't properly handle LockSkeyBean(com.selratro.locksdk.model.bean.dbbean.LockSkeyBean).\n"
                  + " Expected:\n" + _infoLockSkeyBean + "\n"
                  + " Found:\n" + _existingLockSkeyBean);
        }
        // The UserInfo key is the text column extUserId, so its position is 1 while the other
        // three are 0.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsUserInfo.put("extUserId", new TableInfo.Column("extUserId", "TEXT", true, 1));
        _columnsUserInfo.put("cUserId", new TableInfo.Column("cUserId", "TEXT", true, 0));
        _columnsUserInfo.put("account", new TableInfo.Column("account", "TEXT", true, 0));
        _columnsUserInfo.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(com.selratro.locksdk.model.bean.dbbean.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsLockCardBean = new HashMap<String, TableInfo.Column>(6);
        // The LockCardBean id is checked exactly like the AUTOINCREMENT ids above, although its
        // table declares it differently.
        _columnsLockCardBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLockCardBean.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 0));
        _columnsLockCardBean.put("cUserId", new TableInfo.Column("cUserId", "TEXT", true, 0));
        _columnsLockCardBean.put("aid", new TableInfo.Column("aid", "TEXT", true, 0));
        _columnsLockCardBean.put("brandName", new TableInfo.Column("brandName", "TEXT", true, 0));
        _columnsLockCardBean.put("brhId", new TableInfo.Column("brhId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockCardBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockCardBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockCardBean = new TableInfo("LockCardBean", _columnsLockCardBean, _foreignKeysLockCardBean, _indicesLockCardBean);
        final TableInfo _existingLockCardBean = TableInfo.read(_db, "LockCardBean");
        if (! _infoLockCardBean.equals(_existingLockCardBean)) {
          throw new IllegalStateException("Migration didn't properly handle LockCardBean(com.selratro.locksdk.model.bean.dbbean.LockCardBean).\n"
                  + " Expected:\n" + _infoLockCardBean + "\n"
                  + " Found:\n" + _existingLockCardBean);
        }
        final HashMap<String, TableInfo.Column> _columnsOpenHistoryBean = new HashMap<String, TableInfo.Column>(10);
        _columnsOpenHistoryBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOpenHistoryBean.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("termId", new TableInfo.Column("termId", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("resCd", new TableInfo.Column("resCd", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("unLockType", new TableInfo.Column("unLockType", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("lockName", new TableInfo.Column("lockName", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("txnDt", new TableInfo.Column("txnDt", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("txnTm", new TableInfo.Column("txnTm", "TEXT", true, 0));
        _columnsOpenHistoryBean.put("brhName", new TableInfo.Column("brhName", "TEXT", true, 0));
        // uploaded is expected as INTEGER. A migration that stored it under another type would
        // fail here.
        _columnsOpenHistoryBean.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenHistoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenHistoryBean = new TableInfo("OpenHistoryBean", _columnsOpenHistoryBean, _foreignKeysOpenHistoryBean, _indicesOpenHistoryBean);
        final TableInfo _existingOpenHistoryBean = TableInfo.read(_db, "OpenHistoryBean");
        if (! _infoOpenHistoryBean.equals(_existingOpenHistoryBean)) {
          throw new IllegalStateException("Migration didn't properly handle OpenHistoryBean(com.selratro.locksdk.model.bean.dbbean.OpenHistoryBean).\n"
                  + " Expected:\n" + _infoOpenHistoryBean + "\n"
                  + " Found:\n" + _existingOpenHistoryBean);
        }
      }
    }, "cc3c6a2a89ecfce4b4fa3dc830b59b5a");
    // configuration.name becomes the database file name. Room uses a null name for an in-memory
    // database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite implementation backs the
    // helper. The RoomOpenHelper callback ties the delegate above into it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers register by table name, and a name not listed here makes registration throw. New
    // tables therefore need to be added to this list as well.
    return new InvalidationTracker(this, "LockKeyBean","LockElectronKeyBean","LockKeyAllowTimeBean","LockSkeyBean","UserInfo","LockCardBean","OpenHistoryBean");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries, because the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes all seven deletes commit together or not at all.
      super.beginTransaction();
      // DELETE does not reset the AUTOINCREMENT counters, so rows inserted after a clear keep
      // numbering past the highest id used before.
      _db.execSQL("DELETE FROM `LockKeyBean`");
      _db.execSQL("DELETE FROM `LockElectronKeyBean`");
      _db.execSQL("DELETE FROM `LockKeyAllowTimeBean`");
      _db.execSQL("DELETE FROM `LockSkeyBean`");
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `LockCardBean`");
      _db.execSQL("DELETE FROM `OpenHistoryBean`");
      // This is reached only if every delete succeeded. An exception skips it, and endTransaction
      // then rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and on failure alike, so the transaction is always ended
      // before the cleanup steps.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file. Closing the returned
      // cursor right away releases it, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had opened an outer transaction, it
      // is still active after the nested endTransaction, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LockKeyDao getLockKeyDao() {
    if (_lockKeyDao != null) {
      return _lockKeyDao;
    } else {
      synchronized(this) {
        if(_lockKeyDao == null) {
          _lockKeyDao = new LockKeyDao_Impl(this);
        }
        return _lockKeyDao;
      }
    }
  }

  @Override
  public UserInfoDao getUserInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public CardDao getCardDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  @Override
  public OpenHistoryDao getOpenHistoryDao() {
    if (_openHistoryDao != null) {
      return _openHistoryDao;
    } else {
      synchronized(this) {
        if(_openHistoryDao == null) {
          _openHistoryDao = new OpenHistoryDao_Impl(this);
        }
        return _openHistoryDao;
      }
    }
  }

  @Override
  public ElectrKeyDao getEletrKeyDao() {
    if (_electrKeyDao != null) {
      return _electrKeyDao;
    } else {
      synchronized(this) {
        if(_electrKeyDao == null) {
          _electrKeyDao = new ElectrKeyDao_Impl(this);
        }
        return _electrKeyDao;
      }
    }
  }

  @Override
  public LockAllowTimeDao getAllowDao() {
    if (_lockAllowTimeDao != null) {
      return _lockAllowTimeDao;
    } else {
      synchronized(this) {
        if(_lockAllowTimeDao == null) {
          _lockAllowTimeDao = new LockAllowTimeDao_Impl(this);
        }
        return _lockAllowTimeDao;
      }
    }
  }

  @Override
  public LockSKeyDao getSkeyDao() {
    if (_lockSKeyDao != null) {
      return _lockSKeyDao;
    } else {
      synchronized(this) {
        if(_lockSKeyDao == null) {
          _lockSKeyDao = new LockSKeyDao_Impl(this);
        }
        return _lockSKeyDao;
      }
    }
  }
}
