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
     * Returns null when no row has this bid.
     */
    @Query("SELECT * FROM db_readhistory where bid = :bid")
    ReadHistory getReadHistoryByBid(String bid);

    @Query("SELECT * FROM db_readhistory ORDER BY add_time DESC")
    List<ReadHistory> getReadHistoryOrderedByTime();

    /**
     * 1 is OnConflictStrategy.REPLACE, so an existing row with the same primary key is
     * overwritten.
     */
    @Insert(onConflict = 1)
    void insert(ReadHistory readHistory);

    @Update(onConflict = 1)
    void update(ReadHistory readHistory);
}
