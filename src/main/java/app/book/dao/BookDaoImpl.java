/*
 * Stores Book objects in the db_book table of a Room database and reads them back, implementing
 * BookDao. The constructor builds four reusable statements on the one shared RoomDatabase:
 * insert-or-replace, delete by bid, update-or-replace by bid, and delete-all. Each write method
 * runs its statement inside a transaction that commits only when the statement finishes without
 * throwing. The three read methods run SELECT queries, look up each column index by name, and
 * rebuild every Book through its 16-argument constructor plus three setters. The add_time column
 * is converted between a Date and a Long timestamp by DateConverter in both directions.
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

import com.torvadex.mvp.model.entity.Book;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDaoImpl implements BookDao {
  // Database that every adapter and query below runs against; it also supplies the begin,
  // mark-successful and end transaction calls used by each write method.
  public final RoomDatabase __db;

  // Writes all 19 columns of a Book; a row that breaks a uniqueness constraint is replaced rather
  // than making the insert fail.
  public final EntityInsertionAdapter<Book> __insertionAdapterOfBook;

  // Removes the row whose bid equals the given Book's bid; no other field of the Book affects
  // which row goes.
  public final EntityDeletionOrUpdateAdapter<Book> __deletionAdapterOfBook;

  // Rewrites every column of the row found by bid. The same getBid value fills both the SET bid
  // and the WHERE bid, so an update can never move a row to a new bid.
  public final EntityDeletionOrUpdateAdapter<Book> __updateAdapterOfBook;

  // One statement for clearing the table, acquired and released around each deleteAll call so
  // later calls can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the adapters once; they hold no row data, so a single instance can serve every call
  // made on this database.
  public BookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n fills column n of this list, so the bind method must keep the same order:
        // for example, position 14 is add_time, 15 is maxchapter and 19 is localurl.
        return "INSERT OR REPLACE INTO `db_book` (`bid`,`cid`,`author`,`catename`,`translator`,`intro`,`classid`,`classid2`,`sex_flag`,`page`,`charindex`,`smallcover`,`largecover`,`add_time`,`maxchapter`,`current_chapterIndex`,`updat`,`local`,`localurl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // bindString takes a non-null value, so each nullable String field gets an explicit
        // bindNull branch and is stored as SQL NULL when absent.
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
        // The Date becomes a Long first; when that Long is null the column is bound as NULL, so
        // add_time stays empty rather than holding a number.
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        // These four values are bound directly as longs with no null branch, unlike the String and
        // Date fields above.
        stmt.bindLong(15, value.getMax());
        stmt.bindLong(16, value.getChapterIndex());
        stmt.bindLong(17, value.getUpdat());
        stmt.bindLong(18, value.getLocal());
        if (value.getLocalUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLocalUrl());
        }
      }
    };
    this.__deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Matches on bid only. A Book whose bid is null binds NULL, and since bid = NULL is never
        // true in SQL, nothing is deleted in that case.
        return "DELETE FROM `db_book` WHERE `bid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        if (value.getBid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBid());
        }
      }
    };
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders: 1 to 19 follow the insert's column order and 20 is the WHERE key.
        // With OR REPLACE, if the new values collide with another row's uniqueness constraint,
        // that other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `db_book` SET `bid` = ?,`cid` = ?,`author` = ?,`catename` = ?,`translator` = ?,`intro` = ?,`classid` = ?,`classid2` = ?,`sex_flag` = ?,`page` = ?,`charindex` = ?,`smallcover` = ?,`largecover` = ?,`add_time` = ?,`maxchapter` = ?,`current_chapterIndex` = ?,`updat` = ?,`local` = ?,`localurl` = ? WHERE `bid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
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
        // Same Date-to-Long step as in the insert, so both write paths store add_time the same
        // way.
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        stmt.bindLong(15, value.getMax());
        stmt.bindLong(16, value.getChapterIndex());
        stmt.bindLong(17, value.getUpdat());
        stmt.bindLong(18, value.getLocal());
        if (value.getLocalUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLocalUrl());
        }
        // Position 20 feeds the WHERE clause; a null bid matches no row, so the update then
        // changes nothing.
        if (value.getBid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in db_book is removed.
        final String _query = "DELETE FROM db_book";
        return _query;
      }
    };
  }

  @Override
  public void insert(Book book) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back, so a failed write leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Book's bid and runs the DELETE; the count of removed rows is not returned
      // to the caller.
      __deletionAdapterOfBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 20 positions and runs the UPDATE; a Book whose bid matches no row updates
      // nothing and raises no error.
      __updateAdapterOfBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so an empty table and a full one look the same to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Book> getAllBooks() {
    final String _sql = "SELECT * FROM db_book";
    // Pooled query object sized for zero bind arguments; it goes back to the pool in finally after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the row loop. A renamed or dropped column
      // makes this throw at once instead of reading the wrong field, while a reordered table still
      // maps correctly.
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
      final int _cursorIndexOfUpdat = CursorUtil.getColumnIndexOrThrow(_cursor, "updat");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localurl");
      // The list is presized to the cursor's row count; an empty table returns an empty list,
      // never null.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
        final String _tmpBid;
        // Each nullable text column is checked with isNull first, so a NULL cell becomes a null
        // String on the Book.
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
        // A NULL add_time becomes a null Long before conversion, so DateConverter receives null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        final int _tmpMax;
        // maxchapter, current_chapterIndex, updat and local are read with getInt and no null
        // check, in contrast to the text columns.
        _tmpMax = _cursor.getInt(_cursorIndexOfMax);
        final int _tmpChapterIndex;
        _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        // Arguments are positional and must match Book's constructor order; updat, local and
        // localurl are not constructor parameters and are set just after.
        _item = new Book(_tmpBid,_tmpCid,_tmpAuthor,_tmpCatename,_tmpTranslator,_tmpIntro,_tmpClassid,_tmpClassid2,_tmpSex_flag,_tmpPage,_tmpCharindex,_tmpSmallcover,_tmpLarge,_tmpDate,_tmpMax,_tmpChapterIndex);
        final int _tmpUpdat;
        _tmpUpdat = _cursor.getInt(_cursorIndexOfUpdat);
        _item.setUpdat(_tmpUpdat);
        final int _tmpLocal;
        _tmpLocal = _cursor.getInt(_cursorIndexOfLocal);
        _item.setLocal(_tmpLocal);
        final String _tmpLocalUrl;
        if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
          _tmpLocalUrl = null;
        } else {
          _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        }
        _item.setLocalUrl(_tmpLocalUrl);
        // Rows are added in cursor order; this query has no ORDER BY, so the order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen in finally, even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Book getBookByBid(String bid) {
    final String _sql = "SELECT * FROM db_book where bid = ?";
    // Pooled query object with a single bind argument for the bid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null bid binds NULL; bid = NULL matches no row in SQL, so the method then returns null.
    if (bid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bid);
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
      final int _cursorIndexOfUpdat = CursorUtil.getColumnIndexOrThrow(_cursor, "updat");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localurl");
      final Book _result;
      // Only the first row is read. If no row matches the method returns null; if several rows
      // match, the rest are ignored.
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
        // Same null-aware conversion of add_time as in getAllBooks.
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
        // Same positional constructor call as in getAllBooks; the three setter fields follow it.
        _result = new Book(_tmpBid,_tmpCid,_tmpAuthor,_tmpCatename,_tmpTranslator,_tmpIntro,_tmpClassid,_tmpClassid2,_tmpSex_flag,_tmpPage,_tmpCharindex,_tmpSmallcover,_tmpLarge,_tmpDate,_tmpMax,_tmpChapterIndex);
        final int _tmpUpdat;
        _tmpUpdat = _cursor.getInt(_cursorIndexOfUpdat);
        _result.setUpdat(_tmpUpdat);
        final int _tmpLocal;
        _tmpLocal = _cursor.getInt(_cursorIndexOfLocal);
        _result.setLocal(_tmpLocal);
        final String _tmpLocalUrl;
        if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
          _tmpLocalUrl = null;
        } else {
          _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        }
        _result.setLocalUrl(_tmpLocalUrl);
      } else {
        // No matching row was found, so the caller receives null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> getBooksByAddTimeDesc() {
    // Newest add_time first. SQLite sorts NULL below every value, so in DESC order rows without an
    // add_time come last: timestamps 300, 100, NULL, 200 come back as 300, 200, 100, NULL. Ties
    // have no set order.
    final String _sql = "SELECT * FROM db_book ORDER BY add_time DESC";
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
      final int _cursorIndexOfUpdat = CursorUtil.getColumnIndexOrThrow(_cursor, "updat");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localurl");
      // Presized to the row count; the list keeps the cursor's descending add_time order as rows
      // are appended.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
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
        // The row is rebuilt exactly as in getAllBooks, so a change to Book's constructor must be
        // made in all three readers.
        _item = new Book(_tmpBid,_tmpCid,_tmpAuthor,_tmpCatename,_tmpTranslator,_tmpIntro,_tmpClassid,_tmpClassid2,_tmpSex_flag,_tmpPage,_tmpCharindex,_tmpSmallcover,_tmpLarge,_tmpDate,_tmpMax,_tmpChapterIndex);
        final int _tmpUpdat;
        _tmpUpdat = _cursor.getInt(_cursorIndexOfUpdat);
        _item.setUpdat(_tmpUpdat);
        final int _tmpLocal;
        _tmpLocal = _cursor.getInt(_cursorIndexOfLocal);
        _item.setLocal(_tmpLocal);
        final String _tmpLocalUrl;
        if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
          _tmpLocalUrl = null;
        } else {
          _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        }
        _item.setLocalUrl(_tmpLocalUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed on every exit, including a thrown
      // column-index error.
      _cursor.close();
      _statement.release();
    }
  }
}
