/*
 * Builds a new reading history row from a fetched book detail and the position captured by
 * BookSyncManager.fetchHistoryDetail, then saves it. It then copies that position into the book's
 * favorite row when one exists.
 */
package app.sync;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.WisDetailBean;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;

import app.event.EventBus;
import app.model.holder.RefreshEvent;
import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class HistoryFetchCallback implements ResponseCallback<WisDetailBean> {
    public final String bid;
    public final String cid;
    public final String page;
    public final String charIndex;
    public final int chapterIndex;

    /**
     * The instance argument is ignored; the five position values are kept for onSuccess.
     */
    public HistoryFetchCallback(BookSyncManager instance, String bid, String cid, String page, String charIndex, int chapterIndex) {
        this.bid = bid;
        this.cid = cid;
        this.page = page;
        this.charIndex = charIndex;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onSuccess(Response<WisDetailBean> response) {
        ReadHistory newHistory = new ReadHistory(bid, cid, response.body().getBook().getAuthor(), response.body().getBook().getCatename(), response.body().getBook().getTranslator(),
                response.body().getBook().getIntro(), response.body().getBook().getClassid(), response.body().getBook().getClassid2(), response.body().getBook().getSex_flag(), page, charIndex, response.body().getBook().getCover().getSmall(), response.body().getBook().getCover().getLarge(),
                new Date(), response.body().getBook().getChapters(), chapterIndex);
        // saveRecord uploads this history entry as a one-item list when a user code is set.
        AppDataStore.getInstance().saveRecord(newHistory);
        // Only an existing favorite is updated. Its max is reset to the server chapter count so
        // the favorite and history rows agree, and saveRecord uploads the favorite.
        Book book = AppDataStore.getInstance().bookDao.getBookByBid(bid);
        if (book != null) {
            book.setCid(cid);
            book.setPage(page);
            book.setCharindex(charIndex);
            book.setChapterIndex(chapterIndex);
            book.setMax(response.body().getBook().getChapters());
            book.setDate(new Date());
            AppDataStore.getInstance().saveRecord(book);
            EventBus.BusHolder.registry.channel("RefreshFav").postValue(new RefreshEvent());
        }
    }

    /**
     * A failed fetch writes nothing and is not reported.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }
}
