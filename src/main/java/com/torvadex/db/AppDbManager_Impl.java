/*
 * Implements a Room database of ten tables at schema version 1. It builds the SQLite open helper
 * whose delegate creates, drops and checks those tables, sets up change tracking over them, wipes
 * their rows on request, and hands out one lazily built object per DAO type. The framework calls
 * createOpenHelper and createInvalidationTracker while setting the database up. When a connection
 * opens, onOpen stores it in mDatabase and starts the invalidation tracker, and DAO queries depend
 * on that. The ten table names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one place must be
 * changed in all five.
 */
package com.torvadex.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.book.dao.BookDao;
import app.book.dao.BookDaoImpl;
import app.book.dao.BookOutDao;
import app.book.dao.BookOutDaoImpl;
import app.book.dao.FileListDao;
import app.book.dao.FileListDaoImpl;
import app.book.dao.GoogleOrderDao;
import app.book.dao.GoogleOrderDaoImpl;
import app.book.dao.JieSuoDao;
import app.book.dao.JieSuoDaoImpl;
import app.book.dao.OfflineRefreshListDao;
import app.book.dao.FileListDaoImpl2;
import app.book.dao.GoogleOrderDao2;
import app.book.dao.GoogleOrderDaoImpl2;
import app.book.dao.OfflineRefreshListDao2;
import app.book.dao.OfflineRefreshListDaoImpl;
import app.book.dao.GoogleOrderDao3;
import app.book.dao.PopwindowNumbersDaoImpl;
import app.book.dao.JieSuoDao2;
import app.book.dao.PopWindowConfigDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of AppDbManager that supplies the open helper, the invalidation tracker and the DAO
 * objects. Each public volatile field below starts null and is set at most once, by its getter,
 * while holding this instance's lock.
 */
public final class AppDbManager_Impl extends AppDbManager {
  /**
   * Filled by getBookDao. Volatile so the unlocked null check there sees a fully built object that
   * another thread published under the lock.
   */
  public volatile BookDao bookDao;

  /**
   * Holds the BookOutDaoImpl built by getChapterDao, or null before that first call.
   */
  public volatile BookOutDao bookOutDao;

  /**
   * Holds the JieSuoDaoImpl built by getFileListDao, or null before that first call.
   */
  public volatile JieSuoDao searchHistoryDao;

  /**
   * Holds the PopwindowNumbersDaoImpl built by getGoogleOrderDao, or null before that first call.
   */
  public volatile GoogleOrderDao3 popwindowNumbersDao;

  /**
   * Holds the PopWindowConfigDaoImpl built by getPopWindowConfigDao, or null before that first
   * call.
   */
  public volatile JieSuoDao2 popWindowConfigDao;

  /**
   * Holds the FileListDaoImpl built by getReadHistoryDao, or null before that first call.
   */
  public volatile FileListDao jieSuoDao;

  /**
   * Holds the GoogleOrderDaoImpl built by getSearchHistoryDao, or null before that first call.
   */
  public volatile GoogleOrderDao readHistoryDao;

  /**
   * Holds the FileListDaoImpl2 built by getOfflineRefreshDao, or null before that first call.
   */
  public volatile OfflineRefreshListDao fileListDao;

  /**
   * Holds the OfflineRefreshListDaoImpl built by getJieSuoDao, or null before that first call.
   */
  public volatile OfflineRefreshListDao2 offlineRefreshListDao;

  /**
   * Holds the GoogleOrderDaoImpl2 built by getPopwindowNumbersDao, or null before that first call.
   */
  public volatile GoogleOrderDao2 googleOrderDao;

  /**
   * Wraps a RoomOpenHelper callback around the SQLite helper made by the configured factory.
   * RoomOpenHelper decides which delegate hooks run: create on a new file, migrate on a version
   * change, and identity and schema checks before the file is used.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version. A file stored at another version goes through
    // the migrations in the configuration, or through dropAllTables followed by createAllTables
    // when destructive fallback applies.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the file has no tables yet and after a destructive reset. IF NOT EXISTS keeps
      // each statement from failing on a table that is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In db_book, bid is the TEXT primary key. maxchapter, current_chapterIndex, updat and
        // local are INTEGER NOT NULL, so every insert must give them values. Its first sixteen
        // columns match db_readhistory, and updat, local and localurl are the three extra columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_book` (`bid` TEXT NOT NULL, `cid` TEXT, `author` TEXT, `catename` TEXT, `translator` TEXT, `intro` TEXT, `classid` TEXT, `classid2` TEXT, `sex_flag` TEXT, `page` TEXT, `charindex` TEXT, `smallcover` TEXT, `largecover` TEXT, `add_time` INTEGER, `maxchapter` INTEGER NOT NULL, `current_chapterIndex` INTEGER NOT NULL, `updat` INTEGER NOT NULL, `local` INTEGER NOT NULL, `localurl` TEXT, PRIMARY KEY(`bid`))");
        // db_book_out is keyed by pid, and bids and time may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_book_out` (`pid` TEXT NOT NULL, `bids` TEXT, `time` INTEGER, PRIMARY KEY(`pid`))");
        // db_jiesuo is keyed by bid, and its other four columns all accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_jiesuo` (`bid` TEXT NOT NULL, `num` INTEGER, `chapter_id` TEXT, `date_cur` TEXT, `chaping_num` INTEGER, PRIMARY KEY(`bid`))");
        // Same sixteen leading column definitions as db_book, without the last three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_readhistory` (`bid` TEXT NOT NULL, `cid` TEXT, `author` TEXT, `catename` TEXT, `translator` TEXT, `intro` TEXT, `classid` TEXT, `classid2` TEXT, `sex_flag` TEXT, `page` TEXT, `charindex` TEXT, `smallcover` TEXT, `largecover` TEXT, `add_time` INTEGER, `maxchapter` INTEGER NOT NULL, `current_chapterIndex` INTEGER NOT NULL, PRIMARY KEY(`bid`))");
        // AUTOINCREMENT makes SQLite choose each new _id above every id ever used, so the id of a
        // deleted row is not handed out again. name is the only other NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT, `date` INTEGER)");
        // This and the remaining three tables each have one TEXT primary key. A second row with
        // the same key conflicts with the first, and how that is settled depends on the DAO's
        // insert strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_offline_file_list` (`file` TEXT NOT NULL, `cer` TEXT, `sign` TEXT, PRIMARY KEY(`file`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_google_order` (`recp` TEXT NOT NULL, `payid` TEXT, `packageName` TEXT, `productid` TEXT, `orderid` TEXT, PRIMARY KEY(`recp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_offline_refresh_list` (`list` TEXT NOT NULL, `open` TEXT, PRIMARY KEY(`list`))");
        // number is the only NOT NULL column besides the key, so inserts must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_popwindow_numbers` (`priid` TEXT NOT NULL, `number` INTEGER NOT NULL, `time` TEXT, PRIMARY KEY(`priid`))");
        // cycle is INTEGER NOT NULL, while title and lasttime may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_pop_window` (`type` TEXT NOT NULL, `title` TEXT, `cycle` INTEGER NOT NULL, `lasttime` TEXT, PRIMARY KEY(`type`))");
        // room_master_table holds a single row with id 42. On each open, RoomOpenHelper reads
        // identity_hash from that row and compares it with the first hash passed to its
        // constructor below, and a mismatch stops the open with an error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42 even if this runs again. The literal
        // must stay equal to the first hash argument of RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5ddbbcff5f474433e3edbf5a812e190')");
      }

      // Drops the ten tables that createAllTables makes and leaves room_master_table in place.
      // Then each registered callback gets onDestructiveMigration so it can react to the lost
      // data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `db_book`");
        _db.execSQL("DROP TABLE IF EXISTS `db_book_out`");
        _db.execSQL("DROP TABLE IF EXISTS `db_jiesuo`");
        _db.execSQL("DROP TABLE IF EXISTS `db_readhistory`");
        _db.execSQL("DROP TABLE IF EXISTS `db_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `db_offline_file_list`");
        _db.execSQL("DROP TABLE IF EXISTS `db_google_order`");
        _db.execSQL("DROP TABLE IF EXISTS `db_offline_refresh_list`");
        _db.execSQL("DROP TABLE IF EXISTS `db_popwindow_numbers`");
        _db.execSQL("DROP TABLE IF EXISTS `db_pop_window`");
        // mCallbacks is null when no callbacks were registered, hence the guard. The index loop
        // calls them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, after the tables for a new file exist. It only forwards to the registered
      // callbacks, in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, because internalInitInvalidationTracker
        // and later DAO work use this same connection.
        mDatabase = _db;
        // Prepares the tracker on this connection, so that writes to the tables listed in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so the connection and the tracker are ready before any callback
        // touches the database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It removes any FTS content-sync triggers, so altering tables
      // during a migration does not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: createInvalidationTracker registers no shadow tables, so there are no FTS
      // triggers to restore after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, in creation order, this builds the expected TableInfo and compares it with
      // TableInfo.read of the live file. The first mismatch returns an invalid result and the
      // tables after it are not checked. The message names the table, the entity class it maps to,
      // and both descriptions. RoomOpenHelper turns an invalid result into an exception, so the
      // app cannot go on with a file whose tables differ from these definitions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 19 equals db_book's column count. Column arguments are name, declared
        // type, notNull, primary-key position and default value. Position 1 marks bid as the first
        // and only key column, and 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsDbBook = new HashMap<String, TableInfo.Column>(19);
        _columnsDbBook.put("bid", new TableInfo.Column("bid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("catename", new TableInfo.Column("catename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("translator", new TableInfo.Column("translator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("classid", new TableInfo.Column("classid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("classid2", new TableInfo.Column("classid2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("sex_flag", new TableInfo.Column("sex_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("charindex", new TableInfo.Column("charindex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("smallcover", new TableInfo.Column("smallcover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("largecover", new TableInfo.Column("largecover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("add_time", new TableInfo.Column("add_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Worked case: maxchapter is INTEGER NOT NULL in createAllTables, so notNull is true here.
        // If a device's db_book had maxchapter nullable, or lacked localurl so that read found 18
        // columns, equals would fail and db_book would be reported invalid.
        _columnsDbBook.put("maxchapter", new TableInfo.Column("maxchapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("current_chapterIndex", new TableInfo.Column("current_chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("updat", new TableInfo.Column("updat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("local", new TableInfo.Column("local", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBook.put("localurl", new TableInfo.Column("localurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because db_book declares no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbBook = new TableInfo("db_book", _columnsDbBook, _foreignKeysDbBook, _indicesDbBook);
        // TableInfo.read asks SQLite for the live table's columns, keys and indices. A missing
        // table yields no columns and so fails equals, just as a wrong column does.
        final TableInfo _existingDbBook = TableInfo.read(_db, "db_book");
        if (! _infoDbBook.equals(_existingDbBook)) {
          // The text gives the table and entity class, then the expected and found descriptions,
          // so the column that differs can be found by comparing the two.
          return new RoomOpenHelper.ValidationResult(false, "db_book(com.torvadex.mvp.model.entity.Book).\n"
                  + " Expected:\n" + _infoDbBook + "\n"
                  + " Found:\n" + _existingDbBook);
        }
        // Three columns, with pid as the only NOT NULL column and the key, matching the CREATE
        // statement for db_book_out.
        final HashMap<String, TableInfo.Column> _columnsDbBookOut = new HashMap<String, TableInfo.Column>(3);
        _columnsDbBookOut.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBookOut.put("bids", new TableInfo.Column("bids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbBookOut.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbBookOut = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbBookOut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbBookOut = new TableInfo("db_book_out", _columnsDbBookOut, _foreignKeysDbBookOut, _indicesDbBookOut);
        final TableInfo _existingDbBookOut = TableInfo.read(_db, "db_book_out");
        if (! _infoDbBookOut.equals(_existingDbBookOut)) {
          return new RoomOpenHelper.ValidationResult(false, "db_book_out(com.torvadex.mvp.model.entity.BookOut).\n"
                  + " Expected:\n" + _infoDbBookOut + "\n"
                  + " Found:\n" + _existingDbBookOut);
        }
        // Five columns. Only bid is NOT NULL, and it is the key.
        final HashMap<String, TableInfo.Column> _columnsDbJiesuo = new HashMap<String, TableInfo.Column>(5);
        _columnsDbJiesuo.put("bid", new TableInfo.Column("bid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbJiesuo.put("num", new TableInfo.Column("num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbJiesuo.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbJiesuo.put("date_cur", new TableInfo.Column("date_cur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbJiesuo.put("chaping_num", new TableInfo.Column("chaping_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbJiesuo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbJiesuo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbJiesuo = new TableInfo("db_jiesuo", _columnsDbJiesuo, _foreignKeysDbJiesuo, _indicesDbJiesuo);
        final TableInfo _existingDbJiesuo = TableInfo.read(_db, "db_jiesuo");
        if (! _infoDbJiesuo.equals(_existingDbJiesuo)) {
          return new RoomOpenHelper.ValidationResult(false, "db_jiesuo(com.torvadex.mvp.model.entity.JieSuoDb).\n"
                  + " Expected:\n" + _infoDbJiesuo + "\n"
                  + " Found:\n" + _existingDbJiesuo);
        }
        // The sixteen definitions repeat db_book's first sixteen, but the two lists are separate.
        // A column changed in one table is checked only against that table.
        final HashMap<String, TableInfo.Column> _columnsDbReadhistory = new HashMap<String, TableInfo.Column>(16);
        _columnsDbReadhistory.put("bid", new TableInfo.Column("bid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("catename", new TableInfo.Column("catename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("translator", new TableInfo.Column("translator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("classid", new TableInfo.Column("classid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("classid2", new TableInfo.Column("classid2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("sex_flag", new TableInfo.Column("sex_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("charindex", new TableInfo.Column("charindex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("smallcover", new TableInfo.Column("smallcover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("largecover", new TableInfo.Column("largecover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("add_time", new TableInfo.Column("add_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("maxchapter", new TableInfo.Column("maxchapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbReadhistory.put("current_chapterIndex", new TableInfo.Column("current_chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbReadhistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbReadhistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbReadhistory = new TableInfo("db_readhistory", _columnsDbReadhistory, _foreignKeysDbReadhistory, _indicesDbReadhistory);
        final TableInfo _existingDbReadhistory = TableInfo.read(_db, "db_readhistory");
        if (! _infoDbReadhistory.equals(_existingDbReadhistory)) {
          return new RoomOpenHelper.ValidationResult(false, "db_readhistory(com.torvadex.mvp.model.entity.ReadHistory).\n"
                  + " Expected:\n" + _infoDbReadhistory + "\n"
                  + " Found:\n" + _existingDbReadhistory);
        }
        // _id holds key position 1 and is NOT NULL. name is NOT NULL as well, while url and date
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsDbSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsDbSearchHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSearchHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSearchHistory.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSearchHistory = new TableInfo("db_search_history", _columnsDbSearchHistory, _foreignKeysDbSearchHistory, _indicesDbSearchHistory);
        final TableInfo _existingDbSearchHistory = TableInfo.read(_db, "db_search_history");
        if (! _infoDbSearchHistory.equals(_existingDbSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "db_search_history(com.torvadex.mvp.model.entity.SearchHistory).\n"
                  + " Expected:\n" + _infoDbSearchHistory + "\n"
                  + " Found:\n" + _existingDbSearchHistory);
        }
        // file is the key. cer and sign may be null.
        final HashMap<String, TableInfo.Column> _columnsDbOfflineFileList = new HashMap<String, TableInfo.Column>(3);
        _columnsDbOfflineFileList.put("file", new TableInfo.Column("file", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbOfflineFileList.put("cer", new TableInfo.Column("cer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbOfflineFileList.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbOfflineFileList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbOfflineFileList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbOfflineFileList = new TableInfo("db_offline_file_list", _columnsDbOfflineFileList, _foreignKeysDbOfflineFileList, _indicesDbOfflineFileList);
        final TableInfo _existingDbOfflineFileList = TableInfo.read(_db, "db_offline_file_list");
        if (! _infoDbOfflineFileList.equals(_existingDbOfflineFileList)) {
          return new RoomOpenHelper.ValidationResult(false, "db_offline_file_list(com.torvadex.mvp.model.entity.FileList).\n"
                  + " Expected:\n" + _infoDbOfflineFileList + "\n"
                  + " Found:\n" + _existingDbOfflineFileList);
        }
        // recp is the key. The other four TEXT columns may be null.
        final HashMap<String, TableInfo.Column> _columnsDbGoogleOrder = new HashMap<String, TableInfo.Column>(5);
        _columnsDbGoogleOrder.put("recp", new TableInfo.Column("recp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbGoogleOrder.put("payid", new TableInfo.Column("payid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbGoogleOrder.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbGoogleOrder.put("productid", new TableInfo.Column("productid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbGoogleOrder.put("orderid", new TableInfo.Column("orderid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbGoogleOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbGoogleOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbGoogleOrder = new TableInfo("db_google_order", _columnsDbGoogleOrder, _foreignKeysDbGoogleOrder, _indicesDbGoogleOrder);
        final TableInfo _existingDbGoogleOrder = TableInfo.read(_db, "db_google_order");
        if (! _infoDbGoogleOrder.equals(_existingDbGoogleOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "db_google_order(com.torvadex.mvp.model.entity.GoogleOrderEntity).\n"
                  + " Expected:\n" + _infoDbGoogleOrder + "\n"
                  + " Found:\n" + _existingDbGoogleOrder);
        }
        // Two columns: list is the key and open may be null.
        final HashMap<String, TableInfo.Column> _columnsDbOfflineRefreshList = new HashMap<String, TableInfo.Column>(2);
        _columnsDbOfflineRefreshList.put("list", new TableInfo.Column("list", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbOfflineRefreshList.put("open", new TableInfo.Column("open", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbOfflineRefreshList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbOfflineRefreshList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbOfflineRefreshList = new TableInfo("db_offline_refresh_list", _columnsDbOfflineRefreshList, _foreignKeysDbOfflineRefreshList, _indicesDbOfflineRefreshList);
        final TableInfo _existingDbOfflineRefreshList = TableInfo.read(_db, "db_offline_refresh_list");
        if (! _infoDbOfflineRefreshList.equals(_existingDbOfflineRefreshList)) {
          return new RoomOpenHelper.ValidationResult(false, "db_offline_refresh_list(com.torvadex.mvp.model.entity.OfflineRefreshList).\n"
                  + " Expected:\n" + _infoDbOfflineRefreshList + "\n"
                  + " Found:\n" + _existingDbOfflineRefreshList);
        }
        // priid is the key and number is NOT NULL, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDbPopwindowNumbers = new HashMap<String, TableInfo.Column>(3);
        _columnsDbPopwindowNumbers.put("priid", new TableInfo.Column("priid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbPopwindowNumbers.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbPopwindowNumbers.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbPopwindowNumbers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbPopwindowNumbers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbPopwindowNumbers = new TableInfo("db_popwindow_numbers", _columnsDbPopwindowNumbers, _foreignKeysDbPopwindowNumbers, _indicesDbPopwindowNumbers);
        final TableInfo _existingDbPopwindowNumbers = TableInfo.read(_db, "db_popwindow_numbers");
        if (! _infoDbPopwindowNumbers.equals(_existingDbPopwindowNumbers)) {
          return new RoomOpenHelper.ValidationResult(false, "db_popwindow_numbers(com.torvadex.mvp.model.entity.PopwindowNumbers).\n"
                  + " Expected:\n" + _infoDbPopwindowNumbers + "\n"
                  + " Found:\n" + _existingDbPopwindowNumbers);
        }
        // type is the key and cycle is NOT NULL, while title and lasttime may be null.
        final HashMap<String, TableInfo.Column> _columnsDbPopWindow = new HashMap<String, TableInfo.Column>(4);
        _columnsDbPopWindow.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbPopWindow.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbPopWindow.put("cycle", new TableInfo.Column("cycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbPopWindow.put("lasttime", new TableInfo.Column("lasttime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbPopWindow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbPopWindow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbPopWindow = new TableInfo("db_pop_window", _columnsDbPopWindow, _foreignKeysDbPopWindow, _indicesDbPopWindow);
        final TableInfo _existingDbPopWindow = TableInfo.read(_db, "db_pop_window");
        if (! _infoDbPopWindow.equals(_existingDbPopWindow)) {
          return new RoomOpenHelper.ValidationResult(false, "db_pop_window(com.torvadex.mvp.model.entity.PopWindowConfig).\n"
                  + " Expected:\n" + _infoDbPopWindow + "\n"
                  + " Found:\n" + _existingDbPopWindow);
        }
        // Reached only when all ten tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5ddbbcff5f474433e3edbf5a812e190", "12858603129e0239e87c1e26187816f3");
    // Binds the callback to the configured context and file name. With a null name the SQLite
    // helper keeps the database in memory instead of in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which concrete SQLite helper runs the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists all ten tables for change tracking. The shadow-table and view maps are empty because no
   * FTS tables or views are declared. A table left out of this list would not notify observers
   * when its rows change.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "db_book","db_book_out","db_jiesuo","db_readhistory","db_search_history","db_offline_file_list","db_google_order","db_offline_refresh_list","db_popwindow_numbers","db_pop_window");
  }

  /**
   * Deletes every row in the ten tables but keeps the tables themselves and room_master_table.
   * assertNotMainThread throws when called on the main thread, unless main-thread queries were
   * allowed in the configuration.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `db_book`");
      _db.execSQL("DELETE FROM `db_book_out`");
      _db.execSQL("DELETE FROM `db_jiesuo`");
      _db.execSQL("DELETE FROM `db_readhistory`");
      _db.execSQL("DELETE FROM `db_search_history`");
      _db.execSQL("DELETE FROM `db_offline_file_list`");
      _db.execSQL("DELETE FROM `db_google_order`");
      _db.execSQL("DELETE FROM `db_offline_refresh_list`");
      _db.execSQL("DELETE FROM `db_popwindow_numbers`");
      _db.execSQL("DELETE FROM `db_pop_window`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or failed, so the transaction is always closed before
      // the cleanup steps below.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had one open, this skips
      // VACUUM and leaves the freed space in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO type to the type-converter classes it needs. All ten lists are empty, so no
   * converter instances have to be supplied for these DAOs.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookOutDao.class, Collections.emptyList());
    _typeConvertersMap.put(JieSuoDao.class, Collections.emptyList());
    _typeConvertersMap.put(GoogleOrderDao3.class, Collections.emptyList());
    _typeConvertersMap.put(JieSuoDao2.class, Collections.emptyList());
    _typeConvertersMap.put(FileListDao.class, Collections.emptyList());
    _typeConvertersMap.put(GoogleOrderDao.class, Collections.emptyList());
    _typeConvertersMap.put(OfflineRefreshListDao.class, Collections.emptyList());
    _typeConvertersMap.put(OfflineRefreshListDao2.class, Collections.emptyList());
    _typeConvertersMap.put(GoogleOrderDao2.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The fast path reads the volatile field without locking. On a
   * miss, the second check under this instance's lock makes racing threads share one object: if
   * threads A and B both see null, A enters the lock and builds BookDaoImpl, then B enters, finds
   * the field set and returns A's object.
   */
  @Override
  public BookDao getBookDao() {
    if (bookDao != null) {
      return bookDao;
    } else {
      // Every DAO getter locks on this same instance, so first-time creation of different DAOs is
      // serialized too.
      synchronized(this) {
        if(bookDao == null) {
          bookDao = new BookDaoImpl(this);
        }
        return bookDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a BookOutDaoImpl once and keeps it in bookOutDao.
   */
  @Override
  public BookOutDao getChapterDao() {
    if (bookOutDao != null) {
      return bookOutDao;
    } else {
      synchronized(this) {
        if(bookOutDao == null) {
          bookOutDao = new BookOutDaoImpl(this);
        }
        return bookOutDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a JieSuoDaoImpl once and keeps it in
   * searchHistoryDao.
   */
  @Override
  public JieSuoDao getFileListDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new JieSuoDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a FileListDaoImpl once and keeps it in jieSuoDao.
   */
  @Override
  public FileListDao getReadHistoryDao() {
    if (jieSuoDao != null) {
      return jieSuoDao;
    } else {
      synchronized(this) {
        if(jieSuoDao == null) {
          jieSuoDao = new FileListDaoImpl(this);
        }
        return jieSuoDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a GoogleOrderDaoImpl once and keeps it in
   * readHistoryDao.
   */
  @Override
  public GoogleOrderDao getSearchHistoryDao() {
    if (readHistoryDao != null) {
      return readHistoryDao;
    } else {
      synchronized(this) {
        if(readHistoryDao == null) {
          readHistoryDao = new GoogleOrderDaoImpl(this);
        }
        return readHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a GoogleOrderDaoImpl2 once and keeps it in
   * googleOrderDao.
   */
  @Override
  public GoogleOrderDao2 getPopwindowNumbersDao() {
    if (googleOrderDao != null) {
      return googleOrderDao;
    } else {
      synchronized(this) {
        if(googleOrderDao == null) {
          googleOrderDao = new GoogleOrderDaoImpl2(this);
        }
        return googleOrderDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a FileListDaoImpl2 once and keeps it in
   * fileListDao.
   */
  @Override
  public OfflineRefreshListDao getOfflineRefreshDao() {
    if (fileListDao != null) {
      return fileListDao;
    } else {
      synchronized(this) {
        if(fileListDao == null) {
          fileListDao = new FileListDaoImpl2(this);
        }
        return fileListDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds an OfflineRefreshListDaoImpl once and keeps it in
   * offlineRefreshListDao.
   */
  @Override
  public OfflineRefreshListDao2 getJieSuoDao() {
    if (offlineRefreshListDao != null) {
      return offlineRefreshListDao;
    } else {
      synchronized(this) {
        if(offlineRefreshListDao == null) {
          offlineRefreshListDao = new OfflineRefreshListDaoImpl(this);
        }
        return offlineRefreshListDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a PopwindowNumbersDaoImpl once and keeps it in
   * popwindowNumbersDao.
   */
  @Override
  public GoogleOrderDao3 getGoogleOrderDao() {
    if (popwindowNumbersDao != null) {
      return popwindowNumbersDao;
    } else {
      synchronized(this) {
        if(popwindowNumbersDao == null) {
          popwindowNumbersDao = new PopwindowNumbersDaoImpl(this);
        }
        return popwindowNumbersDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBookDao. It builds a PopWindowConfigDaoImpl once and keeps it in
   * popWindowConfigDao, and every later call returns that object.
   */
  @Override
  public JieSuoDao2 getPopWindowConfigDao() {
    if (popWindowConfigDao != null) {
      return popWindowConfigDao;
    } else {
      synchronized(this) {
        if(popWindowConfigDao == null) {
          popWindowConfigDao = new PopWindowConfigDaoImpl(this);
        }
        return popWindowConfigDao;
      }
    }
  }
}
