/*
 * Keeps local reading progress, favorites and unlocked chapters in step and mirrors favorite and
 * history changes to the server. Progress calls run on the RxJava IO pool. They either update an
 * existing row through AppDataStore.saveRecord, which also uploads it, or fetch the book detail
 * and let HistoryFetchCallback or FavoriteFetchCallback create the row. Unlocked chapters are kept
 * per book as a comma-terminated id string that isChapterLocked reads. Every network method
 * returns at once when BaseApplication.userCode is empty, and server replies are never inspected.
 */
package app.sync;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.torvadex.application.BaseApplication;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.model.beans.WisRequestBean;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.JieSuoDb;
import com.torvadex.mvp.model.entity.ReadHistory;

import app.event.EventBus;
import app.model.holder.RefreshEvent;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.util.PrefsHelper;
import d.q.m.cache.JsonUtils;

import common.util.DimenConvert;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 书籍同步管理类
 * 功能：记录阅读进度、收藏和解锁章节，并将阅读进度与收藏操作同步到服务器
 *
 */
public class BookSyncManager {

    // 单例持有类
    public static class InstanceHolder {
        /**
         * The JVM runs class initialization once and serializes it, so concurrent first calls
         * still share this one instance.
         */
        public static BookSyncManager INSTANCE = new BookSyncManager();

        private InstanceHolder() {
        }
    }

    // 获取单例实例的方法
    public static BookSyncManager getInstance() {
        // 内部类只有在访问getInstance()时才会被加载
        return InstanceHolder.INSTANCE;
    }

    /**
     * Marks the ids in cids as unlocked for bid. A trailing comma is added so the stored list
     * stays comma-terminated, e.g. "12,13" becomes "12,13,". A null cids then fails in split, and
     * the catch stores nothing.
     */
    public void addUnlockedChapters(String bid, String cids) {
        if (cids != null && !cids.endsWith(",")) {
            cids = cids + ",";
        }
        try {
            // split drops trailing empty strings, so "12,13," gives 2, which is the amount added
            // to the unlocked count.
            String[] list = cids.split(",");
            AppDataStore dataStore = AppDataStore.getInstance();
            JieSuoDb fileRecord = dataStore.unlockDao.findByBid(bid);
            // The call is skipped only when the whole incoming list already appears as one run.
            // Stored "3,4,5," with cids "4," returns early, while cids "4,6," is appended in full.
            if (fileRecord != null) {
                // 前置逗号，避免 "12," 误匹配 "112,"
                if (("," + fileRecord.getChapter_iid()).contains("," + cids)) return;
                fileRecord.setChapter_iid(fileRecord.getChapter_iid() + cids);
                fileRecord.setChaping_num(fileRecord.getChaping_num() + list.length);
            } else {
                fileRecord = new JieSuoDb();
                fileRecord.setBid(bid);
                fileRecord.setDate_cur(String.valueOf(System.currentTimeMillis()));
                fileRecord.setChapter_iid(cids);
                fileRecord.setChaping_num(list.length);
            }
            dataStore.unlockDao.insert(fileRecord);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends every bid in records as one comma-terminated delids string, e.g. bids 12 and 34 give
     * "12,34,". Type "0" is the history type, also used by uploadHistory. The reply and any error
     * are ignored.
     */
    public void syncDeletedHistory(List<ReadHistory> records) {
        // 无用户时不同步
        if (BaseApplication.userCode.isEmpty()) return;
        HashMap<String, String> params = DimenConvert.paramMap("type", "0");
        StringBuffer ids = new StringBuffer();
        for (ReadHistory record : records) {
            ids.append(record.getBid() + ",");
        }
        params.put("delids", ids.toString());
        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://android.readerapp.example/syncrecords.do", String.class, params), new ResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Favorites counterpart of syncDeletedHistory, using type "1".
     */
    public void syncDeletedFavorites(List<Book> books) {
        // 无用户时不同步
        if (BaseApplication.userCode.isEmpty()) return;
        HashMap<String, String> params = DimenConvert.paramMap("type", "1");
        StringBuffer ids = new StringBuffer();
        for (Book book : books) {
            ids.append(book.getBid() + ",");
        }
        params.put("delids", ids.toString());
        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://android.readerapp.example/syncrecords.do", String.class, params), new ResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Saves the new position into an existing favorite, then fetches the book detail so a history
     * row is written too. When there is no favorite, the fetched detail is used to create one.
     */
    public void recordFavoriteProgress(final String bid, final String cid, final String page, final String charIndex, final int chapterIndex, final int maxChapter) {
        // 异步执行同步任务，避免阻塞主线程
        Observable<Integer> observable = Observable.create(emitter -> {
            Book book = AppDataStore.getInstance().bookDao.getBookByBid(bid);
            if (book != null) {
                book.setBid(bid);
                book.setCid(cid);
                book.setPage(page);
                book.setCharindex(charIndex);
                book.setChapterIndex(chapterIndex);
                book.setMax(maxChapter);
                book.setDate(new Date());
                AppDataStore.getInstance().saveRecord(book);
                fetchHistoryDetail(BookSyncManager.this, bid, cid, page, charIndex, chapterIndex);
            } else {
                // maxChapter is not forwarded; the callbacks take the chapter total from the
                // fetched detail.
                fetchFavoriteDetail(BookSyncManager.this, bid, cid, page, charIndex, chapterIndex);
            }
            emitter.onComplete();
        });
        Scheduler scheduler = Schedulers.io();
        // All work and completion stay on the IO pool; subscribe() with no consumers only starts
        // the work and discards the outcome.
        observable.subscribeOn(scheduler).observeOn(scheduler).subscribe();
    }

    /**
     * Updates the history row for bid and copies the position into the favorite row when the book
     * is also a favorite. When there is no history row, the detail fetch creates one.
     */
    public void recordReadProgress(final String bid, final String cid, final String page, final String charIndex, final int chapterIndex, final int maxChapter) {
        Observable<Integer> observable = Observable.create(emitter -> {
            ReadHistory rh = AppDataStore.getInstance().historyDao.getByBid(bid);
            if (rh != null) {
                rh.setCid(cid);
                rh.setPage(page);
                rh.setCharindex(charIndex);
                rh.setChapterIndex(chapterIndex);
                rh.setMax(maxChapter);
                rh.setDate(new Date());
                // 更新数据库
                AppDataStore.getInstance().saveRecord(rh);
                // 同步收藏表
                Book book = AppDataStore.getInstance().bookDao.getBookByBid(bid);
                if (book != null) {
                    book.setCid(cid);
                    book.setPage(page);
                    book.setCharindex(charIndex);
                    book.setChapterIndex(chapterIndex);
                    book.setMax(maxChapter);
                    book.setDate(new Date());
                    AppDataStore.getInstance().saveRecord(book);
                    EventBus.BusHolder.registry.channel("RefreshFav").postValue(new RefreshEvent());
                }
            } else {
                fetchHistoryDetail(BookSyncManager.this, bid, cid, page, charIndex, chapterIndex);
            }
            emitter.onComplete();
        });
        Scheduler scheduler = Schedulers.io();
        observable.subscribeOn(scheduler).observeOn(scheduler).subscribe();
    }

    /**
     * Returns true while the chapter is still locked. An isAdVip flag of 1 unlocks only the
     * chapter whose order is 0. Otherwise a book with no unlock record is locked, and a recorded
     * book is locked unless chapterId is in its list. For example, stored "12,13," with chapterId
     * "3" gives ",12,13,", which lacks ",3,", so the chapter is locked. Any exception while
     * reading the record reports the chapter as unlocked.
     */
    public boolean isChapterLocked(String bookId, String chapterId, int chapterOrder) {
        if (PrefsHelper.getInstance().prefs.getInt("isAdVip", 0) == 1 && chapterOrder == 0) {
            return false;
        }
        try {
            JieSuoDb entry = AppDataStore.getInstance().unlockDao.findByBid(bookId);
            // 前置逗号，避免 "12," 误匹配 "112,"
            return entry == null || !("," + entry.getChapter_iid()).contains("," + chapterId + ",");
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Serializes each book as bid, cid, page and a timestamp in seconds, e.g. a date of
     * 1700000000123 ms becomes "1700000000". The books are posted as one JSON list under type "1".
     * Every book needs a non-null date, or getTime throws before anything is sent.
     */
    public void uploadFavorites(List<Book> books) {
        // 无用户时不同步
        if (BaseApplication.userCode.isEmpty()) return;
        HashMap<String, String> params = new HashMap<>();
        List<WisRequestBean> beans = new ArrayList<>();
        for (Book book : books) {
            beans.add(new WisRequestBean(book.getBid(), book.getCid(), book.getPage(), String.valueOf(book.getDate().getTime() / 1000)));
        }
        params.put("type", "1");
        params.put("data", JsonUtils.toJson(beans));
        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://android.readerapp.example/syncrecords.do", String.class, params), new ResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Same payload as uploadFavorites, built from history rows and sent with type "0".
     */
    public void uploadHistory(List<ReadHistory> records) {
        // 无用户时不同步
        if (BaseApplication.userCode.isEmpty()) return;
        HashMap<String, String> params = new HashMap<>();
        List<WisRequestBean> beans = new ArrayList<>();
        for (ReadHistory record : records) {
            beans.add(new WisRequestBean(record.getBid(), record.getCid(), record.getPage(), String.valueOf(record.getDate().getTime() / 1000)));
        }
        params.put("type", "0");
        params.put("data", JsonUtils.toJson(beans));
        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://android.readerapp.example/syncrecords.do", String.class, params), new ResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Works like recordFavoriteProgress but never writes history.
     */
    public void updateFavoriteProgress(final String bid, final String cid, final String page, final String charIndex, final int chapterIndex, final int max) {
        Observable<Integer> observable = Observable.create(emitter -> {
            Book book = AppDataStore.getInstance().bookDao.getBookByBid(bid);
            if (book != null) {
                book.setBid(bid);
                book.setCid(cid);
                book.setPage(page);
                book.setCharindex(charIndex);
                book.setChapterIndex(chapterIndex);
                book.setMax(max);
                book.setDate(new Date());
                AppDataStore.getInstance().saveRecord(book);
                EventBus.BusHolder.registry.channel("RefreshFav").postValue(new RefreshEvent());
            } else {
                fetchFavoriteDetail(BookSyncManager.this, bid, cid, page, charIndex, chapterIndex);
            }
            emitter.onComplete();
        });
        Scheduler scheduler = Schedulers.io();
        observable.subscribeOn(scheduler).observeOn(scheduler).subscribe();
    }

    private BookSyncManager() {
    }

    // 静态方法：获取书籍详情后保存阅读历史
    public static void fetchHistoryDetail(BookSyncManager instance, String bid, String cid, String page, String charIndex, int chapterIndex) {
        // Requests the book detail for bid through a cached request whose key is built from the
        // prefix and bid; IF_NONE_CACHE_REQUEST lets a cached detail replace the network call.
        // HistoryFetchCallback holds the reading position and stores it when the detail arrives.
        // The instance argument is passed along, but the callback does not use it.
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bid);
        String cacheKey = DimenConvert.concat("bookdetailinfo_", bid);
        HttpRequests.subscribeInBackground(HttpRequests.postCachedRequest("http://android.readerapp.example/getbook.do", WisDetailBean.class, map, cacheKey, CacheMode.IF_NONE_CACHE_REQUEST), new HistoryFetchCallback(instance, bid, cid, page, charIndex, chapterIndex));
    }

    // 静态方法：获取书籍详情后保存收藏
    public static void fetchFavoriteDetail(BookSyncManager instance, String bid, String cid, String page, String charIndex, int chapterIndex) {
        // Same request and cache key as fetchHistoryDetail; only the callback differs, and it
        // stores a favorite.
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", bid);
        String cacheKey = DimenConvert.concat("bookdetailinfo_", bid);
        HttpRequests.subscribeInBackground(HttpRequests.postCachedRequest("http://android.readerapp.example/getbook.do", WisDetailBean.class, map, cacheKey, CacheMode.IF_NONE_CACHE_REQUEST), new FavoriteFetchCallback(instance, bid, cid, page, charIndex, chapterIndex));
    }
}
