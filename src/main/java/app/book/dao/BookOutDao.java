/*
 * Room DAO for the db_book_out table: a replacing insert, a lookup by pid, and default methods
 * that only forward to those two.
 */
package app.book.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.torvadex.mvp.model.entity.BookOut;

@Dao
public interface BookOutDao {
    @Insert(onConflict = REPLACE)
    void insert(BookOut bookOut);


    /**
     * The bid parameter fills the :bid placeholder, which is compared with the pid column.
     */
    @Query("SELECT * FROM db_book_out where pid = :bid")
    BookOut findByPid(String bid);

    default BookOut getByPid(String pid) { return findByPid(pid); }
    default BookOut get(String pid) { return findByPid(pid); }
    default void save(BookOut bookOut) { insert(bookOut); }
}
