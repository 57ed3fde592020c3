/*
 * Declares Room access for db_offline_refresh_list: read all rows, insert one and replace any
 * conflicting row, and clear the table. The default methods insertItem and queryAll just forward
 * to insert and getAll.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.torvadex.mvp.model.entity.OfflineRefreshList;

import java.util.List;

@Dao
public interface OfflineRefreshListDao {
    @Query("SELECT * FROM db_offline_refresh_list")
    List<OfflineRefreshList> getAll();

    @Insert(onConflict = 1)
    void insert(OfflineRefreshList offlineRefreshList);

    @Query("DELETE FROM db_offline_refresh_list")
    void deleteAll();

    default void insertItem(OfflineRefreshList offlineRefreshList) { insert(offlineRefreshList); }
    default List<OfflineRefreshList> queryAll() { return getAll(); }
}
