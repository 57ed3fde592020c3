/*
 * Declares Room access for db_jiesuo: look up one row by bid, or insert one and replace any
 * conflicting row.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.torvadex.mvp.model.entity.JieSuoDb;

@Dao
public interface JieSuoDao {
    @Query("SELECT * FROM db_jiesuo where bid = :bid")
    JieSuoDb findByBid(String bid);

    @Insert(onConflict = 1)
    void insert(JieSuoDb jieSuoDb);
}
