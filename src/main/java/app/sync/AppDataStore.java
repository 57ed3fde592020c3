/*
 * Gives the app one shared handle to the Room database and its DAOs, and routes favorite and
 * history writes so each local change also notifies RefreshFav listeners and is sent to the
 * server. getInstance builds the store lazily. Its constructor creates AppDbManager.instance at
 * most once and caches every DAO in public fields that BookSyncManager and SyncTask read directly.
 */
package app.sync;

import android.content.Context;

import androidx.room.Room;

import com.torvadex.base.Constant;
import com.torvadex.db.AppDbManager;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;

import app.book.dao.BookDao;
import app.book.dao.BookOutDao;
import app.book.dao.FileListDao;
import app.book.dao.GoogleOrderDao;
import app.book.dao.GoogleOrderDao2;
import app.book.dao.GoogleOrderDao3;
import app.book.dao.JieSuoDao;
import app.book.dao.JieSuoDao2;
import app.book.dao.OfflineRefreshListDao;
import app.book.dao.OfflineRefreshListDao2;
import app.event.EventBus;
import app.model.holder.RefreshEvent;
import app.util.ResourceUtils;

import java.util.Collections;

public class AppDataStore {
    public static AppDataStore instance;
    public Context context;
    public AppDbManager database;
    public FileListDao downloadDao;
    public GoogleOrderDao3 historyDao;
    public BookDao bookDao;
    public BookOutDao chapterDao;
    public JieSuoDao unlockDao;
    public GoogleOrderDao searchHistoryDao;
    public JieSuoDao2 shelfDao;
    public GoogleOrderDao2 cacheDao;
    public OfflineRefreshListDao settingDao;
    public OfflineRefreshListDao2 noteDao;

    private AppDataStore() {
        context = ResourceUtils.getContext();
        AppDbManager manager;
        synchronized (AppDbManager.class) {
            synchronized (AppDbManager.lock) {
                if (AppDbManager.instance == null) {
                    // fallbackToDestructiveMigration with no migrations registered means Room
                    // drops and recreates the tables on any schema version change;
                    // allowMainThreadQueries lets DAO calls run on the UI thread.
                    AppDbManager.instance = Room.databaseBuilder(context, AppDbManager.class, Constant.DB_NAME)
                            .allowMainThreadQueries().fallbackToDestructiveMigration().addMigrations().build();
                }
                manager = AppDbManager.instance;
            }
        }
        database = manager;
        // The field's declared type, not the getter's name, decides which DAO a field holds, e.g.
        // unlockDao is filled from getFileListDao.
        bookDao = database.getBookDao();
        chapterDao = database.getChapterDao();
        unlockDao = database.getFileListDao();
        historyDao = database.getGoogleOrderDao();
        shelfDao = database.getPopWindowConfigDao();
        downloadDao = database.getReadHistoryDao();
        searchHistoryDao = database.getSearchHistoryDao();
        cacheDao = database.getPopwindowNumbersDao();
        settingDao = database.getOfflineRefreshDao();
        noteDao = database.getJieSuoDao();
    }

    public static AppDataStore getInstance() {
        // The outer check skips locking once the store is built; the inner one stops two threads
        // that both saw null from constructing it twice.
        if (instance == null) {
            synchronized (AppDataStore.class) {
                if (instance == null) instance = new AppDataStore();
            }
        }
        return instance;
    }

    /**
     * The row is deleted locally first, then RefreshFav is posted and a one-bid server delete is
     * sent; the server step is skipped when no user code is set.
     */
    public void deleteFavorite(Book book) {
        bookDao.delete(book);
        EventBus.BusHolder.registry.channel("RefreshFav").postValue(new RefreshEvent());
        BookSyncManager.getInstance().syncDeletedFavorites(Collections.singletonList(book));
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public GoogleOrderDao3 getHistoryDao() {
        return historyDao;
    }

    /**
     * Used for both new and updated rows. Returns 1 for a Book or ReadHistory and returns 0
     * without writing for any other type. Each saved record is uploaded on its own, and a Book
     * also posts RefreshFav.
     */
    public long saveRecord(Object record) {
        long result = 0;
        if (record instanceof Book) {
            bookDao.insert((Book) record);
            EventBus.BusHolder.registry.channel("RefreshFav").postValue(new RefreshEvent());
            BookSyncManager.getInstance().uploadFavorites(Collections.singletonList((Book) record));
            result = 1;
        }
        if (record instanceof ReadHistory) {
            historyDao.insert((ReadHistory) record);
            result = 1;
            BookSyncManager.getInstance().uploadHistory(Collections.singletonList((ReadHistory) record));
        }
        return result;
    }
}
