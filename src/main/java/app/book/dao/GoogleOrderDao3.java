/*
 * Declares Room operations on the db_readhistory table: delete one ReadHistory or all rows, insert
 * and update, and read all rows, one row by bid, or all rows newest first by add_time. The default
 * methods are alternative names that forward to these declared queries, so each group of aliases
 * returns identical results.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.torvadex.mvp.model.entity.ReadHistory;

import java.util.List;

@Dao
public interface GoogleOrderDao3 {
    @Delete
    void delete(ReadHistory readHistory);

    @Query("DELETE FROM db_readhistory")
    void deleteAll();

    @Query("SELECT * FROM db_readhistory")
    List<ReadHistory> getAllReadHistory();

    /**
     * Room returns null when no row has this bid, and only the first row when several match.
     */
    @Query("SELECT * FROM db_readhistory where bid = :bid")
    ReadHistory getReadHistoryByBid(String bid);

    @Query("SELECT * FROM db_readhistory ORDER BY add_time DESC")
    List<ReadHistory> getReadHistoryOrderedByTime();

    /**
     * 1 is Room's REPLACE strategy, so a conflicting existing row is overwritten.
     */
    @Insert(onConflict = 1)
    void insert(ReadHistory readHistory);

    @Update(onConflict = 1)
    void update(ReadHistory readHistory);

    default void deleteHistory(ReadHistory readHistory) { delete(readHistory); }
    default ReadHistory getHistory(String bid) { return getReadHistoryByBid(bid); }
    default ReadHistory getByBid(String bid) { return getReadHistoryByBid(bid); }
    default ReadHistory findById(String bid) { return getReadHistoryByBid(bid); }
    default ReadHistory findHistoryById(String bid) { return getReadHistoryByBid(bid); }
    default List<ReadHistory> getAll() { return getAllReadHistory(); }
    /** Newest first: callers show this list, or take its first row as the last book read. */
    default List<ReadHistory> getHistoryList() { return getReadHistoryOrderedByTime(); }
    default List<ReadHistory> queryAll() { return getReadHistoryOrderedByTime(); }
}
