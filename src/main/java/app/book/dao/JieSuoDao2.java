/*
 * Declares the Room operations on the db_search_history table: inserts that replace on conflict, a
 * listing newest first by date, a delete of every row, and a lookup by exact name and url.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torvadex.mvp.model.entity.SearchHistory;

import java.util.List;

@Dao
public interface JieSuoDao2 {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory history);

    @Query("SELECT * FROM db_search_history ORDER BY date DESC")
    List<SearchHistory> getAll();

    @Query("DELETE FROM db_search_history")
    void deleteAll();

    /**
     * Both values must match exactly, and a null argument matches no row, because SQL = never
     * equals NULL.
     */
    @Query("SELECT * FROM db_search_history where name = :name And url = :url")
    List<SearchHistory> findByNameAndUrl(String name,String url);

    /**
     * The two default methods only forward to the annotated queries and add no logic of their own.
     */
    default List<SearchHistory> query(String name, String url) { return findByNameAndUrl(name, url); }
    default List<SearchHistory> loadAll() { return getAll(); }
}
