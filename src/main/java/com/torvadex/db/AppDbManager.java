/*
 * Declares the Room database over ten entity tables at schema version 1, with date fields stored
 * through DateConverter. Room generates the implementation and each abstract getter, returning the
 * DAO of the declared type. Several getter names do not match the DAO type they return, so callers
 * must go by the return type.
 */
package com.torvadex.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.BookOut;
import com.torvadex.mvp.model.entity.FileList;
import com.torvadex.mvp.model.entity.GoogleOrderEntity;
import com.torvadex.mvp.model.entity.JieSuoDb;
import com.torvadex.mvp.model.entity.OfflineRefreshList;
import com.torvadex.mvp.model.entity.PopWindowConfig;
import com.torvadex.mvp.model.entity.PopwindowNumbers;
import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.model.entity.SearchHistory;

import app.sync.DateConverter;
import app.book.dao.BookDao;
import app.book.dao.BookOutDao;
import app.book.dao.FileListDao;
import app.book.dao.GoogleOrderDao3;
import app.book.dao.JieSuoDao2;
import app.book.dao.OfflineRefreshListDao;
import app.book.dao.OfflineRefreshListDao2;
import app.book.dao.GoogleOrderDao2;
import app.book.dao.GoogleOrderDao;
import app.book.dao.JieSuoDao;

/**
 * 数据库管理类
 */
@Database(entities = {Book.class, BookOut.class , JieSuoDb.class , ReadHistory.class, SearchHistory.class ,  FileList.class , GoogleOrderEntity.class , OfflineRefreshList.class , PopwindowNumbers.class , PopWindowConfig.class}, version = 1)
@TypeConverters({DateConverter.class})
public abstract class AppDbManager extends RoomDatabase {
    // Starts null and is public and mutable, so every reader must cope with it being unset.
    public static AppDbManager instance;
    // Final and shared, so code that synchronizes on it serializes with all other code using the
    // same monitor.
    public static final Object lock = new Object();

    public abstract BookDao getBookDao();
    public abstract BookOutDao getChapterDao();
    // Callers get a JieSuoDao from this getter.
    public abstract JieSuoDao getFileListDao();
    // Callers get a FileListDao from this getter.
    public abstract FileListDao getReadHistoryDao();
    // Callers get a GoogleOrderDao from this getter.
    public abstract GoogleOrderDao getSearchHistoryDao();

    public abstract OfflineRefreshListDao getOfflineRefreshDao();
    // Callers get a GoogleOrderDao2 from this getter.
    public abstract GoogleOrderDao2 getPopwindowNumbersDao();
    // Callers get a JieSuoDao2 from this getter.
    public abstract JieSuoDao2 getPopWindowConfigDao();

    public abstract GoogleOrderDao3 getGoogleOrderDao();

    // Callers get an OfflineRefreshListDao2 from this getter.
    public abstract OfflineRefreshListDao2 getJieSuoDao();
}
