/*
 * Implements the empty OfflineRefreshListDao2 by building three Room statement adapters for the
 * db_popwindow_numbers table, each pairing its SQL with the binding of PopwindowNumbers fields to
 * the placeholders. getDay fills the priid column, getNumber fills number, and getTime fills time.
 * Insert uses INSERT OR REPLACE, delete matches on priid, and update rewrites all three columns of
 * the row found by priid. Null text values are bound as SQL NULL.
 */
package app.book.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvadex.mvp.model.entity.PopwindowNumbers;

public final class OfflineRefreshListDaoImpl implements OfflineRefreshListDao2 {

    public OfflineRefreshListDaoImpl(RoomDatabase database) {
        // Adapters are built but not kept.
        new EntityInsertionAdapter<PopwindowNumbers>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PopwindowNumbers entity) {
                // The value from getDay goes into priid, the first column of the INSERT list.
                if (entity.getDay() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDay());
                }
                // number is bound as an integer value, with no null branch, unlike the two text
                // columns.
                statement.bindLong(2, entity.getNumber());
                if (entity.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTime());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `db_popwindow_numbers` (`priid`,`number`,`time`) VALUES (?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<PopwindowNumbers>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PopwindowNumbers entity) {
                // Only the getDay value is bound, matching WHERE `priid` = ?, so that value alone
                // picks the row to delete.
                if (entity.getDay() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDay());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `db_popwindow_numbers` WHERE `priid` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<PopwindowNumbers>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PopwindowNumbers entity) {
                if (entity.getDay() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDay());
                }
                statement.bindLong(2, entity.getNumber());
                if (entity.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTime());
                }
                // Placeholder 4 is the WHERE key, bound from the same getDay value as placeholder
                // 1, so for a day of "x" the row with priid "x" is rewritten and keeps that priid.
                if (entity.getDay() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDay());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR REPLACE `db_popwindow_numbers` SET `priid` = ?,`number` = ?,`time` = ? WHERE `priid` = ?";
            }
        };
    }
}
