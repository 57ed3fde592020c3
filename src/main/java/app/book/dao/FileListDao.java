/*
 * Declares the Room queries for db_offline_file_list: read all rows, insert one, and clear the
 * table.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.torvadex.mvp.model.entity.FileList;

import java.util.List;

@Dao
public interface FileListDao {
    @Query("SELECT * FROM db_offline_file_list")
    List<FileList> getAll();

    /**
     * In Room, an onConflict value of 1 is the REPLACE strategy, so a conflicting row is
     * overwritten.
     */
    @Insert(onConflict = 1)
    void insert(FileList fileList);

    @Query("DELETE FROM db_offline_file_list")
    void deleteAll();

    default void insertItem(FileList fileList) { insert(fileList); }
}
