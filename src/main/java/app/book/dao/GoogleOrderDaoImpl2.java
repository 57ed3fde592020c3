/*
 * Implements the empty GoogleOrderDao2 by building three Room statement adapters for the
 * db_pop_window table, each pairing its SQL with the binding of PopWindowConfig fields to the
 * placeholders. The insert writes type, title, cycle and lasttime in column order with INSERT OR
 * REPLACE. The delete matches on type alone, and the update rewrites all four columns of the row
 * whose type equals the entity's type. Null text fields are bound as SQL NULL.
 */
package app.book.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvadex.mvp.model.entity.PopWindowConfig;

public final class GoogleOrderDaoImpl2 implements GoogleOrderDao2 {

    public GoogleOrderDaoImpl2(RoomDatabase database) {
        // Adapters are built but not kept.
        new EntityInsertionAdapter<PopWindowConfig>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PopWindowConfig entity) {
                // Placeholders are 1-based and follow the column list in the SQL: type, title,
                // cycle, lasttime.
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getType());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                // cycle is bound as an integer value, with no null branch, unlike the text
                // columns.
                statement.bindLong(3, entity.getCycle());
                if (entity.getLasttime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLasttime());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `db_pop_window` (`type`,`title`,`cycle`,`lasttime`) VALUES (?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<PopWindowConfig>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PopWindowConfig entity) {
                // Only type is bound, matching the single placeholder in WHERE `type` = ?, so type
                // alone picks the row to delete.
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getType());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `db_pop_window` WHERE `type` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<PopWindowConfig>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, PopWindowConfig entity) {
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getType());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getCycle());
                if (entity.getLasttime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLasttime());
                }
                // Placeholder 5 is the WHERE key, bound from the same type as placeholder 1, so
                // the row is found by its current type and that value is written back unchanged.
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR REPLACE `db_pop_window` SET `type` = ?,`title` = ?,`cycle` = ?,`lasttime` = ? WHERE `type` = ?";
            }
        };
    }
}
