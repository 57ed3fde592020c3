/*
 * Room derives the SQL for insert, delete and update from the Book entity's primary key, while the
 * @Query methods run their given SQL against db_book. With REPLACE on insert, adding a book whose
 * key already exists overwrites that row instead of failing.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.torvadex.mvp.model.entity.Book;

import java.util.List;

/**
 * Room DAO for db_book (the favourites shelf), implemented by BookDaoImpl. The default methods are
 * the names callers use for the declared queries.
 */
@Dao
public interface BookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Book book);

    @Delete
    void delete(Book book);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Book book);

    @Query("DELETE FROM db_book")
    void deleteAll();

    @Query("SELECT * FROM db_book")
    List<Book> getAllBooks();

    /**
     * Returns null when no row has this bid.
     */
    @Query("SELECT * FROM db_book where bid = :bid")
    Book getBookByBid(String bid);

    @Query("SELECT * FROM db_book ORDER BY add_time DESC")
    List<Book> getBooksByAddTimeDesc();

    /**
     * Each alias only forwards to a declared query. getShelfList alone has an order, newest
     * add_time first; getAll and getBooks return rows in whatever order SQLite yields.
     */
    default Book getBook(String bid) { return getBookByBid(bid); }
    default Book findById(String bid) { return getBookByBid(bid); }
    default Book findByBid(String bid) { return getBookByBid(bid); }
    default Book queryByBid(String bid) { return getBookByBid(bid); }
    default List<Book> getAll() { return getAllBooks(); }
    default List<Book> getBooks() { return getAllBooks(); }
    default List<Book> getShelfList() { return getBooksByAddTimeDesc(); }
}
