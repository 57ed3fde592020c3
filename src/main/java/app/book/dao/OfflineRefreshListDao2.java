/*
 * Room DAO interface that declares no queries or operations.
 */
package app.book.dao;

import androidx.room.Dao;

@Dao
public interface OfflineRefreshListDao2 {
}
