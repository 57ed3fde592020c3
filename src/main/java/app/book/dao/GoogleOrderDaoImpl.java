/*
 * Persists GoogleOrderEntity records in the db_google_order table through a Room database; each
 * record has five string columns: recp, payid, packageName, productid and orderid. insert binds an
 * entity through a shared insertion adapter inside a transaction. deleteByPayid binds one value
 * into a shared prepared DELETE and runs it in a transaction. getAll reads every row back into new
 * entities. Shared statements are acquired and released around each call, and all three methods
 * block the calling thread.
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

import com.torvadex.mvp.model.entity.GoogleOrderEntity;

import java.util.ArrayList;
import java.util.List;

public final class GoogleOrderDaoImpl implements GoogleOrderDao {
    public final RoomDatabase __db;
    /**
     * One compiled DELETE reused across calls. Each call rebinds parameter 1 before running it, so
     * an earlier payid never carries into the next delete.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPayid;
    public final EntityInsertionAdapter<GoogleOrderEntity> __insertionAdapterOfGoogleOrderEntity;

    public GoogleOrderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGoogleOrderEntity = new EntityInsertionAdapter<GoogleOrderEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Columns and parameters line up one to one: recp is 1, payid 2, packageName 3,
                // productid 4 and orderid 5. OR REPLACE overwrites a row that conflicts on a key
                // instead of failing.
                return "INSERT OR REPLACE INTO `db_google_order` (`recp`,`payid`,`packageName`,`productid`,`orderid`) VALUES (?,?,?,?,?)";
            }

            // Each getter is checked for null, and a null value is bound as SQL NULL rather than
            // passed to bindString.
            public void bind(SupportSQLiteStatement stmt, GoogleOrderEntity value) {
                if (value.getRecp() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRecp());
                }
                if (value.getPayid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPayid());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getProductid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductid());
                }
                if (value.getOrderid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOrderid());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<GoogleOrderEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `db_google_order` WHERE `recp` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, GoogleOrderEntity value) {
                if (value.getRecp() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRecp());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<GoogleOrderEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "UPDATE OR REPLACE `db_google_order` SET `recp` = ?,`payid` = ?,`packageName` = ?,`productid` = ?,`orderid` = ? WHERE `recp` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, GoogleOrderEntity value) {
                if (value.getRecp() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRecp());
                }
                if (value.getPayid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPayid());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getProductid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductid());
                }
                if (value.getOrderid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOrderid());
                }
                if (value.getRecp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRecp());
                }
            }
        };
        this.__preparedStmtOfDeleteByPayid = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The parentheses around the placeholder change nothing; this is a plain equality
                // match on payid.
                return "DELETE  FROM db_google_order where payid = (?)";
            }
        };
    }

    /**
     * Runs the insert in a transaction that commits only if the adapter returns normally.
     */
    @Override // app.book.dao.GoogleOrderDao
    public void insert(GoogleOrderEntity googleOrderEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGoogleOrderEntity.insert(googleOrderEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every row whose payid equals the argument, and zero matches is not an error. A null
     * argument binds NULL, and since payid = NULL is never true in SQL, it then deletes nothing.
     */
    @Override // app.book.dao.GoogleOrderDao
    public void deleteByPayid(String payid) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in the finally block after
        // the transaction ends, so the next caller can reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPayid.acquire();
        if (payid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, payid);
        }
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPayid.release(_stmt);
        }
    }

    /**
     * Returns all rows, or an empty list for an empty table, in the order SQLite yields them,
     * since there is no ORDER BY.
     */
    @Override // app.book.dao.GoogleOrderDao
    public List<GoogleOrderEntity> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_google_order", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws before any row
            // is read.
            int _cursorIndexOfRecp = CursorUtil.getColumnIndexOrThrow(_cursor, "recp");
            int _cursorIndexOfPayid = CursorUtil.getColumnIndexOrThrow(_cursor, "payid");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
            int _cursorIndexOfOrderid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderid");
            List<GoogleOrderEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each column is read into a local first, because the constructor takes the values
                // in a different order from the table.
                String _tmpRecp = _cursor.isNull(_cursorIndexOfRecp) ? null : _cursor.getString(_cursorIndexOfRecp);
                String _tmpPayid = _cursor.isNull(_cursorIndexOfPayid) ? null : _cursor.getString(_cursorIndexOfPayid);
                String _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
                String _tmpProductid = _cursor.isNull(_cursorIndexOfProductid) ? null : _cursor.getString(_cursorIndexOfProductid);
                String _tmpOrderid = _cursor.isNull(_cursorIndexOfOrderid) ? null : _cursor.getString(_cursorIndexOfOrderid);
                // The argument order must match the constructor: payid, packageName, productid,
                // recp, orderid. Since all five are strings, swapping two of them would compile
                // and silently store values in the wrong fields.
                _result.add(new GoogleOrderEntity(_tmpPayid, _tmpPackageName, _tmpProductid, _tmpRecp, _tmpOrderid));
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to the pool even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
