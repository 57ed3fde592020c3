/*
 * Saves and fetches JieSuoDb records in the db_jiesuo table through a Room database, using the bid
 * string for lookups. insert sends an entity through a shared INSERT OR REPLACE adapter inside a
 * transaction. findByBid binds the bid into a pooled query and copies the first matching row's
 * five columns into a new JieSuoDb, or returns null. The integer fields num and chaping_num are
 * boxed, so a NULL column stays null rather than becoming 0.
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

import com.torvadex.mvp.model.entity.JieSuoDb;

public final class JieSuoDaoImpl implements JieSuoDao {
    public final RoomDatabase __db;
    /**
     * Compiled once and rebound for each entity that insert passes in.
     */
    public final EntityInsertionAdapter<JieSuoDb> __insertionAdapterOfJieSuoDb;

    public JieSuoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJieSuoDb = new EntityInsertionAdapter<JieSuoDb>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE turns a key conflict into an overwrite of the stored row instead of
                // an error.
                return "INSERT OR REPLACE INTO `db_jiesuo` (`bid`,`num`,`chapter_id`,`date_cur`,`chaping_num`) VALUES (?,?,?,?,?)";
            }

            // Parameter order follows the column list: bid, num, chapter_id, date_cur,
            // chaping_num. Each null field is bound as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, JieSuoDb value) {
                if (value.getBid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBid());
                }
                if (value.getNum() == null) {
                    stmt.bindNull(2);
                } else {
                    // The Integer is unboxed to int and widened to the long that bindLong takes. A
                    // null num never reaches this line, because the check above handles it.
                    stmt.bindLong(2, value.getNum().intValue());
                }
                if (value.getChapter_iid() == null) {
                    stmt.bindNull(3);
                } else {
                    // The value from getChapter_iid is stored in the column chapter_id. findByBid
                    // maps the same column back through setChapter_iid.
                    stmt.bindString(3, value.getChapter_iid());
                }
                if (value.getDate_cur() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDate_cur());
                }
                if (value.getChaping_num() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getChaping_num().intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<JieSuoDb>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `db_jiesuo` WHERE `bid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, JieSuoDb value) {
                if (value.getBid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBid());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<JieSuoDb>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "UPDATE OR REPLACE `db_jiesuo` SET `bid` = ?,`num` = ?,`chapter_id` = ?,`date_cur` = ?,`chaping_num` = ? WHERE `bid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, JieSuoDb value) {
                if (value.getBid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBid());
                }
                if (value.getNum() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getNum().intValue());
                }
                if (value.getChapter_iid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChapter_iid());
                }
                if (value.getDate_cur() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDate_cur());
                }
                if (value.getChaping_num() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getChaping_num().intValue());
                }
                if (value.getBid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBid());
                }
            }
        };
    }

    @Override // app.book.dao.JieSuoDao
    public void insert(JieSuoDb jieSuoInfo) {
        // Room's guard that this blocking call is not made while a suspending transaction is
        // active.
        this.__db.assertNotSuspendingTransaction();
        // Commits only if the adapter returns normally. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfJieSuoDb.insert(jieSuoInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the row whose bid matches, or null when there is none. If more than one row matches,
     * only the first one the cursor returns is used.
     */
    @Override // app.book.dao.JieSuoDao
    public JieSuoDb findByBid(String bid) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_jiesuo where bid = ?", 1);
        // A null bid is bound as NULL. Since bid = NULL is never true in SQL, the query then finds
        // no row and null is returned.
        if (bid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bid);
        }
        this.__db.assertNotSuspendingTransaction();
        JieSuoDb _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indices are resolved by name before any read, so a missing column throws
            // here.
            int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
            int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            int _cursorIndexOfChapterIid = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
            int _cursorIndexOfDateCur = CursorUtil.getColumnIndexOrThrow(_cursor, "date_cur");
            int _cursorIndexOfChapingNum = CursorUtil.getColumnIndexOrThrow(_cursor, "chaping_num");
            // An empty result skips this block and leaves _result null.
            if (_cursor.moveToFirst()) {
                JieSuoDb jieSuoInfo = new JieSuoDb();
                if (_cursor.isNull(_cursorIndexOfBid)) {
                    jieSuoInfo.setBid(null);
                } else {
                    jieSuoInfo.setBid(_cursor.getString(_cursorIndexOfBid));
                }
                if (_cursor.isNull(_cursorIndexOfNum)) {
                    jieSuoInfo.setNum(null);
                } else {
                    // The isNull check keeps a NULL num as null; without it, getInt would read the
                    // NULL as 0.
                    jieSuoInfo.setNum(Integer.valueOf(_cursor.getInt(_cursorIndexOfNum)));
                }
                if (_cursor.isNull(_cursorIndexOfChapterIid)) {
                    jieSuoInfo.setChapter_iid(null);
                } else {
                    jieSuoInfo.setChapter_iid(_cursor.getString(_cursorIndexOfChapterIid));
                }
                if (_cursor.isNull(_cursorIndexOfDateCur)) {
                    jieSuoInfo.setDate_cur(null);
                } else {
                    jieSuoInfo.setDate_cur(_cursor.getString(_cursorIndexOfDateCur));
                }
                if (_cursor.isNull(_cursorIndexOfChapingNum)) {
                    jieSuoInfo.setChaping_num(null);
                } else {
                    jieSuoInfo.setChaping_num(Integer.valueOf(_cursor.getInt(_cursorIndexOfChapingNum)));
                }
                _result = jieSuoInfo;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even if reading throws, so
            // neither one leaks.
            _cursor.close();
            _statement.release();
        }
    }
}
