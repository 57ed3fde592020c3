/*
 * Reads, inserts and clears rows of the db_offline_file_list table through a Room database, where
 * each row holds file, cer and sign strings. The constructor prepares an insert adapter and a
 * shared delete-all statement. insert and deleteAll each run one of these inside their own
 * transaction, while getAll maps every row into a new FileList. All three methods block the
 * calling thread.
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

import com.torvadex.mvp.model.entity.FileList;

import java.util.ArrayList;
import java.util.List;

public final class FileListDaoImpl implements FileListDao {
    public final RoomDatabase __db;
    /**
     * Compiled once and reused across deleteAll calls, so each call must acquire it and then
     * release it when done.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Binds file, cer and sign to positions 1 to 3 of the INSERT OR REPLACE statement.
     */
    public final EntityInsertionAdapter<FileList> __insertionAdapterOfFileList;

    public FileListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileList = new EntityInsertionAdapter<FileList>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR REPLACE, an insert that conflicts on a unique or primary key overwrites
                // the existing row instead of failing.
                return "INSERT OR REPLACE INTO `db_offline_file_list` (`file`,`cer`,`sign`) VALUES (?,?,?)";
            }

            // Each null field is bound explicitly as SQL NULL, checked one column at a time in
            // parameter order.
            public void bind(SupportSQLiteStatement stmt, FileList value) {
                if (value.getFile() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFile());
                }
                if (value.getCer() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCer());
                }
                if (value.getSign() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSign());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<FileList>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `db_offline_file_list` WHERE `file` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FileList value) {
                if (value.getFile() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFile());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<FileList>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "UPDATE OR REPLACE `db_offline_file_list` SET `file` = ?,`cer` = ?,`sign` = ? WHERE `file` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FileList value) {
                if (value.getFile() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFile());
                }
                if (value.getCer() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCer());
                }
                if (value.getSign() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSign());
                }
                if (value.getFile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFile());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                return "DELETE FROM db_offline_file_list";
            }
        };
    }

    /**
     * Returns every row in the order SQLite yields them, since the query has no ORDER BY. An empty
     * table gives an empty list, not null.
     */
    @Override // app.book.dao.FileListDao
    public List<FileList> getAll() {
        String _sql = "SELECT * FROM db_offline_file_list";
        // The query takes zero bind arguments, but the pooled query object must still be released
        // in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each index is resolved by name once, outside the loop; a renamed or missing column
            // throws here.
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            int _cursorIndexOfCer = CursorUtil.getColumnIndexOrThrow(_cursor, "cer");
            int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            // Sizing the list with getCount means adding each row never has to grow it.
            List<FileList> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once and ends at
            // once on an empty result.
            while (_cursor.moveToNext()) {
                FileList _item = new FileList();
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _item.setFile(null);
                } else {
                    _item.setFile(_cursor.getString(_cursorIndexOfFile));
                }
                if (_cursor.isNull(_cursorIndexOfCer)) {
                    _item.setCer(null);
                } else {
                    _item.setCer(_cursor.getString(_cursorIndexOfCer));
                }
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _item.setSign(null);
                } else {
                    _item.setSign(_cursor.getString(_cursorIndexOfSign));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.book.dao.FileListDao
    public void insert(FileList fileList) {
        // Room's guard that this blocking call is not made while a suspending transaction is
        // active.
        this.__db.assertNotSuspendingTransaction();
        // If the adapter throws, the transaction is never marked successful, and endTransaction
        // rolls it back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFileList.insert(fileList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.book.dao.FileListDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens. Releasing it in the finally
        // block hands it back even if the delete fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returning the statement lets later deleteAll calls reuse the compiled DELETE.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
