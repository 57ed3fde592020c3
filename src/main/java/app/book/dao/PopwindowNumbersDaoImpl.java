/*
 * Implements GoogleOrderDao3 on Room for the db_readhistory table, turning ReadHistory objects
 * into statement parameters and cursor rows back into ReadHistory objects. The constructor builds
 * an insertion adapter, a deletion adapter, an update adapter and a shared DELETE statement from
 * one RoomDatabase. Each write method then runs its adapter or statement inside a transaction on
 * that database. Each of the three read methods takes a pooled RoomSQLiteQuery, looks up the
 * sixteen column indexes by name and copies rows field by field with null checks. It closes the
 * cursor and releases the query in finally. Delete and update both find rows by bid.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync.DateConverter;

import com.torvadex.mvp.model.entity.ReadHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All five fields are final and set once in the constructor, and every later call reuses the same
 * adapters and shared statement.
 */
public final class PopwindowNumbersDaoImpl implements GoogleOrderDao3 {
  /**
   * Database that owns every statement here; each write method opens, marks and ends its
   * transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes all sixteen columns with INSERT OR REPLACE, so a stored row that conflicts with the new
   * one is replaced instead of raising a constraint error.
   */
  public final EntityInsertionAdapter<ReadHistory> __insertionAdapterOfReadHistory;

  /**
   * Deletes the rows whose bid matches the given entity; every other field of that entity is
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<ReadHistory> __deletionAdapterOfReadHistory;

  /**
   * Rewrites all sixteen columns of the row found by bid; with OR REPLACE, a conflict with another
   * row removes that other row instead of failing.
   */
  public final EntityDeletionOrUpdateAdapter<ReadHistory> __updateAdapterOfReadHistory;

  /**
   * A DELETE with no parameters for the whole table, kept as a SharedSQLiteStatement so deleteAll
   * reuses one compiled statement instead of preparing it on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PopwindowNumbersDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistory = new EntityInsertionAdapter<ReadHistory>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order sets the bind positions below: bid is 1, the twelve other text
        // columns are 2 to 13, add_time is 14, maxchapter 15 and current_chapterIndex 16.
        // Reordering either side puts values in the wrong columns.
        return "INSERT OR REPLACE INTO `db_readhistory` (`bid`,`cid`,`author`,`catename`,`translator`,`intro`,`classid`,`classid2`,`sex_flag`,`page`,`charindex`,`smallcover`,`largecover`,`add_time`,`maxchapter`,`current_chapterIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistory value) {
        // Each nullable string is bound with bindNull when it is absent, because bindString needs
        // a non-null value; the same pattern repeats for positions 1 to 13.
        if (value.getBid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBid());
        }
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
        if (value.getCatename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCatename());
        }
        if (value.getTranslator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTranslator());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getClassid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassid());
        }
        if (value.getClassid2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassid2());
        }
        if (value.getSex_flag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSex_flag());
        }
        if (value.getPage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPage());
        }
        if (value.getCharindex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCharindex());
        }
        if (value.getSmallcover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmallcover());
        }
        // getLarge supplies the largecover column at position 13; the getter name differs from the
        // column name, so match them by position.
        if (value.getLarge() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLarge());
        }
        // DateConverter turns the Date from getDate into a Long for add_time, and a null result is
        // bound as SQL NULL.
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        // maxchapter and current_chapterIndex are bound directly with bindLong, with no null
        // branch, so they are always written as numbers.
        stmt.bindLong(15, value.getMax());
        stmt.bindLong(16, value.getChapterIndex());
      }
    };
    this.__deletionAdapterOfReadHistory = new EntityDeletionOrUpdateAdapter<ReadHistory>(__db) {
      @Override
      public String createQuery() {
        // Only bid decides which row is deleted, so the adapter binds just that one value.
        return "DELETE FROM `db_readhistory` WHERE `bid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistory value) {
        // A null bid binds NULL, and WHERE bid = NULL matches no row, so the delete then changes
        // nothing.
        if (value.getBid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBid());
        }
      }
    };
    this.__updateAdapterOfReadHistory = new EntityDeletionOrUpdateAdapter<ReadHistory>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: the first sixteen are the new column values in insert order, and
        // the seventeenth is the WHERE key.
        return "UPDATE OR REPLACE `db_readhistory` SET `bid` = ?,`cid` = ?,`author` = ?,`catename` = ?,`translator` = ?,`intro` = ?,`classid` = ?,`classid2` = ?,`sex_flag` = ?,`page` = ?,`charindex` = ?,`smallcover` = ?,`largecover` = ?,`add_time` = ?,`maxchapter` = ?,`current_chapterIndex` = ? WHERE `bid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistory value) {
        if (value.getBid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBid());
        }
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
        if (value.getCatename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCatename());
        }
        if (value.getTranslator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTranslator());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getClassid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassid());
        }
        if (value.getClassid2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassid2());
        }
        if (value.getSex_flag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSex_flag());
        }
        if (value.getPage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPage());
        }
        if (value.getCharindex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCharindex());
        }
        if (value.getSmallcover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmallcover());
        }
        if (value.getLarge() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLarge());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        stmt.bindLong(15, value.getMax());
        stmt.bindLong(16, value.getChapterIndex());
        // bid is bound again as parameter 17, the match key. Both bindings read the same getter,
        // so an update keeps the row's bid and cannot move a row to a new bid.
        if (value.getBid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBid());
        }
      }
    };
    // Built once here; deleteAll acquires it and must release it afterwards so the statement can
    // be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_readhistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReadHistory independent) {
    // Room check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // The change commits only if setTransactionSuccessful runs before endTransaction. If insert
    // throws, the flag is never set and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadHistory.insert(independent);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed, committed or rolled back,
      // even when the adapter throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReadHistory independent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's bid and runs the DELETE; an entity with no stored match changes
      // nothing and raises no error.
      __deletionAdapterOfReadHistory.handle(independent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReadHistory independent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all seventeen parameters and runs the UPDATE OR REPLACE. When no row has this
      // bid it writes nothing, whereas insert would add a row.
      __updateAdapterOfReadHistory.handle(independent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of db_readhistory in one statement; on an empty table it affects zero
      // rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ReadHistory> getAllReadHistory() {
    // There is no ORDER BY, so rows come in whatever order SQLite returns;
    // getReadHistoryOrderedByTime gives a fixed order.
    final String _sql = "SELECT * FROM db_readhistory";
    // The second argument is the number of bind parameters, zero here; the query object comes from
    // Room's pool and goes back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
      final int _cursorIndexOfTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "translator");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfClassid = CursorUtil.getColumnIndexOrThrow(_cursor, "classid");
      final int _cursorIndexOfClassid2 = CursorUtil.getColumnIndexOrThrow(_cursor, "classid2");
      final int _cursorIndexOfSexFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_flag");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCharindex = CursorUtil.getColumnIndexOrThrow(_cursor, "charindex");
      final int _cursorIndexOfSmallcover = CursorUtil.getColumnIndexOrThrow(_cursor, "smallcover");
      final int _cursorIndexOfLargecover = CursorUtil.getColumnIndexOrThrow(_cursor, "largecover");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "maxchapter");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapterIndex");
      // Sized from the row count up front; an empty table gives an empty list, never null.
      final List<ReadHistory> _result = new ArrayList<ReadHistory>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in cursor
      // order.
      while (_cursor.moveToNext()) {
        final ReadHistory _item;
        final String _tmpBid;
        if (_cursor.isNull(_cursorIndexOfBid)) {
          _tmpBid = null;
        } else {
          _tmpBid = _cursor.getString(_cursorIndexOfBid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCatename;
        if (_cursor.isNull(_cursorIndexOfCatename)) {
          _tmpCatename = null;
        } else {
          _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
        }
        final String _tmpTranslator;
        if (_cursor.isNull(_cursorIndexOfTranslator)) {
          _tmpTranslator = null;
        } else {
          _tmpTranslator = _cursor.getString(_cursorIndexOfTranslator);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpClassid;
        if (_cursor.isNull(_cursorIndexOfClassid)) {
          _tmpClassid = null;
        } else {
          _tmpClassid = _cursor.getString(_cursorIndexOfClassid);
        }
        final String _tmpClassid2;
        if (_cursor.isNull(_cursorIndexOfClassid2)) {
          _tmpClassid2 = null;
        } else {
          _tmpClassid2 = _cursor.getString(_cursorIndexOfClassid2);
        }
        final String _tmpSex_flag;
        if (_cursor.isNull(_cursorIndexOfSexFlag)) {
          _tmpSex_flag = null;
        } else {
          _tmpSex_flag = _cursor.getString(_cursorIndexOfSexFlag);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpCharindex;
        if (_cursor.isNull(_cursorIndexOfCharindex)) {
          _tmpCharindex = null;
        } else {
          _tmpCharindex = _cursor.getString(_cursorIndexOfCharindex);
        }
        final String _tmpSmallcover;
        if (_cursor.isNull(_cursorIndexOfSmallcover)) {
          _tmpSmallcover = null;
        } else {
          _tmpSmallcover = _cursor.getString(_cursorIndexOfSmallcover);
        }
        final String _tmpLarge;
        if (_cursor.isNull(_cursorIndexOfLargecover)) {
          _tmpLarge = null;
        } else {
          _tmpLarge = _cursor.getString(_cursorIndexOfLargecover);
        }
        // add_time is read as a nullable Long and passed to DateConverter.fromTimestamp, the
        // reverse of the conversion used when binding; a NULL column passes null.
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        final int _tmpMax;
        // maxchapter and current_chapterIndex are read with getInt and no null check, matching the
        // way they are bound as plain numbers.
        _tmpMax = _cursor.getInt(_cursorIndexOfMax);
        final int _tmpChapterIndex;
        _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        // Constructor arguments follow the table's column order: thirteen strings, then the Date,
        // then the two ints.
        _item = new ReadHistory(_tmpBid,_tmpCid,_tmpAuthor,_tmpCatename,_tmpTranslator,_tmpIntro,_tmpClassid,_tmpClassid2,_tmpSex_flag,_tmpPage,_tmpCharindex,_tmpSmallcover,_tmpLarge,_tmpDate,_tmpMax,_tmpChapterIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and statement release both sit in finally, so the cursor and pooled query are
      // freed whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadHistory getReadHistoryByBid(final String bid) {
    // One placeholder, so acquire asks for one argument slot; a null bid matches no row and the
    // method returns null.
    final String _sql = "SELECT * FROM db_readhistory where bid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
      final int _cursorIndexOfTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "translator");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfClassid = CursorUtil.getColumnIndexOrThrow(_cursor, "classid");
      final int _cursorIndexOfClassid2 = CursorUtil.getColumnIndexOrThrow(_cursor, "classid2");
      final int _cursorIndexOfSexFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_flag");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCharindex = CursorUtil.getColumnIndexOrThrow(_cursor, "charindex");
      final int _cursorIndexOfSmallcover = CursorUtil.getColumnIndexOrThrow(_cursor, "smallcover");
      final int _cursorIndexOfLargecover = CursorUtil.getColumnIndexOrThrow(_cursor, "largecover");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "maxchapter");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapterIndex");
      final ReadHistory _result;
      // Only the first matching row is mapped; if several rows shared a bid the rest are ignored,
      // and with no match moveToFirst is false.
      if(_cursor.moveToFirst()) {
        final String _tmpBid;
        if (_cursor.isNull(_cursorIndexOfBid)) {
          _tmpBid = null;
        } else {
          _tmpBid = _cursor.getString(_cursorIndexOfBid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCatename;
        if (_cursor.isNull(_cursorIndexOfCatename)) {
          _tmpCatename = null;
        } else {
          _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
        }
        final String _tmpTranslator;
        if (_cursor.isNull(_cursorIndexOfTranslator)) {
          _tmpTranslator = null;
        } else {
          _tmpTranslator = _cursor.getString(_cursorIndexOfTranslator);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpClassid;
        if (_cursor.isNull(_cursorIndexOfClassid)) {
          _tmpClassid = null;
        } else {
          _tmpClassid = _cursor.getString(_cursorIndexOfClassid);
        }
        final String _tmpClassid2;
        if (_cursor.isNull(_cursorIndexOfClassid2)) {
          _tmpClassid2 = null;
        } else {
          _tmpClassid2 = _cursor.getString(_cursorIndexOfClassid2);
        }
        final String _tmpSex_flag;
        if (_cursor.isNull(_cursorIndexOfSexFlag)) {
          _tmpSex_flag = null;
        } else {
          _tmpSex_flag = _cursor.getString(_cursorIndexOfSexFlag);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpCharindex;
        if (_cursor.isNull(_cursorIndexOfCharindex)) {
          _tmpCharindex = null;
        } else {
          _tmpCharindex = _cursor.getString(_cursorIndexOfCharindex);
        }
        final String _tmpSmallcover;
        if (_cursor.isNull(_cursorIndexOfSmallcover)) {
          _tmpSmallcover = null;
        } else {
          _tmpSmallcover = _cursor.getString(_cursorIndexOfSmallcover);
        }
        final String _tmpLarge;
        if (_cursor.isNull(_cursorIndexOfLargecover)) {
          _tmpLarge = null;
        } else {
          _tmpLarge = _cursor.getString(_cursorIndexOfLargecover);
        }
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        final int _tmpMax;
        _tmpMax = _cursor.getInt(_cursorIndexOfMax);
        final int _tmpChapterIndex;
        _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result = new ReadHistory(_tmpBid,_tmpCid,_tmpAuthor,_tmpCatename,_tmpTranslator,_tmpIntro,_tmpClassid,_tmpClassid2,_tmpSex_flag,_tmpPage,_tmpCharindex,_tmpSmallcover,_tmpLarge,_tmpDate,_tmpMax,_tmpChapterIndex);
      } else {
        // No row with this bid gives null rather than an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReadHistory> getReadHistoryOrderedByTime() {
    // Newest first by add_time. SQLite orders NULL below every value, so with DESC the rows
    // without a date come last.
    final String _sql = "SELECT * FROM db_readhistory ORDER BY add_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCatename = CursorUtil.getColumnIndexOrThrow(_cursor, "catename");
      final int _cursorIndexOfTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "translator");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfClassid = CursorUtil.getColumnIndexOrThrow(_cursor, "classid");
      final int _cursorIndexOfClassid2 = CursorUtil.getColumnIndexOrThrow(_cursor, "classid2");
      final int _cursorIndexOfSexFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "sex_flag");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfCharindex = CursorUtil.getColumnIndexOrThrow(_cursor, "charindex");
      final int _cursorIndexOfSmallcover = CursorUtil.getColumnIndexOrThrow(_cursor, "smallcover");
      final int _cursorIndexOfLargecover = CursorUtil.getColumnIndexOrThrow(_cursor, "largecover");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "maxchapter");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapterIndex");
      // The mapping is the same as in getAllReadHistory, and only the ORDER BY differs, so a
      // change to the column mapping must be made in all three readers.
      final List<ReadHistory> _result = new ArrayList<ReadHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadHistory _item;
        final String _tmpBid;
        if (_cursor.isNull(_cursorIndexOfBid)) {
          _tmpBid = null;
        } else {
          _tmpBid = _cursor.getString(_cursorIndexOfBid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCatename;
        if (_cursor.isNull(_cursorIndexOfCatename)) {
          _tmpCatename = null;
        } else {
          _tmpCatename = _cursor.getString(_cursorIndexOfCatename);
        }
        final String _tmpTranslator;
        if (_cursor.isNull(_cursorIndexOfTranslator)) {
          _tmpTranslator = null;
        } else {
          _tmpTranslator = _cursor.getString(_cursorIndexOfTranslator);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpClassid;
        if (_cursor.isNull(_cursorIndexOfClassid)) {
          _tmpClassid = null;
        } else {
          _tmpClassid = _cursor.getString(_cursorIndexOfClassid);
        }
        final String _tmpClassid2;
        if (_cursor.isNull(_cursorIndexOfClassid2)) {
          _tmpClassid2 = null;
        } else {
          _tmpClassid2 = _cursor.getString(_cursorIndexOfClassid2);
        }
        final String _tmpSex_flag;
        if (_cursor.isNull(_cursorIndexOfSexFlag)) {
          _tmpSex_flag = null;
        } else {
          _tmpSex_flag = _cursor.getString(_cursorIndexOfSexFlag);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpCharindex;
        if (_cursor.isNull(_cursorIndexOfCharindex)) {
          _tmpCharindex = null;
        } else {
          _tmpCharindex = _cursor.getString(_cursorIndexOfCharindex);
        }
        final String _tmpSmallcover;
        if (_cursor.isNull(_cursorIndexOfSmallcover)) {
          _tmpSmallcover = null;
        } else {
          _tmpSmallcover = _cursor.getString(_cursorIndexOfSmallcover);
        }
        final String _tmpLarge;
        if (_cursor.isNull(_cursorIndexOfLargecover)) {
          _tmpLarge = null;
        } else {
          _tmpLarge = _cursor.getString(_cursorIndexOfLargecover);
        }
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        final int _tmpMax;
        _tmpMax = _cursor.getInt(_cursorIndexOfMax);
        final int _tmpChapterIndex;
        _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item = new ReadHistory(_tmpBid,_tmpCid,_tmpAuthor,_tmpCatename,_tmpTranslator,_tmpIntro,_tmpClassid,_tmpClassid2,_tmpSex_flag,_tmpPage,_tmpCharindex,_tmpSmallcover,_tmpLarge,_tmpDate,_tmpMax,_tmpChapterIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the other readers: close the cursor, then return the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
