/*
 * Declares the Room access for db_google_order: list all orders, insert one and replace any
 * conflicting row, and delete rows by payid.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.torvadex.mvp.model.entity.GoogleOrderEntity;

import java.util.List;

@Dao
public interface GoogleOrderDao {
    @Query("SELECT * FROM db_google_order")
    List<GoogleOrderEntity> getAll();

    @Insert(onConflict = 1)
    void insert(GoogleOrderEntity googleOrderEntity);

    @Query("DELETE  FROM db_google_order where payid = (:value)")
    void deleteByPayid(String value);
}
