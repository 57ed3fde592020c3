/*
 * Stores and looks up BookOut rows in the db_book_out table through a Room database. The
 * constructor builds an insert adapter that binds a BookOut's pid, bids and time into an INSERT OR
 * REPLACE statement. insert runs that adapter inside its own transaction. findByPid reads at most
 * one matching row back into a new BookOut. Both methods block the calling thread and work only
 * through the __db handle.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvadex.mvp.model.entity.BookOut;

public final class BookOutDaoImpl implements BookOutDao {
    /**
     * Every query and transaction in this class goes through this database; it is set once in the
     * constructor.
     */
    public final RoomDatabase __db;
    /**
     * Holds one compiled statement that is rebound for each BookOut that insert passes in.
     */
    public final EntityInsertionAdapter<BookOut> __insertionAdapterOfBookOut;

    public BookOutDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookOut = new EntityInsertionAdapter<BookOut>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and
                // replaced by the new values, so the insert does not fail.
                return "INSERT OR REPLACE INTO `db_book_out` (`pid`,`bids`,`time`) VALUES (?,?,?)";
            }

            // Parameter positions follow the column list above: 1 is pid, 2 is bids and 3 is time.
            // Each null field is bound explicitly as SQL NULL, because a null Long cannot be
            // unboxed for bindLong.
            public void bind(SupportSQLiteStatement stmt, BookOut value) {
                if (value.getPid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPid());
                }
                if (value.getBids() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBids());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getTime().longValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<BookOut>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `db_book_out` WHERE `pid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, BookOut value) {
                if (value.getPid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPid());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<BookOut>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "UPDATE OR REPLACE `db_book_out` SET `pid` = ?,`bids` = ?,`time` = ? WHERE `pid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, BookOut value) {
                if (value.getPid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPid());
                }
                if (value.getBids() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBids());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getTime().longValue());
                }
                if (value.getPid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPid());
                }
            }
        };
    }

    @Override // app.book.dao.BookOutDao
    public void insert(BookOut bookOut) {
        // Room's guard that this blocking call is not made while a suspending transaction is
        // active.
        this.__db.assertNotSuspendingTransaction();
        // The insert gets its own transaction. If the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookOut.insert(bookOut);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the row whose pid equals the argument, or null when none matches. If several rows
     * match, only the first one the cursor yields is used.
     */
    @Override // app.book.dao.BookOutDao
    public BookOut findByPid(String pid) {
        // Takes a pooled query object sized for one bind argument; the finally block must hand it
        // back through release.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_book_out where pid = ?", 1);
        _statement.bindString(1, pid);
        this.__db.assertNotSuspendingTransaction();
        BookOut _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so a missing
            // column throws instead of reading the wrong index.
            int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            int _cursorIndexOfBids = CursorUtil.getColumnIndexOrThrow(_cursor, "bids");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // On an empty result moveToFirst is false, so _result stays null.
            if (_cursor.moveToFirst()) {
                BookOut _item = new BookOut();
                if (_cursor.isNull(_cursorIndexOfPid)) {
                    _item.setPid(null);
                } else {
                    _item.setPid(_cursor.getString(_cursorIndexOfPid));
                }
                if (_cursor.isNull(_cursorIndexOfBids)) {
                    _item.setBids(null);
                } else {
                    _item.setBids(_cursor.getString(_cursorIndexOfBids));
                }
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.setTime(null);
                } else {
                    // The value is boxed, so a NULL time comes back as null rather than 0.
                    _item.setTime(Long.valueOf(_cursor.getLong(_cursorIndexOfTime)));
                }
                _result = _item;
            }
            return _result;
        } finally {
            // Both steps run even when reading the row throws, so the cursor is closed and the
            // query object returns to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
