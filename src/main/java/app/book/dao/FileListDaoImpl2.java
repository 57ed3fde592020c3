/*
 * Reads and writes the db_offline_refresh_list table, whose two text columns list and open hold an
 * OfflineRefreshList's urls and open values. insert passes one entity through the shared insert
 * adapter; getAll maps every row back into new entities; deleteAll empties the table. Each method
 * first asserts that no suspending transaction is active. Both writes run inside their own
 * transaction, which commits only if the statement finishes without throwing.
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

import com.torvadex.mvp.model.entity.OfflineRefreshList;

import java.util.ArrayList;
import java.util.List;

public final class FileListDaoImpl2 implements OfflineRefreshListDao {
    public final RoomDatabase database;
    /**
     * Binds urls to the first placeholder (`list`) and open to the second, so an entity with urls
     * "a" and open null is written as ('a', NULL).
     */
    public final EntityInsertionAdapter<OfflineRefreshList> insertAdapter;
    /**
     * Reused across calls: each acquire must be matched by a release, which deleteAll does in its
     * finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public FileListDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<OfflineRefreshList>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, OfflineRefreshList entity) {
                // A null field goes through bindNull, so it is stored as SQL NULL instead of being
                // handed to bindString.
                if (entity.getUrls() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrls());
                }
                if (entity.getOpen() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOpen());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the
                // existing row instead of raising an error.
                return "INSERT OR REPLACE INTO `db_offline_refresh_list` (`list`,`open`) VALUES (?,?)";
            }
        };
        // Delete and update adapters are built but not kept.
        new EntityDeletionOrUpdateAdapter<OfflineRefreshList>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, OfflineRefreshList entity) {
                if (entity.getUrls() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrls());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `db_offline_refresh_list` WHERE `list` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<OfflineRefreshList>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, OfflineRefreshList entity) {
                if (entity.getUrls() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrls());
                }
                if (entity.getOpen() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOpen());
                }
                // The third placeholder is the WHERE key, taken from the same urls value, so the
                // row is found by the key it already has.
                if (entity.getUrls() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrls());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR REPLACE `db_offline_refresh_list` SET `list` = ?,`open` = ? WHERE `list` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM db_offline_refresh_list";
            }
        };
    }

    @Override // app.book.dao.OfflineRefreshListDao
    public List<OfflineRefreshList> getAll() {
        // No arguments to bind; the pooled query is released in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_offline_refresh_list", 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are looked up once before the loop, and a missing column throws here.
            int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
            int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
            // Sized to the row count; an empty table yields an empty list, never null.
            List<OfflineRefreshList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                OfflineRefreshList _item = new OfflineRefreshList();
                _item.setUrls(_cursor.isNull(_cursorIndexOfList) ? null : _cursor.getString(_cursorIndexOfList));
                _item.setOpen(_cursor.isNull(_cursorIndexOfOpen) ? null : _cursor.getString(_cursorIndexOfOpen));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query returned
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.book.dao.OfflineRefreshListDao
    public void insert(OfflineRefreshList offlineRefreshList) {
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(offlineRefreshList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.book.dao.OfflineRefreshListDao
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released only after it ends.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is returned but not used.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }
}
