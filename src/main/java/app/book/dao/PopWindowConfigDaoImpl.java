/*
 * Data access for the db_search_history table, whose rows map to SearchHistory objects with id,
 * name, url and date. The constructor binds each statement to the given RoomDatabase: an INSERT OR
 * REPLACE adapter and one shared DELETE-everything statement. insert and deleteAll write inside a
 * transaction on that database. findByNameAndUrl and getAll read rows through a cursor and copy
 * each column onto a new SearchHistory, turning the stored timestamp back into a Date. Every
 * method first asserts that the database is not in a suspending transaction.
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

import com.torvadex.mvp.model.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PopWindowConfigDaoImpl implements JieSuoDao2 {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Writes a SearchHistory as one row; because the SQL is INSERT OR REPLACE, a row whose key
   * clashes with an existing one replaces it instead of failing.
   */
  public final EntityInsertionAdapter<SearchHistory> insertionAdapter;

  /**
   * One compiled statement reused by every deleteAll call; each call acquires it and must release
   * it afterwards.
   */
  public final SharedSQLiteStatement deleteStatement;


  public PopWindowConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, SearchHistory entity) {
        // Each nullable field binds SQL NULL when absent and its value otherwise, so a missing
        // value is stored as NULL rather than as 0 or an empty string.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        final Long _tmp;
        // The Date is stored as a Long timestamp; a null from the converter binds NULL at index 4.
        _tmp = DateConverter.toTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // Placeholder order must match the bind indexes: 1 _id, 2 name, 3 url, 4 date.
        return "INSERT OR REPLACE INTO `db_search_history` (`_id`,`name`,`url`,`date`) VALUES (?,?,?,?)";
      }
    };
    // delete adapter, created but not kept
    new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, SearchHistory entity) {
        // Only the key is bound, because the DELETE matches on _id alone.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `db_search_history` WHERE `_id` = ?";
      }
    };
    // update adapter, created but not kept
    new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, SearchHistory entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Index 5 is the WHERE key, filled with the same id as index 1, so the row is found by its
        // current id and its columns are rewritten in place.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `db_search_history` SET `_id` = ?,`name` = ?,`url` = ?,`date` = ? WHERE `_id` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it clears every row of the table.
        final String _query = "DELETE FROM db_search_history";
        return _query;
      }
    };
  }

  @Override
  public List<SearchHistory> findByNameAndUrl(String name, String url) {
    // Both arguments are compared with "=", and in SQL a comparison with NULL is never true, so a
    // null name or url matches no rows and gives an empty list.
    final String _sql = "SELECT * FROM db_search_history where name = ? And url = ?";
    // The 2 is the number of bind arguments; the acquired query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // The query is run without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws here, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is sized to the row count, so an empty result gives an empty list, never null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        final Long _tmpId;
        // Each column is checked for NULL first, so a missing value stays null instead of being
        // read as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // The converter turns the Long back into a Date, the reverse of the conversion used when
        // the row was written.
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(SearchHistory item) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns, so an exception makes
    // endTransaction roll the write back.
    __db.beginTransaction();
    try {
      insertionAdapter.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistory> getAll() {
    // Dates are stored as Long timestamps, so DESC orders rows by number, newest first; for
    // example 1700 comes before 1500.
    final String _sql = "SELECT * FROM db_search_history ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after
    // endTransaction, even on failure.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the change is committed only when setTransactionSuccessful runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }
}
