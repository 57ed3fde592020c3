/*
 * Pulls favorites from the server on a background thread and merges them with local favorites by
 * bid, with the newer timestamp winning. It then uploads the result and posts SyncBookDone.
 * doInBackground reads the local books before the request, so the merge compares against the state
 * at the start. mergeServerRecords writes every server entry it keeps through
 * AppDataStore.saveRecord, which uploads each one as it goes.
 */
package app.sync;

import android.os.AsyncTask;

import com.lzy.okgo.OkGo;
import com.torvadex.mvp.model.beans.WisSyncHistoryBean;
import com.torvadex.mvp.model.entity.Book;

import app.event.EventBus;
import app.model.holder.SyncDoneEvent;
import d.q.m.cache.JsonUtils;

import common.util.DimenConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 同步任务，合并服务器和本地收藏
 */
public class SyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * 合并服务器收藏和本地收藏
     * @param localBooks 本地收藏列表
     * @param serverHistory 服务器收藏
     * @throws Exception
     */
    public final void mergeServerRecords(List<Book> localBooks, WisSyncHistoryBean serverHistory) throws Exception {
        // 本地无收藏，直接用服务器收藏
        if (localBooks == null || localBooks.size() == 0) {
            // With no local favorites, every server entry is saved as a Book. update_time is in
            // seconds, so "1700000000" becomes 1700000000000 ms. A non-numeric value throws
            // NumberFormatException, which doInBackground catches.
            if (serverHistory != null && serverHistory.getData() != null && serverHistory.getData().getTotal() != 0) {
                // Only the seven fields set below come from each entry; the same Book object is
                // refilled and saved each time.
                Book tempBook = new Book();
                for (WisSyncHistoryBean.DataBean.ListsBean serverList : serverHistory.getData().getLists()) {
                    tempBook.setDate(new Date(Long.valueOf(serverList.getUpdate_time()) * 1000));
                    tempBook.setBid(serverList.getBid());
                    tempBook.setCatename(serverList.getCatename());
                    tempBook.setSmallcover(serverList.getBookcover());
                    tempBook.setChapterIndex(serverList.getChapterorder());
                    tempBook.setMax(serverList.getTotalchapter());
                    tempBook.setCid(serverList.getChapterid());
                    AppDataStore.getInstance().saveRecord(tempBook);
                }
            }
            return;
        }
        // 本地有收藏，服务器数据合并到本地
        if (serverHistory != null && serverHistory.getData() != null && serverHistory.getData().getTotal() != 0) {
            List<WisSyncHistoryBean.DataBean.ListsBean> serverBooks = serverHistory.getData().getLists();
            // 1. 遍历本地收藏，查找服务器中的同一本书
            Iterator<Book> iterator = localBooks.iterator();
            Book book;
            while (iterator.hasNext()) {
                book = iterator.next();
                String bid = book.getBid();
                Iterator<WisSyncHistoryBean.DataBean.ListsBean> serverBookIterator = serverBooks.iterator();
                while (serverBookIterator.hasNext()) {
                    WisSyncHistoryBean.DataBean.ListsBean serverBook = serverBookIterator.next();
                    if (serverBook.getBid().equals(bid)) {
                        // 2. 双方都有的书，save最新的
                        if (book.getDate().getTime() < (Long.valueOf(serverBook.getUpdate_time()) * 1000)) {
                            book.setDate(new Date(Long.valueOf(serverBook.getUpdate_time()) * 1000));
                            book.setBid(serverBook.getBid());
                            book.setCatename(serverBook.getCatename());
                            book.setSmallcover(serverBook.getBookcover());
                            book.setChapterIndex(serverBook.getChapterorder());
                            book.setMax(serverBook.getTotalchapter());
                            book.setCid(serverBook.getChapterid());
                            AppDataStore.getInstance().saveRecord(book);
                        }
                        // Every matched entry is removed, whether or not it won, so the later step
                        // sees only server-only entries. The list must support iterator removal,
                        // or the exception ends the merge.
                        serverBookIterator.remove();
                    }
                }
            }
            // 只剩服务器独有的书
            if (serverBooks.size() > 0) {
                Book remainingBook = new Book();
                // Walks getLists() again and saves each entry it returns as a favorite, reusing
                // one Book object with the same seconds-to-milliseconds conversion.
                for (WisSyncHistoryBean.DataBean.ListsBean remainingServerBook : serverHistory.getData().getLists()) {
                    remainingBook.setDate(new Date(Long.valueOf(remainingServerBook.getUpdate_time()) * 1000));
                    remainingBook.setBid(remainingServerBook.getBid());
                    remainingBook.setCatename(remainingServerBook.getCatename());
                    remainingBook.setSmallcover(remainingServerBook.getBookcover());
                    remainingBook.setChapterIndex(remainingServerBook.getChapterorder());
                    remainingBook.setMax(remainingServerBook.getTotalchapter());
                    remainingBook.setCid(remainingServerBook.getChapterid());
                    AppDataStore.getInstance().saveRecord(remainingBook);
                }
            }
            // 3. 上传合并后的数据到服务器
            BookSyncManager.getInstance().uploadFavorites(AppDataStore.getInstance().bookDao.getAllBooks());
        } else {
            // 3. 上传本地收藏到服务器
            BookSyncManager.getInstance().uploadFavorites(localBooks);
        }
    }

    /**
     * Runs on an AsyncTask worker thread, so the blocking execute() call is allowed here.
     */
    @Override
    public Void doInBackground(Void... voids) {
        List<Book> localBooks = AppDataStore.getInstance().bookDao.getAllBooks();
        HashMap<String, String> params = DimenConvert.paramMap("type", "1");
        try {
            okhttp3.Response response = OkGo.post("http://android.readerapp.example/getcrecords.do").params(params).execute();
            WisSyncHistoryBean serverHistory = null;
            // Any non-200 reply leaves serverHistory null. The merge then only uploads local
            // favorites, or does nothing if there are none.
            if (response.code() == 200) {
                String json = response.body().string();
                serverHistory = JsonUtils.fromJson(json, WisSyncHistoryBean.class);
            }
            mergeServerRecords(localBooks, serverHistory);
            EventBus.BusHolder.registry.channel("SyncBookDone").postValue(new SyncDoneEvent());
        } catch (Exception e) {
            // Network, parsing and merge failures all land here, and SyncBookDone is then not
            // posted.
            e.printStackTrace();
        }
        return null;
    }
}
